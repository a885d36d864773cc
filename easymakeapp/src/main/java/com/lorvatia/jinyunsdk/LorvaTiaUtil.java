/*
 * Provides one entry point to the SDK: a lazily created singleton whose init sets up Countly
 * statistics with certificate pinning, FDLUtil, the URL cache manager and TaskManager, and whose
 * other methods hand work to those parts. The Context given to init is kept and passed on to
 * statistics sending and to the channel and radio requests, so init has to run before them.
 * Activity lifecycle calls go to Countly's shared instance. Play-url requests go to the FDLUtil
 * singleton, which destory releases.
 */
package com.lorvatia.jinyunsdk;

import android.app.Activity;
import android.content.Context;

import com.lorvatia.jinyunsdk.program.ChannelProgramManager;
import com.lorvatia.jinyunsdk.statistics.StatisticsSender;
import com.lorvatia.jinyunsdk.utils.DeviceIdUtil;
import com.lorvatia.jinyunsdk.utils.FDLUtil;
import com.lorvatia.jinyunsdk.utils.TaskManager;
import com.lorvatia.jinyunsdk.utils.urlCache.UrlCacheConfig;
import com.lorvatia.jinyunsdk.utils.urlCache.UrlCacheManager;
import com.lorvatia.jinyunsdk.log.LogConfig;

import java.util.Arrays;
import java.util.HashMap;

import ly.count.android.sdk.Countly;

/**
 * Has no per-request state; the methods after init only forward to other singletons or to a new
 * StatisticsSender, and results come back through RequestResultListener callbacks.
 */
public class LorvaTiaUtil {

    /**
     * Stays null until init runs, and the statistics and channel or radio methods pass it on as it
     * is, so calling them before init hands null onward.
     */
    private Context mCtx;
    /**
     * Assigned only inside getInstance and never reset, so the object and the Context it holds
     * live for the rest of the process.
     */
    private static LorvaTiaUtil instance;

    /**
     * Obtained from UrlCacheManager.getInstance in init and given its UrlCacheConfig there.
     */
    private UrlCacheManager urlCacheDataBaseManager;

