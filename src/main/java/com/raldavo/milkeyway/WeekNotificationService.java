/*
 * Started service that posts a "Week Changed" notification each time it is started with an intent,
 * using the "intntdata" extra as its text and opening NewHomePage when tapped. It cannot be bound,
 * since onBind throws.
 */
package com.raldavo.milkeyway;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.raldavo.milkeyway.activitynew.NewHomePage;

public class WeekNotificationService extends Service {

    int numMessages = 0;


    String newWeek="";

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // A sticky restart after the system killed the service brings no intent and no message.
        if (intent == null) return;


        PendingIntent pIntent = PendingIntent.getActivity(this, 0, new Intent(this, NewHomePage.class), PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The week text set here is replaced by the later setContentText call, so the shown text
        // is the extra, or none when the extra is absent.
        NotificationCompat.Builder bld = new NotificationCompat.Builder(this)
                .setContentTitle("Week Changed")
                .setContentText("You Are Into"+newWeek+"Week Now").setSmallIcon(R.mipmap.ic_launcher)
                .setSound(Uri.parse("android.resource://" +
                        getPackageName() + "/" + R.raw.notification));
        bld.setContentIntent(pIntent);
        bld.setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS);
        bld.setContentText(intent.getStringExtra("intntdata"));
        bld.setAutoCancel(true);
        // Id 9001 is also used by WeekReceiver, so each posting replaces the other's notification
        // instead of adding a second one.
        manager.notify(9001, bld.build());
    }

    @Override
    public void onDestroy() {
        Toast.makeText(this, "Service Destroyed", Toast.LENGTH_LONG).show();
    }
}
