/*
 * Loads the image with Picasso and, on success, posts a step that sets the matrix to fit the
 * drawable's intrinsic size into the view, centred. Every touch on the activity goes to a
 * ScaleGestureDetector. Its listener clamps the running scale and post-multiplies the matrix about
 * the pinch focus. The fit step and the listener share matrix and scale, so each pinch builds on
 * the fitted matrix.
 */
package com.raldavo.milkeyway.util;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.raldavo.milkeyway.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * Shows one diet image full screen, fitted and centred once loaded; a pinch zooms it about the
 * pinch. The ZOOM_IMAGE_URL extra is the image path on the server.
 */
public class PinchZoom extends AppCompatActivity {

    ImageView zoomImage;
    /**
     * Holds the fit followed by every pinch step; scale tracks only the pinch product, which is 1
     * at the fit.
     */
    private Matrix matrix = new Matrix();
    private float scale = 1f;
    private ScaleGestureDetector scaleGestureDetector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pinch_zoom);
        zoomImage = (ImageView) findViewById(R.id.zoomImage);
        // The extra is a path appended to a fixed server base.
        Picasso.with(this).load("http://203.0.113.10/" + getIntent().getStringExtra("ZOOM_IMAGE_URL"))
                .placeholder(R.drawable.ic_thumbnail).into(zoomImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        // From Picasso's memory cache this comes before the first layout
                        zoomImage.post(new Runnable() {
                            @Override
                            public void run() {
                                Drawable image = zoomImage.getDrawable();
                                // CENTER scales uniformly to fit inside the view and centres the
                                // result: a 400x200 image in an 800x800 view is scaled by 2 to
                                // 800x400 and shifted 200 down.
                                matrix.setRectToRect(new RectF(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight()),
                                        new RectF(0, 0, zoomImage.getWidth(), zoomImage.getHeight()), Matrix.ScaleToFit.CENTER);
                                zoomImage.setImageMatrix(matrix);
                            }
                        });
                    }

                    @Override
                    public void onError() {
                    }
                });
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning true consumes every event that reaches the activity; the detector itself only
        // reacts to two-finger scaling.
        scaleGestureDetector.onTouchEvent(motionEvent);
        return true;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Each gesture step multiplies the zoom of the fitted image, kept within 0.1 to 5.0.
            float newScale = Math.max(0.1f, Math.min(scale * detector.getScaleFactor(), 5.0f));
            // Scaling by the ratio makes the total pinch factor equal newScale: with scale 4.0 and
            // factor 1.5, newScale clamps to 5.0 and the matrix is scaled by 1.25.
            matrix.postScale(newScale / scale, newScale / scale, detector.getFocusX(), detector.getFocusY());
            // Later ratios are taken against the clamped value, so at a limit further pinching
            // outward scales by exactly 1.
            scale = newScale;
            zoomImage.setImageMatrix(matrix);
            // Returning true tells the detector the step was used, so the next getScaleFactor is
            // measured from this step.
            return true;
        }
    }
}
