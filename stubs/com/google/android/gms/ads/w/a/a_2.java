// Stand-in for the Google Mobile Ads SDK's ad request builder.
package com.google.android.gms.ads.w.a;

public class a_2 {

    /** The stand-in's request holds nothing, so the builder is its own request. */
    public a_2 c() {
        return this;
    }
}
