/*
 * Answers connectivity questions from the active network: whether any network is connected,
 * whether it is Wi-Fi, and a label built from both answers.
 */
package com.drabetro.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service this gives null, which each check below treats as no
        // network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * "WIFI", "MOBILE" or "NONE".
     */
    public static String getCurrentNetworkType(Context context) {
        if (!isNetworkAvailable(context)) {
            return "NONE";
        }
        // A connected network that is not Wi-Fi, such as Ethernet, is reported as MOBILE.
        return isWifi(context) ? "WIFI" : "MOBILE";
    }
}
