/*
 * Fetches the diet plan once and then swaps diet fragments into R.id.frame2 when the buttons are
 * tapped. GettingDietPlan parses the response's "day" and "month" arrays into dayPlans and
 * monthPlans, then shows the daily plan. Each button creates a new fragment and replaces whatever
 * frame2 holds, passing the lists as Serializable arguments. The images fragment gets an empty
 * Bundle.
 */
package com.raldavo.milkeyway.activitynew;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raldavo.milkeyway.Config;
import com.raldavo.milkeyway.Model.DayDietPlan;
import com.raldavo.milkeyway.Model.MonthDietPlan;
import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.fragment.Diet_item_one;
import com.raldavo.milkeyway.fragment.Diet_item_three;
import com.raldavo.milkeyway.fragment.Diet_item_two;
import com.raldavo.milkeyway.util.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the diet fragments in R.id.frame2: the daily plan, the diet images and the monthly plan.
 * The day and month plans are loaded once here and handed to their fragments as arguments.
 */
public class ActivityDietPlan extends AppCompatActivity {

    /**
     * These are ArrayLists rather than Lists because putSerializable needs a Serializable, and
     * their elements are Serializable too. GettingDietPlan fills them and nothing clears them.
     */
    ArrayList<DayDietPlan> dayPlans = new ArrayList<>();
    ArrayList<MonthDietPlan> monthPlans = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diet_plan);
        setupActionBar();

        findViewById(R.id.btnDailyDiet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDailyDiet();
            }
        });
        findViewById(R.id.btnDietImages).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The images fragment takes no plan data, only an empty Bundle.
                showFragment(new Diet_item_two(), new Bundle());
            }
        });
        findViewById(R.id.btnMonthlyDiet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new fragment and Bundle, so a fragment shown earlier is not
                // reused.
                Bundle args = new Bundle();
                args.putSerializable("monthDiet", monthPlans);
                showFragment(new Diet_item_three(), args);
            }
        });

        new GettingDietPlan().execute(Config.URL_DIET_PLAN);
    }

    /**
     * Called both by the daily button and at the end of the fetch, so the daily plan is shown the
     * same way in both cases.
     */
    private void showDailyDiet() {
        Bundle args = new Bundle();
        args.putSerializable("dayDiet", dayPlans);
        showFragment(new Diet_item_one(), args);
    }

    private void showFragment(Fragment fragment, Bundle args) {
        fragment.setArguments(args);
        // replace removes whatever fragment frame2 holds. The transaction is not added to the back
        // stack, so Back leaves the activity instead of returning to the previous fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame2, fragment).commit();
    }

    private void setupActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
        toolbar.setVisibility(View.VISIBLE);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("Diet Plan");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class GettingDietPlan extends AsyncTask<String, Void, String> {

        MaterialDialog progressDialog = new MaterialDialog.Builder(ActivityDietPlan.this)
                .title("Please Wait")
                .content("Getting Diet Plan")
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
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // A null or empty response is taken as no connection: the toast shows, and no fragment
            // is placed in frame2.
            if (result == null || result.length() == 0) {
                Toast.makeText(ActivityDietPlan.this, "No Internet.!", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // {"day":[{"title","content"}],"month":[{"id","name","have_to","have_not"}]}
                JSONObject jsonObject = new JSONObject(result);
                JSONArray day = jsonObject.getJSONArray("day");
                // Each day entry needs both "title" and "content"; getString throws otherwise.
                for (int i = 0; i < day.length(); i++) {
                    JSONObject j = day.getJSONObject(i);
                    DayDietPlan plan = new DayDietPlan();
                    plan.setTitle(j.getString("title"));
                    plan.setContent(j.getString("content"));
                    dayPlans.add(plan);
                }
                JSONArray month = jsonObject.getJSONArray("month");
                // Each month entry needs all four keys, read in the same way.
                for (int i = 0; i < month.length(); i++) {
                    JSONObject j = month.getJSONObject(i);
                    MonthDietPlan plan = new MonthDietPlan();
                    plan.setId(j.getString("id"));
                    plan.setName(j.getString("name"));
                    plan.setHave_to(j.getString("have_to"));
                    plan.setHave_not(j.getString("have_not"));
                    monthPlans.add(plan);
                }
            } catch (JSONException e) {
                // A parse error keeps what was read before it, so a bad "month" array still leaves
                // the day plans in place, and the daily plan is shown anyway.
                e.printStackTrace();
            }
            // opens on the daily plan
            showDailyDiet();
        }
    }
}
