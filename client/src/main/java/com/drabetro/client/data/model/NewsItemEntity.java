/*
 * Turns fastjson objects into feed-item entities: the static factory copies each known key into a
 * public field, recurses into nested "group_list" entries and hands other nested objects to other
 * model classes' factories. Group entries feed the derived fields maxItemCount, maxTop,
 * menuEntities and hasBottomMoreBarHeight. The parent's component must already be parsed when
 * those fields are set, which is why component is read first. The "payload" key is handled in
 * either object or array form. Instances also act as banner entries through getXBannerUrl, and
 * they compare equal on postId, title and contentType.
 */
package com.drabetro.client.data.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.common.FastJsonTools;
import com.drabetro.common.LogUtil;
import com.drabetro.common.StringUtils;
import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsItemEntity implements BaseBannerInfo, Serializable {
    private static final String TAG = "NewsItemEntity";
    public String groupId;
    public String componentId;
    public Component component;

    /**
     * The same JSONObject instance that was passed to the factory, not a copy, so later changes to
     * either one are shared.
     */
    public JSONObject jsonObject;
    // 稿件id
    public String postId;
    // 跟踪标识
    public String trackId;
    // 拓展标识
    public String extId;
    // 推荐标识
    public String recId;
    // 文章标题
    public String title;
    public String author;
    public String sourceAlias;
    public String mediaUid;
    // 自媒体用户ID
    public String mpUserId;

    //自媒体用户编号或标识
    public String mpMediaUid;
    //自媒体用户名称
    public String mpName;
    //自媒体用户介绍
    public String mpIntroduce;
    //自媒体用户头像
    public String mpAvatar;

    public String contentLink;
    public String brief;
    public String sourceAvatar;
    public String summary;
    //发布时间
    public long publishAt = -1L;
    //发布时间时分
    public String publishAtStr;
    //发布时间描述
    public String publishAtDesc;
    //是否是时分格式
    public boolean publishAtIsHHmm = false;

    public List<String> userAvatars;

    public List<BlogEntity> followMps;
    //排行相关数据
    public List<BlogEntity> rankList;
    public List<MpAccountEntity> mpAccountList;
    public List<MpAccountEntity> mpRecommendAccounts;
    public MpRegionGroup mpRegionGroup;
    public List<ServiceInfoEntity> navList;

    public TTsAudio tTsAudio;
    // 阅读数
    public int readCount;
    // 类型
    public int type;

    public String contentType;
    public String contentFormat;
    public int slipType;
    public String slipUrl;
    public String durationStr;
    public boolean statement;
    public int is_pay;
    public int status;
    public int order_status;
    public int entry_status;
    public String liveStatus;
    public String startTimeStr;
    //是否关注
    public boolean isFollow;
    public boolean hideFollowBtn;

    public BlogWorksEntity.Topic topic;
    //图片数
    public int picNum;
    //群组内最大条目数
    public int maxItemCount = 0;
    //置顶条目最大数
    public int maxTop = 0;
    //显示列表群组
    public List<NewsItemEntity> groupList;
    //是否带底部加载更多栏
    public boolean hasBottomMoreBarHeight = false;
    //来源
    public String source;
    /**
     * Starts empty. The first style data thumb replaces it, and otherwise the first gallery item
     * from an array payload does.
     */
    public String thumb = "";
    public String topImageUrl;
    public String shareImageUrl;
    public boolean canFocus;
    //群组菜单
    public List<MenuEntity> menuEntities;

    public String contributeStatus;
    public Style style;
    public MenuNewsEntity extra;
    public HighLightEntity highlight;
    public SlipChannel slipChannel;
    public List<NewsItemEntity> voiceList;

    public int cposition;
    public String menuId;
    public String sceneId;
    public int mournParentStyle = 0;
    //是否已选择
    public boolean isSelected = false;
    public boolean isEmpty = false;
    //是否开启评论
    public boolean enableComment;
    //点赞人数
    public int likeCount;

    public boolean enableLike;
    //是否点赞过
    public boolean isLiked;
    //是否收藏过
    public boolean isCollect;

    //是否订阅 false标识为未订阅 true标识订阅
    public boolean subscribed = false;

    //是否是当前天
    public boolean isCurrDay = false;
    //是否有新闻数据
    public boolean isHasData = false;
    //状态的红点 为true为标识显示
    public boolean isRed = false;

    public boolean netTipClick = false;
    //评论数
    public int commentCount;
    public int popupResult;
    //投票
    public VoteEntity vote;
    public Political political;
    //是否为自媒体
    public boolean isMp;
    //是否显示为自媒体
    public boolean mp;
    //分享链接
    public String shareLink;
    //哀悼样式
    public int mournStyle;
    public boolean capsule = false;

    /**
     * Stays empty unless "ad_id" is present as a String.
     */
    public String adID = "";
    //收藏数
    public int collectCount;
    // 浏览数
    public int viewCount;
    //更新时间
    public long updatedAt;
    public int count;
    public PayLoad payload;
    public boolean isBooked;
    public int userNumber;
    public List<PayLoad> gallery;
    public String traceId;

    public boolean rec;
    /**
     * Only the two-argument factory sets this; every other path leaves it false.
     */
    public boolean isTop;

    //电视频道列表
    public List<TVChannelEntity> channels;
    public boolean canSkipReporter;
    public long duration;

    public LiveComponentEntity liveComponentEntity;
    public Poster poster;

    public boolean workFlag;

    //专辑状态
    public AlbumStatus albumStatus;

    /**
     * 用json数组解析
     */
    public static List<NewsItemEntity> createNewsItemEntityListFromJson(JSONObject object, String key) {
        // A missing key, or a key whose value is not an array, gives an empty list rather than
        // null.
        List<NewsItemEntity> list = new ArrayList<NewsItemEntity>();
        JSONArray array = object.getJSONArray(key);
        if (array == null) {
            return list;
        }
        // One entity is added per element. A null element still gives an entity: the single-object
        // factory catches the exception and returns a blank instance.
        for (int i = 0; i < array.size(); i++) {
            NewsItemEntity info = createNewsItemEntityFromJson(array.getJSONObject(i));
            list.add(info);
        }
        return list;
    }

    /**
     * Parses as usual, then marks the result with the given top flag.
     */
    public static NewsItemEntity createNewsItemEntityFromJson(JSONObject object, boolean isTop) {
        NewsItemEntity info = NewsItemEntity.createNewsItemEntityFromJson(object);
        info.isTop = isTop;
        return info;
    }

    /**
     * Reads keys in a fixed order inside one try block. A failure on any key is logged, and the
     * partly filled entity is returned, so fields after the failing key keep their defaults; a
     * null object likewise gives a blank entity rather than null.
     */
    public static NewsItemEntity createNewsItemEntityFromJson(JSONObject object) {
        NewsItemEntity info = null;

        try {
            info = new NewsItemEntity();
            JSONObject component = object.getJSONObject("component");
            if(component!=null){
                // Read first because the group-list parsing below relies on component.id and
                // component.show_count.
                Component infoComponent = Component.createComponentFromJson(object.getJSONObject("component"));
                info.component = infoComponent;
                info.componentId = infoComponent != null ? infoComponent.id : "";
            }

            // The raw map value is checked before casting. An absent key gives the default -1,
            // which is an Integer, so readCount becomes -1. {"read_count": 12} gives 12. A string
            // "12", an explicit JSON null, or a number outside int range (which fastjson keeps as
            // Long) leaves the field at 0. The four checks below follow the same rule.
            if(object.getOrDefault("read_count", -1)!=null&&object.getOrDefault("read_count", -1) instanceof Integer) {
                info.readCount = (Integer) object.getOrDefault("read_count", -1);
            }
            if(object.getOrDefault("type", -1)!=null&&object.getOrDefault("type", -1) instanceof Integer) {
                info.type = (Integer) object.getOrDefault("type", -1);
            }
            if(object.getOrDefault("is_pay", -1)!=null&&object.getOrDefault("is_pay", -1) instanceof Integer) {
                info.is_pay = (Integer) object.getOrDefault("is_pay", -1);
            }
            if(object.getOrDefault("entry_status", -1)!=null&&object.getOrDefault("entry_status", -1) instanceof Integer) {
                info.entry_status = (Integer) object.getOrDefault("entry_status", -1);
            }
            if(object.getOrDefault("status", -1)!=null&&object.getOrDefault("status", -1) instanceof Integer) {
                info.status = (Integer) object.getOrDefault("status", -1);
            }
            // An absent "ad_id" gives "" through the default; a numeric value fails the String
            // check and leaves adID at its initial "".
            if(object.getOrDefault("ad_id", "")!=null&&object.getOrDefault("ad_id", "") instanceof String) {
                info.adID = (String) object.getOrDefault("ad_id", "");
            }
            info.jsonObject = object;
            info.workFlag = object.getBooleanValue("work_flag");
            info.postId = object.getString("post_id");
            info.trackId = object.getString("track_id");
            info.extId = object.getString("ext_id");
            info.recId = object.getString("rec_id");
            info.groupId = object.getString("group_id");
            info.title = object.getString("title");
            info.author = object.getString("author");
            info.mediaUid = object.getString("media_uid");
            info.mpMediaUid = object.getString("mp_media_uid");
            info.mpName = object.getString("mp_name");
            info.mpIntroduce = object.getString("mp_introduce");
            info.mpAvatar = object.getString("mp_avatar");
            info.contentLink = object.getString("content_link");
            info.brief = object.getString("brief");
            info.summary = object.getString("summary");
            // Falls back to "avatar" when "source_avatar" is absent or null.
            info.sourceAvatar = (object.getString("source_avatar") != null) ? object.getString("source_avatar") : object.getString("avatar");
            if (object.getJSONObject("political") != null)
                info.political = Political.createPoliticalFromJson(object.getJSONObject("political"));
            info.publishAt = object.getLongValue("publish_at");
            info.publishAtStr = object.getString("publish_at_str");
            info.publishAtDesc = object.getString("published_at_desc");
            info.updatedAt = object.getLongValue("updated_at");
            info.mpUserId = object.getString("mp_user_id");
            info.isFollow = object.getBooleanValue("is_follow");
            // Falls back to the author text when "source_alias" is absent or null.
            info.sourceAlias = (object.getString("source_alias") != null) ? object.getString("source_alias") : object.getString("author");
            info.picNum = object.getIntValue("pic_num");
            info.source = object.getString("source");
            info.contentType = object.getString("content_type");
            info.contentFormat = object.getString("content_format");
            info.slipType = object.getIntValue("slip_type");
            info.slipUrl = object.getString("slip_url");
            info.durationStr = object.getString("duration_str");
            info.statement = object.getBooleanValue("statement");
            info.groupList = new ArrayList<>();
            if (object.getJSONArray("group_list") != null) {
                JSONArray groupArray = object.getJSONArray("group_list");
                // After this loop, maxTop is the smaller of component.show_count and maxItemCount
                // when show_count is positive. Otherwise it is show_count itself, or 0 without a
                // component. For example, show_count 4 with maxItemCount 5 gives 4, and show_count
                // 8 gives 5.
                for (int i = 0; i < groupArray.size(); i++) {
                    // Each child parses its own "extra" before it returns, so groupInfo.extra is
                    // ready here; the parent's own extra is parsed later and plays no part in
                    // maxItemCount.
                    NewsItemEntity groupInfo = createNewsItemEntityFromJson(groupArray.getJSONObject(i));
                    info.groupList.add(groupInfo);
                    if (groupInfo.extra != null && groupInfo.extra.posts != null && groupInfo.extra.posts.size() > 0) {
                        // Running maximum: children with 3, 5 and 2 posts leave maxItemCount at 5.
                        info.maxItemCount = groupInfo.extra.posts.size() > info.maxItemCount ?
                                groupInfo.extra.posts.size() : info.maxItemCount;
                    }
                }
                //取出最大存在条目数
                info.maxTop = (info.component != null && info.component.show_count > 0) ?
                        (info.component.show_count > info.maxItemCount ? info.maxItemCount :
                                info.component.show_count) : (info.component != null ? info.component.show_count : 0);
                // Builds one menu entry per group entry in the same order, so menuEntities index i
                // describes groupList index i.
                info.menuEntities = new ArrayList<>();
                for (int i = 0; i < info.groupList.size(); i++) {
                    NewsItemEntity newsInfo = info.groupList.get(i);
                    MenuEntity menuDetail = new MenuEntity();
                    menuDetail.background = (newsInfo.component != null && newsInfo.component.icon != null) ? newsInfo.component.icon : "";
                    String id = info.component != null ? info.component.id : "";
                    // The parent's component id sets the truncation. With "group_list1",
                    // "ABCDEFGH" becomes "ABCD..."; otherwise it keeps 7 characters, as
                    // "ABCDEFG...". Titles at or under the limit, and null titles, are kept
                    // unchanged.
                    boolean isSet = "group_list1".equals(id);
                    if (isSet) {
                        menuDetail.name = newsInfo.title != null && newsInfo.title.length() > 4 ? newsInfo.title.substring(0, 4) + "..." : newsInfo.title;
                    } else {
                        menuDetail.name = newsInfo.title;
                        menuDetail.name = menuDetail.name != null && menuDetail.name.length() > 7 ? menuDetail.name.substring(0, 7) + "..." : menuDetail.name;
                    }
                    info.menuEntities.add(menuDetail);
                    // Compares against the final maxItemCount, so this check has to come after the
                    // first loop has finished.
                    if (newsInfo.slipType != 0 && newsInfo.extra != null && newsInfo.extra.posts != null && newsInfo.extra.posts.size() == info.maxItemCount) {
                        info.hasBottomMoreBarHeight = true;
                    }
                }
            }
            info.enableLike = object.getBooleanValue("enable_like");
            info.commentCount = object.getIntValue("comment_count");
            info.likeCount = object.getIntValue("like_count");
            info.viewCount = object.getIntValue("view_count");
            info.count = object.getIntValue("count");
            info.isLiked = object.getBooleanValue("is_liked");
            info.isCollect = object.getBooleanValue("is_collect");
            info.collectCount = object.getIntValue("collect_count");
            info.shareLink = object.getString("share_link");
            info.enableComment = object.getBooleanValue("enable_comment");

            info.rec = object.getBooleanValue("rec");
            info.traceId = object.getString("trace_id");
            info.sceneId = object.getString("scene_id");
            info.mp = object.getBooleanValue("mp");
            info.isMp = object.getBooleanValue("is_mp");
            info.canFocus = object.getBooleanValue("can_focus");
            info.canSkipReporter = object.getBooleanValue("can_skip_reporter");
            info.userNumber = object.getIntValue("user_number");
            info.isBooked = object.getBooleanValue("is_booked");
            // 用户预约头像列表
            JSONArray userAvatarsArray = object.getJSONArray("user_avatars");
            if (userAvatarsArray != null) {
                // Converts every element to a String; userAvatars stays null when the key is
                // absent.
                info.userAvatars = userAvatarsArray.toJavaList(String.class);
            }

            info.mournStyle = object.getIntValue("mourn_style");
            if (object.getJSONObject("tts_audio") != null)
                info.tTsAudio = TTsAudio.createTTsAudioFromJson(object.getJSONObject("tts_audio"));
            if (object.getJSONObject("style") != null) {
                info.style = Style.createStyleFromJson(object.getJSONObject("style"));
                // The first style data entry supplies both the cover thumbnail and the share
                // image. Without it, thumb stays "" and shareImageUrl stays null.
                if (info.style != null && info.style.data != null && info.style.data.size() != 0) {//获取封面图
                    info.thumb = info.style.data.get(0).thumb;
                    info.shareImageUrl = info.style.data.get(0).url;
                }
                info.topImageUrl = info.style.topImageUrl;
            }
            if (object.getJSONObject("extra") != null) {
                info.extra = MenuNewsEntity.createMenuNewsEntityFromJson(object.getJSONObject("extra"));
            }
            if (object.getJSONObject("slip_channel") != null) {
                info.slipChannel = SlipChannel.createSlipChannelFromJson(object.getJSONObject("slip_channel"));
            }

            info.highlight = HighLightEntity.createHighLightEntityFromJson(object.getJSONObject("highlight"));
            // Read as text so its shape can be tested: an object fills payload and copies its
            // start time, status, gallery and capsule flag, while an array becomes the gallery
            // list.
            String payload = object.getString("payload");
            if (!TextUtils.isEmpty(payload)) {
                Object payLoad = FastJsonTools.parseOrNull(payload);
                if (payLoad instanceof JSONObject) {
                    info.payload = PayLoad.createPayLoadFromJson(object.getJSONObject("payload"));
                    // Each copy checks payload for null, so a null result from PayLoad's factory
                    // leaves these fields empty, null or false instead of throwing.
                    info.startTimeStr = info.payload != null ? info.payload.startTimeStr : "";
                    info.liveStatus = info.payload != null ? info.payload.status : "";
                    info.gallery = info.payload != null ? info.payload.gallery : null;
                    info.capsule = info.payload != null && info.payload.capsule;
                    // The top-level duration_str is kept unless it is empty or "00:00". In that
                    // case a non-empty payload duration replaces it, so "00:00" with payload
                    // "03:15" gives "03:15".
                    info.durationStr = (StringUtils.isEmpty(info.durationStr) || "00:00".equals(info.durationStr)) && info.payload != null && !StringUtils.isEmpty(info.payload.durationStr) ? info.payload.durationStr : info.durationStr;
                } else if (payLoad instanceof JSONArray) {
                    info.gallery = new ArrayList<>();
                    // Reparses the text to iterate it; every element goes through PayLoad's
                    // factory in order.
                    JSONArray array = JSON.parseArray(payload);
                    for (int i = 0; i < array.size(); i++) {
                        PayLoad data = PayLoad.createPayLoadFromJson(array.getJSONObject(i));
                        info.gallery.add(data);
                    }
                    // Style is parsed earlier, so a style thumbnail wins; the first gallery thumb
                    // is used only when thumb is still empty.
                    info.thumb = StringUtils.isEmpty(info.thumb) && !info.gallery.isEmpty() ? info.gallery.get(0).thumb : info.thumb;
                }
            }

            // Tested as non-empty text before it is read as an array. Without the key, rankList
            // stays null, while "[]" gives an empty list.
            if (!TextUtils.isEmpty(object.getString("rank_list"))) {//解析排行列表
                JSONArray rankArrayList = object.getJSONArray("rank_list");
                info.rankList = new ArrayList<>();
                for (int i = 0; i < rankArrayList.size(); i++) {
                    BlogEntity rankInfo = BlogEntity.createBlogInfoFromJson(rankArrayList.getJSONObject(i));
                    info.rankList.add(rankInfo);
                }
            }

            // Unlike rankList, this list is created even when "mp_accounts" is absent, so callers
            // get an empty list.
            info.mpAccountList = new ArrayList<>();
            //mp_accounts
            if (object.getJSONArray("mp_accounts") != null) {//解析自媒体列表列表
                JSONArray rankArrayList = object.getJSONArray("mp_accounts");
                for (int i = 0; i < rankArrayList.size(); i++) {
                    MpAccountEntity mpAccountInfo = MpAccountEntity.createMpAccountEntityFromJson(rankArrayList.getJSONObject(i));
                    info.mpAccountList.add(mpAccountInfo);
                }
            }

            // Recommended accounts come from the generic "data" key and are parsed like
            // mp_accounts; the list is likewise never null after this point.
            info.mpRecommendAccounts = new ArrayList<>();
            if (object.getJSONArray("data") != null) {//解析自媒体列表列表
                JSONArray rankArrayList = object.getJSONArray("data");
                for (int i = 0; i < rankArrayList.size(); i++) {
                    MpAccountEntity mpAccountInfo = MpAccountEntity.createMpAccountEntityFromJson(rankArrayList.getJSONObject(i));
                    info.mpRecommendAccounts.add(mpAccountInfo);
                }
            }


            // Same rule as rank_list: navList stays null unless the key holds non-empty text.
            if (!TextUtils.isEmpty(object.getString("nav_list"))) {//解析自媒体服务列表

                JSONArray navArrayList = object.getJSONArray("nav_list");
                info.navList = new ArrayList<>();
                for (int i = 0; i < navArrayList.size(); i++) {
                    ServiceInfoEntity serviceInfoEntity = ServiceInfoEntity.createServiceInfoEntityFromJson(navArrayList.getJSONObject(i));
                    info.navList.add(serviceInfoEntity);
                }
            }
            //专题
            if (object.getJSONObject("topic") != null)
                info.topic = BlogWorksEntity.Topic.createTopicFromJson(object.getJSONObject("topic"));
            // The list is created whenever the key has a non-null value; an absent key leaves
            // channels null.
            if (object.getString("channels") != null) {//解析电视频道列表
                JSONArray channelsList = object.getJSONArray("channels");
                info.channels = new ArrayList<>();
                for (int i = 0; i < channelsList.size(); i++) {
                    TVChannelEntity tvChannelEntity = TVChannelEntity.createTVChannelEntityFromJson(channelsList.getJSONObject(i));
                    info.channels.add(tvChannelEntity);
                }
            }

            if (object.getJSONObject("album_status") != null) {//解析专辑状态
                info.albumStatus = AlbumStatus.createAlbumStatusFromJson(object.getJSONObject("album_status"));
            }
        } catch (Exception e) {
            // Only the exception message is logged; the caller still gets the entity with whatever
            // was parsed before the failure.
            LogUtil.e(TAG ,e.getMessage());
        }

        return info;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality uses only postId, title and contentType. TextUtils.equals treats two nulls as
        // equal, and getClass excludes subclasses.
        if (this == obj) return true;
        if (null == obj
                || getClass() != obj.getClass()) return false;
        NewsItemEntity newsItem = (NewsItemEntity) obj;
        if (!TextUtils.equals(postId, newsItem.postId)) return false;
        if (!TextUtils.equals(title, newsItem.title)) return false;
        if (!TextUtils.equals(contentType, newsItem.contentType)) return false;
        return true;
    }

    @Override
    public String getXBannerUrl() {
        // Banner image comes from the style; an item without style gives null.
        if (null == style) return null;
        return style.bannerUrl;
    }


    /**
     * Returns the formatted duration text, which may come from the payload, not the numeric
     * duration field.
     */
    public String getDuration() {
        return durationStr;
    }

    @Override
    public String getXBannerTitle() {
        // Banner titles are always null for these items.
        return null;
    }

    public static class Political implements Serializable {
        public String avatar;
        public String name;

        /**
         * A null input gives an empty instance, never null.
         */
        public static Political createPoliticalFromJson(JSONObject object) {
            Political info = null;

            try {
                info = new Political();
                if (object == null) {
                    return info;
                }
                info.avatar = object.getString("avatar");
                info.name = object.getString("name");
            } catch (Exception e) {
                e.printStackTrace();
            }

            return info;
        }

    }

    public static class SlipChannel implements Serializable {
        public String channel_id;
        public String channel_name;
        public String channel_layout;
        public String channel_url;
        public String channel_type;
        public String app_type;
        public String appletAppId;

        /**
         * As with Political, a null input returns an empty instance rather than null; absent keys
         * leave fields null.
         */
        public static SlipChannel createSlipChannelFromJson(JSONObject object) {
            SlipChannel info = null;

            try {
                info = new SlipChannel();
                if (object == null) {
                    return info;
                }
                info.channel_id = object.getString("channel_id");
                info.channel_name = object.getString("channel_name");
                info.channel_layout = object.getString("channel_layout");
                info.channel_url = object.getString("channel_url");
                info.channel_type = object.getString("channel_type");
                info.app_type = object.getString("app_type");
                info.appletAppId = object.getString("applet_app_id");

            } catch (Exception e) {
                e.printStackTrace();
            }

            return info;
        }
    }

    /**
     * The parent entity uses this for componentId, maxTop, and menu backgrounds of group entries.
     */
    public static class Component implements Serializable {
        public String id;
        public String type;
        public String icon;
        public String moreModel;
        /**
         * getIntValue yields 0 for an absent key, and zero or negative values stop maxTop being
         * capped by maxItemCount.
         */
        public int show_count = 0;
        public int titleBarMode;
        public String themeColor;
        public String topThemeColor;
        public String hashId;
        public int navSize;
        public String imageUrl;
        public String imageW;
        public String imageH;
        public String channelAlias;
        public String layout;
        public boolean navThemeColor;

        /**
         * A null input returns an empty component; the parent then gets a null id and a show_count
         * of 0.
         */
        public static Component createComponentFromJson(JSONObject object) {
            Component component = null;

            try {
                component = new Component();
                if (object == null) {
                    return component;
                }
                component.id = object.getString("id");
                component.type = object.getString("type");
                component.icon = object.getString("icon");
                component.moreModel = object.getString("moreModel");
                component.show_count = object.getIntValue("show_count");
                component.themeColor = object.getString("theme_color");
                component.topThemeColor = object.getString("top_theme_color");
                component.hashId = object.getString("hashid");
                component.navSize = object.getIntValue("nav_size");
                component.imageUrl = object.getString("image_url");
                component.imageW = object.getString("image_w");
                component.imageH = object.getString("image_h");
                component.channelAlias = object.getString("channel_alias");
                component.layout = object.getString("layout");
                component.navThemeColor = object.getBooleanValue("nav_theme_color");
                component.titleBarMode = object.getIntValue("title_bar_mode");
            } catch (Exception e) {
                e.printStackTrace();

            }
            return component;
        }

    }


}
