// Stand-in for the entry point of the Google Mobile Ads SDK, which is not served here.
package com.google.android.gms.ads;

import android.content.Context;
import android.webkit.WebView;

import com.google.android.gms.ads.a0.b;
import com.google.android.gms.ads.a0.c_2;

public class o {

    /** Initialises the SDK and tells the listener at once. */
    public static void a(Context context, c_2 listener) {
        listener.a(new b());
    }

    /** Registers the page's WebView; the stand-in has nothing to do with it. */
    public static void b(WebView webView) {
    }
}
