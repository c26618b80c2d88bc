// Stand-in for the entry point of the Google Mobile Ads SDK, whose API part is not served here.
package com.google.android.gms.ads;

import android.content.Context;
import android.webkit.WebView;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Initialises the SDK and tells the listener at once. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }

    /** Registers the page's WebView; the stand-in has nothing to do with it. */
    public static void registerWebView(WebView webView) {
    }
}
