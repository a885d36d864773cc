/*
 * Gives device identity and network facts. The device ID is random and stored in the "device"
 * preferences file. The other methods find the first non-loopback IPv4 address, read the hostname
 * system property by reflection, and check the active network through ConnectivityManager.
 */
package cn.com.ralvazo.jinyunechuang.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

public class DeviceUtils {

    static final String SP_NAME = "device";
    static final String SP_KEY_DEVICE_ID = "devId";

    /**
     * 设备id：首次使用时生成并保存，clearDeviceId 后重新生成
     */
    public static String getDeviceId(Context context) {
        String devId = SPUtils.getString(context, SP_NAME, SP_KEY_DEVICE_ID, null);
        if (TextUtils.isEmpty(devId)) {
            // A random UUID with its dashes removed, 32 hex characters. It is saved at once, so
            // later calls return the same value.
            devId = UUID.randomUUID().toString().replace("-", "");
            SPUtils.putString(context, SP_NAME, SP_KEY_DEVICE_ID, devId);
        }
        return devId;
    }

    public static void clearDeviceId(Context context) {
        // Storing null removes the key, so the next getDeviceId makes and saves a new ID.
        SPUtils.putString(context, SP_NAME, SP_KEY_DEVICE_ID, null);
    }

    /**
     * 本机第一个非回环 IPv4 地址，没有时返回 null
     */
    public static String getIP(Context context) {
        try {
            // Interfaces and addresses are visited in the order the system lists them, and the
            // first match is returned. The result can change as interfaces come and go.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is logged and ends in null. This includes a null enumeration, which
            // Collections.list rejects.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设备在网络中的名字（系统属性 net.hostname），取不到时返回 null
     */
    public static String getHostname() {
        try {
            // SystemProperties is a hidden platform class and is reached by reflection. A missing
            // class, a missing method or an invocation error all return null.
            return (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, "net.hostname");
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkConnection(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnectionWifi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Only Wi-Fi counts. A connected mobile or other network gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated as no network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
