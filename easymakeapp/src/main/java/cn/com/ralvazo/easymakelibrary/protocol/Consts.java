/*
 * Holds the platform name, the success code and the parameter key strings that requests put into
 * their maps. Several constants share one wire name, so they write to the same map entry.
 */
package cn.com.ralvazo.easymakelibrary.protocol;

public class Consts {

    /**
     * Sent as the platform value in every checked request's params map.
     */
    public static final String PLATFORM = "Android";
    /**
     * Reply code for success; parseBody records a ResultError for any other code, even when the
     * typed body parsed.
     */
    public static final int CODE_SUCCESS = 1;

    // 云用户体系统ID
    public static final String ROOT_DEPT_ID = "1000000000000000";


    ////////////////////////////////////
    ////////////////////////////////////
    ////////// 基础 key ///////////////
    ////////////////////////////////////
    ////////////////////////////////////
    public static final String KEY_APP_ID = "appId";

    /**
     * ec 平台账号,主要为租户标识参数作用
     */
    public static final String KEY_EC_APP_ID = "ecAppId";

    /**
     * 协议版本标识
     */
    public static final String KEY_VERSION = "version";
    /**
     * Part of the common checksum set along with appId, ecAppId, version, timestamp, nonce and
     * api_token, so its value is always concatenated into the checksum when present.
     */
    public static final String KEY_PLATFORM = "platform";
    /**
     * Filled from timestamp() in params; because it is in the checksum set, a different timestamp
     * yields a different checksum for the same request.
     */
    public static final String KEY_TIMESTAMP = "timestamp";
    /**
     * Sent with every checked request but not in the common checksum keys, so its value enters the
     * checksum only if a subclass lists it in its CheckSumKeys annotation.
     */
    public static final String KEY_DEVICE_ID = "deviceId";
    /**
     * Filled from requestId() and counted in the checksum.
     */
    public static final String KEY_NONCE = "nonce";
    /**
     * Written last in params, after the checksum is computed from the other entries; its value is
     * null when the login seed is empty.
     */
    public static final String KEY_CHECK_SUM = "check_sum";
    public static final String KEY_KEY = "key";
    /**
     * Filled from apiToken(); a null token is put into the map but skipped when the checksum
     * string is built.
     */
    public static final String KEY_API_TOKEN = "api_token";
    /**
     * A separate key from api_token; the common params shown never set it, so only a subclass
     * would send it.
     */
    public static final String KEY_TOKEN = "token";

    /**
     * The app version, platform version, platform type and ip keys are not filled by the common
     * params, so a subclass supplies them in initParams.
     */
    public static final String KEY_APP_VERSION = "appVersion";
    public static final String KEY_PLATFORM_VERSION = "platformVersion";
    public static final String KEY_PLATFORM_TYPE = "platformType";
    public static final String KEY_IP = "ip";
    /**
     * Requests using this constant send the parameter under exactly the spelling here, which
     * differs from the constant's name.
     */
    public static final String KEY_INVITATION_CODE = "pinvitationCode";

    ////////////////////////////////////
    ////////////////////////////////////
    /////////// signUp /////////////////
    ////////////////////////////////////
    ////////////////////////////////////
    public static final String KEY_UID = "uid";
    /**
     * Keys in this section are only names; none is set by the common params, so each reaches the
     * map only through a subclass's initParams.
     */
    public static final String KEY_PHONE = "phone";
    public static final String KEY_PHOTO = "photo";
    public static final String KEY_IMG_TYPE = "imgType";
    public static final String KEY_EDU = "edu";
    public static final String KEY_VENDOR = "vendor";
    public static final String KEY_PROP = "prop";
    public static final String KEY_POLITICAL = "political";
    public static final String KEY_NATIONAL = "national";
    /**
     * kind and type, below, are two distinct wire names and can both be sent.
     */
    public static final String KEY_KIND = "kind";
    public static final String KEY_ACTION = "action";
    public static final String KEY_PRO = "pro";
    /**
     * Same string as KEY_FEED_BACK_CONTENT, so both constants write the same map entry and the
     * later put wins.
     */
    public static final String KEY_CONTENT = "content";
    public static final String KEY_AUTH_NAME = "authName";

