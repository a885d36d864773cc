// Stand-in for ShareSDK (cn.sharesdk): hands out the four platforms the app names.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    /**
     * Each start of the app starts the SDK afresh, with platforms made for this app.
     */
    public static synchronized void initSDK(Context context) {
        PLATFORMS.clear();
    }

    /**
     * One instance per name; null for a name the SDK does not know.
     */
    public static synchronized Platform getPlatform(Context context, String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null && (Wechat.NAME.equals(name) || WechatMoments.NAME.equals(name) || QQ.NAME.equals(name)
                || SinaWeibo.NAME.equals(name))) {
            platform = new Platform(context.getApplicationContext(), name);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }
}
