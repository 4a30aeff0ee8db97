/*
 * Fills a list of diet entries, with two titles and an image per row loaded by Picasso from a
 * fixed server prefix plus the entry's image path. Tapping an image opens the PinchZoom screen
 * with that entry's raw image path. A pinch scale path also exists: each getView builds a new
 * ScaleGestureDetector, and onTouchEvent forwards events to it. Its ScaleListener scales the image
 * of whichever row was bound last, through the shared viewHolder and matrix fields.
 */
package com.raldavo.milkeyway.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.util.PinchZoom;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Random;

public class DietListAdapter extends ArrayAdapter<DietListPojo> {



    DietListPojo object;


    private static final String TAG = "DeitAdapter";
    private int row;
    private List<DietListPojo> item;
    private final Random mRandom;
    private static final SparseArray<Double> sPositionHeightRatios = new SparseArray<>();
    private  Activity activity;
    private Matrix matrix = new Matrix();
    private ScaleGestureDetector scaleGestureDetector;

    public DietListAdapter(Activity activity, int row, List<DietListPojo> item) {
        super(activity, row, item);
        this.activity = activity;
        this.row = row;
        this.item = item;
        mRandom = new Random();
    }
    /**
     * Works only after at least one getView call, because the detector is created there; it always
     * reports the event as consumed.
     */
    public boolean onTouchEvent(final MotionEvent motionEvent)
    {
        this.scaleGestureDetector.onTouchEvent(motionEvent);
        return true;
    }

    public class ViewHolder
    {
        public TextView title1;
        public TextView title2;
        public ImageView imageBody;
    }
    /**
     * Overwritten on every bind, so it always points at the most recently bound row, and
     * ScaleListener acts on that row's image.
     */
    ViewHolder viewHolder;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {

            LayoutInflater vi = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the layout's root layout parameters are not applied.
            convertView = vi.inflate(row, null);

             holder = new ViewHolder();
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }


        // A null list or a position at or beyond the list size returns the row without filling it,
        // for example position 5 with 5 items.
        if ((item == null) || ((position + 1) > item.size()))
            return convertView;

        object = item.get(position);
        // Replaced on each bind; only the newest detector receives events from onTouchEvent.
        this.scaleGestureDetector = new ScaleGestureDetector(this.activity, new ScaleListener());
        viewHolder = holder;

        // The views are looked up on every bind, so the holder's fields are always current even
        // for recycled rows.
        holder.title1 = convertView.findViewById(R.id.title1);
        holder.title2 = convertView.findViewById(R.id.title2);
        holder.imageBody = convertView.findViewById(R.id.image_body);
        holder.title1.setText(object.getTitle1());
        holder.title2.setText(object.getTitle2());

        // "%20" sequences are deleted rather than decoded before the path is appended to the
        // server prefix, for example "img/a%20b.jpg" becomes "img/ab.jpg".
        Picasso.with( this.activity ).load("http://203.0.113.10/" +object.getImageUrl().replaceAll("%20", "")).placeholder(R.drawable.ic_thumbnail).into(holder.imageBody);
        // Captured at bind time because the object field changes with later binds. The zoom screen
        // gets the path without the prefix and with "%20" left in.
        final String ZOOM_IMAGE_URL = object.getImageUrl();

        holder.imageBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("Image Clickedhttp://203.0.113.10/" + object.getImageUrl());
                Intent nextActivity= new Intent(getContext(), PinchZoom.class);
                nextActivity.putExtra("ZOOM_IMAGE_URL",ZOOM_IMAGE_URL);
                getContext().startActivity(nextActivity);

            }
        });

        System.out.print("Image URL in Adapter=" + object.getImageUrl());
        return convertView;

    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
    {
        @Override
        public boolean onScale(final ScaleGestureDetector scaleGestureDetector)
        {
            // Clamps each gesture step to between 0.1 and 5.0, so a factor of 7 becomes 5 and 0.05
            // becomes 0.1. The matrix is set, not multiplied, so each step replaces the previous
            // scale.
            final float scaleFactor = Math.max(0.1f, Math.min(scaleGestureDetector.getScaleFactor(), 5.0f));
            DietListAdapter.this.matrix.setScale(scaleFactor, scaleFactor);
            DietListAdapter.this.viewHolder.imageBody.setImageMatrix(DietListAdapter.this.matrix);
            return true;
        }
    }


}
