/*
 * Static helpers that build mall page URLs from config values looked up by key through
 * CommonModel. Most pass the value through UrlBuilder.jyDefaultBuilder with "1". myGiftUrl instead
 * uses createCheckSumUrl, which appends the parameter map of a checksum request as a query string.
 * The class also applies WebView settings and launches the sign screen.
 */
package cn.com.ralvazo.easymakeapp.ui.integralmall;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.com.ralvazo.appmodel.common.CommonModel;
import cn.com.ralvazo.easymakeapp.utils.UrlBuilder;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYNeedCheckSumRequest;

import java.util.Map;

public class MallKits {

    /**
     * Returns a fixed address that MallSignActivity loads as its start page.
     */
    public static String getMallURL() {
        return "https://www.baidu.com/";
    }

    public static void goSign(Context context) {
        Intent intent = new Intent(context, MallSignActivity.class);
        context.startActivity(intent);
    }

    //创建 CheckSum 的 url
    public static String createCheckSumUrl(String orini) {
        // A null base URL yields an empty string rather than null.
        if (orini == null) return "";
        // An anonymous request with no parameters of its own is built only for the map its
        // params() returns.
        Map<String, String> params = new JYNeedCheckSumRequest() {
            @Override protected void initParams(Map params) {

            }

            @Override public String host() {
                return null;
            }

            @Override public String path() {
                return null;
            }
        }.params();
        StringBuilder sb = new StringBuilder(orini);
        if (params != null) {
            // Picks the separator: "a?x=1" gets "&", "a?" gets nothing, and "a" gets "?".
            if (orini.contains("?")) {
                if (!orini.endsWith("?")) {
                    sb.append("&");
                }
            } else {
                sb.append("?");
            }
            // Each pair is followed by "&", and the last character is cut off below.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue());
                sb.append("&");
            }
            // Removes the trailing "&"; with an empty map it removes the separator instead, so "a"
            // becomes "a?" and then "a" again.
            return sb.substring(0, sb.length() - 1);
        }
        return sb.toString();
    }

    public static String getCommodityListUrl() {
        return CommonModel.get().getConfig("commodityListUrl");
    }

    public static String getCommodityDetailUrl(String commodityId) {
        // The id becomes the fragment: a config value "…/detail" and id "42" give "…/detail#42"
        // before the builder runs.
        return UrlBuilder.jyDefaultBuilder(CommonModel.get().getConfig("commodityDetailUrl")
                + "#" + commodityId, "1").build();
    }

    public static void initWebView(WebView wv) {
        if (wv == null) return;
        WebSettings webSettings = wv.getSettings();
        // Enables JavaScript and turns off caching, so each load fetches fresh content.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    public static String orderAddUrl(String id) {
        return UrlBuilder.jyDefaultBuilder(CommonModel.get().getConfig("orderAddUrl")
                + "#" + id, "1").build();
    }

    public static String myGiftUrl() {
        return createCheckSumUrl(CommonModel.get().getConfig("myGiftUrl"));
    }

    public static String integralDetailUrl() {
        return UrlBuilder.jyDefaultBuilder(CommonModel.get().getConfig("integralDetailUrl"), "1").build();
    }

    public static String integralRecordUrl() {
        return UrlBuilder.jyDefaultBuilder(CommonModel.get().getConfig("integralRecordUrl"), "1").build();
    }

    public static String integralTopupUrl() {
        return UrlBuilder.jyDefaultBuilder(CommonModel.get().getConfig("integralTopupUrl"), "1").build();
    }

    public static String topupRecordUrl() {
        return UrlBuilder.jyDefaultBuilder(CommonModel.get().getConfig("topupRecordUrl"), "1").build();
    }

    public static String topupSuccessUrl() {
        return UrlBuilder.jyDefaultBuilder(CommonModel.get().getConfig("topupSuccessUrl"), "1").build();
    }
} // end of class definition
