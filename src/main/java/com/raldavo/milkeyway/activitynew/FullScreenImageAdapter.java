/*
 * Feeds a pager with one page per image URL, each loaded by Picasso into a fresh ImageView that
 * shows a placeholder until the image arrives. The page view itself is the key the pager tracks,
 * so isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.raldavo.milkeyway.activitynew;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raldavo.milkeyway.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Pages of FullScreenViewActivity: one image URL per page, shown whole on the screen.
 */
public class FullScreenImageAdapter extends PagerAdapter {

    private Activity _activity;
    /**
     * Kept by reference, not copied; getCount reads its current size each time it is called.
     */
    private ArrayList<String> _imagePaths;

    public FullScreenImageAdapter(Activity activity, ArrayList<String> imagePaths) {
        this._activity = activity;
        this._imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return this._imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imgDisplay = new ImageView(_activity);
        // FIT_CENTER scales the image to fit inside the page without cropping it.
        imgDisplay.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Picasso.with(_activity).load(_imagePaths.get(position))
                .placeholder(R.drawable.ic_thumbnail)
                .into(imgDisplay);
        container.addView(imgDisplay);
        return imgDisplay;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
