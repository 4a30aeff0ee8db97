/*
 * Posts a blog entry. The send button checks that the message is not blank, encodes title, topic
 * and message into the query of Config.URL_ADD_BLOG, and runs SendingBlog. SendingBlog fetches
 * that URL off the UI thread behind a blocking dialog and reads a JSON object whose "status" must
 * equal "1". On success it shows a toast, starts ActivityMyBlog and finishes. Every other outcome
 * falls through to one failure toast and leaves the form filled in for another try.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raldavo.milkeyway.Config;
import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.util.JsonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes a blog post: title, topic and message go to Config.URL_ADD_BLOG, and once the server has
 * stored them the screen closes onto a blog list that is loaded afresh.
 */
public class ActivityFeedback extends AppCompatActivity {

    EditText edtTitle, edtTopic, edtMessage;
    Button btnSend;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setupActionBar();

        edtTitle = (EditText) findViewById(R.id.edtTitle);
        edtTopic = (EditText) findViewById(R.id.edtTopic);
        edtMessage = (EditText) findViewById(R.id.edtMessage);
        btnSend = (Button) findViewById(R.id.btnSend);

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the message is required, and trim makes a message of spaces count as empty;
                // title and topic may be left blank.
                if (edtMessage.getText().toString().trim().length() == 0) {
                    edtMessage.setError("Write your message");
                    return;
                }
                try {
                    // The encoded title follows Config.URL_ADD_BLOG with no separator, so that
                    // constant carries everything up to the title's value.
                    new SendingBlog().execute(Config.URL_ADD_BLOG + encode(edtTitle)
                            + "&topic=" + encode(edtTopic) + "&message=" + encode(edtMessage));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Base64 of the field's UTF-8 text, as ActivityMyBlog decodes it, URL-encoded so that its "+"
     * and "=" reach the server unchanged.
     */
    private String encode(EditText field) throws UnsupportedEncodingException {
        // NO_WRAP stops Base64 from breaking long text into lines, which would otherwise put line
        // breaks into the URL. For "Hi" the bytes 0x48 0x69 give "SGk=", which URLEncoder turns
        // into "SGk%3D".
        String base64 = Base64.encodeToString(field.getText().toString().getBytes("UTF-8"), Base64.NO_WRAP);
        return URLEncoder.encode(base64, "UTF-8");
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
        actionBar.setTitle("Write a Blog");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class SendingBlog extends AsyncTask<String, Void, String> {

        /**
         * cancelable(false) stops the user from dismissing the spinner while the request is in
         * flight.
         */
        MaterialDialog progressDialog = new MaterialDialog.Builder(ActivityFeedback.this)
                .title("Wait")
                .content("Sending")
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
            // Runs on a worker thread, and its result is delivered to onPostExecute on the UI
            // thread.
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            try {
                // The null check comes first so a failed fetch skips parsing; a reply that is not
                // a JSON object, or has no "status", throws and lands in the catch.
                if (result != null && new JSONObject(result).getString("status").equals("1")) {
                    Toast.makeText(ActivityFeedback.this, "Your blog is posted", Toast.LENGTH_SHORT).show();
                    // With FLAG_ACTIVITY_CLEAR_TOP, an ActivityMyBlog already in the back stack
                    // has the screens above it cleared instead of a second copy being stacked on
                    // top.
                    startActivity(new Intent(ActivityFeedback.this, ActivityMyBlog.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                    // The return skips the failure toast below, which is reached on a null result,
                    // on a status other than "1", or on a parse error.
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Toast.makeText(ActivityFeedback.this, "Could not post, try again", Toast.LENGTH_SHORT).show();
        }
    }
}
