/*
 * Starts the app the way a launcher would. The launch intent comes from the package manager, and
 * the activity class it names is built with that intent. Queued work then gets two seconds on the
 * main looper through Screens.waitFor. Finally the decor view is drawn into a bitmap, saved as
 * PNG, and its shown texts are printed. The class-level qualifiers fix the screen size, and that
 * size sets the bitmap's width and height.
 */
package com.raldavo.milkeyway;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (mvn -B test -Dtest=StartApp): runs the launcher activity that the manifest names,
 * with the backend stand-in serving, saves a picture of its screen to target/start-screen.png and
 * prints the texts on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The cast is unchecked, which is why the warning is suppressed; it holds as long as the
        // manifest's launcher entry names an Activity subclass.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        long until = System.currentTimeMillis() + 2000;
        // waitFor returns as soon as its condition holds, so a deadline condition turns it into a
        // fixed two-second run of the looper, well below its ten-second limit.
        Screens.waitFor(() -> System.currentTimeMillis() > until);

        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode lets draw produce real pixels for the saved picture.
        screen.draw(new Canvas(picture));
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launcher.getName() + ", screen saved to " + file.getAbsolutePath());
        System.out.println(Screens.text(screen));
    }
}
