/*
 * Builds an about screen entirely in code. The constructor creates one vertical LinearLayout
 * holding an ImageView and then a TextView. Every setter and add method changes or appends to that
 * same column and returns this, so calls can be chained. Rows appear below the image and
 * description in the order the add methods are called. create puts the column inside a ScrollView;
 * a view can have only one parent, so a second create call on the same instance would try to give
 * the column a second one.
 */
package com.raldavo.milkeyway;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import mehdi.sakout.aboutpage.Element;

/**
 * Builds the about page: a scrolling column of the image, the description, then the items and
 * groups in the order they are added.
 */
public class AboutPage2 {

    private Context mContext;
    /**
     * The column that every row is appended to; the image and the description always stay its
     * first two children.
     */
    private LinearLayout mColumn;
    private ImageView mImage;
    private TextView mDescription;

    public AboutPage2(Context context) {
        mContext = context;
        mColumn = new LinearLayout(context);
        mColumn.setOrientation(LinearLayout.VERTICAL);
        // setPadding takes raw pixels, so this padding looks smaller on denser screens.
        mColumn.setPadding(32, 32, 32, 32);
        mImage = new ImageView(context);
        mDescription = new TextView(context);
        mColumn.addView(mImage);
        mColumn.addView(mDescription);
    }

    public AboutPage2 isRTL(boolean value) {
        // Only the column's direction is set; the rows added to it keep the default inherited
        // direction, so they follow it.
        ViewCompat.setLayoutDirection(mColumn, value ? ViewCompat.LAYOUT_DIRECTION_RTL : ViewCompat.LAYOUT_DIRECTION_LTR);
        return this;
    }

    public AboutPage2 setImage(int resource) {
        mImage.setImageResource(resource);
        return this;
    }

    public AboutPage2 setDescription(String description) {
        mDescription.setText(description);
        return this;
    }

    /**
     * A row with the element's title; a tap starts the element's intent when it has one.
     */
    public AboutPage2 addItem(final Element element) {
        TextView row = new TextView(mContext);
        row.setText(element.getTitle());
        row.setPadding(0, 24, 0, 24);
        // A row whose element has no intent gets no listener, so tapping it does nothing.
        if (element.getIntent() != null) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent is read at tap time from the same Element, so it is the one the
                    // element held when the row was added, unless the element is changed
                    // afterwards.
                    mContext.startActivity(element.getIntent());
                }
            });
        }
        mColumn.addView(row);
        return this;
    }

    public AboutPage2 addGroup(String name) {
        TextView group = new TextView(mContext);
        group.setText(name);
        group.setTypeface(null, Typeface.BOLD);
        group.setPadding(0, 24, 0, 0);
        mColumn.addView(group);
        return this;
    }

    public AboutPage2 addEmail(String email) {
        // The mailto: URI makes ACTION_SENDTO open a mail app with the address filled in; the same
        // address is the row's title.
        return addItem(new Element().setTitle(email)
                .setIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email))));
    }

    public AboutPage2 addWebsite(String url) {
        // The url is parsed exactly as given and opened with ACTION_VIEW; it is also the text the
        // row shows.
        return addItem(new Element().setTitle(url)
                .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
    }

    public View create() {
        // Wraps the column so a long list of rows can scroll.
        ScrollView page = new ScrollView(mContext);
        page.addView(mColumn);
        return page;
    }
}
