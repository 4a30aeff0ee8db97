/*
 * Shows a list of image paths as a grid of square, center-cropped thumbnails. Each cell loads its
 * image with Picasso from a fixed server prefix plus the ImageUrl's name, using a placeholder
 * until it arrives. The item id is simply the position.
 */
package com.raldavo.milkeyway.Adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.util.ImageUrl;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GridViewImageAdapter extends BaseAdapter {

    private Activity _activity;
    private ArrayList<ImageUrl> _filePaths = new ArrayList<ImageUrl>();
    /**
     * Used as both the width and the height of every cell, in pixels, so cells are square.
     */
    private int imageWidth;

    public GridViewImageAdapter(Activity activity, ArrayList<ImageUrl> filePaths,
                                int imageWidth) {
        this._activity = activity;
        this._filePaths = filePaths;
        this.imageWidth = imageWidth;
    }

    @Override
    public int getCount() {
        return this._filePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return this._filePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // The cell is a bare ImageView with no inflated layout, so a recycled view can be cast
        // directly.
        if (convertView == null) {
             imageView = new ImageView(_activity);
        } else {
            imageView = (ImageView) convertView;
        }

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Layout params are reset on every bind, so a recycled view always takes the current size.
        imageView.setLayoutParams(new AbsListView.LayoutParams(imageWidth,
                imageWidth));

        Log.i("TAGs", "getView: " + _filePaths.get(position).getImageName());
        // The image name is appended to the prefix as is, with no encoding or trimming.
        Picasso.with(_activity).load("http://203.0.113.10/" + _filePaths.get(position).getImageName())
                .placeholder(R.drawable.ic_thumbnail)
                .into(imageView);


        return imageView;
    }



    /**
     * When attached to a view, a tap shows that cell's position as a short toast.
     */
    class OnImageClickListener implements View.OnClickListener {

        int _postion;

        // constructor
        public OnImageClickListener(int position) {
            this._postion = position;
        }

        @Override
        public void onClick(View v) {
            // on selecting grid view image
            Toast.makeText(_activity,""+_postion,Toast.LENGTH_SHORT).show();
        }

    }
}
