/*
 * Each constant is a string key for one cached item: channels, search histories, hot keywords,
 * channel news, main pages, messages and sections.
 */
package cn.com.ralvazo.easymakeapp.utils;

public class CacheKeys {

    public static final String CACHE_MY_CHANNELS = "my_channels";//首页我的频道
    /**
     * Each search area has its own history key, so the four histories stay separate.
     */
    public static final String CACHE_NEWS_HISTORY = "search_news_history";//历史记录
    public static final String CACHE_CLOUD_HISTORY = "search_cloud_history";//历史记录
    public static final String CACHE_JINYUN_HISTORY = "search_jinyun_history";//历史记录
    public static final String CACHE_TAG_HISTORY = "search_tag_history";//历史记录
    public static final String CACHE_HOT_KEYWORDS = "search_hot_keywords";//热搜词


    /**
     * The list caches below share no value with the search keys above.
     */
    public static final String CACHE_CHANNEL_NEWS_LIST = "channel_news";//频道缓存
    public static final String CACHE_MAIN_PAGES = "main_pages_cache";//主界面页面缓存
    public static final String CACHE_MESSAGE_LIST = "message_list_cache";//消息列表缓存
    public static final String CACHE_SECTION_LIST = "message_section_cache";//栏目列表缓存

}