    /**
     * Base64 text with a newline after each line, passed together with publicKeyNewStr as the one
     * list given to Countly.enableCertificatePinning; changing any character changes the pinned
     * value.
     */
    private final String publicKeyStr = "MIIGkjCCBXqgAwIBAgIQJ3cdIixv6akkybFs4jHxeDANBgkqhkiG9w0BAQsFADBE\n" +
            "MQswCQYDVQQGEwJVUzEWMBQGA1UEChMNR2VvVHJ1c3QgSW5jLjEdMBsGA1UEAxMU\n" +
            "R2VvVHJ1c3QgU1NMIENBIC0gRzMwHhcNMTYwNDE4MDAwMDAwWhcNMTgwNDE4MjM1\n" +
            "OTU5WjCBjzELMAkGA1UEBhMCQ04xDzANBgNVBAgMBuWkqea0pTEPMA0GA1UEBwwG\n" +
            "5aSp5rSlMTAwLgYDVQQKDCflpKnmtKXnvZHnu5zlub/mkq3nlLXop4blj7DmnInp\n" +
            "mZDlhazlj7gxEjAQBgNVBAsMCeeglOWPkemDqDEYMBYGA1UEAwwPKi53aXNldHYu\n" +
            "Y29tLmNuMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuEwNVZhFBlAN\n" +
            "djGg66AiIEfMfiumHO6YT4P3AMWnm0BOwbNMd9n/uy4QneMWrtkHO1GBVi7f+YDV\n" +
            "jPZmNJ10yJXLkrG/WVsTULHouG54t2uljg4Rwy6+Cc+LUd4468uabcwngk9IfLpZ\n" +
            "UkIuk4ieoJWLUmfc6CLKQExeFFxKKST8AD9sYyeVIttAAB8bNHYRT/diA3CgNqyb\n" +
            "rgNGOSK/rtQYxGsE4ijNfCHxcw+h8zXRdSmpNqWzCekfgVYlMcobFQMeCn+xjWa2\n" +
            "BtiiyjQSaxB8qLKCns7ci4f1QIaR/8TnlcIaNy8uLT3ORYsWwNsyA+ulYk1z7QjX\n" +
            "UggYZeSGWQIDAQABo4IDMjCCAy4wKQYDVR0RBCIwIIIPKi53aXNldHYuY29tLmNu\n" +
            "gg13aXNldHYuY29tLmNuMAkGA1UdEwQCMAAwDgYDVR0PAQH/BAQDAgWgMCsGA1Ud\n" +
            "HwQkMCIwIKAeoByGGmh0dHA6Ly9nbi5zeW1jYi5jb20vZ24uY3JsMIGdBgNVHSAE\n" +
            "gZUwgZIwgY8GBmeBDAECAjCBhDA/BggrBgEFBQcCARYzaHR0cHM6Ly93d3cuZ2Vv\n" +
            "dHJ1c3QuY29tL3Jlc291cmNlcy9yZXBvc2l0b3J5L2xlZ2FsMEEGCCsGAQUFBwIC\n" +
            "MDUMM2h0dHBzOi8vd3d3Lmdlb3RydXN0LmNvbS9yZXNvdXJjZXMvcmVwb3NpdG9y\n" +
            "eS9sZWdhbDAdBgNVHSUEFjAUBggrBgEFBQcDAQYIKwYBBQUHAwIwHwYDVR0jBBgw\n" +
            "FoAU0m/3lvSFP3I8MH0j2oV4m6N8WnwwVwYIKwYBBQUHAQEESzBJMB8GCCsGAQUF\n" +
            "BzABhhNodHRwOi8vZ24uc3ltY2QuY29tMCYGCCsGAQUFBzAChhpodHRwOi8vZ24u\n" +
            "c3ltY2IuY29tL2duLmNydDCCAX4GCisGAQQB1nkCBAIEggFuBIIBagFoAHYA3esd\n" +
            "K3oNT6Ygi4GtgWhwfi6OnQHVXIiNPRHEzbbsvswAAAFUKE/YVgAABAMARzBFAiAW\n" +
            "uEr8Obci+LzWBR4oKhL91PeuRw/Tgq9nZzOvdKab6gIhAN19cQ+v5be2X7PhhBbh\n" +
            "UpR+X1xmRWCGOHDFCe1ZvTeFAHcApLkJkLQYWBSHuxOizGdwCjw1mAT5G9+443fN\n" +
            "DsgN3BAAAAFUKE/YgwAABAMASDBGAiEAr+L+kQwbcJZwWSUD2vmpNhUZMv8fG1O1\n" +
            "Nr4yK8lkxsACIQCJ9UXqYey0uBn2Qgl4Q7TuD1P73kqkJlFgZie+m0cktAB1AGj2\n" +
            "mPgfZIK+OozuuSgdTPxxUV1nk9RE0QpnrLtPT/vEAAABVChP2GoAAAQDAEYwRAIg\n" +
            "Bk0NyQ5dO2oJmuI48+F5ZhOeCsHY62yPT/EZ5OyHEa4CIFzRMi7uPa1zhfh8Wa99\n" +
            "w5dWDbLF6jjsFUwyJ9K+fcfeMA0GCSqGSIb3DQEBCwUAA4IBAQBcFjP+UZJ23qII\n" +
            "62oHpVbX1LRtMYfeTKTWVjf/DEiZzfnYXuM6bSDJSmdKRcWpbk4Kb+2IIlO9ZfGc\n" +
            "ab3E72l/ZOkQ2pAI+OkQ8XeRIUPMq0nsh8syCvP3oNK4dBaoKiZ9RM/Ga0IocHLK\n" +
            "FRWTh0Aa5OP4HtoZBNwL4HLepNp6FMy6FQD5EahpjesX5kUH16E1g5JMnIZd3jcx\n" +
            "eWex15bnkWDQbXh7tr5sfdLWKzOZlveOYgByWv3K0I0oVqH0RDcvnpSzBCtnOiUy\n" +
            "0cwLENc7VCrafN8G+RJntQdVuU+1PlXKeXBcSOrC+U6SbIpzwyT6mbp8PRvvxr4e\n" +
            "xd5IDq2+";

