/*
 * Supplies three text pages to a ViewPager. Each page is a TextView inflated from the tutorial
 * text layout, with its label chosen by position. Pages are added to the container when created
 * and removed when destroyed. The TextView itself is the page key that isViewFromObject compares
 * against.
 */
package com.raldavo.milkeyway.Adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldavo.milkeyway.R;

public class TextPagerAdapter extends PagerAdapter {


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent and added to the container below, because instantiateItem has to
        // add the page itself.
        TextView textView = (TextView) LayoutInflater.from(container.getContext())
                .inflate(R.layout.layout_page_tutorial_text, null);
        switch (position) {
            case 0:
                textView.setText(R.string.write_label);
                break;
            case 1:
                textView.setText(R.string.share_label);
                break;
            case 2:
                textView.setText(R.string.follow_label);
                break;
            // Not reached while getCount returns 3.
            default:
                textView.setText("");
                break;
        }
        container.addView(textView);
        return textView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        TextView view = (TextView) obj;
        // Casting the key back works because instantiateItem returned the TextView itself.
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        // Identity comparison is enough because the key returned for each page is its view.
        return v == obj;
    }
}
