/*
 * Shows what strUserId has shared, in two RecyclerViews: one for prescriptions and one for
 * diagnostic reports. onCreate gives each list a LinearLayoutManager, since a RecyclerView lays
 * out nothing without one, then starts GettingSharedRecords on Config.URL_SHARED_BY_ME plus the
 * id. The task reads the reply's "prescriptions" and "diagnostics" arrays into separate pojo
 * lists. Each entry carries receiver email, share date, visit date, month, summary and image. The
 * task then attaches a SharedRecordAdapter to each list.
 */
package com.raldavo.milkeyway.activitynew;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raldavo.milkeyway.Adapter.SharedRecordAdapter;
import com.raldavo.milkeyway.Config;
import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.util.DiagnosticSharedRecordPojo;
import com.raldavo.milkeyway.util.JsonUtils;
import com.raldavo.milkeyway.util.PrescriptionSharedRecordPojo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The prescriptions and diagnostic reports strUserId has shared, each kind in its own list, with
 * whom and when.
 */
public class ActivityShowSharedDocumentList extends AppCompatActivity {

    RecyclerView prescriptionList, diagnosticList;
    List<PrescriptionSharedRecordPojo> prescriptionItems;
    List<DiagnosticSharedRecordPojo> diagnosticItems;
    String strUserId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_shared_document_list);
        setupActionBar();

        // getExtras() is used unchecked, so the launching intent must carry extras;
        // ActivityShareMyData sends "strUserId" in them.
        strUserId = getIntent().getExtras().getString("strUserId");

        // Both lists are created before the task runs and are filled only in onPostExecute.
        prescriptionItems = new ArrayList<PrescriptionSharedRecordPojo>();
        diagnosticItems = new ArrayList<DiagnosticSharedRecordPojo>();
        prescriptionList = (RecyclerView) findViewById(R.id.prescriptionList);
        diagnosticList = (RecyclerView) findViewById(R.id.diagnosticList);
        prescriptionList.setLayoutManager(new LinearLayoutManager(this));
        diagnosticList.setLayoutManager(new LinearLayoutManager(this));

        // The id is appended without encoding, exactly as the intent delivered it.
        new GettingSharedRecords().execute(Config.URL_SHARED_BY_ME + strUserId);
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
        actionBar.setTitle("Shared Documents");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class GettingSharedRecords extends AsyncTask<String, Void, String> {

        /**
         * cancelable(false) keeps the spinner up until onPostExecute dismisses it.
         */
        MaterialDialog progressDialog = new MaterialDialog.Builder(ActivityShowSharedDocumentList.this)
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
            // Dismisses the dialog only while it is still on screen.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // A null or empty reply skips the parsing and both adapters, so the two lists stay
            // blank.
            if (result != null && result.length() != 0) {
                try {
                    JSONObject mainJson = new JSONObject(result);

                    // Prescriptions are read first. If this key is missing, the exception also
                    // skips the diagnostics loop, and both lists are shown empty.
                    JSONArray prescriptions = mainJson.getJSONArray("prescriptions");
                    for (int i = 0; i < prescriptions.length(); i++) {
                        JSONObject object = prescriptions.getJSONObject(i);
                        PrescriptionSharedRecordPojo record = new PrescriptionSharedRecordPojo();
                        // A missing key in any entry throws and stops all further parsing; when
                        // this happens here, the whole diagnostics array is skipped. Records added
                        // before the error are kept.
                        record.setReciverEmail(object.getString("receiver_email"));
                        record.setSharedOnDate(object.getString("shared_on"));
                        record.setPrescriptionDateofVisit(object.getString("date"));
                        record.setPrescriptionMonth(object.getString("month"));
                        record.setPrescriptionSummaryofVisit(object.getString("summary"));
                        // The "image" value is stored as the server sends it, without any prefix
                        // added.
                        record.setPrescriptionFileUrl(object.getString("image"));
                        prescriptionItems.add(record);
                    }

                    // Reached only when every prescription has parsed; an empty array here gives
                    // an empty diagnostics list, not an error.
                    JSONArray diagnostics = mainJson.getJSONArray("diagnostics");
                    for (int i = 0; i < diagnostics.length(); i++) {
                        JSONObject object = diagnostics.getJSONObject(i);
                        DiagnosticSharedRecordPojo record = new DiagnosticSharedRecordPojo();
                        // Reads the same keys as the prescription entries and stores them in the
                        // diagnostic pojo's own fields.
                        record.setReciverEmail(object.getString("receiver_email"));
                        record.setSharedOnDate(object.getString("shared_on"));
                        record.setDiagnosticDateofVisit(object.getString("date"));
                        record.setDiagnosticMonth(object.getString("month"));
                        record.setDiagnosticSummaryofVisit(object.getString("summary"));
                        record.setDiagnosticFileUrl(object.getString("image"));
                        diagnosticItems.add(record);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // SharedRecordAdapter fixes its count when built, so it is built once the lists are full.
                prescriptionList.setAdapter(new SharedRecordAdapter(ActivityShowSharedDocumentList.this, R.layout.shared_list_adapter, prescriptionItems));
                diagnosticList.setAdapter(new SharedRecordAdapter(ActivityShowSharedDocumentList.this, diagnosticItems, R.layout.shared_list_adapter));
            }
        }
    }
}
