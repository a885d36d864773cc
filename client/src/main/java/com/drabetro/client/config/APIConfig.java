/*
 * Central table of relative REST paths for the client, with no scheme or host. Most constants join
 * one of four package-private version prefixes to a resource path. Two roots are used: /peony for
 * most paths and /guzzle for the ones grouped as MP and OA. A few paths carry their own root and
 * skip the prefixes entirely. Every field is a static final String set from constant expressions,
 * so the values are compile-time constants that the Java compiler inlines into callers; changing
 * one means recompiling the code that uses it.
 */
package com.drabetro.client.config;

public class APIConfig {
    /**
     * The v1 and v3 strings of each root are separate prefixes. The same resource suffix under
     * both therefore names two different endpoints, as with /ad in API_START_AD and
     * API_START_AD_GROUP.
     */
    static final String apiVer = "/peony/v1";
    static final String apiNewVer = "/peony/v3";
    static final String apiMPVer = "/guzzle/v1";
    static final String apiOAVer = "/guzzle/v3";

    //签到
    public final static String API_SIGN_IN = apiVer + "/taskcenter/signin";

    //阅读任务
    public final static String API_VIDEO_VIEWING = apiVer + "/taskcenter/read";
    //直播任务
    public final static String API_LIVE_VIEWING = apiVer + "/taskcenter/live";
    //推送任务
    public final static String API_PUSH_TASK = apiVer + "/taskcenter/openpush";

    // 积分
    public final static String API_INTEGRAL = apiVer + "/taskcenter/integral";
    // 积分明细
    public final static String API_INTEGRAL_DETAILED = apiVer + "/taskcenter/integrallog";
    //账号
    public final static String API_ACCOUNT = apiVer + "/account";
    // 临时授权码
    public final static String API_ACCOUNT_TEMPORARY_AUTH_CODE = apiVer + "/eqxiu/temporary/auth/code";
    // 等级
    public final static String API_GRADE = apiVer + "/mydegree";

    /**
     * Bare task-center root. The signin, read, live, openpush, integral and integrallog paths
     * above are this string plus one more segment.
     */
    public final static String API_TASK_CENTER = apiVer + "/taskcenter";

    // 广告系统
    public final static String API_POSTER_SYSTEM = apiVer + "/ad/system";
    /**
     * Uses its own /poster/v1 root rather than a version prefix, so changing the prefixes leaves
     * it untouched.
     */
    public final static String API_POSTER_STAT = "/poster/v1/api/poster/stat";


    // 菜单
    public final static String API_MENU_LIST = apiVer + "/group";
    // 开机广告
    public final static String API_START_AD = apiVer + "/ad";


    /**
     * From here on, v1 (apiVer) and v3 (apiNewVer) paths are mixed, so check the prefix and not
     * just the suffix when matching a server route.
     */
    public final static String API_SUB_SITE_GROUP = apiNewVer + "/subsite/groups";

    // 开机组图广告
    public final static String API_START_AD_GROUP = apiNewVer + "/ad";
    /**
     * Extends the v3 /ad path with /stat, while API_START_AD shares the /ad suffix under v1.
     */
    public final static String API_START_AD_GROUP_STAT = apiNewVer + "/ad/stat";

    //获取广告
    public final static String API_POSTER = apiVer + "/poster";


    // 版本更新
    public final static String API_UPDATE_APK = apiVer + "/system/version";

    // 搜索
    public final static String API_SEARCH = apiVer + "/search";
    // 点赞
    public final static String API_LIKE = apiVer + "/star";
    // 分享
    public final static String API_SHARE = apiVer + "/share";
    // 订阅
    public final static String API_SUBSCRIBE = apiVer + "/subscribe";


    //搜索热词
    public final static String API_HOT_WORD = apiVer + "/search/hot-words";

    // 相关内容
    public final static String API_CONTENTS_RELATED = apiNewVer + "/contents/related";

    // 评论
    public final static String API_COMMENT = apiVer + "/comment";

    // 收藏
    public final static String API_COLLECT = apiVer + "/collection";

    // 账号登录相关
    public static final String API_SEND_SMS_CODE = apiVer + "/vcode";
    /**
     * The auth and vcode paths sit directly under the v1 root, not under /account like most of
     * this block.
     */
    public static final String API_SEND_SMS_AUTH = apiVer + "/auth";
    public static final String API_BIND_PHONE = apiVer + "/account/third/bind";
    public static final String API_SYSTEM_THIRD_LOGIN = apiVer + "/account/third/login";
    public static final String API_LOGIN_OUT = apiVer + "/account/logout";
    /**
     * Same suffix as API_CHANGE_PASSWORD below, but under v1 instead of v3, so the two resolve to
     * different endpoints.
     */
    public static final String API_FIND_PASSWORD = apiVer + "/account/password/find";
    public static final String API_CHANGE_PASSWORD = apiNewVer + "/account/password/find";
    /**
     * Equals API_CHANGE_PASSWORD plus a /verify segment, both under v3.
     */
    public static final String API_VERIFY_CODE = apiNewVer + "/account/password/find/verify";
    public static final String API_CANCEL_ACCOUNT = apiVer + "/account/cancel";

