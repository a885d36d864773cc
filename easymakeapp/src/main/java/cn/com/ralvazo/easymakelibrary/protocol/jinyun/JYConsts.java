/*
 * Holds the request parameter names sent to the Jinyun API, shared by the request classes so that
 * params() and the checksum look up the same keys. Several of these keys are filled in by the base
 * request for every call, and the rest are set by individual requests in their initParams. The
 * checksum is built from these same names, so a changed value here changes both the wire field and
 * the signed input.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun;

public class JYConsts {

    public static final String KEY_COUNT           = "count";
    public static final String KEY_PAGE_SIZE       = "pageSize";
    public static final String KEY_LAST_ID         = "lastId";
    /**
     * One of the five common keys set by JYBaseRequest.params and folded into every checksum
     * through COMMON_KEYS.
     */
    public static final String KEY_TIMESTAMP       = "timestamp";
    public static final String KEY_API_TOKEN       = "api_token";
    public static final String KEY_KEY             = "key";
    public static final String KEY_VERSION         = "version";
    /**
     * Filled from requestId() in JYBaseRequest.params.
     */
    public static final String KEY_NONCE           = "nonce";
    public static final String KEY_APP_ID          = "appId";
    /**
     * Added by JYNeedCheckSumRequest after all other fields, so it is never part of its own input.
     */
    public static final String KEY_CHECK_SUM       = "check_sum";
    public static final String KEY_PROP            = "prop";
    /**
     * Used by ReadNewsClacRequest, along with the three version and platform keys at the end of
     * this list.
     */
    public static final String KEY_NEWS_ID         = "newsId";
    public static final String KEY_CONTENT         = "content";
    public static final String KEY_TAGS            = "tags";
    public static final String KEY_CUR_POSITION    = "curPosition";
    public static final String KEY_LAST_NEWS_ID    = "lastNewsId";
    public static final String KEY_UID             = "uid";
    public static final String KEY_TITLE           = "title";
    public static final String KEY_CHANNEL_ID      = "channelId";
    public static final String KEY_NEWS_TYPE       = "newsType";
    public static final String KEY_OPEN            = "open";
    public static final String KEY_CODE            = "code";
    public static final String KEY_GIFT_ID         = "giftId";
    public static final String KEY_LAST_GIFT_ID    = "lastGiftId";
    public static final String KEY_JYID            = "jyId";
    public static final String KEY_INFLUENCE       = "influence";
    public static final String KEY_JINYUN_ID       = "jinYunId";
    public static final String KEY_ACTION          = "action";
    public static final String KEY_REL_SOURCE_ID   = "relSourceId";
    public static final String KEY_LAST_CONTENT_ID = "lastContentId";
    public static final String KEY_CHAIRMAN        = "chairman";
    public static final String KEY_AT_CONTENT_ID   = "atContentId";
    public static final String KEY_COMMENT_ID      = "commentId";
    public static final String KEY_ROOM_ID         = "roomId";
    public static final String KEY_CHANNEL_IDS     = "channelIds";
    public static final String KEY_SECTION         = "section";
    public static final String KEY_EXTERNAL        = "external";
    public static final String KEY_TEL             = "tel";
    public static final String KEY_EMAIL           = "email";
    public static final String KEY_STREET          = "street";
    public static final String KEY_ADDR            = "addr";
    public static final String KEY_IMGS            = "imgs";
    public static final String KEY_SECTION_ID      = "sectionId";
    public static final String KEY_QUESTION_ID     = "questionId";
    public static final String KEY_QUESTIONER_NAME = "questionerName";
    public static final String KEY_APP_VERSION = "appVersion";
    public static final String KEY_PLATFORM_VERSION = "platformVersion";
    public static final String KEY_PLATFORM_TYPE = "platformType";
}
