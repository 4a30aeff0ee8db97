/*
 * Loads the signed-in user's details in the background and stores that user's id and email in the
 * local database. The constructor reads the id saved under "userid" in the "MyPref" preferences.
 * doInBackground fetches the details for that id. onPostExecute then runs on the main thread and
 * takes the email from the first entry of the "mom" array.
 */
package com.raldavo.milkeyway;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.raldavo.milkeyway.db.DBController;
import com.raldavo.milkeyway.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the saved user's details and keeps their id and current email in DBController, where
 * WeekReceiver reads them.
 */
public class BackgroundWorkerFetchProfile extends AsyncTask<Void, Void, String> {

    private Activity activity;
    private String userId;

    public BackgroundWorkerFetchProfile(Activity activity) {
        this.activity = activity;
        // With no saved id, userId is null, and string concatenation then appends the text "null"
        // to the request.
        userId = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("userid", null);
    }

    @Override
    protected String doInBackground(Void... params) {
        return JsonUtils.getJSONString(Config.URL_GET_USER_DETAILS + userId);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result != null) {
            try {
                // A null result or JSON that cannot be parsed leaves the database unchanged.
                JSONObject mom = new JSONObject(result).getJSONArray("mom").getJSONObject(0);
                new DBController(activity).insertUser(userId, mom.getString("email"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
