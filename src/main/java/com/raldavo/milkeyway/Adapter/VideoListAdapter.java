/*
 * Shows video rows with a title and a thumbnail that Picasso loads from an address built from each
 * item's video link, and narrows the rows by title. The list passed to the constructor is both
 * what getView reads and what filter rewrites in place. A copy taken in the constructor keeps
 * every item, so each filter starts again from the full set. getView also creates a new
 * ScaleGestureDetector and points viewHolder at the row it just bound, so onTouchEvent and
 * ScaleListener act on the image of the most recently bound row.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.util.VideoPojo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class VideoListAdapter extends ArrayAdapter<VideoPojo> {

    private static final String TAG = "VideoListAdapter";
    private Activity activity;
    private List<VideoPojo> item;
    private int row;
    VideoPojo object;
    private Matrix matrix = new Matrix();
    private ScaleGestureDetector scaleGestureDetector;
    private static final SparseArray<Double> sPositionHeightRatios = new SparseArray<>();
    private final Random mRandom;
    ViewHolder viewHolder;
    private ArrayList<VideoPojo> arraylist = null;

    /**
     * arrayList is stored as item and given to ArrayAdapter. filter clears and refills that same
     * object, so the caller's list changes as well.
     */
    public VideoListAdapter(Activity act, int resource, List<VideoPojo> arrayList) {
        super(act, resource, arrayList);
        this.activity = act;
        this.row = resource;
        this.item = arrayList;
        mRandom = new Random();
        // The copy of every item that filter restores from, taken once before any filtering.
        arraylist = new ArrayList<>();
        arraylist.addAll(item);
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        scaleGestureDetector.onTouchEvent(motionEvent);
        return true;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Assign the view we are converting to a local variable
        View v = convertView;
        ViewHolder holder;

        // First check to see if the view is null. if it is, we've
        // got to inflate it and then set-up the view "wrapper"
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(row, null);
            holder = new ViewHolder();
            v.setTag(holder);

        } else
            holder = (ViewHolder) v.getTag();

        // Position outside the list: return the row unchanged
        if ((item == null) || ((position + 1) > item.size()))
            return v;

        object = item.get(position);


        // Replaced on every bind, so onTouchEvent only ever feeds the detector from the latest
        // getView call.
        scaleGestureDetector = new ScaleGestureDetector(activity, new ScaleListener());
        // Shared with ScaleListener, which scales this holder's image. It moves to each row as
        // that row is drawn.
        viewHolder = holder;

        holder.videoTitle = (TextView) v.findViewById(R.id.videoTitle);
        holder.videoImage = (ImageView) v.findViewById(R.id.youtubeImage);
        holder.progressBar = (ProgressBar) v.findViewById(R.id.video_image_prog_bar);

        holder.videoTitle.setText(object.getVideoTitle());

        String url = "http://img.youtube.com/vi/" + object.getVideoLink() + "/0.jpg";

        // Each %20 is removed from the address before loading, so any encoded spaces are closed
        // up. The thumbnail placeholder shows until the image loads.
        Picasso.with(activity).load(url.replaceAll("%20", ""))
                .placeholder(R.drawable.ic_thumbnail)
                .into(holder.videoImage);

        return v;
    }

    public class ViewHolder {
        public TextView videoTitle;
        public ImageView videoImage;
        public ProgressBar progressBar;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Clamped to the range 0.1 to 5.0, so a reported factor of 7.2 becomes 5.0 and 0.05
            // becomes 0.1. setScale replaces the whole matrix, so each event applies only its own
            // factor and does not build on the one before.
            float scaleFactor = Math.max(.1f, Math.min(detector.getScaleFactor(), 5.0f));
            matrix.setScale(scaleFactor, scaleFactor);
            viewHolder.videoImage.setImageMatrix(matrix);
            return true;
        }
    }

    /**
     * Keeps the titles that contain charText, compared case-insensitively in the default locale.
     * For example, "Cat" becomes "cat" and keeps "My Cat Song". An empty string restores every
     * item. Neither charText nor any title may be null.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Cleared first so that the result is rebuilt from the full copy rather than narrowed from
        // the previous filter.
        item.clear();
        if (charText.length() == 0) {
            item.addAll(arraylist);
        } else {
            for (VideoPojo video : arraylist) {
                if (video.getVideoTitle().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    item.add(video);
                }
            }
        }
        // The list view redraws from the refilled list, and ArrayAdapter counts that same list.
        notifyDataSetChanged();
    }



}
