/*
 * Shows an image album in a three-column grid. GettingAlbum fetches a JSON array from
 * Config.URL_ALBUM, turns each entry's "image_name" into an ImageUrl in imageArray, and passes
 * that list with a computed column width to GridViewImageAdapter. A tap on a cell builds full URLs
 * for every image in imageArray and opens FullScreenViewActivity at the tapped index. imageArray
 * is the state both paths share, so grid positions and the URL list line up because both follow
 * its order.
 */
package com.raldavo.milkeyway.activitynew;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raldavo.FullScreenViewActivity;
import com.raldavo.milkeyway.Adapter.GridViewImageAdapter;
import com.raldavo.milkeyway.Config;
import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.util.ImageUrl;
import com.raldavo.milkeyway.util.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Grid of the album's images from Config.URL_ALBUM. A tap opens FullScreenViewActivity on that
 * image, with every image's full URL to page through.
 */
public class ActivityPregnancyAlbum extends AppCompatActivity {

    /**
     * Used both as the grid's column count and as the divisor of the screen width, so a change
     * here changes the number of cells and their width together.
     */
    private static final int NUM_OF_COLUMNS = 3;

    GridView gridView;
    ArrayList<ImageUrl> imageArray = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregnancy_album);
        setupActionBar();

        gridView = (GridView) findViewById(R.id.albumGrid);
        // Set before the data arrives, so the grid already has three columns while it is still
        // empty.
        gridView.setNumColumns(NUM_OF_COLUMNS);
        new GettingAlbum().execute(Config.URL_ALBUM);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Rebuilt on each tap from imageArray, so it holds one URL per loaded image in the
                // same order as the grid's adapter.
                ArrayList<String> urls = new ArrayList<>();
                for (ImageUrl image : imageArray)
                    urls.add("http://203.0.113.10/" + image.getImageName());
                Intent in = new Intent(ActivityPregnancyAlbum.this, FullScreenViewActivity.class);
                // The ArrayList<String> travels as a Serializable extra; together with "position"
                // it tells the full-screen viewer which image to open first.
                in.putExtra("array", urls);
                in.putExtra("position", position);
                startActivity(in);
            }
        });
    }

    private void setupActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("Pregnancy Album");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class GettingAlbum extends AsyncTask<String, Void, String> {

        MaterialDialog progressDialog = new MaterialDialog.Builder(ActivityPregnancyAlbum.this)
                .title("Wait")
                .content("Getting Album")
                .progress(true, 0)
                .cancelable(false)
                .build();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            if (result != null) {
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ImageUrl image = new ImageUrl();
                        // A missing "image_name" throws and stops parsing; images read before it
                        // stay in imageArray and are still shown.
                        image.setImageName(jsonArray.getJSONObject(i).getString("image_name"));
                        imageArray.add(image);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Square cells that share the screen's width between the columns.
                int columnWidth = getResources().getDisplayMetrics().widthPixels / NUM_OF_COLUMNS;
                // On a screen 1080 pixels wide this gives 1080 / 3 = 360 pixels per column;
                // integer division drops any remainder, so a width of 1081 also gives 360.
                gridView.setColumnWidth(columnWidth);
                // Reached even after a parse error, so a partial album is still shown; a null
                // result skips this and the grid stays empty.
                gridView.setAdapter(new GridViewImageAdapter(ActivityPregnancyAlbum.this, imageArray, columnWidth));
            }
        }
    }
}
