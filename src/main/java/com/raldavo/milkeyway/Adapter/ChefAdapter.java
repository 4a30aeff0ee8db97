/*
 * Binds chef records to rows with a name and a remote image loaded by Picasso, reusing a
 * ViewHolder kept in the row's tag. Each bind stores the record and holder in the shared object
 * and viewHolder fields and builds a new pinch-zoom detector whose listener scales the image of
 * the row bound last. onTouchEvent needs a bound row first, since the detector is created only in
 * getView.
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

import com.raldavo.milkeyway.Model.ChefPojo;
import com.raldavo.milkeyway.R;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Random;

public class ChefAdapter extends ArrayAdapter<ChefPojo> {

    private static final String TAG = "ChefAdapter";
    private static final SparseArray<Double> sPositionHeightRatios = new SparseArray<Double>();
    ChefPojo object;
    ViewHolder viewHolder;
    private ScaleGestureDetector scaleGestureDetector;
    private Matrix matrix = new Matrix();
    private Activity activity;
    private int row;
    private List<ChefPojo> item;
    private final Random mRandom;

    public ChefAdapter(Activity activity, int row, List<ChefPojo> item) {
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
        // A null list or an out-of-range position (position + 1 > size) returns the row unbound.
        if (this.item == null || position + 1 > this.item.size()) {
            return view;
        }

        object = item.get(position);
        this.scaleGestureDetector = new ScaleGestureDetector(this.activity, new ScaleListener());
        viewHolder = holder;
        holder.title = (TextView) view.findViewById(R.id.title);
        holder.imageBody = (ImageView) view.findViewById(R.id.chefImage);
        holder.title.setText(object.getName());


        // Every literal %20 is removed and the ends trimmed before the path joins a fixed server
        // base, so " a%20b.jpg " becomes "ab.jpg"; getImage must not be null.
        Picasso.with(activity).load("http://203.0.113.10/" + object.getImage().replaceAll("%20", "").trim())
                .placeholder(R.drawable.ic_thumbnail)
                .into(holder.imageBody);

        return view;
    }


    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The factor is clamped to 0.1–5.0 and set, not added, on the shared matrix before
            // being applied to the last bound row's image.
            float scaleFactor = Math.max(0.1f, Math.min(detector.getScaleFactor(), 5.0f));
            matrix.setScale(scaleFactor, scaleFactor);
            viewHolder.imageBody.setImageMatrix(matrix);
            return true;
        }
    }


    public class ViewHolder {
        public TextView title;
        public ImageView imageBody;
    }
}
