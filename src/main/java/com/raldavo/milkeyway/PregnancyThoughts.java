/*
 * Fetches and lists the pregnancy thoughts of one type. Android creates the activity through the
 * no-argument constructor, which fixes type "1". Subclasses pass their own type and toolbar title
 * to the protected constructor. onCreate sets up the toolbar and list, then GettingThoughts
 * fetches URL_PREGNANCY_THOUGHTS plus the type and fills the list through a FeedAdapter.
 */
package com.raldavo.milkeyway;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raldavo.milkeyway.Adapter.FeedAdapter;
import com.raldavo.milkeyway.Model.Feed;
import com.raldavo.milkeyway.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the pregnancy thoughts of one type; PregnancyThoughts1 and PregnancyThoughts2 are this
 * screen with the other types.
 */
public class PregnancyThoughts extends AppCompatActivity {

    private String type;
    private String title;
    RecyclerView mRecyclerView;

    public PregnancyThoughts() {
        // Android instantiates activities with their no-argument constructor, so each subclass
        // needs its own such constructor to pick another type.
        this("1", "First Trimester");
    }

    protected PregnancyThoughts(String type, String title) {
        this.type = type;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregnancy_thoughts);
        setupActionBar();
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        new GettingThoughts().execute(Config.URL_PREGNANCY_THOUGHTS + type);
    }

    private void setupActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only because setSupportActionBar ran on the line
        // before.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow simply closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class GettingThoughts extends AsyncTask<String, Void, String> {

        MaterialDialog progressDialog = new MaterialDialog.Builder(PregnancyThoughts.this)
                .title("Please Wait")
                .content("Getting Thoughts")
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
            List<Feed> thoughts = new ArrayList<>();
            if (result != null) {
                try {
                    // The response is a bare JSON array, unlike the "mom" object other requests
                    // return. Each element must have "name" and "status", since getString throws
                    // when a key is missing.
                    JSONArray jsonArray = new JSONArray(result);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Feed thought = new Feed();
                        thought.setName(jsonObject.getString("name"));
                        thought.setStatus(jsonObject.getString("status"));
                        thoughts.add(thought);
                    }
                } catch (JSONException e) {
                    // A parse error keeps the thoughts read before it, so one bad element cuts the
                    // list short at that point.
                    e.printStackTrace();
                }
            }
            // The adapter is set even when nothing was read, so a failed fetch shows an empty list
            // with no message.
            mRecyclerView.setAdapter(new FeedAdapter(PregnancyThoughts.this, thoughts, "Track_Pregnancy"));
        }
    }
}
