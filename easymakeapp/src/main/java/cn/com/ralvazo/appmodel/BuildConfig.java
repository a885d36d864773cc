package cn.com.ralvazo.appmodel;

import java.util.HashMap;
import java.util.Map;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "cn.com.ralvazo.appmodel";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";

    /** 系统配置数据key列表 */
    public static final String[] SYS_CONFIG_KEYS = new String[]{"api_news_declare","licenceURL",};
    /** 系统配置数据内存原始值缓存 */
    public static final Map<String, String> SYS_CONFIG_MAP = new HashMap<>();

    static {
    SYS_CONFIG_MAP.put("api_news_declare", "本客户端不对任何来源于第三方的内容承担责任，任何单位或个人如认为视频内容涉嫌侵犯您的版权，请向我们提供书面权利通知，我们将及时处理。");
    SYS_CONFIG_MAP.put("licenceURL", "http://news.example/h5/useragreement/index.html");
    }


}
