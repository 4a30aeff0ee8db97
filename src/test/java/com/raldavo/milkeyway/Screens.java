package com.raldavo.milkeyway;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** What the tests and the start share: waiting for the app's network work, and a screen's texts. */
public class Screens {

    /** Runs the main looper while AsyncTasks and Retrofit calls answer, until done holds (10 s at most). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Two fingers 300 px apart spread to 600, then 700, about x 350, y 300. */
    public static void pinch(Consumer<MotionEvent> target) {
        target.accept(touch(MotionEvent.ACTION_DOWN, 200));
        target.accept(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 500));
        target.accept(touch(MotionEvent.ACTION_MOVE, 50, 650));
        target.accept(touch(MotionEvent.ACTION_MOVE, 0, 700));
    }

    private static MotionEvent touch(int action, float... xs) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 300;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(0, 0, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Runs tap, leaves the screen before the AsyncTasks that tap started have answered, then lets them answer. */
    public static void leaveDuring(ActivityController<?> screen, Runnable tap) throws InterruptedException {
        CountDownLatch hold = new CountDownLatch(1), done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        tap.run();
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause().stop().destroy();
        hold.countDown();
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        if (!done.await(10, TimeUnit.SECONDS)) fail("timed out");
        shadowOf(Looper.getMainLooper()).idle();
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
