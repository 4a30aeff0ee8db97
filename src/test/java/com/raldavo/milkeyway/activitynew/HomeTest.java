/*
 * Checks the home screen and the paths that lead from it. These are the tile grid and slider
 * counts, the screens that tiles and the toolbar menu start, the daily alarm and the notification
 * it leads to, and the about screen's text and email link. home() builds a fresh home activity and
 * drains the main looper each time, so calling it twice acts like two visits.
 */
package com.raldavo.milkeyway.activitynew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.GridView;

import com.raldavo.milkeyway.MainActivity;
import com.raldavo.milkeyway.Screens;
import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.WeekNotificationService;
import com.raldavo.milkeyway.db.DBController;
import com.raldavo.milkeyway.util.JsonUtils;
import com.raldavo.milkeyway.Config;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest {

    private NewHomePage home() {
        NewHomePage home = Robolectric.buildActivity(NewHomePage.class).setup().get();
        // Runs whatever the activity posted during setup, so callers see its finished state.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void homeShowsTheTilesAndTileZeroWithoutAUserOpensSignIn() {
        NewHomePage home = home();
        GridView grid = home.findViewById(R.id.grid_view);
        assertEquals(14, grid.getAdapter().getCount());
        assertEquals(9, ((ViewPager) home.findViewById(R.id.image_slider)).getAdapter().getCount());
        String tiles = Screens.text(grid);
        // Only the first four tile texts are checked; passing the full text as the message shows
        // every tile when the check fails.
        assertTrue(tiles, tiles.startsWith("Track Pregnancy\nPregnancy Videos\nDiet Plan\nChef's Advice\n"));

        // No user is stored yet in this test, so tile zero must lead to sign-in.
        grid.getChildAt(0).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        grid.getChildAt(11).performClick();
        // With no user, the email extra from tile 11 must be an empty string rather than null.
        assertEquals("", shadowOf(home).getNextStartedActivity().getStringExtra("strEmail"));

        MenuItem about = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().getItem(0);
        assertEquals("About Us", about.getTitle());
        home.onOptionsItemSelected(about);
        assertEquals(ActivityAboutUs.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDailyAlarmPostsTheUsersWeek() throws Exception {
        String email = "week" + System.nanoTime() + "@mail.example";
        // Signs a user in directly through JsonUtils with week 9 and takes the first entry of the
        // mom array; that week must show up later in the notification text.
        JSONObject mom = new JSONObject(JsonUtils.getJSONString(Config.URL_USER_LOGIN + "Mira&email=" + email + "&week=9"))
                .getJSONArray("mom").getJSONObject(0);
        NewHomePage home = home();
        // The user is stored only after the first visit, yet the alarm from that first visit must
        // be the one that survives.
        new DBController(home).insertUser(mom.getString("id"), email);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        long firstTrigger = alarms.peekNextScheduledAlarm().getTriggerAtMs();

        // a later visit keeps the armed alarm
        home();
        // Two visits must leave exactly one alarm, with the first trigger time unchanged and
        // repeating daily, so the second visit neither adds nor re-arms one.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(firstTrigger, alarm.getTriggerAtMs());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // Fires the alarm's PendingIntent by hand; the notification appears asynchronously, so the
        // count is polled.
        alarm.operation.send();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE));
        Screens.waitFor(() -> notifications.size() == 1);
        assertEquals("You Are Into 9 Week Now", shadowOf(notifications.getNotification(9001)).getContentText());

        Intent start = new Intent(home, WeekNotificationService.class).putExtra("intntdata", "You Are Into 10 Week Now");
        // startCommand(0, 1) passes flags 0 and start id 1; the new text must replace the one
        // under the same notification id.
        WeekNotificationService service = Robolectric.buildService(WeekNotificationService.class, start).create().startCommand(0, 1).get();
        assertEquals("You Are Into 10 Week Now", shadowOf(notifications.getNotification(9001)).getContentText());
        // restarted by the system after it was killed, with no intent
        service.onStartCommand(null, 0, 2);
        assertEquals("You Are Into 10 Week Now", shadowOf(notifications.getNotification(9001)).getContentText());
    }

    @Test
    public void aboutShowsTheDescriptionAndWritesToTheContactEmail() {
        ActivityAboutUs about = Robolectric.buildActivity(ActivityAboutUs.class).setup().get();
        String text = Screens.text(about.findViewById(R.id.about_fragment));
        assertTrue(text, text.startsWith("Being Mom is developed by ExampleStudio."));
        assertTrue(text, text.endsWith("Version 1.0.2\nConnect with us\ncontact@mail.example\nhttp://www.website.example\n"));

        ViewGroup column = (ViewGroup) ((ViewGroup) about.findViewById(R.id.about_fragment)).getChildAt(0);
        // The email link is found by position, as the second-to-last child of the fragment's first
        // column, so reordering that layout breaks this lookup.
        column.getChildAt(column.getChildCount() - 2).performClick();
        Intent email = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:contact@mail.example", email.getDataString());
    }
}
