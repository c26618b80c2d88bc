// Stand-in for the Google Mobile Ads SDK's interstitial ad: it shows nothing, and is dismissed at once.
package com.google.android.gms.ads.w;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.l;
import com.google.android.gms.ads.m;
import com.google.android.gms.ads.w.a.a_2;

public class c_2 {

    private l callback;

    /** Loads an ad, posted to the main looper; without a network by then the load fails. */
    public static void e(Context context, String adUnitId, a_2 request, d_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (network != null && network.isConnected()) {
                loadCallback.b(new c_2());
            } else {
                loadCallback.a(new m());
            }
        });
    }

    public void b(l callback) {
        this.callback = callback;
    }

    /** Shows the ad; its dismissal reaches the callback set by then, posted to the main looper. */
    public void d(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.b();
            }
        });
    }
}
