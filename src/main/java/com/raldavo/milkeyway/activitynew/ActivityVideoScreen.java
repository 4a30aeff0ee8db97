/*
 * Lists the videos fetched as a JSON array from Config.URL_ALL_VIDEOS, narrows them as the user
 * types, and opens a tapped one by its YouTube watch address. onCreate starts GettingAllVideos.
 * That task downloads off the main thread and then, back on it, fills videoArray and only after
 * that creates the adapter. The search watcher and the click handler both work on that shared list
 * and adapter. Until the download ends, or if it yields null, there is no adapter: typing does
 * nothing and the list stays empty.
 */
package com.raldavo.milkeyway.activitynew;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raldavo.milkeyway.Adapter.VideoListAdapter;
import com.raldavo.milkeyway.Config;
import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.util.JsonUtils;
import com.raldavo.milkeyway.util.VideoPojo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Videos from Config.URL_ALL_VIDEOS with a title search above the list. A tap opens the video on
 * YouTube.
 */
public class ActivityVideoScreen extends AppCompatActivity {

    ListView videoList;
    EditText edtSearchVideo;
    /**
     * Starts empty and is only appended to by GettingAllVideos; the adapter and the click handler
     * both read this same list.
     */
    ArrayList<VideoPojo> videoArray = new ArrayList<>();
    /**
     * Stays null until a non-null download result arrives, which is why the search watcher tests
     * it.
     */
    VideoListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_screen);
        setupActionBar();

        videoList = (ListView) findViewById(R.id.videoList);
        edtSearchVideo = (EditText) findViewById(R.id.edtSearchVideo);

        // onPostExecute can't run before this onCreate returns, because both run on the main
        // thread, so the listeners set below are always in place first.
        new GettingAllVideos().execute(Config.URL_ALL_VIDEOS);

        // Only afterTextChanged does work; the other two callbacks exist because TextWatcher
        // requires them.
        edtSearchVideo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // No adapter until the videos have loaded.
                if (adapter != null)
                    adapter.filter(s.toString());
            }
        });

        videoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // filter changes videoArray itself, so position indexes the rows shown.
                Intent in = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.youtube.com/watch?v=" + videoArray.get(position).getVideoLink()));
                startActivity(in);
            }
        });
    }

    /**
     * getSupportActionBar only returns this toolbar after setSupportActionBar, so the order of
     * these calls matters; the up arrow it enables is handled in onOptionsItemSelected.
     */
    private void setupActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("Pregnancy Videos");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen and returns to the one that started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class GettingAllVideos extends AsyncTask<String, Void, String> {

        /**
         * Built when the task object is created on the main thread in onCreate. Because it can't
         * be cancelled, the user waits until onPostExecute dismisses it.
         */
        MaterialDialog progressDialog = new MaterialDialog.Builder(ActivityVideoScreen.this)
                .title("Wait")
                .content("Getting All Videos")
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
            // Only params[0] is fetched; onPostExecute treats a null result as nothing to show.
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismissed before any parsing, so the dialog closes on a null result and on malformed
            // JSON as well.
            progressDialog.dismiss();

            if (result != null) {
                try {
                    // The reply must be a top-level array whose elements each hold video_title and
                    // video_link; a missing key throws and ends the loop.
                    JSONArray jsonArray = new JSONArray(result);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        VideoPojo video = new VideoPojo();
                        video.setVideoTitle(jsonObject.getString("video_title"));
                        video.setVideoLink(jsonObject.getString("video_link"));
                        videoArray.add(video);
                    }
                } catch (JSONException e) {
                    // A parse failure stops the loop, but videos added before it stay, and the
                    // adapter below is still built over them.
                    e.printStackTrace();
                }
                // Made after loading: the adapter keeps its copy for filter from this list.
                adapter = new VideoListAdapter(ActivityVideoScreen.this, R.layout.video_list_item, videoArray);
                videoList.setAdapter(adapter);
            }
        }
    }
}