    /**
     * Second entry of the same pin list, so the pin check has two accepted values; the embedded
     * newlines are part of the string and must stay as they are.
     */
    private final String publicKeyNewStr = "MIIHDzCCBfegAwIBAgIQCO8U2rblfrnblE/TabDL6jANBgkqhkiG9w0BAQsFADBe\n" +
            "MQswCQYDVQQGEwJVUzEVMBMGA1UEChMMRGlnaUNlcnQgSW5jMRkwFwYDVQQLExB3\n" +
            "d3cuZGlnaWNlcnQuY29tMR0wGwYDVQQDExRHZW9UcnVzdCBSU0EgQ0EgMjAxODAe\n" +
            "Fw0xODAyMTMwMDAwMDBaFw0yMTA1MTMwMDAwMDBaMH4xCzAJBgNVBAYTAkNOMQ8w\n" +
            "DQYDVQQHDAblpKnmtKUxMDAuBgNVBAoMJ+Wkqea0pee9kee7nOW5v+aSreeUtein\n" +
            "huWPsOaciemZkOWFrOWPuDESMBAGA1UECwwJ56CU5Y+R6YOoMRgwFgYDVQQDDA8q\n" +
            "Lndpc2V0di5jb20uY24wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQCP\n" +
            "0PDINKXRkJmVYZEb+NyyE4Eyd1L4OENmlsLEvIs4OkbNQU5AsDfOpgy4IgycFmFi\n" +
            "2/aQk9Fg4D0iIDGWd5Pks8gpJOqcL7XUALqbtzAX5vpjBcOLo+slzLoMcQZ8eZSo\n" +
            "5ktO4M1kmQkY+UVqQhNoJno7FZYxLTnw7lk8qvTA5CDHkpsCVp9gPYSWO+lTppmZ\n" +
            "LsohkeMkEvd996pnkpAItXUw0P4q7Nl33Ygu/Z8Hxmka+DZgmpAGlhPMKwexhHhs\n" +
            "rfiLmaC0BO7e2S6O2wEq2LkwZ2/U74VOyV2kIpCZnAX1KFRtuoT0UWARZcWndw0q\n" +
            "7EpXyVzIrOd31mjlfUS1AgMBAAGjggOnMIIDozAfBgNVHSMEGDAWgBSQWP+wnHWo\n" +
            "UVR3se3yo0MWOJ5sxTAdBgNVHQ4EFgQU5dih+r4n22a8ch0Pm1f2cZ+41uMwKQYD\n" +
            "VR0RBCIwIIIPKi53aXNldHYuY29tLmNugg13aXNldHYuY29tLmNuMA4GA1UdDwEB\n" +
            "/wQEAwIFoDAdBgNVHSUEFjAUBggrBgEFBQcDAQYIKwYBBQUHAwIwPwYDVR0fBDgw\n" +
            "NjA0oDKgMIYuaHR0cDovL2NkcDEuZGlnaWNlcnQuY29tL0dlb1RydXN0UlNBQ0Ey\n" +
            "MDE4LmNybDBMBgNVHSAERTBDMDcGCWCGSAGG/WwBATAqMCgGCCsGAQUFBwIBFhxo\n" +
            "dHRwczovL3d3dy5kaWdpY2VydC5jb20vQ1BTMAgGBmeBDAECAjB0BggrBgEFBQcB\n" +
            "AQRoMGYwJQYIKwYBBQUHMAGGGWh0dHA6Ly9vY3NwMS5kaWdpY2VydC5jb20wPQYI\n" +
            "KwYBBQUHMAKGMWh0dHA6Ly9jYWNlcnRzLmdlb3RydXN0LmNvbS9HZW9UcnVzdFJT\n" +
            "QUNBMjAxOC5jcnQwCQYDVR0TBAIwADCCAfUGCisGAQQB1nkCBAIEggHlBIIB4QHf\n" +
            "AHUApLkJkLQYWBSHuxOizGdwCjw1mAT5G9+443fNDsgN3BAAAAFhjeJMKwAABAMA\n" +
            "RjBEAiAn1oU0gCaj86KBdK+W/lONR/nG3G/YYtECm6RHXUAQCAIgBBSOz50zq5Mf\n" +
            "ExQckGwUzhmJptOmr1/HhXFz4+doxkcAdgCHdb/nWXz4jEOZX73zbv9WjUdWNv9K\n" +
            "tWDBtOr/XqCDDwAAAWGN4kzuAAAEAwBHMEUCIA67wzTUEwXjU6QIA8ix96XwnDCr\n" +
            "xHuBsXKzRMjk2xi9AiEAu2ajUmKcSQ2Gan/FXvGMd3sobdoAbh0DxXyPw6VqFNgA\n" +
            "dwC72d+8H4pxtZOUI5eqkntHOFeVCqtS6BqQlmQ2jh7RhQAAAWGN4kw3AAAEAwBI\n" +
            "MEYCIQDi8z1BTjH2N4+wlBTGVwhoFE/ekV79Iwji/Y4czJwmYgIhANzqU88Fils9\n" +
            "Qm21BUxyPOrSiXlhFTOuGkiuxaaTRFPaAHUAb1N2rDHwMRnYmQCkURX/dxUcEdkC\n" +
            "wQApBo2yCJo32RMAAAFhjeJO+gAABAMARjBEAiA9mvIGSmegOtsCmrhMpQ/5MprM\n" +
            "JvU02z/+gSAzIMWbMAIgc+crku3n0/4uq1IfFfmdt6HFaqqF5ES8RWmE1gaW9Kcw\n" +
            "DQYJKoZIhvcNAQELBQADggEBADAMGi1pRl0FlpcjLF/w8g+5AVd+0TrIKVxIVRIz\n" +
            "zH64wufRg+lLZI0Pjr8LwSY4WPjOkw7NyaJwIRpKR95XydourCWurqVSFw2zn/KM\n" +
            "mewjYmtyHLy9K5o7M1n4rDVCp29jZ51TuWoHcxyCIQyGFi1Vw+lNUYeuLw9t7pu3\n" +
            "MbM+8Ws5+L7sJeCoAnY71eU/hvSDR6faILwuPD69844A1CWl9H6NzOljWm0XBCSr\n" +
            "wT5Np3p9CvvLxQoJMNOelwbgSYg5D9k0BsF2hs+9YQYpfpShYW/g0/j4PYZl2xYe\n" +
            "b9w9i3dBNunRViKpTgOK+1NnSY/ysNjxgKOUUDQsWkTD3EU=";

