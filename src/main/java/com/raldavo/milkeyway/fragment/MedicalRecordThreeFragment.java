/*
 * Collects one medical record (type, month, date and a visit summary) and sends it as query
 * parameters to Config.URL_ADD_RECORD, with strUserId appended straight after that base. The
 * button builds the address and refuses an empty summary; AddRecord then fetches it off the main
 * thread. A JSON reply whose status is "1" shows a toast and closes the form, while any other
 * status shows "error" and keeps the form open.
 */
package com.raldavo.milkeyway.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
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
 * Form for one current-pregnancy record of strUserId, a prescription (type 1) or a diagnostic
 * report (type 2), sent to Config.URL_ADD_RECORD. An activity, despite its name: its caller
 * starts it with an Intent.
 */
public class MedicalRecordThreeFragment extends AppCompatActivity {

    RadioButton radioPrescription;
    EditText edtMonth;
    EditText edtDate;
    EditText edtSummary;
    Button btnAddRecord;

    /**
     * Read once in onCreate; if the Intent carries no extras, getExtras() returns null and that
     * read throws.
     */
    String strUserId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medical_record_three);
        setupActionBar();

        strUserId = getIntent().getExtras().getString("strUserId");

        radioPrescription = (RadioButton) findViewById(R.id.radioPrescription);
        edtMonth = (EditText) findViewById(R.id.edtMonth);
        edtDate = (EditText) findViewById(R.id.edtDate);
        edtSummary = (EditText) findViewById(R.id.edtSummary);
        btnAddRecord = (Button) findViewById(R.id.buttonAddRecord);

        btnAddRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Any state other than Prescription checked, including neither button checked,
                // sends type 2.
                String strType = radioPrescription.isChecked() ? "1" : "2";
                // Each field is encoded before use; the empty check below still works, because the
                // encoded text is empty exactly when the input is.
                String strMonth = encodeQueryValue(edtMonth.getText().toString());
                String strDate = encodeQueryValue(edtDate.getText().toString());
                String strSummary = encodeQueryValue(edtSummary.getText().toString());

                // Only the summary is required; an empty month or date goes out as an empty
                // parameter, as in "&month=&date=".
                if (strSummary.length() == 0) {
                    edtSummary.setError("Please enter summary of visit");
                    return;
                }

                // Example: user 7, Prescription, month "3", date "5", summary "Routine check"
                // gives the base followed by 7&type=1&month=3&date=5&summary=Routine%20check.
                new AddRecord().execute(Config.URL_ADD_RECORD + strUserId + "&type=" + strType + "&month=" + strMonth + "&date=" + strDate + "&summary=" + strSummary);
            }
        });
    }

    /**
     * Form-encodes as UTF-8, then turns each + into %20 so spaces arrive as spaces; a literal + in
     * the input was already encoded as %2B and is untouched.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this only converts the checked exception
            // into an unchecked one.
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
        actionBar.setTitle("Add Record");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class AddRecord extends AsyncTask<String, Void, String> {

        /**
         * Can't be cancelled by the user, so the form can't be sent twice while a request is
         * running.
         */
        MaterialDialog progressDialog = new MaterialDialog.Builder(MedicalRecordThreeFragment.this)
                .title("Wait")
                .content("Adding Record")
                .progress(true, 0)
                .cancelable(false)
                .build();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Only the first address is fetched; its reply text, or null, is passed to
            // onPostExecute.
            return JsonUtils.getJSONString(strings[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Closed before the reply is read, so it goes away on success, on failure and on parse
            // errors alike.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // A null or empty reply shows nothing and leaves the form open for another try.
            if (result != null && result.length() != 0) {

                try {
                    JSONObject mainJson = new JSONObject(result);
                    // A missing status throws into the catch; otherwise it is compared as the
                    // string "1".
                    if (mainJson.getString("status").equals("1")) {
                        Toast.makeText(MedicalRecordThreeFragment.this, "Record Added Successfully", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    else{
                        Toast.makeText(MedicalRecordThreeFragment.this, "error", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that isn't a JSON object shows no toast and leaves the form as
                    // entered.
                    e.printStackTrace();
                }
            }
        }
    }
}
