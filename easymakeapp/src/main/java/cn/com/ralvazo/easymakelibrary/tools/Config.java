/*
 * Groups environment settings. Two constants carry hosts, app identifiers and a path, and a static
 * table maps API ids to request versions. Callers get a constant through curConfig. Of the
 * getters, only getJYHost reads its constant's field; the others return fixed text or BuildConfig
 * values, whichever constant they are called on. getApiVersion looks the id up in the table and
 * returns "1" when it is not listed.
 */
package cn.com.ralvazo.easymakelibrary.tools;

import cn.com.ralvazo.easymakelibrary.BuildConfig;
import cn.com.ralvazo.easymakelibrary.EMSdk;

import java.util.HashMap;
import java.util.Map;

public enum Config {
    /**
     * Arguments follow the constructor order, not the order the fields are declared in: the
     * twelfth argument is volunteerHost and the thirteenth is ec3Path.
     */
    TARGET("https://api.site-a.example",//jy公开接口
            "https://api.site-a.example",//接口
            "http://gov.site-b.example",//政务
            "https://api.site-a.example",//直播
            "http://activity.site-a.example",//活动
            "YOUR_EC_APP_ID",
            "YOUR_APP_ID",
            "YOUR_APP_TOKEN",
            "https://score.site-a.example",
            "https://score.site-a.example",
            "http://usercenter.site-c.example:8181",
            "https://api.site-a.example",
            "/mi3/"),
    EC_3_TEST(
            "http://test.site-g.example:3131",
            "http://test.site-g.example:3131",
            "http://10.0.251.134:7001",
            "http://live-test.site-d.example:18080",
            "http://activity-test.site-a.example:9002",
            "YOUR_TEST_EC_APP_ID",
            "YOUR_TEST_APP_ID",
            "YOUR_TEST_APP_TOKEN",
            "http://score-test.site-a.example:3131",
            "http://score-test.site-a.example:3131",
            "http://10.0.251.169:8181",
            "http://10.0.251.134:7070",
            "/mi/"),

    ;

    String jyHost;
    String ec3Host;
    String politicsHost;
    String liveHost;
    String activeHost;
    String ecAppId;
    String appId;
    String appToken;
    String pointHost;
    String mallHost;
    String userCenterHost;
    String ec3Path;
    String volunteerHost;


    Config(
            String jyHost,
            String ec3Host,
            String politicsHost,
            String liveHost,
            String activeHost,
            String ecAppId,
            String appId,
            String appToken,
            String pointHost,
            String mallHost,
            String userCenterHost,
            String volunteerHost,
            String ec3Path) {
        this.jyHost = jyHost;
        this.ec3Host = ec3Host;
        this.politicsHost = politicsHost;
        this.liveHost = liveHost;
        this.activeHost = activeHost;
        this.ecAppId = ecAppId;
        this.appId = appId;
        this.appToken = appToken;
        this.pointHost = pointHost;
        this.mallHost = mallHost;
        this.userCenterHost = userCenterHost;
        this.volunteerHost = volunteerHost;
        this.ec3Path = ec3Path;
    }

    public String getEc3Host() {
        return "http://api.site-e.example:3030";
    }

    public String getJYHost() {
        return jyHost;
    }

    public String getLiveHost() {
        return "https://live.site-f.example";
    }

    public String getEc3Path() {
        return "/mi/";
    }

    //应用ID
    public String getEcAppId() {
        return "YOUR_EC_APP_ID";
    }


    public String getAppId() {
        return "YOUR_APP_ID";
    }

    public String getAppToken() {
        return "YOUR_APP_TOKEN";
    }

    public String getActiveHost() {
        return "http://api.site-e.example:3030";
    }

    public String getPointHost() {
        return "http://svc.site-e.example:3232";
    }

    public String getMallHost() {
        return "http://svc.site-e.example:3131";
    }

    public String getUserCenterHost() {
        return "http://svc.site-e.example:8170/user_center";
    }

    public String getPoliticsHost() {
        return "http://gov.site-b.example/";
    }

    public String getVolunteerHost() {
        return "http://volunteer.site-b.example";
    }

    public String getVolunteerPeaceHost() {
        return "null";
    }

    public String getServiceId() {
        // SERVICE_PARENT_ID and VOLUNTEER_BLOCK_ID are generated into BuildConfig by the build, so
        // they change with the build configuration, not with the constant.
        return BuildConfig.SERVICE_PARENT_ID;
    }

    public String getVolunteerBlockId() {
        return BuildConfig.VOLUNTEER_BLOCK_ID;
    }

    /**
     * curConfig's debug branch returns this constant, so changing it changes what debug builds
     * get.
     */
    public static final Config config = TARGET;

    //获取当前环境配置
    public static Config curConfig() {
        // EMSdk.isDebug() chooses between config and TARGET. With config set to TARGET, the result
        // is the same either way.
        return EMSdk.isDebug() ? config : TARGET;
    }

    /**
     * API ids listed here use request version "2". Every other id falls back to "1" in
     * getApiVersion.
     */
    final static Map<String, String> REQUEST_VERSION = new HashMap<>();

    static {
        REQUEST_VERSION.put("1", "2");
        REQUEST_VERSION.put("5", "2");
        REQUEST_VERSION.put("6", "2");
        REQUEST_VERSION.put("7", "2");
        REQUEST_VERSION.put("8", "2");
        REQUEST_VERSION.put("14", "2");
        REQUEST_VERSION.put("16", "2");
        REQUEST_VERSION.put("19", "2");
        REQUEST_VERSION.put("20", "2");
        REQUEST_VERSION.put("25", "2");
        REQUEST_VERSION.put("26", "2");
        REQUEST_VERSION.put("40", "2");
        REQUEST_VERSION.put("43", "2");
        REQUEST_VERSION.put("48", "2");
        REQUEST_VERSION.put("49", "2");
        REQUEST_VERSION.put("56", "2");
        REQUEST_VERSION.put("57", "2");

        // Keys are compared as exact strings, so "014" would not match "14".
        REQUEST_VERSION.put("20000", "2");
        REQUEST_VERSION.put("1400002", "2");

    }

    public static String getApiVersion(String apiId) {
        // For example, "14" gives "2", and "15" gives "1" because it is not listed. A null id also
        // gives "1", since HashMap allows null lookups.
        return REQUEST_VERSION.containsKey(apiId) ? REQUEST_VERSION.get(apiId) : "1";
    }
}
