/*
 * Supplies one row per SharedDocPojo to a list view and shows each item's sender email in the
 * sender_email text view of the row layout given to the constructor. A recycled row is reused
 * together with the holder kept in its tag. The list passed in is read directly on every getView
 * call.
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
import android.widget.TextView;

import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.util.SharedDocPojo;

import java.util.List;
import java.util.Random;

public class ShareDataListAdapter extends ArrayAdapter<SharedDocPojo> {

    private static final String TAG = "ShareDataListAdapter";
    private Activity activity;
    private List<SharedDocPojo> item;
    private int row;
    SharedDocPojo object;
    private Matrix matrix = new Matrix();
    private ScaleGestureDetector scaleGestureDetector;
    private static final SparseArray<Double> sPositionHeightRatios = new SparseArray<>();
    private final Random mRandom;
    ViewHolder viewHolder;

    /**
     * resource is the row layout that getView inflates. arrayList is kept as the same object, so
     * items added to it later show after the list redraws.
     */
    public ShareDataListAdapter(Activity act, int resource, List<SharedDocPojo> arrayList) {
        super(act, resource, arrayList);
        this.activity = act;
        this.row = resource;
        this.item = arrayList;
        mRandom = new Random();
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
            // Inflated with no parent, so the layout_ attributes on the row's root element are not
            // applied against the list.
            v = inflater.inflate(row, null);
            holder = new ViewHolder();
            // The holder is stored in the row's tag so that a recycled row returns it in the else
            // branch below.
            v.setTag(holder);

        } else
            holder = (ViewHolder) v.getTag();

        // Position outside the list: return the row unchanged
        if ((item == null) || ((position + 1) > item.size()))
            return v;

        // Kept in a field, so it holds the item bound most recently.
        object = item.get(position);

        // The text view is found again and stored in the holder on every call before its text is
        // set.
        holder.txtSenderEmail = (TextView) v.findViewById(R.id.sender_email);
        holder.txtSenderEmail.setText(object.getSenderEmail());

        return v;
    }

    /**
     * Per-row cache kept in the view tag. It holds only the sender email view.
     */
    public class ViewHolder {
        public TextView txtSenderEmail;
    }




}
