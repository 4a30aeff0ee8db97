/*
 * Binds blog posts to list rows with a title, topic, message text and an optional remote image
 * loaded by Glide. getView reuses a ViewHolder kept in the row's tag and stores the current post
 * in the shared object field; the image view is shown or hidden per post because rows are
 * recycled.
 */
package com.raldavo.milkeyway.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.util.BlogPojo;

import java.util.List;
import java.util.Random;

public class BlogListAdapter extends ArrayAdapter<BlogPojo> {

    private static final String TAG = "BlogListAdapter";
    private static final SparseArray<Double> sPositionHeightRatios = new SparseArray<Double>();
    public float proportion;
    BlogPojo object;
    ViewHolder viewHolder;
    private ScaleGestureDetector scaleGestureDetector;
    private Matrix matrix = new Matrix();
    private Activity activity;
    private int row;
    private List<BlogPojo> item;
    private final Random mRandom;

    public BlogListAdapter(Activity activity, int row, List<BlogPojo> item) {
        super(activity, row, item);
        this.activity = activity;
        this.row = row;
        this.item = item;
        this.mRandom = new Random();
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        this.scaleGestureDetector.onTouchEvent(motionEvent);
        return true;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;

        if (view == null) {
            view = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(this.row, null);
            holder = new ViewHolder();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A null list or a position at or past its end returns the row without binding it, so it
        // may still show a recycled post.
        if (this.item == null || position + 1 > this.item.size()) {
            return view;
        }

        object = item.get(position);

        holder.blogTitle = (TextView) view.findViewById(R.id.blog_title);
        holder.blogTopic = (TextView) view.findViewById(R.id.blog_topics);
        holder.blogMessage = (TextView) view.findViewById(R.id.status_message);
        holder.blogImage = (ImageView) view.findViewById(R.id.blog_image);


        holder.blogTitle.setText(object.getTitle());
        holder.blogTopic.setText(object.getTopic());
        holder.blogMessage.setText(object.getMessage());


        // getImage must not be null, since trim is called on it; an empty or whitespace-only value
        // counts as no image.
        if (!object.getImage().trim().equals("")) {

            // Made visible first, because this recycled row may have been hidden for an earlier
            // post without an image.
            holder.blogImage.setVisibility(View.VISIBLE);
            // The stored image path is appended to a fixed server base; the placeholder shows
            // until Glide finishes loading.
            Glide.with(getContext()).
                    load("http://203.0.113.10/" + object.getImage()).
                    placeholder(R.drawable.ic_thumbnail).
                    into(holder.blogImage);
        } else {
            // A recycled row may still show another post's image.
            holder.blogImage.setVisibility(View.GONE);
        }


        return view;
    }


    /**
     * Holds the row's views between reuses; getView still looks each one up again on every bind.
     */
    public class ViewHolder {
        public TextView blogTitle;
        public TextView blogTopic;
        public TextView blogMessage;
        public ImageView blogImage;
    }
}
