/*
 * Shows a grid of mantra audio entries loaded as JSON from Config.URL_ALL_MANTRAS, and opens
 * MusicDetailPage for the tapped entry with its id, name and a full audio URL. onCreate starts the
 * GettingAllMusic task, wires the grid click handler and sets the fixed heading and body text. The
 * task fills the shared gridArray on the UI thread and then binds a MusicListAdapter over that
 * same list, so grid positions and list indexes match. The click handler swaps the grid for a
 * progress bar, and onResume swaps them back when the user returns, so these two must stay in
 * step.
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
import android.widget.ProgressBar;
import android.widget.TextView;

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

public class ActivityGarbhaSanskarMantra extends AppCompatActivity {

    TextView txtMusicTitle, txtMusicBody;
    /**
     * Filled by GettingAllMusic and read by position in the click handler; the adapter wraps this
     * list, so any change here shows up in the grid.
     */
    ArrayList<MusicPojo> gridArray = new ArrayList<MusicPojo>();
    MusicListAdapter customGridAdapter;
    GridView gridView;
    MusicPojo object;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_screen);
        setupActionBar();
        // AsyncTask.execute runs onPreExecute before it returns, and onPostExecute later reads the
        // gridArray field as it stands then, so the list assigned on the next line is the one that
        // gets filled.
        new GettingAllMusic().execute(Config.URL_ALL_MANTRAS);
        gridArray = new ArrayList<MusicPojo>();
        gridView = (GridView) findViewById(R.id.gridViewMusic);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The position is used as an index into gridArray, which is valid because the
                // adapter was built over this list.
                object = gridArray.get(position);
                ProgressBar progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
                // Show the progress bar in place of the grid until the detail page opens
                if (progressBar1.getVisibility() != View.VISIBLE) {
                    progressBar1.setVisibility(View.VISIBLE);
                    // The grid stays hidden until onResume makes it visible again on return from
                    // the detail page.
                    parent.setVisibility(View.GONE);
                }
                Intent intent = new Intent(ActivityGarbhaSanskarMantra.this, MusicDetailPage.class);
                intent.putExtra("id", object.getId());
                intent.putExtra("name", object.getName());
                // The entry's music value is a path joined onto a fixed server prefix; for example
                // "m/a.mp3" becomes the prefix followed by "m/a.mp3".
                intent.putExtra("music", "http://203.0.113.10/" + object.getMusic());
                startActivity(intent);
            }
        });
        txtMusicTitle = (TextView) findViewById(R.id.txtMusicTitle);
        txtMusicBody = (TextView) findViewById(R.id.txtMusicBody);
        txtMusicTitle.setText("Here are few mantras and instrumentals given/suggested by Pandit Shri Ravi Verma Ji.");
        txtMusicBody.setText("These are essential mantras and stotras that create an environment of spiritual tranquility which gives learning to mother and child. By listening or reciting these instrumentals and mantras every day, pregnant woman can take a step towards overall health of herself and the unborn child.");

    }


    private class GettingAllMusic extends AsyncTask<String, Void, String> {

        /**
         * Built when the task object is constructed on the UI thread; cancelable(false) keeps the
         * user from dismissing it while the load runs.
         */
        MaterialDialog progressDialog = new MaterialDialog.Builder(ActivityGarbhaSanskarMantra.this)
                .title("Please Wait")
                .content("Getting Mantras")
                .progress(true, 0)
                .cancelable(false)
                .build();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Emptying the list first keeps a repeated load from adding each entry twice.
            gridArray.clear();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... url) {
            // Only the first URL is used. This runs off the UI thread, so it must not touch views.
            return JsonUtils.getJSONString(url[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is dismissed before any parsing, so a failed or empty load still clears
            // it.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

            // A null or empty response skips parsing and the adapter, leaving the grid empty.
            if (result != null && result.length() != 0) {
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    // The response must be an object holding an array under "mom" whose items each
                    // carry "id", "name" and "music"; a missing key throws JSONException.
                    JSONArray jsonArray = jsonObject.getJSONArray("mom");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject musicJson = jsonArray.getJSONObject(i);
                        MusicPojo music = new MusicPojo();

                        music.setId(musicJson.getString("id"));
                        music.setName(musicJson.getString("name"));
                        music.setMusic(musicJson.getString("music"));
                        gridArray.add(music);

                    }


                } catch (JSONException e) {
                    // Entries added before the failing item stay in gridArray and are still shown
                    // by the adapter call below.
                    e.printStackTrace();
                }
                // Runs after both success and a parse failure, so the grid shows whatever entries
                // were parsed.
                setAdapterToListview();
            }
        }

        /**
         * Each call builds a new MusicListAdapter over gridArray with the music_list_item row
         * layout.
         */
        public void setAdapterToListview() {
            customGridAdapter = new MusicListAdapter(ActivityGarbhaSanskarMantra.this,
                    R.layout.music_list_item, gridArray);
            gridView.setAdapter(customGridAdapter);
        }
    }

    /**
     * Makes the layout's toolbar the support action bar with the toolbar colour, an up arrow and a
     * fixed title.
     */
    private void setupActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
        toolbar.setVisibility(View.VISIBLE);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("Garbha Sanskar Mantra");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the up arrow is handled here; it closes this screen and returns to the previous
        // one.
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on first start too, when the grid is already visible and nothing changes; after a
        // tap it restores the grid and hides the progress bar.
        ProgressBar progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        gridView = (GridView) findViewById(R.id.gridViewMusic);
        if (gridView.getVisibility() != View.VISIBLE) {
            gridView.setVisibility(View.VISIBLE);
            progressBar1.setVisibility(View.GONE);
        }
    }
}
