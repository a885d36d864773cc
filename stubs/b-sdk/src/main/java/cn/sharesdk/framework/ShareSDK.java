// Stand-in for ShareSDK (cn.sharesdk): hands out one platform per name.
package cn.sharesdk.framework;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform(name);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }

    /**
     * The stand-in talks to no platform server, so the keys are only noted.
     */
    public static void setPlatformDevInfo(String name, HashMap<String, Object> devInfo) {
        Log.d("ShareSDK", "dev info for " + name + ": " + devInfo.keySet());
    }
}
