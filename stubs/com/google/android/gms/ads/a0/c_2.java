// Stand-in for the Google Mobile Ads SDK's initialisation listener.
package com.google.android.gms.ads.a0;

public interface c_2 {
    void a(b initializationStatus);
}
