/*
 * Robolectric tests for the content screens: the diet plan and diet images with PinchZoom, chef
 * recipes, the music and mantra players, and articles in Web_View. All of them load from the
 * backend that the test JVM's proxy settings point to. A typical test builds a screen and waits
 * with waitFor until its network-backed list has its rows. It then taps a row or button, checks
 * the Intent that started, and often builds the next activity from that Intent. Two tests check
 * failure: leaving a screen while it loads must not throw, and a dead proxy must show the
 * no-internet toast.
 */
package com.raldavo.milkeyway.fragment;

import static com.raldavo.milkeyway.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.Screens;
import com.raldavo.milkeyway.Web_View;
import com.raldavo.milkeyway.activitynew.ActivityChefAdvice;
import com.raldavo.milkeyway.activitynew.ActivityDietPlan;
import com.raldavo.milkeyway.activitynew.ActivityGarbhaSanskarMantra;
import com.raldavo.milkeyway.activitynew.ActivityInterestingArticles;
import com.raldavo.milkeyway.activitynew.ActivityMusicScreen;
import com.raldavo.milkeyway.util.PinchZoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

    private static void waitForRows(AbsListView list, int rows) throws InterruptedException {
        // The count must equal rows exactly; a null adapter or fewer rows means the list is still
        // loading.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
    }

    /** Taps row i of a list and returns the Intent that the tap started. */
    private static Intent tapRow(AppCompatActivity activity, AbsListView list, int i) {
        // getView builds a fresh row to pass as the clicked view; the position and the id are both
        // i.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        // getNextStartedActivity removes the Intent from the shadow's list and returns null if the
        // tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void dietPlanOpensOnTheDailyPlanAndMonthTwoShowsItsBody() throws Exception {
        ActivityDietPlan activity = Robolectric.buildActivity(ActivityDietPlan.class).setup().get();
        // The day list exists only after loading, so the lambda checks for null before counting
        // its three children.
        waitFor(() -> {
            RecyclerView days = activity.findViewById(R.id.dayList);
            return days != null && days.getChildCount() == 3;
        });
        View morning = ((RecyclerView) activity.findViewById(R.id.dayList)).getChildAt(0);
        assertEquals("Morning", text(morning, R.id.tittle));
        assertEquals("* Breakfast: oats with fruit and a glass of milk.", text(morning, R.id.contant));

        activity.findViewById(R.id.btnMonthlyDiet).performClick();
        // Each click's work is posted to the main looper, so it must be idled before the next view
        // exists or shows its new text.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.txtMonth2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Month 2", text(activity, R.id.title));
        assertEquals("Month 2: Small meals against nausea.Plenty of water.", text(activity, R.id.yestxtId));
    }

    @Test
    public void leavingWhileTheDietImagesLoadIsQuiet() throws Exception {
        // The controller is kept so leaveDuring can pause, stop and destroy the screen while the
        // image load is still pending.
        ActivityController<ActivityDietPlan> screen = Robolectric.buildActivity(ActivityDietPlan.class).setup();
        waitFor(() -> screen.get().findViewById(R.id.dayList) != null);
        // leaveDuring blocks AsyncTask.SERIAL_EXECUTOR, so the image task can run only after the
        // screen is destroyed; the test passes if nothing throws.
        Screens.leaveDuring(screen, () -> screen.get().findViewById(R.id.btnDietImages).performClick());
    }

    private static String text(AppCompatActivity activity, int id) {
        // Searching from the decor view finds views anywhere in the window, not only in the
        // content layout.
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void dietImageOpensFullScreenAndAPinchZoomsIt() throws Exception {
        ActivityDietPlan activity = Robolectric.buildActivity(ActivityDietPlan.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.dayList) != null);
        activity.findViewById(R.id.btnDietImages).performClick();
        waitFor(() -> activity.findViewById(R.id.dietList) != null);
        AbsListView images = activity.findViewById(R.id.dietList);
        waitForRows(images, 3);
        View row = images.getAdapter().getView(0, null, images);
        assertEquals("Leafy greens", text(row, R.id.title1));
        // Tapping the image opens PinchZoom and passes the image's relative path under
        // ZOOM_IMAGE_URL.
        row.findViewById(R.id.image_body).performClick();
        Intent zoom = shadowOf(activity).getNextStartedActivity();
        assertEquals(PinchZoom.class.getName(), zoom.getComponent().getClassName());
        assertEquals("images/diet_greens.jpg", zoom.getStringExtra("ZOOM_IMAGE_URL"));

        PinchZoom pinchZoom = Robolectric.buildActivity(PinchZoom.class, zoom).setup().get();
        ImageView image = pinchZoom.findViewById(R.id.zoomImage);
        // the stand-in's 8x8 image, once loaded, fills the width and sits in the middle
        waitFor(() -> !image.getImageMatrix().isIdentity());
        // The 8x8 image is scaled to fit the shorter side. In a 480x800 view, fit is 60, the x
        // offset is (480 - 480) / 2 = 0, and top is (800 - 480) / 2 = 160.
        float fit = Math.min(image.getWidth(), image.getHeight()) / 8f;
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        assertEquals(fit, values[Matrix.MSCALE_X], 0.01f);
        assertEquals((image.getWidth() - 8 * fit) / 2, values[Matrix.MTRANS_X], 0.01f);
        float top = (image.getHeight() - 8 * fit) / 2;
        assertEquals(top, values[Matrix.MTRANS_Y], 0.01f);

        // The fingers start 300 apart, then move to 600 and then to 700, centred near x 350, y
        // 300.
        Screens.pinch(pinchZoom::onTouchEvent);
        image.getImageMatrix().getValues(values);
        // The expected zoom is the last spread over the one before it: 700 / 600 ≈ 1.167.
        float zoomed = 700f / 600f;
        assertEquals(fit * zoomed, values[Matrix.MSCALE_X], 0.01f);
        // The y offset is scaled about y 300: with top at 160, 300 + (160 - 300) × 1.167 ≈ 136.7.
        assertEquals(300 + (top - 300) * zoomed, values[Matrix.MTRANS_Y], 0.01f);
    }

    @Test
    public void recipeOpensWithItsDecodedIngredients() throws Exception {
        ActivityChefAdvice activity = Robolectric.buildActivity(ActivityChefAdvice.class).setup().get();
        AbsListView recipes = activity.findViewById(R.id.chefList);
        waitForRows(recipes, 3);
        Intent next = tapRow(activity, recipes, 0);
        assertEquals(ChefDetailActivity.class.getName(), next.getComponent().getClassName());

        ChefDetailActivity detail = Robolectric.buildActivity(ChefDetailActivity.class, next).setup().get();
        assertEquals("Spinach dal", detail.getSupportActionBar().getTitle());
        // The decoded ingredients come one to a line.
        assertTrue(text(detail, R.id.txtIngredients).startsWith("1 cup lentils\n2 cups spinach\n"));
        assertTrue(text(detail, R.id.txtProcess).startsWith("1. Boil the lentils until soft."));
    }

    @Test
    public void trackOpensThePlayerWithItsFullUrlAndPlayPauseToggles() throws Exception {
        ActivityController<ActivityMusicScreen> screen = Robolectric.buildActivity(ActivityMusicScreen.class).setup();
        AbsListView grid = screen.get().findViewById(R.id.gridViewMusic);
        waitForRows(grid, 3);
        Intent next = tapRow(screen.get(), grid, 1);
        String music = "http://203.0.113.10/music/gentle_rain.mp3";
        // The Intent carries full URLs for the track and its image, starting with the host.
        assertEquals(music, next.getStringExtra("music"));
        assertEquals("http://203.0.113.10/images/music_rain.jpg", next.getStringExtra("image"));
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.progressBar1).getVisibility());
        // coming back shows the grid again
        screen.pause().resume();
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, screen.get().findViewById(R.id.progressBar1).getVisibility());

        // ShadowMediaPlayer needs media info registered for a data source before it is set, here a
        // 60000 ms track.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<MusicDetailPage> player = Robolectric.buildActivity(MusicDetailPage.class, next).setup();
        // Idling lets the player's posted setup finish before its state is read.
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer mediaPlayer = player.get().mediaPlayer;
        assertEquals("Gentle rain", player.get().getSupportActionBar().getTitle());
        assertEquals(DataSource.toDataSource(music), shadowOf(mediaPlayer).getDataSource());
        Button playPause = player.get().findViewById(R.id.btnPlayPause);
        playPause.performClick();
        assertTrue(mediaPlayer.isPlaying());
        playPause.performClick();
        assertFalse(mediaPlayer.isPlaying());
        // Destroying the screen must release the player, which puts it in the END state.
        player.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayer).getState());
    }

    @Test
    public void mantraOpensThePlayerWithoutAnImage() throws Exception {
        ActivityGarbhaSanskarMantra activity = Robolectric.buildActivity(ActivityGarbhaSanskarMantra.class).setup().get();
        AbsListView grid = activity.findViewById(R.id.gridViewMusic);
        waitForRows(grid, 3);
        Intent next = tapRow(activity, grid, 0);
        String music = "http://203.0.113.10/music/mantra_peace.mp3";
        assertEquals(music, next.getStringExtra("music"));

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MusicDetailPage player = Robolectric.buildActivity(MusicDetailPage.class, next).setup().get();
        // The mantra row sends no image, so the player hides its image view.
        assertEquals(View.GONE, player.findViewById(R.id.musicImage).getVisibility());
    }

    @Test
    public void articleOpensWithItsText() throws Exception {
        ActivityInterestingArticles activity = Robolectric.buildActivity(ActivityInterestingArticles.class).setup().get();
        RecyclerView articles = activity.findViewById(R.id.recycler_view);
        // Waits for both the adapter and a laid-out first child, because the card is read from
        // getChildAt(0).
        waitFor(() -> articles.getAdapter() != null && articles.getChildCount() > 0);
        assertEquals(3, articles.getAdapter().getItemCount());
        View card = articles.getChildAt(0);
        assertEquals("Sleeping well while pregnant", text(card, R.id.tvData));
        card.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Web_View.class.getName(), next.getComponent().getClassName());
        String html = "<h3>Sleeping well</h3><p>Lie on your side, keep a pillow between your knees and go to bed at the same time each night.</p>";
        // The "name" extra carries the article's HTML itself, not a URL.
        assertEquals(html, next.getStringExtra("name"));

        Web_View page = Robolectric.buildActivity(Web_View.class, next).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        // Web_View shows that HTML by loading it as data with loadDataWithBaseURL.
        assertEquals(html, shadowOf(webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void dietPlanWithoutAnAnswerSaysNoInternet() throws Exception {
        String port = System.getProperty("http.proxyPort");
        // Pointing the proxy at port 1, where no answer comes, makes every request fail; finally
        // restores the real port so later tests still reach the backend.
        System.setProperty("http.proxyPort", "1");
        try {
            Robolectric.buildActivity(ActivityDietPlan.class).setup();
            // The screen shows its no-internet toast once its request has failed.
            waitFor(() -> "No Internet.!".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }
}