    public static final String API_SYSTEM_LOGIN_SETTING = apiVer + "/system/loginsetting";
    public static final String API_SYSTEM_AGREEMENT = apiVer + "/system/person";

    // 读取栏目排序接口
    public static final String API_SECTION_SORT = apiVer + "/section/sort";
    // 读取内容来自标签接口
    public static final String API_NEWS_LIST = apiVer + "/content";
    // 获取历史来自标签接口
    public static final String API_NEWS_LIST_HISTORY = apiNewVer + "/visit/history";
    // 获取订阅接口
    public static final String API_NEWS_LIST_SUBSCRIBE = apiVer + "/subscribe";

    // 用户相关内容
    public static final String API_USER_RELATED = apiNewVer + "/content";
    // LBS 新闻列表
    public static final String API_LBS_LIST = apiNewVer + "/lbs/";
    // LBS 天气
    public static final String API_LBS_WEATHER = apiNewVer + "/lbs_weather/";
    //ip归属地
    public static final String API_IP_LOCATION = apiVer + "/system/ip/location";
    // 刷新令牌
    public static final String API_SLYGS_REFRESH_TOKEN = apiNewVer + "/slygs/natural/refresh_token";
    // 获取栏目分组方案
    public final static String API_LABEL = apiVer + "/label";

    // 获取音频专辑列表
    public final static String API_AUDIO_ALBUM_LIST = apiNewVer + "/album/tracks/audio";

    // 获取音频专辑页头部数据
    public final static String API_AUDIO_ALBUM_DETAIL = apiNewVer + "/album/audio";

    // 获取视频专辑列表
    public final static String API_VIDEO_ALBUM_LIST = apiNewVer + "/album/tracks/video";

    // 获取视频专辑详情
    public final static String API_VIDEO_ALBUM_DETAIL = apiNewVer + "/album/video";

    // 获取视频关联专辑接口
    public final static String API_VIDEO_FROM_ALBUM = apiNewVer + "/albums/relates";

    // 获取三级页的文章页详情预加载数据接口
    public final static String API_NEWS_DETAIL_PRELOAD = apiNewVer + "/canna/post/";

    // OA预加载缓存新闻文章
    public final static String API_OA_NEWS_DETAIL_PRELOAD = apiNewVer + "/canna/mp/";

    // 获取pb_voice（文章语音合成）
    public final static String API_NEWS_PB_VOICE = apiNewVer + "/article/pb_voice/";
    /**
     * Uses the MP v1 root where API_NEWS_PB_VOICE uses peony v3. Both end with a slash, so a
     * further segment can be appended without adding a separator.
     */
    public final static String API_OA_NEWS_PB_VOICE = apiMPVer + "/article/pb_voice/";

    // 节目单
    public static final String API_PLAY_BILL = apiVer + "/oppoz/v1/playbill";

    // 内容未读统计
    public static final String API_TIME_LINE_CHECK = apiVer + "/content/timeline/check";

    // 在线直播
    public static final String API_LOCAL_LIVE_ROOM = apiNewVer + "/live/room";
    /**
     * Two roots are mixed here: list and homepage sit under /local_live, while room, info and chat
     * sit under /live.
     */
    public static final String API_LOCAL_LIVE_LIST = apiNewVer + "/local_live/list";
    public static final String API_LOCAL_LIVE_INFO = apiNewVer + "/live/info";
    /**
     * Holds the same string as API_LIVE_CHAT_COMMENT further down, so both name one endpoint.
     */
    public static final String API_LOCAL_LIVE_CHAT = apiNewVer + "/live/chat";
    public static final String API_LOCAL_LIVE_HOME = apiNewVer + "/local_live/homepage";

    // 移动表单
    public static final String API_FORM_SIGN_LIST = "/form/v1/mobile/form/sign_list";
    // 直播预约
    public static final String API_LIVE_BOOKING = apiNewVer + "/booking";
    // 直播取消预约
    public static final String API_LIVE_UN_BOOKING = apiNewVer + "/un_booking";
    // 直播预约列表
    public static final String API_LIVE_BOOKING_LIST = apiNewVer + "/booking_list";

    // 时光轴
    public static final String API_TIME_LINE_LIST = apiNewVer + "/content/timeline/";

    // 同城直播
    public static final String API_LIVE_CHAT_COMMENT = apiNewVer + "/live/chat";
    public static final String API_LIVE_DETAIL_TOKEN = apiNewVer + "/ilive/login";
    public static final String API_LIVE_HOME = apiNewVer + "/ilive/homepage";
    /**
     * Has no version prefix, unlike its neighbours under /ilive.
     */
    public static final String API_LIVE_SEARCH = "/polyv/channel/search";
    public static final String API_LIVE_LIST = apiNewVer + "/ilive/list";

    // 投票
    public static final String API_VOTES = "/yucca/open/v1/votes";

