/*
 * Lists pregnancy records by their updated-on text and, when sharing is "on", gives each row a
 * checkbox that marks the record's id for sharing. A tick updates the adapter's itemId list and
 * the global Constants.checkboxSelected counter. shareFiltredData then rebuilds the static
 * jsonArray and publishes it as a string in Constants.shareCheckedItems. Because rows are
 * recycled, each bind first restores the tick from itemId under a no-op listener and only then
 * installs the listener that counts changes.
 */
package com.raldavo.milkeyway.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.raldavo.milkeyway.Constants;
import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.util.PregnancyPojo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class CurrentPregnancyAdapter extends ArrayAdapter<PregnancyPojo> {

    private static final String TAG = "CurrentPregnancyAdapter";
    private static final SparseArray<Double> sPositionHeightRatios = new SparseArray<Double>();
    /**
     * Rebuilt from scratch on every counted checkbox change and shared by every instance because
     * it is static.
     */
    public static JSONArray jsonArray;
    PregnancyPojo object;
    ViewHolder viewHolder;
    /**
     * Ids of the ticked records in tick order; it drives both restoring ticks on rebinding and
     * building the shared JSON.
     */
    List<String> itemId = new ArrayList<>();
    String sharing;
    private ScaleGestureDetector scaleGestureDetector;
    private Matrix matrix = new Matrix();
    private Activity activity;
    private int row;
    private List<PregnancyPojo> item;
    private final Random mRandom;

    public CurrentPregnancyAdapter(Activity activity, int row, List<PregnancyPojo> item, String sharing) {
        super(activity, row, item);
        this.activity = activity;
        this.row = row;
        this.item = item;
        this.sharing = sharing;
        this.mRandom = new Random();
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        this.scaleGestureDetector.onTouchEvent(motionEvent);
        return true;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final ViewHolder holder;

        if (view == null) {
            view = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(this.row, null);
            holder = new ViewHolder();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A null list or a position past the end returns the row unbound.
        if (this.item == null || position + 1 > this.item.size()) {
            return view;
        }

        object = item.get(position);
        holder.updatedDate = (TextView) view.findViewById(R.id.updatedOn);
        holder.shareCheckBox = (CheckBox) view.findViewById(R.id.shared_checkBox);
        // sharing must not be null; for any value other than "on" the checkbox is left as the
        // layout or an earlier bind set it.
        if (sharing.equals("on")) {
            holder.shareCheckBox.setVisibility(View.VISIBLE);
            holder.shareCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                }
            });
            // A recycled row shows this record's tick; the empty listener keeps this from counting.
            holder.shareCheckBox.setChecked(itemId.contains(object.getStrId()));

            holder.shareCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The record is read again by the captured position because the shared object
                    // field has since been overwritten by later binds.
                    object = item.get(position);

                    if (isChecked) {
                        // Ticking records with ids 7 and then 9 raises the counter to 2 and leaves
                        // itemId as 7, 9.
                        Constants.checkboxSelected++;
                        itemId.add(object.getStrId());
                        shareFiltredData(holder.shareCheckBox.isChecked(), itemId, object.getStrUserId(), Constants.checkboxSelected);
                        Log.i(TAG, "onCheckedChanged: checkboxSelected=" + Constants.checkboxSelected);
                    } else {
                        Constants.checkboxSelected--;
                        // remove(Object) drops the first equal id string, not an element by index.
                        itemId.remove(object.getStrId());
                        shareFiltredData(holder.shareCheckBox.isChecked(), itemId, object.getStrUserId(), Constants.checkboxSelected);

                        Log.i(TAG, "onCheckedChanged: checkboxNotSelected=" + Constants.checkboxSelected);
                    }
                }
            });
        }

        holder.updatedDate.setText(object.getStrUpdatedOn());


        return view;
    }

    private void shareFiltredData(boolean isChecked, List<String> filteredItemId, String sharedUserId, int checkboxSelected) {
        jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        // Copies the first checkboxSelected ids, so the counter must not exceed itemId's size or
        // get throws IndexOutOfBoundsException; count 2 with ids 7 and 9 yields ["7","9"]. At zero
        // nothing is published, so Constants.shareCheckedItems keeps the last non-empty string.
        if (checkboxSelected != 0) {
            for (int i = 0; i < checkboxSelected; i++) {
                jsonObject = new JSONObject();
                JSONArray jsonArrayData = new JSONArray();
                jsonArray.put(itemId.get(i));
            }
            Log.i(TAG, "shareFiltredData: jsonArrayData=" + jsonArray.toString());
            Constants.shareCheckedItems = jsonArray.toString();
        }
    }


    public class ViewHolder {
        public TextView updatedDate;
        CheckBox shareCheckBox;
    }
}
