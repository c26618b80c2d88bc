/*
 * onCreate sets things up in order: it starts ad setup and the first interstitial load, hooks up
 * the share and start buttons, and starts MyService. It then registers four receivers that
 * onDestroy unregisters, and finally either leaves for the game or posts the WebView setup to the
 * main thread. MainWebViewClient sorts each tapped URL by scheme and host into one of the opener
 * methods, and each opener tries a specific app first before widening to any handler. Every path
 * shares the interstitialAd field: loadInterstitialAd refills it asynchronously on each tap, and a
 * path that finds it set shows the ad and defers its action to the ad callbacks.
 */
package com.sybenor.TruckCops.Cars.simulator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.net.URISyntaxException;

/**
 * Main screen. With a network it shows the home page in a WebView; offline it goes straight to
 * UnityPlayerActivity. Links tapped in the page are sent to the Play Store app, a custom tab,
 * Chrome or the game. When interstitialAd is set, that step waits for its listener callbacks.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Assigned only in the runnable posted from onCreate, before the WebViewClient is installed,
     * so onPageFinished can hide it; it stays null when onCreate found no network.
     */
    ProgressBar progressBar;
    /**
     * Null until that runnable runs, and always null when onCreate found no network; onKeyDown
     * uses this null check to decide how keys are handled.
     */
    WebView webView;

    /**
     * All four are created and registered in onCreate and unregistered in onDestroy, so each
     * registerReceiver there needs its matching unregisterReceiver.
     */
    Daily_notification dailyReceiver;
    Daily_notification_after afterReceiver;
    Daily_notification_eve eveReceiver;
    Daily_notification_night nightReceiver;
    Button startButton ;
    ImageView shareImage;

    /**
     * Null when no ad is loaded. A load error, its dismissal or failure to show, and showing it for
     * an own-site page reset it to null.
     */
    private InterstitialAd interstitialAd;

    public MainActivity() {
        new NotificationStore(this);
    }

    /**
     * Pins the custom tab to Chrome by setting the package on the wrapped intent; without Chrome,
     * launchUrl throws ActivityNotFoundException, which openCustomTab catches to fall back.
     */
    public static void launchCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri){
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.launchUrl(activity, uri);
    }

    /**
     * Tries Chrome first; on ActivityNotFoundException the same intent is retried with no package,
     * so any app that can view the URI may take it.
     */
    public void openInChrome(Uri uri){
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.chrome");
        try {
            this.startActivity(intent);
        }catch (ActivityNotFoundException ex){
            //Chrome is probably not installed
            // Try with the default browser
            intent.setPackage(null);
            this.startActivity(intent);
        }
    }

    /**
     * The load is asynchronous: interstitialAd keeps its old value until a callback fires, so a
     * tap before then sees the previous ad or null. It is called once in onCreate and again on
     * each shouldOverrideUrlLoading call, and each call starts a new request whose result
     * overwrites the field.
     */
    public void loadInterstitialAd (){
        String adUnitId = "ca-app-pub-0000000000000000/0000000000";

        InterstitialAd.load(this,adUnitId,new AdRequest.Builder().build(),new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad (@NonNull LoadAdError loadAdError){
                // Clearing on failure sends callers down their no-ad branch, so they act at once.
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad){
                interstitialAd = ad;
            }

        });
    }


    /**
     * Makes three tries in widening order: a Chrome custom tab with a grey toolbar, then a plain
     * Chrome view of the URI, then any app that views it. The plain intent is built up front so
     * both fallbacks share it, and clearing its package for the last try is what lets any app
     * match.
     */
    public void openCustomTab(Uri uri){
        // fallback
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.chrome");
        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(MainActivity.this, R.color.browser_actions_bg_grey));
            CustomTabsIntent customTabsIntent = builder.build();

            launchCustomTab(MainActivity.this,customTabsIntent,uri);
        } catch (ActivityNotFoundException ex){
            try {
                this.startActivity(intent);

            } catch (ActivityNotFoundException ex2){
                //Chrome is probably not installed
                // Try with the default browser
                intent.setPackage(null);
                try {
                    this.startActivity(intent);
                } catch (ActivityNotFoundException ex3){
                    // Nothing can view the URI, so the page stays as it is.
                }
            }
        }
    }

    /**
     * Targets the Play Store app first; only if that throws ActivityNotFoundException does it
     * build a fresh intent with NEW_TASK for Chrome, then clear its package for any browser.
     */
    public void openInPlayStore (Uri uri){
        try {
            // Open the link in the Google Play Store app

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.android.vending");
            MainActivity.this.startActivity(intent);

        } catch (ActivityNotFoundException ex) {
            // Play Store is not installed: open in Chrome, else in the default browser
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.android.chrome");
            try {
                MainActivity.this.startActivity(intent);
            } catch (ActivityNotFoundException ex2) {
                intent.setPackage(null);
                MainActivity.this.startActivity(intent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 with RESULT_OK reacts, by starting another MainActivity on top;
        // every other result is ignored.
        if (requestCode == 1) {
            if(resultCode==RESULT_OK){
                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                this.startActivity(intent);

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The completion listener does nothing, and loadInterstitialAd is called right after
        // without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });
        loadInterstitialAd();
        shareImage=findViewById(R.id.share);
        // The action bar is hidden only above KITKAT (API 19); on API 19 and below it stays
        // visible.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getSupportActionBar().hide();
        }
          shareImage.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  Intent shareIntent = new Intent();
                  shareIntent.setAction(Intent.ACTION_SEND);
                  shareIntent.putExtra(Intent.EXTRA_TEXT,"Check out this dope Game! - https://www.examplegames.example/app/game/?g=2");
                  shareIntent.setType("text/plain");
                  startActivity(shareIntent);
              }
          });



        /////////////////////////////Daily Notification///////////

        dailyReceiver = new Daily_notification();
        afterReceiver= new Daily_notification_after();
        eveReceiver =new Daily_notification_eve();
        nightReceiver= new Daily_notification_night();
        // MyService is started, not bound; its onBind throws UnsupportedOperationException, so it
        // must never be bound.
        Intent intent = new Intent(this, MyService.class);

        startService(intent);

        // All four receivers share one IntentFilter with no actions added.
        IntentFilter filter = new IntentFilter();
        registerReceiver(dailyReceiver, filter);
        registerReceiver(afterReceiver, filter);
        registerReceiver(eveReceiver, filter);
        registerReceiver(nightReceiver, filter);

        startButton = findViewById(R.id.start_game);

        // With an ad loaded, the game starts only when it is dismissed or fails to show. Each
        // callback clears interstitialAd first, so a later tap does not reuse it. Without an ad the
        // game starts at once.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd !=null){
                    interstitialAd.show(MainActivity.this);
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            interstitialAd = null;
                            Intent intent = new Intent(MainActivity.this, UnityPlayerActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            interstitialAd = null;
                            Intent intent = new Intent(MainActivity.this, UnityPlayerActivity.class);
                            startActivity(intent);
                        }
                    });

                } else {
                    Intent intent = new Intent(MainActivity.this, UnityPlayerActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Offline, both toasts are posted and the game starts at once. This activity is not
        // finished, so it stays under the game, and the WebView, progressBar and client are never
        // set up.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "No internet Connection.!", Toast.LENGTH_SHORT).show();
            Toast.makeText(this, "Plz check your internet connection.!", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(MainActivity.this, UnityPlayerActivity.class));
        } else {
            // A 0 ms post defers the WebView setup until onCreate has returned; until the runnable
            // runs, webView is null and onKeyDown consumes every key.
            new Handler().postDelayed(new Runnable() {
                @SuppressLint("SetJavaScriptEnabled")
                @Override
                public void run() {
                    progressBar=findViewById(R.id.bar);
                    webView = findViewById(R.id.webview_main);
                    WebSettings settings = webView.getSettings();
                    webView.setFocusable(true);
                    webView.setFocusableInTouchMode(true);
                    settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                    settings.setDomStorageEnabled(true);
                    settings.setDatabaseEnabled(true);
                    settings.setAllowContentAccess(true);
                    settings.setJavaScriptEnabled(true);
                    MobileAds.registerWebView(webView);
                    webView.loadUrl("https://www.examplegames.example/app/home/?g=2");
                    webView.setWebViewClient(new MainWebViewClient());


                }
            },0);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters exactly the four receivers that onCreate registered; unregisterReceiver
        // throws IllegalArgumentException for a receiver that is not registered, so any change to
        // onCreate's registrations must be mirrored here.
        unregisterReceiver(dailyReceiver);
        unregisterReceiver(afterReceiver);
        unregisterReceiver(eveReceiver);
        unregisterReceiver(nightReceiver);
        super.onDestroy();
    }

    /**
     * Non-static so it can read progressBar and interstitialAd and call the enclosing activity's
     * opener methods.
     */
    public class MainWebViewClient extends WebViewClient {


        @Override
        public void onPageFinished(WebView view, final String url) {
            super.onPageFinished(view, url);

            // Runs on every finished page, but onPageStarted only calls super, so once the first
            // page finishes the bar is not shown again for later loads.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // Starts a fresh ad load on every intercepted URL before routing it; the load
            // completes later, so the checks below still see the ad as it was before this call.
            loadInterstitialAd();

            if (url.contains("intent://")) {
                try {
                    Context context = view.getContext();
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);


                    if (intent != null) {
                        view.stopLoading();

                        // Do not let the page pick an explicit component
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);

                        PackageManager packageManager = context.getPackageManager();
                        ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        if (info != null) {
                            context.startActivity(intent);
                        } else {
                            String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                            if (fallbackUrl != null && (fallbackUrl.startsWith("http://") || fallbackUrl.startsWith("https://"))) {
                                view.loadUrl(fallbackUrl);
                            }
                        }

                        return true;
                    }
                } catch (URISyntaxException e) {
                    return false;
                }
            }
            //Check if the clicked URL is from Play Store
            if (url.startsWith("http://play.google") || url.startsWith("https://play.google")) {
                if (interstitialAd !=null){
                    interstitialAd.show(MainActivity.this);
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            interstitialAd = null;
                            openInPlayStore(Uri.parse(url));
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            interstitialAd = null;
                            openInPlayStore(Uri.parse(url));
                        }
                    });
                } else {
                    openInPlayStore(Uri.parse(url));
                }
                return true;
            }

            //Check if the clicked URL is from our website

            if (urlMatches(url, "play.samplestudio") || urlMatches(url, "play.examplegames")|| urlMatches(url, "addthis.com")
                    || urlMatches(url, "instagram.com") || urlMatches(url, "facebook.com") || urlMatches(url, "twitter.com")){

                // Site, share and social hosts open in a custom tab; with an ad loaded, the tab
                // opens from the dismiss or show-failure callback instead of here.
                if (interstitialAd != null) {
                    interstitialAd.show(MainActivity.this);
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            interstitialAd = null;
                            openCustomTab(Uri.parse(url));
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            interstitialAd = null;
                            openCustomTab(Uri.parse(url));
                        }
                    });

                } else {
                    openCustomTab(Uri.parse(url));
                }
                return true;
            }
            // Hosts containing inside. open in Chrome itself rather than in a custom tab.
            if (urlMatches(url, "inside.samplestudio") || urlMatches(url, "inside.examplegames")) {

                if (interstitialAd != null) {
                    interstitialAd.show(MainActivity.this);
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            interstitialAd = null;
                            openInChrome(Uri.parse(url));
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            interstitialAd = null;
                            openInChrome(Uri.parse(url));
                        }
                    });

                } else {
                    openInChrome(Uri.parse(url));
                }
                return true;
            }
            // Hosts containing go. start the game instead of navigating; returning true keeps the
            // WebView on its current page.
            if (urlMatches(url, "go.samplestudio") || urlMatches(url, "go.examplegames")) {
                if (interstitialAd != null) {
                    interstitialAd.show(MainActivity.this);
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            interstitialAd = null;
                            Intent intent = new Intent(MainActivity.this, UnityPlayerActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            interstitialAd = null;
                            Intent intent = new Intent(MainActivity.this, UnityPlayerActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent(MainActivity.this, UnityPlayerActivity.class);
                    startActivity(intent);
                }
                return true;
            }
            // This check must come after the play., inside. and go. checks because urlMatches only
            // tests containment. For example, the host go.examplegames.example also contains
            // examplegames, so moving this branch up would load those links in the WebView instead
            // of sending them to their own handlers.
            if (urlMatches(url, "samplestudio") || urlMatches(url, "examplegames")){
                //If the link is for the website open the url in app
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    try {
                        view.getContext().startActivity(viewIntent);
                    } catch (ActivityNotFoundException e) {
                        // No installed app handles this scheme, so the page stays as it is.
                    }
                    return true;
                } else if (url.startsWith("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO,Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                // For http(s) site pages, the ad is shown with no new callback and the field is
                // cleared at once, while returning false lets the WebView load the page beneath
                // the ad.
                if (interstitialAd != null) {
                    interstitialAd.show(MainActivity.this);
                    interstitialAd = null;
                }
                return false;
            }

            // Every URL not matched above goes to a custom tab; returning true keeps the WebView
            // on its current page.
            if (interstitialAd != null) {
                interstitialAd.show(MainActivity.this);
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                        openCustomTab(Uri.parse(url));
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitialAd = null;
                        openCustomTab(Uri.parse(url));
                    }
                });

            } else {
                openCustomTab(Uri.parse(url));
            }

            return true;

        }

        private boolean urlMatches(String url, String part) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                String host = uri.getHost();
                return host != null && host.toLowerCase().contains(part);
            }
            return url.toLowerCase().contains(part);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While webView is null, every key is consumed and nothing happens. Once it exists, Back
        // is always consumed: it steps back in page history when there is one and otherwise does
        // nothing, so Back never leaves this screen, while other keys go to super.
        if (this.webView != null) {
            if ((event.getAction() == KeyEvent.ACTION_DOWN)
                    && (keyCode == KeyEvent.KEYCODE_BACK)) {
                if (this.webView != null && this.webView.canGoBack()) {

                    webView.goBack();
                }
                return true;
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return true;
        }
    }
}
