/*
 * Reports whether the device has a network connection by delegating to
 * DeviceUtils.isNetworkConnection.
 */
package cn.com.ralvazo.easymakeapp.tswebview;

import android.content.Context;

import cn.com.ralvazo.widget.tools.DeviceUtils;

/**
 * 网络连接检查
 */
public class CheckNetwork {

    public static boolean isNetworkConnected(Context context) {
        return DeviceUtils.isNetworkConnection(context);
    }
}
