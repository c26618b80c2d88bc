// Stand-in for the Google Mobile Ads SDK's interstitial load callback.
package com.google.android.gms.ads.w;

import com.google.android.gms.ads.m;

public interface d_2 {
    void a(m loadAdError);

    void b(c_2 ad);
}
