package com.raldavo.milkeyway;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests and the start share: waiting for the app's network work, and a screen's texts. */
public class Screens {

    /** Runs the main looper while AsyncTasks and Retrofit calls answer, until done holds (10 s at most). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The texts of the shown views under root, one a line. */
    public static String text(View root) {
        if (root.getVisibility() != View.VISIBLE) return "";
        StringBuilder text = new StringBuilder();
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            text.append(((TextView) root).getText()).append('\n');
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                text.append(text(((ViewGroup) root).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
