/*
 * Shows one user's before-pregnancy details. onCreateView inflates the layout, makes its toolbar
 * the activity's action bar, looks up five text views and starts a background fetch of the details
 * URL with the strUserId argument appended. GettingBeforePregnancyDetails shows a blocking
 * progress dialog and downloads the body through JsonUtils.getJSONString off the main thread. Back
 * on the main thread it dismisses the dialog and fills the text views from the "mom" array. The
 * text view fields are shared with the task, so they must be assigned before it runs, which the
 * order in onCreateView ensures.
 */
package com.raldavo.milkeyway.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raldavo.milkeyway.Config;
import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Read-only view of the before-pregnancy details saved for the arguments' strUserId.
 */
public class MedicalRecordTwoViewFragment extends Fragment {

    /**
     * Labels the task writes into; each gets a fixed prefix in front of the server value.
     */
    TextView txtFirstPregnancy;
    TextView txtLastDelivery;
    TextView txtBloodPressure;
    TextView txtBloodPressureDate;
    TextView txtUpdatedDate;

    /**
     * Appended as it stands to the details URL; if the id is "7", the request goes to the
     * configured base followed by "7".
     */
    String strUserId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.medical_record_two_view, container,
                false);

        // The cast requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        Toolbar toolbar = (Toolbar)v.findViewById(R.id.toolbar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
        toolbar.setVisibility(View.VISIBLE);

        // Returns the action bar backed by the toolbar set just above, so these settings apply to
        // that toolbar.
        ActionBar actionbar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        actionbar.setDisplayUseLogoEnabled(false);
        actionbar.setDisplayShowTitleEnabled(true);
        actionbar.setDisplayShowHomeEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setHomeButtonEnabled(true);
        actionbar.setTitle("Before Pregnancy");

        txtFirstPregnancy = (TextView)v.findViewById(R.id.txtFirstPregnancy);
        txtLastDelivery = (TextView)v.findViewById(R.id.txtLastDelivery);
        txtBloodPressure = (TextView)v.findViewById(R.id.txtBloodPressure);
        txtBloodPressureDate = (TextView)v.findViewById(R.id.txtBloodPressureDate);
        txtUpdatedDate = (TextView)v.findViewById(R.id.txtUpdatedDate);

        // getArguments() must be non-null; a missing key gives null, which string concatenation
        // turns into the text "null" in the URL.
        strUserId = getArguments().getString("strUserId");
        new GettingBeforePregnancyDetails().execute(Config.URL_BEFORE_PREGNANCY_DETAILS + strUserId);

        return v;
    }

    private class GettingBeforePregnancyDetails extends AsyncTask<String, Void, String> {

        /**
         * Built when the task is created, which happens on the main thread in onCreateView, so
         * getActivity() is attached here; it cannot be cancelled, so the user waits until
         * onPostExecute.
         */
        MaterialDialog progressDialog = new MaterialDialog.Builder(getActivity())
                .title("Wait")
                .content("Getting Details")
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
            // Only the first URL is used; the result is null on any network failure or non-200
            // status.
            return JsonUtils.getJSONString(strings[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismissed before parsing, so the dialog closes even when the result is null or the
            // JSON is bad.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // A null or empty body skips parsing, and the labels keep their layout text.
            if (result != null && result.length() != 0) {

                try {
                    // "mom" is empty when nothing was saved yet, and the fields stay blank.
                    JSONArray momArray = new JSONObject(result).getJSONArray("mom");
                    // Every element writes the same five labels, so with several elements only the
                    // last one stays on screen.
                    for (int i = 0; i < momArray.length(); i++) {
                        JSONObject object = momArray.getJSONObject(i);

                        // getString throws JSONException when a key is missing; labels set before
                        // that point keep their new text and the rest are left as they were.
                        txtFirstPregnancy.setText("First pregnancy: " + object.getString("is_first_pregnancy"));
                        txtLastDelivery.setText("Last delivery: " + object.getString("last_delivery"));
                        txtBloodPressure.setText("Blood pressure: " + object.getString("blood_pressure"));
                        txtBloodPressureDate.setText("Blood pressure date: " + object.getString("blood_pressure_date"));
                        txtUpdatedDate.setText("Updated on: " + object.getString("blood_pressure_updated_date"));
                    }
                } catch (JSONException e) {
                    // Parse failures are only logged; nothing tells the user.
                    e.printStackTrace();
                }
            }
        }
    }
}
