/*
 * Shows one user's medical records of a single type in a ListView and opens a detail screen for a
 * tapped row. onCreate reads the user id, title, type and sharing flag from the intent extras.
 * When sharing is on, it resets the shared selection in Constants, then starts GettingRecords.
 * GettingRecords fetches URL_GET_RECORDS for that user and type, turns each entry of the "mom"
 * array into a PregnancyPojo in recordItems, and sets a CurrentPregnancyAdapter over them. Row
 * taps read recordItems, so there are rows to tap only after the fetch fills the list.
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
import com.raldavo.milkeyway.Adapter.CurrentPregnancyAdapter;
import com.raldavo.milkeyway.Config;
import com.raldavo.milkeyway.Constants;
import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.util.JsonUtils;
import com.raldavo.milkeyway.util.PregnancyPojo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The prescriptions (type "1") or diagnostic reports (type "2") of strUserId. With sharingOn "on"
 * the rows carry checkboxes that collect the ids to share.
 */
public class ActivityCurrentPregnancyViewList extends AppCompatActivity {

    ListView recordList;
    List<PregnancyPojo> recordItems;
    CurrentPregnancyAdapter adapter;
    /**
     * All four come from intent extras; sharing is compared with "on" and type with "1", so both
     * must be present or those comparisons throw.
     */
    String strUserId, strTitle, type, sharing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.current_pregnancy_view_list);

        Intent intent = getIntent();
        // getExtras returns null when the intent carries no extras, so launching this screen
        // without them fails here.
        strUserId = intent.getExtras().getString("strUserId");
        strTitle = intent.getExtras().getString("title");
        type = intent.getExtras().getString("type");
        sharing = intent.getExtras().getString("sharingOn");

        setupActionBar();

        // The adapter counts ticks from zero within its own list, so an earlier selection is dropped.
        if (sharing.equals("on")) {
            // Constants is shared for the whole process, so this reset also discards a selection
            // made on another record list.
            Constants.checkboxSelected = 0;
            Constants.shareCheckedItems = "";
        }

        recordItems = new ArrayList<PregnancyPojo>();
        recordList = (ListView) findViewById(R.id.recordList);

        recordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes recordItems directly, the same list the adapter was given.
                PregnancyPojo record = recordItems.get(position);
                // The detail screen reads the "prescription_" keys for type "1", the "dignostic_" ones for "2".
                String key = type.equals("1") ? "prescription_" : "dignostic_";

                // Every type other than "1", not only "2", gets the "dignostic_" keys, while
                // "updated_date" is sent unprefixed for both.
                Intent i = new Intent(ActivityCurrentPregnancyViewList.this, ActivityCurrentPregnancyViewDetail.class);
                i.putExtra("type", type);
                i.putExtra(key + "summary", record.getStrSummary());
                i.putExtra(key + "image", record.getStrImage());
                i.putExtra(key + "date", record.getStrDate());
                i.putExtra(key + "month", record.getStrMonth());
                i.putExtra("updated_date", record.getStrUpdatedOn());
                startActivity(i);
            }
        });

        // For user 7 and type "2" the request is URL_GET_RECORDS + "7&type=2".
        new GettingRecords().execute(Config.URL_GET_RECORDS + strUserId + "&type=" + type);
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
        actionBar.setTitle(strTitle);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class GettingRecords extends AsyncTask<String, Void, String> {

        MaterialDialog progressDialog = new MaterialDialog.Builder(ActivityCurrentPregnancyViewList.this)
                .title("Wait")
                .content("Getting Records")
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
            // dismiss runs only while the dialog is still showing.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // A null or empty response skips the adapter entirely, so the list stays without an
            // adapter and no message is shown.
            if (result != null && result.length() != 0) {
                try {
                    // Every listed key must be present in each record, since getString throws on a
                    // missing one and ends the loop.
                    JSONArray jsonArray = new JSONObject(result).getJSONArray("mom");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        PregnancyPojo record = new PregnancyPojo();
                        record.setStrId(jsonObject.getString("id"));
                        record.setStrUserId(jsonObject.getString("user_id"));
                        record.setStrUpdatedOn(jsonObject.getString("updated_on"));
                        record.setStrDate(jsonObject.getString("date"));
                        record.setStrMonth(jsonObject.getString("month"));
                        record.setStrSummary(jsonObject.getString("summary"));
                        record.setStrImage(jsonObject.getString("image"));
                        recordItems.add(record);
                    }
                } catch (JSONException e) {
                    // A parse error keeps the records added before it, and the adapter below is
                    // still set with them.
                    e.printStackTrace();
                }

                // The adapter is built only after parsing ends, so the whole list appears at once.
                adapter = new CurrentPregnancyAdapter(ActivityCurrentPregnancyViewList.this, R.layout.current_pregnancy_list_item, recordItems, sharing);
                recordList.setAdapter(adapter);
            }
        }
    }
}
