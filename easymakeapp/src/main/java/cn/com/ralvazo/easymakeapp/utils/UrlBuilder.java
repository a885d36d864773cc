/*
 * Builds request URLs by appending name=value pairs to a base URL. The constructor adds the
 * separator, and addParams appends each pair followed by '&'. build drops the final character,
 * which is that trailing '&', or the separator itself when no pair was added. The static factories
 * add the shared parameters such as app id, platform, font size and the user's API token, and
 * newsDetailBuilder takes the font size from SettingKits.
 */
package cn.com.ralvazo.easymakeapp.utils;

import android.content.Context;

import cn.com.ralvazo.easymakelibrary.tools.Config;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;

/**
 * URL 生成器
 */

public class UrlBuilder {

    public static final String KEY_API_TOKEN = "api_token";
    public static final String KEY_CLIENT_TYPE = "clientType";

    /**
     * 宿主程序
     */
    public static final String KEY_APP_ID = "appId";


    /**
     * Always ends with '?', '&' or a pair followed by '&', which build relies on when it cuts the
     * last character.
     */
    private StringBuilder sb;

    public static final String KEY_NAT = "nat";

    /**
     * "/p" becomes "/p?", and "/p?a=1" becomes "/p?a=1&", ready for the next pair.
     */
    public UrlBuilder(String originUrl) {
        sb = new StringBuilder(originUrl);
        sb.append(originUrl.contains("?") ? "&" : "?");
    }

    public static UrlBuilder defaultBuilder(Context context, String url) {
        UrlBuilder mBuilder = new UrlBuilder(url);
        mBuilder.addParams(KEY_NAT, 1)
         .addParams(KEY_APP_ID, Config.curConfig().getAppId())
         .addParams("platform", "Android")
         .addParams(KEY_FONT_SIZE, "default")
         .addParams(KEY_API_TOKEN, UserCenter.getApiToken());
        return mBuilder;
    }

    /**
     * 带ecAppId和版本号的参数生成
     * @param url
     * @return
     */
    public static UrlBuilder jyDefaultBuilder(String url, String chineseVersion) {
        UrlBuilder mBuilder = new UrlBuilder(url);
        mBuilder.addParams(UrlBuilder.KEY_NAT, 1)
         .addParams("ecAppId", Config.curConfig().getEcAppId())
         .addParams(UrlBuilder.KEY_APP_ID, Config.curConfig().getAppId())
         .addParams("platform", "Android")
         .addParams(UrlBuilder.KEY_FONT_SIZE, "default")
         .addParams("version", chineseVersion)
         .addParams(UrlBuilder.KEY_API_TOKEN, UserCenter.getApiToken());
        return mBuilder;
    }

    static final String KEY_FONT_SIZE = "fs";
    static final String[] fontSizes = {"fs-xl", "fs-l", "default", "fs-s", "fs-xs"};

    /**
     * Font size comes from SettingKits.getFontSize: 0 gives fs-xl and 4 gives fs-xs, and any value
     * outside 0 to 4 throws ArrayIndexOutOfBoundsException.
     */
    public static UrlBuilder newsDetailBuilder(Context context, String url) {
        UrlBuilder mBuilder = new UrlBuilder(url);
        mBuilder.addParams(KEY_NAT, 1)
         .addParams(KEY_APP_ID, Config.curConfig().getAppId())
         .addParams("platform", "Android")
         .addParams(KEY_FONT_SIZE, fontSizes[SettingKits.getFontSize(context)])
         .addParams(KEY_API_TOKEN, UserCenter.getApiToken());
        return mBuilder;
    }

    /**
     * Unlike the other factories, it adds neither font size nor API token.
     */
    public static UrlBuilder shareBuilder(Context context, String url) {
        UrlBuilder mBuilder = new UrlBuilder(url);
        mBuilder.addParams(KEY_NAT, 1)
         .addParams("ecAppId", Config.curConfig().getEcAppId())
         .addParams(UrlBuilder.KEY_APP_ID, Config.curConfig().getAppId())
         .addParams("platform", "Android");
        return mBuilder;
    }

    /**
     * Null values are skipped, so a missing API token leaves its pair out. Values are appended
     * through their string form with no URL encoding, and this is returned for chaining.
     */
    UrlBuilder addParams(String name, Object param) {
        if (param == null) {
            return this;
        }
        sb.append(name).append("=").append(param).append("&");
        return this;
    }

    public String build() {
        // Example: "/p" with nat=1 holds "/p?nat=1&" and builds "/p?nat=1". The buffer is not
        // reset, so build can be called again or more pairs can be added.
        String createUrl = sb.substring(0, sb.length() - 1);
        ENLog.d("UrlBuilder", "createUrl==>" + createUrl);
        return createUrl;
    }
}
