/*
 * Lists the senders who have shared records with the email passed in as "strEmail". onCreate reads
 * that email, binds the list and its click listener, then starts GettingSenders with the email
 * percent-encoded onto Config.URL_SHARED_WITH_ME. The task parses the reply's "mom" array into
 * SharedDocPojo items in sharedItems and attaches ShareDataListAdapter. A tap uses the same
 * sharedItems to open ActivityMedicalRecordsMain for that sender with strIsMine set to "no".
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
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raldavo.milkeyway.Adapter.ShareDataListAdapter;
import com.raldavo.milkeyway.Config;
import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.util.JsonUtils;
import com.raldavo.milkeyway.util.SharedDocPojo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The people who shared records with strEmail. A tap opens that sender's medical records, read only.
 */
public class ActivitySharedDocumentList extends AppCompatActivity {

    ListView sharedList;
    /**
     * Created empty in onCreate before the task starts, and shared by the adapter and the click
     * listener, so a row's position indexes the sender that row shows.
     */
    List<SharedDocPojo> sharedItems;
    ShareDataListAdapter adapter;
    String strEmail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shared_document_list);
        setupActionBar();

        // getExtras() is dereferenced directly, so the launching intent must carry extras.
        strEmail = getIntent().getExtras().getString("strEmail");

        sharedItems = new ArrayList<SharedDocPojo>();
        sharedList = (ListView) findViewById(R.id.sharedList);

        sharedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ActivitySharedDocumentList.this, ActivityMedicalRecordsMain.class);
                // The sender's id and email are passed, not the viewer's, so the opened screen
                // works on the sender's records.
                intent.putExtra("strUserId", sharedItems.get(position).getSenderId());
                intent.putExtra("strEmail", sharedItems.get(position).getSenderEmail());
                // ActivityShareMyData sends "yes" in this same extra when it opens its own records
                // screen.
                intent.putExtra("strIsMine", "no");
                startActivity(intent);
            }
        });

        // Started after the click listener is set; taps can only reach the listener once the
        // adapter exists, which happens in onPostExecute.
        new GettingSenders().execute(Config.URL_SHARED_WITH_ME + encodeQueryValue(strEmail));
    }

    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this is not expected to run; it is
            // rethrown unchecked to spare callers a try.
            throw new IllegalStateException(e);
        }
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
        actionBar.setTitle("Shared With Me");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class GettingSenders extends AsyncTask<String, Void, String> {

        MaterialDialog progressDialog = new MaterialDialog.Builder(ActivitySharedDocumentList.this)
                .title("Wait")
                .content("Getting Shared Documents")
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
            // Dismisses the dialog only while it is still showing.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // A null or empty reply skips both the parsing and the adapter, leaving the list
            // blank.
            if (result != null && result.length() != 0) {
                try {
                    // The senders sit under the key "mom" of a top-level object; a reply without
                    // that key throws before any item is added, and the empty list is still
                    // attached below.
                    JSONArray jsonArray = new JSONObject(result).getJSONArray("mom");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        SharedDocPojo doc = new SharedDocPojo();
                        // A missing key in one entry stops the loop, and the senders already added
                        // remain listed.
                        doc.setSenderId(jsonObject.getString("sender_id"));
                        doc.setSenderEmail(jsonObject.getString("sender_email"));
                        sharedItems.add(doc);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                adapter = new ShareDataListAdapter(ActivitySharedDocumentList.this, R.layout.share_data_list_item, sharedItems);
                sharedList.setAdapter(adapter);
            }
        }
    }
}
