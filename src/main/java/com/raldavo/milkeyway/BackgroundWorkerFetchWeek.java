package com.raldavo.milkeyway;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raldavo.milkeyway.Adapter.CustomGridViewAdapter;
import com.raldavo.milkeyway.activitynew.ActivityPregnancyTracker;
import com.raldavo.milkeyway.util.JsonUtils;

import org.json.JSONObject;

/**
 * Run as execute("fetch", userId): fetches the user's current week and opens the tracker at it.
 * A week that changed since the last fetch is also announced by WeekNotificationService.
 */
public class BackgroundWorkerFetchWeek extends AsyncTask<String, Void, String> {

    private Context context;
    private MaterialDialog progressDialog;

    public BackgroundWorkerFetchWeek(Context context) {
        this.context = context;
        progressDialog = new MaterialDialog.Builder(context)
                .title("Please Wait")
                .content("Getting Your Week")
                .progress(true, 0)
                .cancelable(false)
                .build();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // One fetch at a time: tile 0 does nothing until this one is done.
        CustomGridViewAdapter.isOpen = false;
        progressDialog.show();
    }

    @Override
    protected String doInBackground(String... params) {
        return JsonUtils.getJSONString(Config.URL_GET_USER_DETAILS + params[1]);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        progressDialog.dismiss();
        CustomGridViewAdapter.isOpen = true;
        int week;
        try {
            week = Integer.parseInt(new JSONObject(result).getJSONArray("mom").getJSONObject(0).getString("week"));
        } catch (Exception e) {
            // No week saved yet: it is "null" until the user fills it in
            Toast.makeText(context, "Please fill in your current week under Medical Records", Toast.LENGTH_LONG).show();
            return;
        }
        if (Constants.week != 0 && Constants.week != week) {
            Intent notify = new Intent(context, WeekNotificationService.class);
            notify.putExtra("intntdata", "You Are Into " + week + " Week Now");
            context.startService(notify);
        }
        Constants.week = week;
        context.startActivity(new Intent(context, ActivityPregnancyTracker.class));
    }
}
