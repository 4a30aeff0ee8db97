/*
 * Loads music tracks as JSON from Config.URL_ALL_MUSIC on a background task, fills gridArray with
 * one MusicPojo per array element, and shows them in a grid through MusicListAdapter. Tapping a
 * tile hides the grid behind a progress bar and opens MusicDetailPage with the track's id, name
 * and full image and audio URLs built from a fixed host prefix. onResume restores the grid and
 * hides the progress bar, so coming back from the detail page undoes the tap's visual state.
 */
package com.raldavo.milkeyway.activitynew;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raldavo.milkeyway.Adapter.MusicListAdapter;
import com.raldavo.milkeyway.Config;
import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.fragment.MusicDetailPage;
import com.raldavo.milkeyway.util.JsonUtils;
import com.raldavo.milkeyway.util.MusicPojo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMusicScreen extends AppCompatActivity {

    /**
     * Shared between the task, which fills it, the adapter, which displays it, and the click
     * listener, which indexes it by grid position.
     */
    ArrayList<MusicPojo> gridArray = new ArrayList<>();
    MusicListAdapter customGridAdapter;

    GridView gridView;

    MusicPojo object;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_screen);
        setupActionBar();

        // execute runs onPreExecute at once on this thread, clearing the field's current list; the
        // next line swaps in a fresh list, and onPostExecute, which runs after onCreate returns,
        // fills whichever list the field holds by then, the same one it hands to the adapter.
        new GettingAllMusic().execute(Config.URL_ALL_MUSIC);

        gridArray = new ArrayList<>();

        gridView = (GridView) findViewById(R.id.gridViewMusic);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                try {
                    // position indexes gridArray directly, which matches the grid because the
                    // adapter was built from this same list.
                    object = gridArray.get(position);
                    ProgressBar pb = (ProgressBar) findViewById(R.id.progressBar1);
                    // The check stops repeated taps from re-toggling; INVISIBLE rather than GONE
                    // keeps the grid's space in the layout.
                    if(pb.getVisibility() != View.VISIBLE) {
                        pb.setVisibility(View.VISIBLE);
                        parent.setVisibility(View.INVISIBLE);
                    }
                    Intent nextScreen = new Intent(ActivityMusicScreen.this, MusicDetailPage.class);
                    nextScreen.putExtra("id", object.getId());
                    nextScreen.putExtra("name", object.getName());
                    // The JSON carries relative paths, so a fixed host prefix is prepended to make
                    // full URLs for the detail page.
                    nextScreen.putExtra("image", "http://203.0.113.10/" + object.getImage());
                    nextScreen.putExtra("music", "http://203.0.113.10/" + object.getMusic());
                    Log.i("music", "onItemClick: http://203.0.113.10/" + object.getMusic());
                    startActivity(nextScreen);

                } catch (Exception ex) {

                }
            }
        });
    }

    /**
     * Besides the Up arrow and title, this colors and shows the toolbar explicitly.
     */
    private void setupActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
        toolbar.setVisibility(View.VISIBLE);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("Pregnancy Music");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Also runs on first start, when the grid is already visible, so the check leaves the progress
     * bar as laid out; after a tap it reverses the swap made in onItemClick.
     */
    @Override
    public void onResume() {
        super.onResume();
        ProgressBar pb = (ProgressBar) findViewById(R.id.progressBar1);
        gridView = (GridView) findViewById(R.id.gridViewMusic);
        if(gridView.getVisibility() != View.VISIBLE) {
            gridView.setVisibility(View.VISIBLE);
            pb.setVisibility(View.GONE);
        }
    }

    private class GettingAllMusic extends AsyncTask<String, Void, String>
    {
        /**
         * Built when the task object is created inside onCreate, on the UI thread, and not
         * cancelable, so the user waits until onPostExecute dismisses it.
         */
        MaterialDialog progressDialog = new MaterialDialog.Builder(ActivityMusicScreen.this)
                .title("Please Wait")
                .content("Getting Tracks")
                .progress(true, 0)
                .cancelable(false)
                .build();

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            gridArray.clear();

            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params)
        {

            // params[0] is the URL passed to execute; the raw body is returned as-is and parsed
            // back on the UI thread.
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            if(progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }

            // A null or empty body leaves the grid with no adapter at all.
            if (result != null && result.length() != 0)
            {
                try {
                    // Expects a top-level JSON array of objects, each with id, name, image and
                    // music read as strings.
                    JSONArray jsonArray = new JSONArray(result);

                    for(int i = 0; i < jsonArray.length(); i++)
                    {
                        JSONObject obj = jsonArray.getJSONObject(i);

                        MusicPojo feedObject = new MusicPojo();

                        feedObject.setId(obj.getString("id"));
                        feedObject.setName(obj.getString("name"));
                        feedObject.setImage(obj.getString("image"));
                        feedObject.setMusic(obj.getString("music"));

                        gridArray.add(feedObject);
                    }
                } catch (final JSONException e) {
                    e.printStackTrace();
                }

                setAdapterToListview();
            }
        }

        public void setAdapterToListview()
        {
            customGridAdapter = new MusicListAdapter(ActivityMusicScreen.this, R.layout.music_list_item, gridArray);
            gridView.setAdapter(customGridAdapter);

        }
    }
}
