/*
 * Shared string keys for cached lists, search histories, channel selections and page data, so that
 * the code writing a cache and the code reading it use the same name.
 */
package cn.com.ralvazo.appmodel;

public class CacheKeys {
    public static final String CACHE_MESSAGE_LIST = "message_list_cache";
    /**
     * The stored value carries a message_ prefix, unlike the constant's name; changing any value
     * here leaves data saved under the old key out of reach through this constant.
     */
    public static final String CACHE_SECTION_LIST = "message_section_cache";

    public static final String CACHE_NEWS_HISTORY     = "search_news_history";//资讯历史记录
    public static final String CACHE_HOT_KEYWORDS     = "search_hot_keywords";//热搜标签
    public static final String CACHE_CLOUD_HISTORY    = "search_cloud_history";//云搜索历史记录
    public static final String CACHE_JINYUN_HISTORY   = "search_jinyun_history";//金云搜索历史记录
    public static final String CACHE_TAG_HISTORY      = "search_tag_history";//标签搜索历史记录
    public static final String CACHE_MY_CHANNELS      = "my_channels";
    public static final String CACHE_MAIN_PAGES       = "main_pages_cache";//首页多栏目数据缓存

    public static final String CACHE_CHANNEL_NEWS_LIST      = "channel_news";//资讯新闻列表
    public static final String CACHE_QUESTION_RANKING = "question_ranking";  //排行榜缓存
    public static final String CACHE_APP_LAUNCHER_ITEM = "app_launcher_item";//内容点击记录缓存

    public static final String CACHE_AI_TUIJIAN = "ai_tuijian_news";
    public static final String CACHE_DEFAULT_COULD = "default_could";   //云上 金云 默认云缓存
    public static final String CACHE_DICT_LIST = "dict_list";   //云上 金云 字典列表缓存
}
