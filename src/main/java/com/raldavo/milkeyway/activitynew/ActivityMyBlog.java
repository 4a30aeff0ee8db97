/*
 * Fetches blog posts as JSON from Config.URL_ALL_BLOGS on a background task, decodes each post's
 * Base64 text fields into UTF-8 strings, and lists the posts through BlogListAdapter. The response
 * must be an object whose "mom" array holds the posts; title, topic and message are decoded while
 * image is kept as sent. A text view opens the feedback screen, and Up finishes the activity.
 */
package com.raldavo.milkeyway.activitynew;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raldavo.milkeyway.Adapter.BlogListAdapter;
import com.raldavo.milkeyway.Config;
import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.util.BlogPojo;
import com.raldavo.milkeyway.util.JsonUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMyBlog extends AppCompatActivity {

    ListView blogList;
    List<BlogPojo> blogs;
    BlogListAdapter adapter;
    BlogPojo object;
    TextView fabOpen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog);
        setupActionBar();

        // blogs must exist before execute, because execute runs onPreExecute immediately on this
        // thread and it calls blogs.clear().
        blogs = new ArrayList<BlogPojo>();
        // Results arrive on the UI thread after onCreate returns, so blogList, assigned below, is
        // set before setAdapterToListview runs.
        new GettingAllBlogs().execute(Config.URL_ALL_BLOGS);

        blogList = (ListView) findViewById(R.id.blogList);

        fabOpen=(TextView)findViewById(R.id.fabOpen);

        // Opens ActivityFeedback without any extras.
        fabOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(ActivityMyBlog.this, ActivityFeedback.class);
                startActivity(i);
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
        actionBar.setTitle("Blogs & Tips");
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

    private class GettingAllBlogs extends AsyncTask<String, Void, String> {

        /**
         * Created alongside the task inside onCreate and not cancelable, so the list stays blocked
         * until onPostExecute dismisses it.
         */
        MaterialDialog progressDialog = new MaterialDialog.Builder(ActivityMyBlog.this)
                .title("Wait")
                .content("Getting All Blogs")
                .progress(true, 0)
                .cancelable(false)
                .build();

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            // Clearing first means a rerun of the task replaces the posts rather than appending
            // duplicates.
            blogs.clear();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            // params[0] is the URL given to execute; parsing is left to onPostExecute on the UI
            // thread.
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            if(progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }

            // A null or empty body skips parsing and leaves the list without an adapter.
            if (result != null && result.length() != 0)
            {
                try
                {
                    JSONObject obj = new JSONObject(result);
                    // getJSONArray throws JSONException when "mom" is missing, which lands in the
                    // catch below with no posts added.
                    JSONArray jsonArray = obj.getJSONArray("mom");

                    for(int i = 0; i < jsonArray.length(); i++)
                    {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        BlogPojo feedObject = new BlogPojo();

                        // Each text field arrives Base64-encoded; the decoded bytes are turned
                        // back into text as UTF-8.
                        byte[] data1 = Base64.decode(jsonObject.getString("title"), Base64.DEFAULT);
                        String title = new String(data1, "UTF-8");

                        byte[] data2 = Base64.decode(jsonObject.getString("topic"), Base64.DEFAULT);
                        String topic = new String(data2, "UTF-8");

                        byte[] data3 = Base64.decode(jsonObject.getString("message"), Base64.DEFAULT);
                        String message = new String(data3, "UTF-8");


                        feedObject.setTitle(title);
                        feedObject.setTopic(topic);
                        // The image value is passed through undecoded, unlike the three text
                        // fields.
                        feedObject.setImage(jsonObject.getString("image"));
                        feedObject.setMessage(message);

                        blogs.add(feedObject);
                    }
                }
                catch (final JSONException e) {
                    e.printStackTrace();
                }
                catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // Runs after both catches, so posts parsed before an error are still listed; if
                // post 4 of 6 is malformed, posts 1 to 3 show.
                setAdapterToListview();
            }
        }

        public void setAdapterToListview()
        {
            // Wraps the shared blogs list, so the adapter shows exactly what the task parsed.
            adapter = new BlogListAdapter(ActivityMyBlog.this, R.layout.blog_list_single_item, blogs);
            blogList.setAdapter(adapter);
        }
    }
}
