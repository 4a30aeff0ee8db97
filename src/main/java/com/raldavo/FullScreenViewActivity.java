/*
 * Shows a list of image paths, passed in by the launching Intent, as swipeable full-screen pages
 * and opens at the requested position.
 */
package com.raldavo;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.activitynew.FullScreenImageAdapter;

import java.util.ArrayList;

public class FullScreenViewActivity extends Activity {

    private FullScreenImageAdapter adapter;
    private ViewPager viewPager;
    private ArrayList<String> mImagesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_view);

        // This cast is unchecked, and a missing "array" extra gives null, which is passed to the
        // adapter unchanged.
        mImagesList = (ArrayList<String>) getIntent().getSerializableExtra("array");
        viewPager = (ViewPager) findViewById(R.id.pager);
        int pos = getIntent().getIntExtra("position",0);
        adapter = new FullScreenImageAdapter(FullScreenViewActivity.this,
                mImagesList);
        viewPager.setAdapter(adapter);
        // This runs after setAdapter so the pager has pages to move to; a missing "position" extra
        // defaults to 0.
        viewPager.setCurrentItem(pos);
    }

}