    // 课程学习中心
    public static final String API_COURSE_LEARNING_CENTER = apiNewVer + "/course/learningcenter";
    // 课程详情
    public static final String API_COURSE_ENTRY_DETAIL = apiNewVer + "/course/entry";
    // 报名课堂
    public static final String API_COURSE_JOIN = apiNewVer + "/course/entry/participate";

    /**
     * Extends the /course/entry path used by API_COURSE_ENTRY_DETAIL and API_COURSE_JOIN.
     */
    public static final String API_REPORT_COURSE_PROGRESS = apiNewVer + "/course/entry/class";

    // 举报
    public static final String API_REPORT = apiVer + "/system/report";
    /**
     * Same suffix as API_REPORT but under the MP v1 root. API_REPORT_TYPE_LIST extends the peony
     * report path with /groups.
     */
    public static final String API_MP_REPORT = apiMPVer + "/system/report";
    public static final String API_REPORT_TYPE_LIST = apiVer + "/system/report/groups";
    public static final String API_APPLET_INFO = apiNewVer + "/applet/info";

    /**
     * Every path in this MP block uses apiMPVer (/guzzle/v1), so changing that prefix moves them
     * all together.
     */
    public static final String API_BLOG_RELEASE = apiMPVer + "/video/create";
    public static final String API_BLOG__VIDEO_UPDATE = apiMPVer + "/video/update";
    public static final String API_BLOG_CATEGORY = apiMPVer + "/mp/catalog";
    /**
     * Differs from API_BLOG_POPUPRESULT only by the /mp segment, so the two point to different
     * routes.
     */
    public static final String API_BLOG_CANCEL_POP = apiMPVer + "/popupresult/cancel";
    public static final String API_BLOG_POPUPRESULT = apiMPVer + "/mp/popupresult/cancel";
    public static final String API_BLOG_MAIN_INFO = apiMPVer + "/mp/info";
    /**
     * Bare /mp root. The is_followed, follow, categorys, topics, followlist and follows paths
     * nearby extend it by one segment.
     */
    public static final String API_BLOG_ATTENTION_LIST = apiMPVer + "/mp";
    public static final String API_BLOG_ATTENTION_STATE = apiMPVer + "/mp/is_followed";
    public static final String API_BLOG_FOLLOW = apiMPVer + "/mp/follow";
    public static final String API_BLOG_CHANNEL = apiMPVer + "/mp/categorys";
    public static final String API_BLOG_TASK = apiMPVer + "/mp/topics";
    public static final String API_TASK_LIST = apiMPVer + "/mp/followlist";
    public static final String API_BLOG_CONTENT_WORK_FLAG = apiMPVer + "/content/workflag";
    public static final String API_BLOG_ONE_KEY_FOLLOWS = apiMPVer + "/mp/follows";
    /**
     * API_BLOG_DETAIL and API_MP_NEWS_LIST hold the same string.
     */
    public static final String API_BLOG_DETAIL = apiMPVer + "/content";
    public static final String API_MP_NEWS_LIST = apiMPVer + "/content";
    public static final String API_MP_POSTER = apiMPVer + "/poster";
    public static final String API_MP_SEARCH = apiMPVer + "/search";
    /**
     * Same read suffix as API_VIDEO_VIEWING, but under the MP root instead of peony v1.
     */
    public static final String API_MP_VIDEO_VIEWING = apiMPVer + "/taskcenter/read";
    public static final String API_BLOG_CONTENT_DELETE = apiMPVer + "/mp/content/delete";

    public static final String API_MY_BLOG_CONTENT = apiMPVer + "/mp/content";
    public static final String API_BLOG_STATS = apiMPVer + "/stats";

    public static final String API_MESSAGE = apiMPVer + "/message";
    // MP 分享/点赞/评论/收藏
    public static final String API_MP_SHARE = apiMPVer + "/share";
    /**
     * Like API_MP_SHARE, these repeat the peony v1 star, comment and collection suffixes under the
     * MP root.
     */
    public static final String API_MP_LIKE = apiMPVer + "/star";
    public static final String API_MP_COMMENT = apiMPVer + "/comment";
    public static final String API_MP_COLLECT = apiMPVer + "/collection";

    // oa接口
    public static final String API_OA_HOMEPAGE = apiOAVer + "/homepage";
    /**
     * The OA block uses /guzzle/v3, except API_OA_SEARCH and API_OA_MP_REGION, which use
     * /guzzle/v1 under /mp.
     */
    public static final String API_OA_RECOMMEND_ACCOUNTS = apiOAVer + "/recommend/accounts";
    public static final String API_OA_MATRIX = apiOAVer + "/matrix";
    public static final String API_OA_LABEL_LIST = apiOAVer + "/label_list";
    public static final String API_OA_SEARCH = apiMPVer + "/mp/search";
    /**
     * Singular /content/related under /guzzle/v3, whereas API_CONTENTS_RELATED uses
     * /contents/related under peony v3.
     */
    public static final String API_OA_CONTENTS_RELATED2 = apiOAVer + "/content/related";
    public final static String API_OA_MP_REGION = apiMPVer + "/mp/region";
}
