/*
 * Walks the yoga, video and blog screens. A screen is tapped, the intent it recorded is read, and
 * the test opens the next screen from that intent itself. Loaded content is awaited with
 * Screens.waitFor. open and tap are package-private statics, so other tests in this package can
 * reuse them.
 */
package com.raldavo.milkeyway.activitynew;

import static com.raldavo.milkeyway.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.raldavo.milkeyway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LearnYogaVideosBlogsTest {

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Robolectric records started activities without launching them; getNextStartedActivity
        // removes and returns the oldest recorded intent, or null if there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String yogaText(Activity topic) throws InterruptedException {
        final TextView info = topic.findViewById(R.id.txtYogaInfo);
        // The text fills in only after a network answer, so empty text means not loaded yet;
        // content that really is empty would time out after ten seconds.
        waitFor(() -> info.getText().length() > 0);
        return info.getText().toString();
    }

    @Test
    public void yogaTopicShowsOnlyTheContentOfItsId() throws Exception {
        ActivityLearnYoga menu = open(ActivityLearnYoga.class, null);
        Intent benefits = tap(menu, R.id.btn_yoga_2);
        assertEquals(InfoLearnYoga.class.getName(), benefits.getComponent().getClassName());
        AppCompatActivity topic = open(InfoLearnYoga.class, benefits);
        assertEquals("Overall Benefits", topic.getSupportActionBar().getTitle());
        // The whole string is compared, so text from any other topic appearing alongside it would
        // fail the check.
        assertEquals("Benefits (b): better sleep, less back pain, steadier breathing for labour.", yogaText(topic));
    }

    @Test
    public void trimesterTopicsOpenTheSameScreenUnderItsSecondName() throws Exception {
        Intent trimester = tap(open(ActivityLearnYoga.class, null), R.id.btn_yoga_5);
        ActivityLearnYoga2 months = open(ActivityLearnYoga2.class, trimester);
        assertEquals("Yoga for Month 4,5 and 6", months.getSupportActionBar().getTitle());

        Intent poses = tap(months, R.id.btn_learn_yoga_poses);
        assertEquals(YogaLearningMonths.class.getName(), poses.getComponent().getClassName());
        assertEquals("Suggested poses for months 4 to 6: cat-cow, butterfly and a supported squat.",
                yogaText(open(YogaLearningMonths.class, poses)));

        // The months screen is tapped again; tap takes the next recorded intent, which is the one
        // from txtWatchVideos.
        assertEquals(ActivityVideoScreen.class.getName(), tap(months, R.id.txtWatchVideos).getComponent().getClassName());
    }

    @Test
    public void typingInTheVideoSearchNarrowsTheListAndATapPlaysThatVideo() throws Exception {
        ActivityVideoScreen screen = open(ActivityVideoScreen.class, null);
        final ListView list = screen.findViewById(R.id.videoList);
        // The adapter is set only once the list has arrived, so null means the list is still
        // loading.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());

        EditText search = screen.findViewById(R.id.edtSearchVideo);
        search.setText("LABOUR");
        // The count is read with no wait, so the search must filter synchronously, and the
        // all-caps query must still match exactly one of the three videos.
        assertEquals(1, list.getAdapter().getCount());
        // Position 0 refers to the filtered list, so the tap must play the one remaining match and
        // not the first video of the full list.
        list.performItemClick(null, 0, 0);
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("https://www.youtube.com/watch?v=kL9mN1pQ3rS", play.getDataString());

        // Clearing the search must bring back all three entries.
        search.setText("");
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void aSentBlogComesBackInTheList() throws Exception {
        Intent write = tap(open(ActivityMyBlog.class, null), R.id.fabOpen);
        assertEquals(ActivityFeedback.class.getName(), write.getComponent().getClassName());
        ActivityFeedback feedback = open(ActivityFeedback.class, write);

        // Base64 gives "+" and "=" here; they must reach the server intact.
        String title = "Week 20 kicks ~?> " + System.nanoTime();
        ((EditText) feedback.findViewById(R.id.edtTitle)).setText(title);
        ((EditText) feedback.findViewById(R.id.edtTopic)).setText("Second trimester");
        ((EditText) feedback.findViewById(R.id.edtMessage)).setText("Félt the baby move & smiled!");
        feedback.findViewById(R.id.btnSend).performClick();
        waitFor(feedback::isFinishing);
        assertEquals("Your blog is posted", ShadowToast.getTextOfLatestToast());

        Intent back = shadowOf(feedback).getNextStartedActivity();
        // Only CLEAR_TOP is masked out, so other flags on the intent are allowed.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        final ListView blogs = open(ActivityMyBlog.class, back).findViewById(R.id.blogList);
        waitFor(() -> blogs.getAdapter() != null);
        // getView builds the first row directly, without depending on the ListView having laid out
        // its children.
        View row = blogs.getAdapter().getView(0, null, blogs);
        assertEquals(title, ((TextView) row.findViewById(R.id.blog_title)).getText().toString());
        assertEquals("Second trimester", ((TextView) row.findViewById(R.id.blog_topics)).getText().toString());
        // The accented letter and the ampersand must come back unchanged.
        assertEquals("Félt the baby move & smiled!", ((TextView) row.findViewById(R.id.status_message)).getText().toString());
    }

    @Test
    public void aBlogWithoutMessageIsRefusedBeforeSending() {
        ActivityFeedback feedback = open(ActivityFeedback.class, null);
        EditText message = feedback.findViewById(R.id.edtMessage);
        ((EditText) feedback.findViewById(R.id.edtTitle)).setText("No message");
        message.setText("   ");
        feedback.findViewById(R.id.btnSend).performClick();
        // Drains the looper so that any work the click posted has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(message.getError());
        assertFalse(feedback.isFinishing());
        // No toast at all may have been shown, either for success or for failure.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