    /**
     * Private, so instances come only from getInstance.
     */
    private LorvaTiaUtil() {
    }

    /**
     * The first null check skips the lock once an instance exists; the second one, inside the
     * class lock, stops two threads that both saw null from each creating an instance.
     */
    public static LorvaTiaUtil getInstance() {
        if (instance == null) {
            synchronized (LorvaTiaUtil.class) {
                if (instance == null) {
                    instance = new LorvaTiaUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Order matters here: the Context is stored before anything uses it, Countly is configured
     * next, then FDLUtil and the URL cache, and TaskManager starts last.
     */
    public void init(Context ctx) {
        // Stored first because the Countly setup just below and the later request methods all read
        // mCtx.
        this.mCtx = ctx;

        // 统计上报，校验服务端证书
        Countly.enableCertificatePinning(Arrays.asList(publicKeyStr, publicKeyNewStr))
                .init(mCtx, "https://stats.example", "YOUR_APP_KEY", DeviceIdUtil.getDeviceId(mCtx))
                .setLoggingEnabled(false)
                .enableParameterTamperingProtection("YOUR_SALT")
                .enableCrashReporting()
                .setHttpPostForced(true);
        // FDLUtil gets the same Context here, and the two play-url methods later call into this
        // same FDLUtil singleton; destory releases it.
        FDLUtil.getInstance().initialize(mCtx);

        // 缓存Url配置
        urlCacheDataBaseManager = UrlCacheManager.getInstance(mCtx);
        // The cache config is applied as soon as the manager is obtained, before TaskManager is
        // started.
        urlCacheDataBaseManager.setConfig(UrlCacheConfig.getInstance(mCtx));

        // Started as the final step of init, after statistics, FDLUtil and the URL cache have been
        // set up.
        TaskManager.getInstance().start();

    }

    /**
     * Releases only FDLUtil; the Countly setup, the URL cache, TaskManager and the singleton
     * itself are left in place.
     */
    public void destory() {
        FDLUtil.getInstance().release();
    }

    /**
     * 设置SDK log打印
     */
    public void setDebugLogEnabled(boolean debug) {
        // Goes straight to LogConfig rather than to anything set up in init, so it can be called
        // before init.
        LogConfig.setEnabled(debug);
    }

    /**
     * 数据统计上报
     *
     * @param eventName 事件名
     * @param params    事件参数
     */
    public void sendStatisticsEvent(final String eventName, final HashMap<String, String> params) {
        // A new StatisticsSender is made for each event and not kept; it receives mCtx, which is
        // null if init has not run.
        StatisticsSender sender = new StatisticsSender();
        sender.send(mCtx, eventName, params);
    }

    public void onStart(Activity activity) {
        // Pairs with onStop below; both reach Countly's shared instance, the one init configured.
        Countly.sharedInstance().onStart(activity);
    }

    public void onStop() {
        // Takes no Activity because Countly's onStop is called here without one.
        Countly.sharedInstance().onStop();
    }

    /**
     * 点播-列表获取
     */
    public void getChannelList(RequestResultListener listener) {
        // The four list and program methods all delegate to the ChannelProgramManager singleton
        // with mCtx and return nothing; results arrive through listener.
        ChannelProgramManager.getInstance().getChannelList(mCtx, listener);
    }

    /**
     * 点播-节目单获取
     *
     * @param channelId 频道ID
     */
    public void getProgramsByChannelId(String channelId, RequestResultListener listener) {
        // channelId is passed through unchanged, so a null or empty id reaches
        // ChannelProgramManager as it is.
        ChannelProgramManager.getInstance().getProgramsByChannelId(mCtx, channelId, listener);
    }

    /**
     * 广播-列表获取
     */
    public void getRadioList(RequestResultListener listener) {
        // Same pattern as getChannelList, but for radio rather than on-demand channel lists.
        ChannelProgramManager.getInstance().getRadioList(mCtx, listener);
    }

    /**
     * 广播-节目单获取
     *
     * @param radioId 广播ID
     */
    public void getProgramsByRadioId(String radioId, RequestResultListener listener) {
        // radioId is forwarded unchanged, like channelId in getProgramsByChannelId.
        ChannelProgramManager.getInstance().getProgramsByRadioId(mCtx, radioId, listener);
    }

    /**
     * 获取在线直播地址
     *
     * @param channelId 频道ID
     */
    public void getOnlinePlayUrl(String channelId, String qualitys, RequestResultListener listener) {
        // Unlike the list methods, no Context is passed here; FDLUtil was given one in init.
        // channelId and qualitys go through unchanged.
        FDLUtil.getInstance().requestOnline(channelId, qualitys, listener);
    }

    /**
     * 获取在线回看地址
     *
     * @param channelId 频道ID
     * @param programId 节目ID
     * @param startTime 开始时间戳
     * @param endTime   结束时间戳
     */
    public void getOnlineBackPlayUrl(String channelId, String programId, String startTime, String endTime, RequestResultListener listener) {
        // startTime and endTime are strings forwarded without parsing, so they must already be in
        // the form requestOnlineBack expects.
        FDLUtil.getInstance().requestOnlineBack(channelId, programId, startTime, endTime, listener);
    }

}
