/*
 * Drives MainActivity under Robolectric. Network state is changed through the shadow
 * ConnectivityManager. The stub ads SDK posts both the interstitial load and its dismissal to the
 * main looper, so they run only when the looper is idled. start() and started() are shared with
 * LinkRoutingTest. The tests cover the page setup, the offline start, sharing, the game start
 * waiting for the ad, the back key, the restart on activity result, the started service and the
 * four notification receivers.
 */
package com.sybenor.TruckCops.Cars.simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * This is the first page MainActivity loads, as the first test checks.
     */
    static final String HOME = "https://www.examplegames.example/app/home/?g=2";

    /**
     * A null active network makes the stub ad load fail. When set before create, it also sends the
     * activity down its offline path, as the offline test shows.
     */
    static void goOffline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Starts MainActivity online; without an ad, the network is gone when a new load ends. */
    static MainActivity start(boolean withAd) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (!withAd) {
            // The network is dropped only after create, so the page starts online. Every ad load
            // posted so far then fails when the looper idles below.
            goOffline();
            activity.loadInterstitialAd();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns the class of the next started activity and removes it from the queue. Gives null
     * when nothing was started.
     */
    static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void homePageLoadsWithScriptAndStorage() {
        MainActivity activity = start(true);
        WebView web = activity.findViewById(R.id.webview_main);
        assertEquals(HOME, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getDomStorageEnabled());
        assertFalse(activity.getSupportActionBar().isShowing());

        // Finishing the page load hides the bar view.
        shadowOf(web).getWebViewClient().onPageFinished(web, HOME);
        assertEquals(View.GONE, activity.findViewById(R.id.bar).getVisibility());
    }

    @Test
    public void offlineStartsTheGameAndConsumesEveryKey() {
        goOffline();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Starting offline shows two toasts and starts the game straight away.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(UnityPlayerActivity.class.getName(), started(activity));
        // Offline, both back and any other key are reported as handled.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }

    @Test
    public void shareSendsTheShareText() {
        MainActivity activity = start(true);
        activity.findViewById(R.id.share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text includes the game page link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.examplegames.example/app/game/?g=2"));
    }

    @Test
    public void startShowsALoadedAdFirstThenStartsTheGameOnce() {
        MainActivity activity = start(true);
        activity.findViewById(R.id.start_game).performClick();
        // The loaded ad is shown first, so nothing starts yet. Its dismissal, run on idle, starts
        // the game exactly once.
        assertNull(started(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UnityPlayerActivity.class.getName(), started(activity));
        assertNull(started(activity));
    }

    @Test
    public void aLoadErrorLeavesNoAdSoStartIsImmediate() {
        MainActivity activity = start(true);
        // The next ad load now fails, so after idling no ad is left to show.
        goOffline();
        WebView web = activity.findViewById(R.id.webview_main);
        // Each link starts a new load, and this one fails.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.examplegames.example/app/page");
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.start_game).performClick();
        // With no ad, the game starts on the click itself, without any idling.
        assertEquals(UnityPlayerActivity.class.getName(), started(activity));
    }

    @Test
    public void backWalksHistoryAndIsAlwaysConsumed() {
        MainActivity activity = start(true);
        WebView web = activity.findViewById(R.id.webview_main);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With no history, back is still reported as handled and goBack is not called.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(0, shadowOf(web).getGoBackInvocations());
        // Two history entries let the WebView go back, so back calls goBack once and the activity
        // stays open.
        shadowOf(web).pushEntryToHistory(HOME);
        shadowOf(web).pushEntryToHistory("https://www.examplegames.example/app/page");
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // Online, keys other than back are not handled, unlike on the offline path.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }

    @Test
    public void onlyResultOkOfRequestOneRestartsMainActivity() {
        MainActivity activity = start(true);
        // A cancel and a different request code start nothing. Only request code 1 with RESULT_OK
        // starts MainActivity again.
        activity.onActivityResult(1, Activity.RESULT_CANCELED, null);
        activity.onActivityResult(2, Activity.RESULT_OK, null);
        assertNull(started(activity));
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), started(activity));
    }

    @Test
    public void startsMyServiceAndEachDailyReceiverPostsTheNotification() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        MainActivity activity = start(true);
        // Creating the activity starts MyService.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(MyService.class.getName(), service.getComponent().getClassName());
        // getServiceInfo throws NameNotFoundException when the service is not declared in the
        // manifest, so this line checks the declaration.
        app.getPackageManager().getServiceInfo(service.getComponent(), 0);
        // MyService's onBind throws, so the service can only be started, not bound.
        assertThrows(UnsupportedOperationException.class,
                () -> Robolectric.buildService(MyService.class, service).create().get().onBind(service));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Set<Class<?>> kinds = new HashSet<>();
        // Each receiver that MainActivity registered is fired directly with an empty intent.
        // cancelAll clears the list first, so get(0) is this receiver's notification.
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            BroadcastReceiver receiver = wrapper.getBroadcastReceiver();
            kinds.add(receiver.getClass());
            manager.cancelAll();
            receiver.onReceive(app, new Intent());
            Notification notification = shadowOf(manager).getAllNotifications().get(0);
            assertEquals(app.getString(R.string.app_name), shadowOf(notification).getContentTitle());
            assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        }
        // Exactly these four classes are registered. Repeated registrations of one class count
        // only once in the set.
        assertEquals(Set.of(Daily_notification.class, Daily_notification_after.class, Daily_notification_eve.class, Daily_notification_night.class), kinds);
    }
}
