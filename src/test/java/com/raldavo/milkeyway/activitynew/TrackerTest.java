/*
 * Robolectric tests for the pregnancy tracker. Tapping home tile 0 runs BackgroundWorkerFetchWeek,
 * which fetches the week, starts WeekNotificationService if the week changed, stores
 * Constants.week and opens ActivityPregnancyTracker. Other tests set Constants.week and build the
 * tracker directly. Constants.week is static and carries over from one test to the next, so each
 * test sets it before it relies on it. For this class the JVM's VM name is set to Dalvik so that
 * Retrofit delivers its callbacks on the main looper that waitFor runs.
 */
package com.raldavo.milkeyway.activitynew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.R.id;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.raldavo.milkeyway.Adapter.CustomGridViewAdapter;
import com.raldavo.milkeyway.Api.MyApi;
import com.raldavo.milkeyway.Config;
import com.raldavo.milkeyway.Constants;
import com.raldavo.milkeyway.PregnancyThoughts1;
import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.Screens;
import com.raldavo.milkeyway.util.JsonUtils;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class TrackerTest {

    /**
     * The real VM name is saved so restoreVmName can put it back after this class; otherwise later
     * test classes would still see Dalvik.
     */
    private static final String VM = System.getProperty("java.vm.name");

    static {
        // Retrofit answers on the main thread, as the tracker expects, only where it sees Android's VM
        System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", VM);
    }

    /** Signs a new user in at the stand-in with this week, then taps tile 0 (twice) and waits for the fetch. */
    private NewHomePage tapTrackAs(String week) throws Exception {
        // nanoTime makes the email different on each call; the week is passed as given, and ""
        // gives the case of a week not yet filled in.
        String login = JsonUtils.getJSONString(Config.URL_USER_LOGIN + "Mira&email=t" + System.nanoTime() + "@mail.example&week=" + week);
        NewHomePage home = Robolectric.buildActivity(NewHomePage.class).setup().get();
        // The id from the response's mom[0] is saved as userid in MyPref before tile 0 is tapped.
        home.getSharedPreferences("MyPref", 0).edit()
                .putString("userid", new JSONObject(login).getJSONArray("mom").getJSONObject(0).getString("id")).commit();
        // Idling lets the grid lay out its children, so getChildAt(0) is not null.
        shadowOf(Looper.getMainLooper()).idle();
        View tile = ((GridView) home.findViewById(R.id.grid_view)).getChildAt(0);
        tile.performClick();
        tile.performClick();
        // onPostExecute sets isOpen back to true, so this waits until the fetch has answered,
        // whether it succeeded or failed.
        Screens.waitFor(() -> CustomGridViewAdapter.isOpen);
        return home;
    }

    private ActivityPregnancyTracker tracker(int week) {
        // Set before setup, because the tracker is built at whatever week Constants.week holds.
        Constants.week = week;
        return Robolectric.buildActivity(ActivityPregnancyTracker.class).setup().get();
    }

    /** The tracker shows this week with its neighbours on the labels, and the week's feed. */
    private void showsWeek(ActivityPregnancyTracker screen, int week) throws Exception {
        // The week's feed arrives asynchronously, so wait for its text before checking the labels.
        Screens.waitFor(() -> Screens.text(screen.findViewById(R.id.recycler_view)).contains("In week " + week + " your baby"));
        assertEquals("Week " + week, ((TextView) screen.findViewById(R.id.weeks)).getText().toString());
        TextView back = screen.findViewById(R.id.button2);
        TextView next = screen.findViewById(R.id.button);
        // The labels show the weeks on either side, so week 7 reads "6/8". At week 1 the "0" label
        // must be hidden, and at week 40 the "41" label must be hidden.
        assertEquals(week - 1 + "/" + (week + 1), back.getText() + "/" + next.getText());
        assertEquals(week > 1, back.getVisibility() == View.VISIBLE);
        assertEquals(week < 40, next.getVisibility() == View.VISIBLE);
    }

    @Test
    public void tileZeroOpensTheTrackerAtTheUsersWeekAndStepsThroughTheWeeks() throws Exception {
        Constants.week = 0;
        NewHomePage home = tapTrackAs("7");
        assertEquals(7, Constants.week);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityPregnancyTracker.class.getName(), started.getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNull(shadowOf(home).getNextStartedService());

        ActivityPregnancyTracker screen = Robolectric.buildActivity(ActivityPregnancyTracker.class, started).setup().get();
        showsWeek(screen, 7);
        screen.findViewById(R.id.button).performClick();
        showsWeek(screen, 8);
        screen.findViewById(R.id.button2).performClick();
        showsWeek(screen, 7);
    }

    @Test
    public void aChangedWeekIsAnnouncedAndAMissingOneAskedFor() throws Exception {
        // A stored week of 3 against a fetched 7 counts as a change, so the service is started
        // with the new week in its text.
        Constants.week = 3;
        NewHomePage home = tapTrackAs("7");
        assertEquals("You Are Into 7 Week Now", shadowOf(home).getNextStartedService().getStringExtra("intntdata"));
        shadowOf(home).getNextStartedActivity();

        // An empty week makes parseInt fail, so the worker shows the toast and returns before it
        // stores the week: Constants.week stays 7 and nothing is started.
        home = tapTrackAs("");
        assertEquals("Please fill in your current week under Medical Records", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(7, Constants.week);
    }

    @Test
    public void theWeeksEndAtOneAndForty() throws Exception {
        // Going back from 2 reaches 1, where the back label is hidden; going forward from 39
        // reaches 40, where the next label is hidden.
        ActivityPregnancyTracker screen = tracker(2);
        screen.findViewById(R.id.button2).performClick();
        showsWeek(screen, 1);

        screen = tracker(39);
        showsWeek(screen, 39);
        screen.findViewById(R.id.button).performClick();
        showsWeek(screen, 40);
    }

    @Test
    public void aFailedLoadOffersARetry() throws Exception {
        ActivityPregnancyTracker screen = tracker(5);
        showsWeek(screen, 5);
        // Hands the screen, as the Callback, a getFeed call to an address where it fails, so its
        // failure path shows the snackbar.
        new Retrofit.Builder().baseUrl("http://127.0.0.1:1/").addConverterFactory(GsonConverterFactory.create()).build()
                .create(MyApi.class).getFeed().enqueue(screen);
        Screens.waitFor(() -> screen.findViewById(id.snackbar_text) != null);
        assertEquals("Network Connection Failed", ((TextView) screen.findViewById(id.snackbar_text)).getText().toString());

        // The snackbar action reloads the feed: the progress bar shows while loading, and then
        // week 5's feed returns.
        screen.findViewById(id.snackbar_action).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.progressBar).getVisibility());
        showsWeek(screen, 5);

        // a week past 40 has no feed: the server answers with an error status
        ActivityPregnancyTracker late = tracker(41);
        Screens.waitFor(() -> late.findViewById(id.snackbar_text) != null);
        // After the error the progress bar is hidden, not left spinning.
        assertEquals(View.GONE, late.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void aThoughtsButtonListsItsType() throws Exception {
        ActivityPregnancyTracker screen = tracker(20);
        // At week 20, fab2 opens the second type of thoughts, PregnancyThoughts1.
        screen.findViewById(R.id.fab2).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(PregnancyThoughts1.class.getName(), started.getComponent().getClassName());

        PregnancyThoughts1 thoughts = Robolectric.buildActivity(PregnancyThoughts1.class, started).setup().get();
        Screens.waitFor(() -> Screens.text(thoughts.findViewById(R.id.recycler_view)).contains("Thought 2.1: "));
        assertEquals("Second Trimester", thoughts.getSupportActionBar().getTitle());
        assertFalse(Screens.text(thoughts.findViewById(R.id.recycler_view)).contains("Thought 1.1"));
    }
}
