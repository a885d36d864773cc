/*
 * Server API action names held as public string constants, with no behavior of their own.
 */
package cn.com.ralvazo.jinyunechuang.model.request;

/**
 * Every field is a compile-time constant, so Java inlines its value into each class that uses it;
 * changing a value means recompiling the code that references it.
 */
public class Consts {
    public static final String API_COLLECTED_CATEGORY = "collectedCategory";
    public static final String API_CATEGORY_LIST = "categoryList";
    public static final String API_GET_POLITICS = "getPolitics";
    public static final String API_NEWS_HOT_WORDS = "newsHotWords";
    public static final String API_GET_MEDIA_NEWS = "getMediaNews";
    public static final String API_AUTO_SUB = "autoSub";
    public static final String API_CATEGORY_NEWS = "categoryNews";
    public static final String API_SPECIAL_NEWS = "specialNews";
    public static final String API_NEWS_INTERACTION = "newsInteraction";
    public static final String API_NEWS_DETAIL = "newsDetail";
    public static final String API_READ_NEWS = "readNews";
    public static final String API_INTERACT = "interact";
    public static final String API_GET_HOT_WORDS = "getHotWords";
    public static final String API_TYPE_SEARCH_LIST = "typeSearchList";
    public static final String API_JC_ACCOUNT_LIST = "jcAccountList";
    public static final String API_FORGET_CODE = "forgetCode";
    /**
     * The values in this ZM group are short generic words that can differ from the constant names,
     * as API_ZM_ASK holds add, so search by constant name rather than by value.
     */
    public static final String API_ZM_ASK = "add";
    public static final String API_ZM_HUIFU = "huifu";
    public static final String API_ZM_LIST = "list";
    public static final String API_ZM_DATE = "date";
    public static final String API_ZM_DEPT = "dept";
    public static final String API_ZM_DETAIL = "detail";
    public static final String API_ZM_MANYI = "manyi";
    public static final String API_ZM_SEARCH_CODE = "searchCode";
    public static final String API_APP_SETTING = "appSetting";
    /**
     * The name repeats itself, but the value is just bootSplash.
     */
    public static final String API_BOOT_SPLASHAPI_BOOT_SPLASH = "bootSplash";
    public static final String API_NEWS_AUTO_COMPLETE = "newsAutoComplete";
    public static final String API_GET_NEWS_TAGS = "getNewsTags";
    /**
     * The only value here with a .do suffix; every other value is a bare name.
     */
    public static final String API_SUPPLY_NEWS = "supplyImageNews.do";
    public static final String API_SEARCH_TYPE = "searchType";
    public static final String API_JC_ACCOUNT_LAST_TIME = "jcAccountLatestTime";
    public static final String API_COLLECTED_JC_ACCOUNT = "collectedJcAccount";
    public static final String API_SUGGEST_JCLOUD = "suggestJcloud";
    public static final String API_READ_JC_ACCOUNT = "readJcAccount";
    /**
     * The value ends in a capital E that the constant name lacks.
     */
    public static final String API_SUGEST_NEWS = "sugestNewsE";
    public static final String API_QUICK_NEWS = "quickNews";
}
