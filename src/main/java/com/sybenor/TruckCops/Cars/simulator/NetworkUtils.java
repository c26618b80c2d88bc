/*
 * Reports a network as usable only when an active network exists and is both available and
 * connected; no active network gives false.
 */
package com.sybenor.TruckCops.Cars.simulator;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtils {
    // check if internet is connected
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
    }
}
