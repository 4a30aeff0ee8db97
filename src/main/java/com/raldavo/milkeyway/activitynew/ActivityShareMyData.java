/*
 * Lets the user share records ticked elsewhere with another person's email. "Select records" opens
 * ActivityCurrentPregnancyView in sharing mode, and the choices come back through the static
 * fields Constants.checkboxSelected and Constants.shareCheckedItems, which this screen reads when
 * Share is pressed. Share checks the email and the tick count, builds a query for
 * Config.URL_SHARE_RECORDS and runs ShareRecords. On status "1" ShareRecords shows a toast and
 * clears both static fields. "Shared documents" opens ActivityShowSharedDocumentList for
 * strUserId.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raldavo.milkeyway.Config;
import com.raldavo.milkeyway.Constants;
import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.util.JsonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shares the records ticked through "Select records" (Constants.shareCheckedItems) with a loved
 * one's email, and opens the list of what strUserId has shared so far.
 */
public class ActivityShareMyData extends AppCompatActivity {

    EditText edtReceiverEmail;
    Button btnSelectRecords, btnShare, btnSharedDocuments;
    String strUserId, strSenderEmail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_my_data);
        setupActionBar();

        Intent intent = getIntent();
        // getExtras() is dereferenced directly, so the launching intent must carry extras holding
        // "strUserId" and "senderEmail".
        strUserId = intent.getExtras().getString("strUserId");
        strSenderEmail = intent.getExtras().getString("senderEmail");

        edtReceiverEmail = (EditText) findViewById(R.id.edtReceiverEmail);
        btnSelectRecords = (Button) findViewById(R.id.buttonSelectRecords);
        btnShare = (Button) findViewById(R.id.buttonShare);
        btnSharedDocuments = (Button) findViewById(R.id.buttonSharedDocuments);

        btnSelectRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityShareMyData.this, ActivityCurrentPregnancyView.class);
                intent.putExtra("strUserId", strUserId);
                intent.putExtra("strIsMine", "yes");
                intent.putExtra("sharingOn", "on");
                startActivity(intent);
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trim means an address of spaces alone is rejected, and surrounding spaces never
                // reach the server.
                String strReceiverEmail = edtReceiverEmail.getText().toString().trim();

                if (strReceiverEmail.length() == 0) {
                    edtReceiverEmail.setError("Please enter email");
                    return;
                }
                // The count, not the ids string: unticking the last box leaves the old string in place.
                if (Constants.checkboxSelected == 0) {
                    Toast.makeText(ActivityShareMyData.this, "Please select records to share", Toast.LENGTH_SHORT).show();
                    return;
                }

                // strUserId follows Config.URL_SHARE_RECORDS unencoded, while the other three
                // values go through encodeQueryValue. The records are read from the static field
                // at click time, so ticks made after this screen opened are included.
                new ShareRecords().execute(Config.URL_SHARE_RECORDS + strUserId + "&sender_email=" + encodeQueryValue(strSenderEmail) + "&receiver_email=" + encodeQueryValue(strReceiverEmail) + "&records=" + encodeQueryValue(Constants.shareCheckedItems));
            }
        });

        btnSharedDocuments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityShareMyData.this, ActivityShowSharedDocumentList.class);
                intent.putExtra("strUserId", strUserId);
                startActivity(intent);
            }
        });
    }

    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run; it is
            // rethrown unchecked so callers need no try.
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
        actionBar.setTitle("Share With Loved Ones");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class ShareRecords extends AsyncTask<String, Void, String> {

        /**
         * cancelable(false) keeps the dialog up until onPostExecute closes it.
         */
        MaterialDialog progressDialog = new MaterialDialog.Builder(ActivityShareMyData.this)
                .title("Wait")
                .content("Sharing Records")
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
            // Dismisses the dialog only while it is still on screen.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // A null or empty reply ends here with no toast, so the user sees only the dialog
            // close.
            if (result != null && result.length() != 0) {
                try {
                    JSONObject mainJson = new JSONObject(result);
                    if (mainJson.getString("status").equals("1")) {
                        Toast.makeText(ActivityShareMyData.this, "Records Shared Successfully", Toast.LENGTH_SHORT).show();
                        // A next share starts from no ticks
                        Constants.checkboxSelected = 0;
                        Constants.shareCheckedItems = "";
                    }
                    else{
                        // Any status other than "1" leaves the selection in Constants, so a retry
                        // uses the same ticks.
                        Toast.makeText(ActivityShareMyData.this, "error", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or has no "status", is only logged; no toast
                    // appears and the selection is kept.
                    e.printStackTrace();
                }
            }
        }
    }
}
