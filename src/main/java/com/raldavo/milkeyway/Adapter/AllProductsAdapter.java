/*
 * Binds each product record to a row showing title, MRP, offer price, a computed discount
 * percentage, a remote image and a buy-now link that opens the product URL through ACTION_VIEW.
 * getView reuses a ViewHolder kept in the row's tag, stores the current record and holder in the
 * shared object and viewHolder fields, and builds a fresh pinch-zoom detector whose listener
 * scales the image of the row bound last. onTouchEvent needs at least one bound row, since the
 * detector is created only in getView.
 */
package com.raldavo.milkeyway.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Log;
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
import com.raldavo.milkeyway.util.EssentialProductPojo;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Random;

public class AllProductsAdapter extends ArrayAdapter<EssentialProductPojo> {

    private static final String TAG = "ChefAdapter";
    private static final SparseArray<Double> sPositionHeightRatios = new SparseArray<Double>();
    /**
     * Set by getPercentage; getView reads this field right after that call, so the call must come
     * before the discount text is built.
     */
    public float proportion;
    EssentialProductPojo object;
    ViewHolder viewHolder;
    private ScaleGestureDetector scaleGestureDetector;
    private Matrix matrix = new Matrix();
    private Activity activity;
    private int row;
    private List<EssentialProductPojo> item;
    private final Random mRandom;

    public AllProductsAdapter(Activity activity, int row, List<EssentialProductPojo> item) {
        super(activity, row, item);
        this.activity = activity;
        this.row = row;
        this.item = item;
        this.mRandom = new Random();
    }

    /**
     * Forwards touches to the detector made in getView, so calling it before any row is bound hits
     * a null field; the event is always reported as consumed.
     */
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
        // A null list or a position at or past the end (position 5 in a 5-item list gives 6 > 5)
        // returns the row unbound, possibly still showing recycled content.
        if (this.item == null || position + 1 > this.item.size()) {
            return view;
        }

        object = item.get(position);
        // Each bind replaces the detector and repoints viewHolder, so pinch gestures only ever
        // scale the last bound row's image.
        this.scaleGestureDetector = new ScaleGestureDetector(this.activity, new ScaleListener());
        viewHolder = holder;
        holder.productImage = (ImageView) view.findViewById(R.id.productImage);
        holder.productTitle = (TextView) view.findViewById(R.id.productTitle);
        holder.productMrp = (TextView) view.findViewById(R.id.productMrp);
        holder.productPrice = (TextView) view.findViewById(R.id.offerprice);
        holder.productDiscount = (TextView) view.findViewById(R.id.discount);
        holder.productBuyNow = (TextView) view.findViewById(R.id.product_buynow);

        holder.productTitle.setText(object.getProductTitle());
        holder.productMrp.setText("MRP " + object.getProductMrp() + " Rs.");
        holder.productPrice.setText("Offer Price " + object.getProductPrice() + " Rs.");
        Log.i(TAG, "productTitle: " + object.getProductTitle());
        Log.i(TAG, "productMrp: " + object.getProductMrp());
        Log.i(TAG, "productPrice: " + object.getProductPrice());

        String productMrp = object.getProductMrp();
        String productPrice = object.getProductPrice();
        final String strProductLink = object.getProductLink();

        Log.i(TAG, "getView: "+object.getProductLink());

        // Both strings must be plain integers such as "100"; a decimal or blank value makes
        // Integer.parseInt throw NumberFormatException.
        int mrp = Integer.parseInt(productMrp);
        int price = Integer.parseInt(productPrice);
        getPercentage(price, mrp);
        holder.productDiscount.setText("Discount - " + proportion + "% Off");
        // strProductLink is captured as final, so the click opens this row's link even after the
        // shared object field moves on.
        holder.productBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(strProductLink));
                getContext().startActivity(i);
            }
        });
        // Every literal %20 is stripped from the image path before it is appended to a fixed
        // server base; the placeholder shows until Picasso finishes loading.
        Picasso.with(activity).load("http://203.0.113.10/" + object.getProductImage1().replaceAll("%20", ""))
                .placeholder(R.drawable.ic_thumbnail)
                .into(holder.productImage);

        return view;
    }

    /**
     * Discount is 100 minus price as a percent of MRP: price 80 and mrp 100 give 80 / 100 * 100 =
     * 80, then 100 - 80 = 20, shown as "Discount - 20.0% Off". Float division makes mrp 0 give
     * -Infinity, or NaN when price is also 0.
     */
    public float getPercentage(int price, int mrp) {

        proportion = ((float) price / (float) mrp) * 100;
        proportion = 100 - proportion;
        return proportion;

    }


    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The factor is clamped to 0.1–5.0 and set, not multiplied, on the shared matrix, so
            // zoom does not build up across steps.
            float scaleFactor = Math.max(0.1f, Math.min(detector.getScaleFactor(), 5.0f));
            matrix.setScale(scaleFactor, scaleFactor);
            viewHolder.productImage.setImageMatrix(matrix);
            return true;
        }
    }

    public class ViewHolder {
        public TextView productTitle;
        public ImageView productImage;
        public TextView productMrp;
        public TextView productPrice;
        public TextView productDiscount;
        public TextView productBuyNow;
    }
}
