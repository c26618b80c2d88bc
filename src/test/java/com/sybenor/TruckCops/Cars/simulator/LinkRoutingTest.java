/*
 * Checks where MainActivity's WebViewClient sends each link. open() starts MainActivity through
 * MainActivityTest.start and picks up the page's client. route() asserts what
 * shouldOverrideUrlLoading returns and hands back the next started intent, or null. install() adds
 * a made-up app with a view filter to Robolectric's package manager, so each step of the fallback
 * chain can be seen.
 */
package com.sybenor.TruckCops.Cars.simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LinkRoutingTest {

    MainActivity activity;
    WebView web;
    WebViewClient client;

    /**
     * With withAd false no interstitial is left loaded, so a link leaves at once instead of
     * waiting for an ad to be dismissed.
     */
    void open(boolean withAd) {
        activity = MainActivityTest.start(withAd);
        web = activity.findViewById(R.id.webview_main);
        client = shadowOf(web).getWebViewClient();
    }

    /**
     * result is the expected return value: true when the activity handles the link itself, false
     * when the WebView is left to load it. getNextStartedActivity removes the intent it returns,
     * so each call sees only what this link started.
     */
    Intent route(String url, boolean result) {
        assertEquals(result, client.shouldOverrideUrlLoading(web, url));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lets an app of this package take ACTION_VIEW links of this scheme. */
    static void install(String pkg, String scheme) throws Exception {
        // The activity name is only built from the package. Resolution depends on the filter added
        // below.
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // DEFAULT and BROWSABLE are both needed for an ACTION_VIEW link intent to resolve to this
        // activity.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme(scheme);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void linksGoToTheirPlace() {
        open(false);
        // Play Store links go to the store app's package.
        assertEquals("com.android.vending", route("https://play.google.com/store/apps/details?id=x", true).getPackage());
        // Links to other outside sites open as a Chrome Custom Tab, and the toolbar color comes
        // from browser_actions_bg_grey.
        Intent tab = route("https://www.facebook.com/page", true);
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals(ContextCompat.getColor(activity, R.color.browser_actions_bg_grey),
                tab.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
        // A site with no rule of its own also gets a tinted tab.
        assertTrue(route("https://example.org/", true).hasExtra("android.support.customtabs.extra.TOOLBAR_COLOR"));
        // The inside host opens in plain Chrome, with no toolbar color.
        Intent chrome = route("https://inside.examplegames.example/x", true);
        assertEquals("com.android.chrome", chrome.getPackage());
        assertFalse(chrome.hasExtra("android.support.customtabs.extra.TOOLBAR_COLOR"));
        // The go host starts the game activity itself.
        assertEquals(UnityPlayerActivity.class.getName(), route("https://go.examplegames.example/x", true).getComponent().getClassName());
        // The app's own www pages return false and start nothing, so the WebView loads them in
        // place.
        assertNull(route("https://www.examplegames.example/app/page", false));
        // The app's own scheme becomes a browsable VIEW intent.
        Intent own = route("examplegames://open", true);
        assertEquals(Intent.ACTION_VIEW, own.getAction());
        assertTrue(own.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void eachExitFallsBackToChromeThenAnyBrowser() throws Exception {
        open(false);
        // With checkActivities(true), startActivity throws ActivityNotFoundException when nothing
        // resolves the intent. This makes a missing target show up.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String[] urls = {"https://play.google.com/store", "https://www.twitter.com/x", "https://example.org/", "https://inside.examplegames.example/x"};
        // With no browser installed, the Play and inside links throw instead of being swallowed.
        assertThrows(ActivityNotFoundException.class, () -> client.shouldOverrideUrlLoading(web, urls[0]));
        assertThrows(ActivityNotFoundException.class, () -> client.shouldOverrideUrlLoading(web, urls[3]));
        // A link that no app can open leaves the page as it is.
        assertNull(route("examplegames://open", true));
        assertNull(route("whatsapp://send?text=x", true));
        // Once any app takes https, every exit is sent to it with no package set.
        install("com.example.browser", "https");
        for (String url : urls) {
            assertNull(route(url, true).getPackage());
        }
        // When Chrome is installed as well, every exit names Chrome's package.
        install("com.android.chrome", "https");
        for (String url : urls) {
            assertEquals("com.android.chrome", route(url, true).getPackage());
        }
    }

    @Test
    public void intentLinksOpenTheirAppOrAnHttpFallback() throws Exception {
        open(false);
        install("com.example.scanner", "zxing");
        // The intent: URI is turned into a zxing: data URI for the named package and marked
        // browsable.
        Intent app = route("intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end", true);
        assertEquals("zxing://scan/", app.getDataString());
        assertTrue(app.hasCategory(Intent.CATEGORY_BROWSABLE));

        // No app takes the scheme other, so the percent-decoded https browser_fallback_url is
        // loaded in the WebView and nothing starts.
        assertNull(route("intent://scan/#Intent;scheme=other;S.browser_fallback_url=https%3A%2F%2Fexample.org%2Fscan;end", true));
        assertEquals("https://example.org/scan", shadowOf(web).getLastLoadedUrl());
        // A market: fallback and a missing fallback both start nothing and leave the WebView on
        // the page it already had, as the next assertion checks.
        assertNull(route("intent://scan/#Intent;scheme=other;S.browser_fallback_url=market%3A%2F%2Fdetails;end", true));
        assertNull(route("intent://scan/#Intent;scheme=other;end", true));
        assertEquals("https://example.org/scan", shadowOf(web).getLastLoadedUrl());

        // A malformed intent URI returns false and starts nothing.
        assertNull(route("intent://scan/#Intent;S.broken", false));
    }

    @Test
    public void aLoadedAdIsShownBeforeTheLinkLeaves() {
        // Each link uses up the ad, so a new one is loaded before each link and its posted load is
        // run by idling.
        open(true);
        String[] urls = {"https://play.google.com/store", "https://www.facebook.com/page", "https://inside.examplegames.example/x",
                "https://go.examplegames.example/x", "https://example.org/"};
        for (String url : urls) {
            activity.loadInterstitialAd();
            shadowOf(Looper.getMainLooper()).idle();
            // While the ad is up the link starts nothing. The stub's dismissal, posted by show,
            // starts the target when the looper idles.
            assertNull(route(url, true));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(url, shadowOf(activity).getNextStartedActivity() != null);
        }
        // The app's own pages go to the WebView with no ad, and nothing starts after idling.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://www.examplegames.example/app/page"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
