/*
 * Small helpers for the video players: a Wi-Fi check handed on to DeviceUtils, and a lookup of the
 * Activity behind a context.
 */
package cn.com.ralvazo.widget.vedioview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import cn.com.ralvazo.widget.tools.DeviceUtils;

public class JCUtils {

    public static boolean isWifiConnected(Context context) {
        return DeviceUtils.isConnectionWifi(context);
    }

    /**
     * The activity behind a (possibly wrapped) context, or null.
     */
    public static Activity scanForActivity(Context context) {
        // Unwraps one ContextWrapper layer per pass. A base that is not a ContextWrapper ends the
        // loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
