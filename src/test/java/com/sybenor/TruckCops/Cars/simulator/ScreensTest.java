/*
 * Covers the activities other than MainActivity. The splash test moves the main looper's clock in
 * steps to pin the start delay. The Unity test drives lifecycle, configuration, focus and input
 * through an ActivityController and reads what the UnityPlayer stub recorded. The list test writes
 * a row straight into NotificationStore's database before building the activity. checkPage runs
 * the same online and offline checks for both the Search page and the Offer page.
 */
package com.sybenor.TruckCops.Cars.simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void launcherSplashHidesTheBarThenStartsMainActivityAfter200Ms() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(Splash_screen.class.getName(), launch.getComponent().getClassName());
        // Only create, start and resume run, and the 200 ms delay counts from here.
        Splash_screen splash = Robolectric.buildActivity(Splash_screen.class, launch).create().start().resume().get();
        assertFalse(splash.getSupportActionBar().isShowing());
        assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());
        // At 199 ms nothing has started. One more millisecond starts MainActivity and finishes the
        // splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void unityPlayerGetsEveryEvent() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();
        UnityPlayer player = activity.player;
        // The player is the first child of the content view and has focus once setup is done.
        assertSame(player, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(player.hasFocus());
        controller.windowFocusChanged(true);
        assertEquals("windowFocusChanged", player.lastCall);

        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // assertSame shows the activity was not recreated on the orientation change, and the new
        // configuration was passed on to the player.
        controller.configurationChange(landscape);
        assertSame(activity, controller.get());
        assertEquals("configurationChanged", player.lastCall);

        // This is an ACTION_MULTIPLE event built from characters. It reaches the player unchanged
        // and is reported as handled.
        KeyEvent multiple = new KeyEvent(0, "xy", 0, 0);
        assertTrue(activity.dispatchKeyEvent(multiple));
        assertSame(multiple, player.lastEvent);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, up));
        assertSame(up, player.lastEvent);
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, down));
        assertSame(down, player.lastEvent);
        // Key up, key down and touch each go to injectEvent, and its true result is returned.
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        assertTrue(activity.onTouchEvent(touch));
        assertSame(touch, player.lastEvent);
        assertTrue(activity.onGenericMotionEvent(touch));

        // RUNNING_LOW leaves lastCall at the earlier injectEvent, so it calls nothing on the
        // player. RUNNING_CRITICAL calls lowMemory.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertEquals("injectEvent", player.lastCall);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertEquals("lowMemory", player.lastCall);
        // Cleared so the next check proves that onLowMemory itself calls lowMemory.
        player.lastCall = null;
        activity.onLowMemory();
        assertEquals("lowMemory", player.lastCall);

        // Each lifecycle step maps to one player call: pause, resume, stop and start. Destroy maps
        // to quit.
        controller.pause();
        assertEquals("pause", player.lastCall);
        controller.resume();
        assertEquals("resume", player.lastCall);
        controller.pause().stop();
        assertEquals("stop", player.lastCall);
        controller.start();
        assertEquals("start", player.lastCall);
        controller.stop().destroy();
        assertEquals("quit", player.lastCall);
    }

    @Test
    public void savedNotificationsListRowsAndOpenMainActivity() {
        Saved_Notification empty = Robolectric.buildActivity(Saved_Notification.class).setup().get();
        // With an empty store the list has no rows.
        assertEquals(0, ((ListView) empty.findViewById(R.id.notification_list)).getAdapter().getCount());

        // The row goes into table game with columns noti_title and noti_body. The activity built
        // below reads it when it is created.
        SQLiteDatabase db = new NotificationStore(RuntimeEnvironment.getApplication()).helper.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("noti_title", "Title");
        row.put("noti_body", "Body");
        db.insert("game", null, row);

        Saved_Notification activity = Robolectric.buildActivity(Saved_Notification.class).setup().get();
        ListView list = activity.findViewById(R.id.notification_list);
        assertEquals(1, list.getAdapter().getCount());
        View view = list.getAdapter().getView(0, null, list);
        assertEquals("Title", ((TextView) view.findViewById(R.id.txtTitleRow)).getText().toString());
        assertEquals("Body", ((TextView) view.findViewById(R.id.txtBodyRow)).getText().toString());
        // Clicking a row opens MainActivity.
        shadowOf(list).performItemClick(0);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Search and Offer: online the page loads and back walks its history; offline two toasts and MainActivity. */
    private void checkPage(Class<? extends Activity> page, int webViewId, String url) {
        Activity activity = Robolectric.buildActivity(page).setup().get();
        WebView web = activity.findViewById(webViewId);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // Two entries let the page go back, so back calls goBack once.
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).pushEntryToHistory("http://www.examplegames.example/app/next");
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // Online, keys other than back are not handled.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));

        MainActivityTest.goOffline();
        Activity offline = Robolectric.buildActivity(page).setup().get();
        // The toast count covers the whole test, so the online and offline builds together show
        // exactly two toasts.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(MainActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        // Offline, the page hands off to MainActivity and finishes. Unlike MainActivity's offline
        // path, it does not handle other keys.
        assertTrue(offline.isFinishing());
        assertFalse(offline.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }

    @Test
    public void searchPage() {
        // Search loads the home page without the ?g=2 query that MainActivity's HOME carries.
        checkPage(Search.class, R.id.swebview, "https://www.examplegames.example/app/home");
    }

    @Test
    public void offerPage() {
        checkPage(Offer.class, R.id.owebview, "https://www.examplegames.example/app/offer");
    }
}
