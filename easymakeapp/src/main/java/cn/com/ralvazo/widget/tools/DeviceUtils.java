/*
 * Gathers device facts: the Android id, the model name, the kernel version from a system property,
 * an IPv4 address from the network interfaces, and connection facts from the active NetworkInfo.
 * Every connection query goes through activeNetwork, which gives null when the connectivity
 * service or an active network is missing, and each caller treats null or not connected as no
 * connection.
 */
package cn.com.ralvazo.widget.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Device and network facts sent along with requests and statistics.
 */
public class DeviceUtils {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getHostname() {
        return Build.MODEL;
    }

    /**
     * 内核版本
     */
    public static String getCoreVersion() {
        return System.getProperty("os.version");
    }

    /**
     * First IPv4 address that is not loopback, or null.
     */
    public static String getIP(Context context) {
        // getNetworkInterfaces may return null, which makes Collections.list throw
        // NullPointerException; that case and socket errors both end in null.
        try {
            // Interfaces and addresses are walked in the order the system gives them, so with
            // several networks the first match depends on that order.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service gives null, the same as no active network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnection(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnectionWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * "WIFI", "MOBILE", ... or "unknown" without a connection.
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() ? info.getTypeName() : "unknown";
    }

    /**
     * "wifi", the mobile subtype (e.g. "LTE"), or "none" without a connection.
     */
    public static String getNetworkState(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connection other than wifi reports its subtype name, which for mobile data is the
        // radio technology.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : info.getSubtypeName();
    }
}
