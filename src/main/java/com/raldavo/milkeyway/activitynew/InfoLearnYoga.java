/*
 * Shows the text of one yoga topic, taken from a JSON feed whose URL, title and topic id arrive as
 * Intent extras. onCreate reads the extras before setupActionBar, which needs name for the title,
 * and then starts GettingYogaInfo. That task downloads off the main thread and, back on it, joins
 * the content of every matching entry into the single TextView.
 */
package com.raldavo.milkeyway.activitynew;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One yoga topic. The caller sends "name" (the title), "url" (the topic's feed) and "id"; of the
 * feed's "mom" entries only those whose "id" equals it are shown.
 */
public class InfoLearnYoga extends AppCompatActivity {

    TextView txtYogaInfo;
    /**
     * All three are set from the Intent in onCreate. If the "id" extra is missing, id is null and
     * no entry's id equals it, so the text ends up empty.
     */
    String name, id, url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_learn_yoga);

        // These reads must come before setupActionBar, which titles the bar with name.
        name = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");
        url = getIntent().getStringExtra("url");
        setupActionBar();

        txtYogaInfo = (TextView) findViewById(R.id.txtYogaInfo);
        new GettingYogaInfo().execute(url);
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
        actionBar.setTitle(name);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class GettingYogaInfo extends AsyncTask<String, Void, String> {

        /**
         * Can't be cancelled by the user; onPostExecute dismisses it whatever the result.
         */
        MaterialDialog progressDialog = new MaterialDialog.Builder(InfoLearnYoga.this)
                .title("Wait")
                .content("Loading...")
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
            // Closed before parsing, so it goes away whether the fetch or the parse fails.
            progressDialog.dismiss();

            if (result != null) {
                try {
                    // Expects an object whose "mom" key holds an array; any other shape throws
                    // into the catch below.
                    JSONArray jsonArray = new JSONObject(result).getJSONArray("mom");
                    StringBuilder content = new StringBuilder();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject.getString("id").equals(id)) {
                            // Example: matching entries "A" then "B" give "A\n\nB"; the blank line
                            // goes only between entries, never before the first.
                            if (content.length() > 0)
                                content.append("\n\n");
                            content.append(jsonObject.getString("content"));
                        }
                    }
                    txtYogaInfo.setText(content);
                } catch (JSONException e) {
                    // setText is reached only after the whole loop, so a parse error midway shows
                    // nothing at all.
                    e.printStackTrace();
                }
            }
        }
    }
}