    ////////////////////////////////////
    ////////////////////////////////////
    /////////// take     /////////////////
    ////////////////////////////////////
    ////////////////////////////////////
    public static final String KEY_JINYUN_ID = "jinYunId";
    /**
     * jyId is a different wire name from jinYunId above; putting one does not set the other.
     */
    public static final String KEY_JYID = "jyId";
    public static final String KEY_CARD_ID = "cardId";
    public static final String KEY_KEYS = "keys";
    public static final String KEY_NICKNAME = "nickname";
    public static final String KEY_LINK_NEWS = "linkNews";
    /**
     * Same string as KEY_FEED_BACK_TYPE; in a shared map only the value put last survives.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_CHILD_DEPTH = "childDepth";
    /**
     * 申请来源
     */
    public static final String KEY_REL_SOURCE_ID = "relSourceId";
    /**
     * services is a separate key from serviceId further down.
     */
    public static final String KEY_SERVICES = "services";



    ////////////////////////////////////
    ////////////////////////////////////
    /////////// 信息流 /////////////////
    ////////////////////////////////////
    ////////////////////////////////////
    /**
     * 栏目ID
     */
    public static final String KEY_CHANNEL_ID = "channelId";
    public static final String KEY_KEYWORD = "keyword";
    /**
     * keyword and keywords are distinct entries, so a request may carry both.
     */
    public static final String KEY_KEYWORDS = "keywords";
    public static final String KEY_SEARCH_TYPE = "searchType";
    public static final String KEY_TAG_TYPE = "tagType";
    /**
     * tagIds and tags are separate keys; setting one leaves the other absent.
     */
    public static final String KEY_TAG_IDS = "tagIds";
    public static final String KEY_TAGS = "tags";
    public static final String KEY_MAPPING_ID = "mappingId";
    public static final String KEY_LAST_ID = "lastId";
    /**
     * Distinct from the general pageSize key in the paging section, so the two sizes are sent
     * separately.
     */
    public static final String KEY_NEWS_PAGE_SIZE = "newsPageSize";
    /**
     * Distinct from lastId above; each is its own map entry.
     */
    public static final String KEY_LAST_NEWS_ID = "lastNewsId";

    public static final String KEY_SECTION_ID = "sectionId";

    /**
     * 评论ID
     */
    public static final String KEY_COMMENT_ID = "commentId";
    /**
     * state, linkman and iconType are plain key names with no shared values among the constants.
     */
    public static final String KEY_STATE = "state";
    public static final String KEY_LINKMAN = "linkman";
    public static final String KEY_ICON_TYPE = "iconType";
    public static final String KEY_COMMODITY_ID = "commodityId";
    /**
     * Paired with commodityId above; each is sent as its own string entry.
     */
    public static final String KEY_COMMODITY_NUM = "commodityNum";

    /**
     * 房子、租房、商户id
     */
    public static final String KEY_PROJECT_ID = "projectId";

    public static final String KEY_RED_BAG_ID = "redBagId";

    /**
     * redDeptId and youthDeptId are key names, unlike ROOT_DEPT_ID, which holds an id value and is
     * not a key.
     */
    public static final String KEY_RED_DEPT_ID = "redDeptId";
    public static final String KEY_YOUTH_DEPT_ID = "youthDeptId";

    /**
     * Singular form, distinct from the services key in the take section.
     */
    public static final String KEY_SERVICE_ID = "serviceId";


    ////////////////////////////////////
    ////////////////////////////////////
    /////////// 云服 /////////////////
    ////////////////////////////////////
    ////////////////////////////////////
    public static final String KEY_OBJ_TYPE = "objType";
    /**
     * A separate key from projectId; both can appear in one request.
     */
    public static final String KEY_PROJECT_TYPE_ID = "projectTypeId";




