/*
 * Broadcast receiver that reads the stored user from the local database, fetches that user's
 * details from the server off the main thread, and posts a "Pregnancy Status" notification naming
 * the current week. onReceive keeps the context and a goAsync handle in fields for the AsyncTask.
 * The AsyncTask parses the response in onPostExecute, and that method must end with
 * pendingResult.finish.
 */
package com.raldavo.milkeyway;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.raldavo.milkeyway.activitynew.NewHomePage;
import com.raldavo.milkeyway.db.DBController;
import com.raldavo.milkeyway.util.JsonUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeekReceiver extends BroadcastReceiver {
    String strUserId;
    String strUserEmail;
    String week;
    String today;
    Context context;
    PendingResult pendingResult;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context=context;
        SharedPreferences preferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        System.out.print("Running BC For "+preferences.getString("userid",null));
        DBController controller = new DBController(context);
        HashMap<String, String> user = controller.getDetails();
        strUserId=user.get("strUserId");
        strUserEmail=user.get("strUserEmail");
        // onReceive runs on the main thread, so the network fetch goes through an AsyncTask.
        // onPostExecute later uses the context saved above, and goAsync keeps the process alive
        // until it has finished.
        pendingResult = goAsync();
        new GettingUserDetails().execute(Config.URL_GET_USER_DETAILS+strUserId);
        Log.i("TAG", "onCreate: Fetching "+strUserId);
    }

    private class GettingUserDetails extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on a background thread; a null or empty result skips parsing, and week stays
            // unset.
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String jsonStr) {
            super.onPostExecute(jsonStr);
            if (jsonStr != null && jsonStr.length() != 0) {

                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONArray momArray = jsonObj
                            .getJSONArray("mom");


                    // Each entry overwrites week, so the last entry of the "mom" array wins; an
                    // empty array leaves week unset.
                    for (int i = 0; i < momArray.length(); i++) {

                        JSONObject momEntry = momArray.getJSONObject(i);

                         week = momEntry.getString("week");


                    }
                }

                catch (JSONException e) {
                    // Malformed JSON or a missing "mom" or "week" key stops parsing here; a week
                    // already read from earlier entries is still used below.
                    e.printStackTrace();
                }

            }

        System.out.println("Userid2=" + strUserId + "\nEmail2=" + strUserEmail+"\nWeek2="+week);

        if(week!=null){
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
// Set pending intent
            Intent resultIntent = new Intent(context, NewHomePage.class);
            // Finishes any activities above an existing NewHomePage in the task when the
            // notification is tapped.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // CANCEL_CURRENT discards an earlier pending intent with request code 0 for this
            // target before creating the new one.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, resultIntent,PendingIntent.FLAG_CANCEL_CURRENT);
            // The builder below plays this raw resource, vibrates with the pattern wait 1 s, buzz
            // 1 s, pause 1 s, buzz 1 s, and posts under id 9001, which WeekNotificationService
            // also uses.
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.notification);

// Create notification
            NotificationCompat.Builder notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("Pregnancy Status")
                    .setContentText("You Are Into " + week + " Week Now")
                    .setSound(uri)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
// Sending notification
            mNotificationManager.notify(9001, notification.build());


        } else {
            System.out.println("Week is null");
        }
        // Reached whether or not a week was found, since JSON errors are caught above.
        pendingResult.finish();
        }

    }
}
