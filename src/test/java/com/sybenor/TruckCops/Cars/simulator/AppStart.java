/*
 * Follows the launch chain the way a user would see it. It resolves the package's launcher intent,
 * builds and resumes that activity, and lets the main looper run so that delayed starts fire. It
 * keeps following the next started activity until none is left. The decor view of the last
 * activity is then printed as an indented tree and drawn into a PNG, which needs the native
 * graphics mode.
 */
package com.sybenor.TruckCops.Cars.simulator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android would, under Robolectric: not a test, run by name with -Dtest=AppStart.
 * It prints each activity started and what the resumed screen shows, and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.sybenor.TruckCops.Cars.simulator");
        Activity activity = null;
        while (intent != null) {
            System.out.println("started: " + intent.getComponent().getShortClassName());
            // Class.forName turns the component's class name into the activity class. setup() runs
            // create, start, postCreate, resume and visible in that order.
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // 300 ms covers delayed hand-offs such as the splash screen's 200 ms start of
            // MainActivity, which ScreensTest checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            // Once an activity starts nothing more, the loop ends and activity holds the screen
            // that is left showing.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // The bitmap takes the size the decor view was laid out at during setup.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }

    /**
     * Walks the tree depth first and prints one line per view. Each child is indented two spaces
     * more than its parent, and the line adds the id's entry name, the text and the loaded URL
     * where they apply.
     */
    private static void print(View view, String indent) {
        String line = indent + view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof WebView) {
            line += " " + shadowOf((WebView) view).getLastLoadedUrl();
        }
        // Both INVISIBLE and GONE are printed as hidden.
        System.out.println(line + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
