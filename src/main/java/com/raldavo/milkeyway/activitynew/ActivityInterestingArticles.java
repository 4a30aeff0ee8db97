/*
 * Loads a list of articles as a JSON array from Config.URL_READ_ARTICAL, decodes each article's
 * Base64 content to UTF-8 text, and shows them in a vertical RecyclerView through FeedAdapter.
 * onCreate sets up the toolbar and layout manager and then starts GetArticalForRead. The task
 * shows a blocking dialog, fetches the text off the UI thread, and then parses it and binds the
 * adapter back on the UI thread. feedList is shared state that the task creates on first use and
 * appends to.
 */
package com.raldavo.milkeyway.activitynew;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raldavo.milkeyway.Adapter.FeedAdapter;
import com.raldavo.milkeyway.Config;
import com.raldavo.milkeyway.Model.Feed;
import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.util.JsonUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

public class ActivityInterestingArticles extends AppCompatActivity {

    Retrofit retrofit;
    String URL, API;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private Context mContext;
    /**
     * Created in the task's onPreExecute on first use, then appended to by each completed load.
     */
    private List<Feed> feedList;
    private CoordinatorLayout coordinatorLayout;
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.int_articles);
        setupActionBar();
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // LinearLayoutManager defaults to a vertical list, one article per row.
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.indesign);
        // The activity itself is handed to the task so the progress dialog is built on this
        // screen's context.
        mContext = this;
        Log.i("TAGTAG", "onCreate: " + Config.URL_READ_ARTICAL);
        new GetArticalForRead(mContext).execute(Config.URL_READ_ARTICAL);
    }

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
        actionBar.setTitle("Interesting Articles");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    /**
     * Runs one load per execute call: it shows a dialog, fetches the response text, then parses it
     * into Feed objects and binds them.
     */
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    class GetArticalForRead extends AsyncTask<String, Void, String> {
        Context activity;
        MaterialDialog progressDialog;

        public GetArticalForRead(Context activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (feedList == null)
                feedList = new ArrayList<>();
            // A new dialog is built for each run, and onPostExecute dismisses it.
            progressDialog = new MaterialDialog.Builder(activity).title("Wait").
                    content("Loading...").progress(true, 0).cancelable(false).build();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... uri) {

            // Only the first URI is used; this runs off the UI thread.
            return JsonUtils.getJSONString(uri[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            Log.i("ARTICLE_DATA", "onPostExfdfdddddddddddddddddecute: " + result);

            // A null response only logs. An empty or malformed string makes the JSONArray
            // constructor throw, and the catch below handles it.
            if (result != null) {
                try {
                    // The response must be a top-level array of objects, each with "name", "image"
                    // and "content" strings.
                    JSONArray jsonArray = new JSONArray(result);

                    // An empty array sets no adapter, so the list shows nothing.
                    if (jsonArray.length() > 0 && result != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            Feed feed = new Feed();
                            feed.setName(jsonObject1.getString("name"));
                            feed.setImage(jsonObject1.getString("image"));
                            // Article content arrives Base64-encoded
                            byte[] data = Base64.decode(jsonObject1.getString("content"), Base64.DEFAULT);
                            // The decoded bytes are read as UTF-8; for example the content "SGk="
                            // decodes to the text "Hi".
                            String text = new String(data, "UTF-8");
                            feed.setContent(text);
                            feedList.add(feed);
                        }


                        // The adapter is set only after the whole loop finishes. If any item
                        // throws partway, the feeds already added stay in feedList but are not
                        // displayed.
                        FeedAdapter adapter = new FeedAdapter(ActivityInterestingArticles.this, feedList);
                        mRecyclerView.setAdapter(adapter);


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    // The String constructor declares this checked exception for named charsets.
                    e.printStackTrace();
                }

            } else {
                Log.i("TAGdd", "onPostExecute: " + result);
            }
        }
    }
}