    ////////////////////////////////////
    ////////////////////////////////////
    /////////// 推荐完善信息 /////////////////
    ////////////////////////////////////
    ////////////////////////////////////
    public static final String KEY_CHANNEL_IDS = "channelIds";
    /**
     * Same string as KEY_FEED_BACK_CATEGORY_ID, so the two constants set the same entry.
     */
    public static final String KEY_CATEGORY_ID = "categoryId";
    /**
     * Plural form and a separate entry from categoryId.
     */
    public static final String KEY_CATEGORY_IDS = "categoryIds";


    ////////////////////////////////////
    ////////////////////////////////////
    /////////// 意见反馈 /////////////////
    ////////////////////////////////////
    ////////////////////////////////////

    public static final String KEY_FEED_BACK_CATEGORY_ID = "categoryId";
    /**
     * Same string as KEY_TYPE.
     */
    public static final String KEY_FEED_BACK_TYPE = "type";
    /**
     * title is set by no other constant here.
     */
    public static final String KEY_FEED_BACK_TTILE = "title";
    public static final String KEY_FEED_BACK_INPUTNAME = "inputName";
    /**
     * The constant's name and its wire string differ; the string is what is sent.
     */
    public static final String KEY_FEED_BACK_INPUTPHONENUMBER = "inputPhoneNum";
    /**
     * Same string as KEY_CONTENT.
     */
    public static final String KEY_FEED_BACK_CONTENT = "content";

    ////////////////////////////////////
    ////////////////////////////////////
    /////////// 缴费相关 /////////////////
    ////////////////////////////////////
    ////////////////////////////////////
    public static final String KEY_CATEGORY_TYPE = "categoryType";
    public static final String KEY_CUSTOMER_NAME = "customerName";
    public static final String KEY_CUSTOMER_MOBILE = "customerMobile";
    /**
     * Customer name, mobile and address travel as three separate entries.
     */
    public static final String KEY_CUSTOMER_ADDRESS = "customerAddress";

    ////////////////////////////////////
    ////////////////////////////////////
    ///////////   帮助中心    ///////////
    ////////////////////////////////////
    ////////////////////////////////////
    public static final String KEY_HELP_ID = "helpId";

    ////////////////////////////////////
    ////////////////////////////////////
    ////////////  扩展   ////////////////
    ////////////////////////////////////
    ////////////////////////////////////
    public static final String KEY_MSG_CODE = "msgCode";


    /**
     * newsId is a different key from lastNewsId in the feed section.
     */
    public static final String KEY_NEWS_ID = "newsId";
    public static final String KEY_TOPIC_ID = "topicId";
    public static final String KEY_NEWS_TYPE = "newsType";
    public static final String KEY_QUESTION_ID = "questionId";
    /**
     * replyId is separate from commentId in the feed section.
     */
    public static final String KEY_REPLY_ID = "replyId";
    /**
     * 附件id
     */
    public static final String KEY_ATT_ID = "attId";
    public static final String KEY_OPEN_ID = "openId";
    public static final String KEY_GUIDE_ID = "guideId";


    /**
     * 角标
     */
    public static final String KEY_ICON = "icon";

    /**
     * operType is unrelated to the other type-like keys, such as type and objType; each is its own
     * entry.
     */
    public static final String KEY_OPER_TYPE = "operType";

    /**
     * 导视图类型
     */
    public static final String KEY_MARK = "mark";
    public static final String KEY_PARENT_ID = "parentId";
    /**
     * parentId and pattern are plain key names with no overlap with other constants.
     */
    public static final String KEY_PATTERN = "pattern";

    /**
     * 非云用户
     */
    public static final String KEY_EXTERNAL = "external";




    ////////////////////////////////////
    ////////////////////////////////////
    /////////////    分页   ////////////
    ////////////////////////////////////
    ////////////////////////////////////
    public static final String KEY_PAGE_SIZE = "pageSize";
    /**
     * lastOrder, pageSize and pageNo are independent keys; a request sends only those its subclass
     * puts.
     */
    public static final String KEY_LAST_ORDER = "lastOrder";
    public static final String KEY_PAGE_NO = "pageNo";




}
