/*
 * Drives the sign-in screen under Robolectric. One test fills the form and checks the home screen
 * it starts, the user id kept in preferences and the row in the local database. Another checks the
 * validation errors and that nothing is stored. A third checks that the two tutorial pagers move
 * together.
 */
package com.raldavo.milkeyway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.raldavo.milkeyway.activitynew.NewHomePage;
import com.raldavo.milkeyway.db.DBController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * setup() runs the activity through create, start and resume, so its views can be looked up
     * straight away; JUnit makes a new test instance, and so a new activity, for each test.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private void fill(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void signingInStoresTheUserAndReturnsHome() throws Exception {
        // The nanoTime suffix gives each run its own address, so repeated runs do not sign in with
        // an email the server has already seen.
        String email = "mom" + System.nanoTime() + "@mail.example";
        fill(R.id.edt_name, "Asha Rao");
        fill(R.id.edt_email, email);
        fill(R.id.edt_week, "12");
        activity.findViewById(R.id.btn_sign_in).performClick();
        // Sign-in waits on a network answer, so the test runs the main looper until the activity
        // finishes instead of asserting right after the click.
        Screens.waitFor(() -> activity.isFinishing());

        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewHomePage.class.getName(), home.getComponent().getClassName());
        // The whole flag set is compared, so any other flag added to the home intent fails this
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        String userId = activity.getSharedPreferences("MyPref", 0).getString("userid", null);
        HashMap<String, String> user = new DBController(activity).getDetails();
        // The id kept in preferences must equal the one written to the database, which ties the
        // two stores together.
        assertEquals(userId, user.get("strUserId"));
        assertEquals(email, user.get("strUserEmail"));
    }

    @Test
    public void anEmptyEmailOrWeekIsRefused() {
        activity.findViewById(R.id.btn_sign_in).performClick();
        assertEquals("Enter your email", ((EditText) activity.findViewById(R.id.edt_email)).getError().toString());
        fill(R.id.edt_email, "a@mail.example");
        activity.findViewById(R.id.btn_sign_in).performClick();
        assertEquals("Enter your current week", ((EditText) activity.findViewById(R.id.edt_week)).getError().toString());
        // Both refused clicks must leave no user id stored.
        assertNull(activity.getSharedPreferences("MyPref", 0).getString("userid", null));
    }

    @Test
    public void theTutorialTextFollowsItsScene() {
        ViewPager scenes = activity.findViewById(R.id.scene_pager);
        ViewPager texts = activity.findViewById(R.id.text_pager);
        assertEquals(3, scenes.getAdapter().getCount());
        // Moving the scene pager to its last page, index 2 of 3, must move the text pager to the
        // same index.
        scenes.setCurrentItem(2);
        assertEquals(2, texts.getCurrentItem());
    }
}
