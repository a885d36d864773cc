/*
 * Turns a fastjson JSONObject describing one news or live-room item into a serializable model with
 * public fields. The static factory copies each snake_case key into a field and hands nested
 * objects and arrays to the factories of their own types: payload, style, TTS audio, next media,
 * related items, groups, tracks, columns and playlists. It then derives the thumb, share image and
 * top image from the parsed style. The payload string decides between a single payload and a
 * gallery, and content serves as a second source for the gallery. Column gets the same treatment,
 * with its numeric type mapped to a menu type string and any failure printed and swallowed.
 */
package com.drabetro.client.data.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.common.FastJsonTools;
import com.drabetro.common.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Detail of one news item, including live-room fields, parsed from a snake_case JSON object.
 */
public class NewsDetailEntity implements Serializable {
    /**
     * -1 means no integer status was supplied.
     */
    public int status = -1;
    public String reason;
    public String postId;
    /**
     * The "0" default survives only on an entity built without the factory, or when parsing throws
     * before ext_id is read.
     */
    public String extId = "0";

    public String recId;
    public String groupId;
    public String first_approver;
    public String final_approver;
    public String trackId;
    /**
     * Read from track_count. It is 0 when the key is absent.
     */
    public int trackCount;

    public String title;
    public String commitEditor;
    /**
     * Null unless "style" is a JSON object. Its first data item supplies thumb and shareImageUrl.
     */
    public Style style;
    public String thumb;
    /**
     * Filled from an array-shaped payload, or failing that from an array-shaped content. Null when
     * neither source is a JSON array.
     */
    public List<PayLoad> gallery;
    /**
     * Set only when the payload string parses as a JSON object. Otherwise it stays null and
     * gallery may be used instead.
     */
    public PayLoad payload;
    public String shareImageUrl;
    public NextPubMediaEntity nextPubMedia;
    //顶部图地址
    public String topImageUrl;
    /**
     * Read before the try block, so this field and the two approver fields are set even when a
     * later read fails.
     */
    public boolean enableLike;
    public String countdownLabel;
    public int countdownStyle;
    public boolean countdownSwitch;
    public String noticeLabel;
    public boolean noticeSwitch;
    public String noticeVideo;
    public String noticeVideoCover;

    public String subTitle;

    public String author;
    public String sourceAvatar;
    public String sourceDesc;
    public String sourceAlias;
    public String sourceType;
    public int likeCount;
    public int onlineCount;
    public boolean likeSwitch;
    /**
     * Filled from the same "relations" key as relations, by a separate factory call, so the two
     * lists hold separately built items.
     */
    public List<NewsItemEntity> hotContents; // 热门推荐
    public List<NewsItemEntity> relations;

    public String content;
    public String shareLink;
    public String publishAtStr;
    /**
     * Milliseconds or seconds are not checked here. getLongValue simply gives 0 when publish_at is
     * absent.
     */
    public long publishAt;
    public int collectCount;
    public int readCount;
    public String summary;
    public String category;
    public boolean isLiked; // 是否已点赞
    public String contentType;
    public String html;
    public boolean isCollection; // 是否收藏

    public String slipUrl;
    public String slipType;
    public String headTitle;
    public String contentLink;
    public String tags;
    public String mpUserId; // 公号ID
    public boolean isFollow; // 是否关注
    public List<NewsItemEntity> moreNews; // 更多新闻
    public List<NewsItemEntity> relationNews; // 相关内容
    public List<MenuEntity> relationGroups; // 话题
    public List<TrackEntity> tracks;
    public String keywords;//关键词
    public String editor;// 编辑
    public String originalPublishAt;// 原始发布时间
    public String lastModifyAt; //最后修改时间
    public String durationStr;//音视频时长
    public int commentCount;//评论数
    public String disclaimer;
    public boolean disclaimerEnable;
    public List<Column> columnList;
    public int mournStyle;
    public boolean statement;
    public boolean enableComment;
    public String brief;//简讯
    /**
     * Null unless tts_audio is present as a JSON object.
     */
    public TTsAudio tTsAudio;
    public String dutyEditor;//责任编辑
    public boolean mp = false;
    public boolean subscribed = false;
    /**
     * capsule becomes true only for "h5" content whose payload is a JSON object with capsule set.
     * Every other path leaves false.
     */
    public boolean capsule = false;
    /**
     * The factory never assigns this field, so parsed entities keep "".
     */
    public String adID = "";

    public String playBackground;//播放页背景
    public String liveBackground;//直播间背景
    public String liveId;
    public String liveChannel;
    public String liveStatus;
    /**
     * Filled from the generic "type" key, not a live-specific one. It is 0 when the key is absent.
     */
    public int liveType;
    public String source;
    public int viewCount;
    public Long startTime;
    public Long endTime;
    /**
     * Never null after a parse that gets this far, one PlayLive per element of "playlists".
     */
    public List<PlayLive> playlists;

    /**
     * 预约总人数
     */
    public int bookCount;
    /**
     * Read from is_booked. It is false when the key is absent.
     */
    public boolean isBooked;

    /**
     * 根据json获取该modul对象
     *
     * @param jsonObject json数据
     */
    public static NewsDetailEntity createNewsDetailEntityFromJson(JSONObject jsonObject) {
        // jsonObject must be non-null. The three reads before the try are unguarded, so a null
        // argument throws NullPointerException to the caller, while failures inside the try are
        // caught and return a partly filled entity.
        NewsDetailEntity newsDetailEntity = new NewsDetailEntity();
        // Missing or non-boolean enable_like reads as false through getBooleanValue.
        newsDetailEntity.enableLike = jsonObject.getBooleanValue("enable_like");
        newsDetailEntity.first_approver = jsonObject.getString("first_approver");
        newsDetailEntity.final_approver = jsonObject.getString("final_approver");
        try {
            newsDetailEntity.reason = jsonObject.getString("reason");
            // Status is taken only when the value is an Integer. Any other type keeps -1, and a
            // missing key also yields -1.
            if (jsonObject.getOrDefault("status", -1) != null && jsonObject.getOrDefault("status", -1) instanceof Integer) {
                // The cast is safe here because the condition has just checked the value is an
                // Integer. A value such as 2L or "2" is skipped.
                newsDetailEntity.status = (Integer) jsonObject.getOrDefault("status", -1);
            }
            newsDetailEntity.postId = jsonObject.getString("post_id");
            // Overwrites the "0" default. A missing ext_id gives null.
            newsDetailEntity.extId = jsonObject.getString("ext_id");
            newsDetailEntity.recId = jsonObject.getString("rec_id");
            newsDetailEntity.groupId = jsonObject.getString("group_id");
            newsDetailEntity.title = jsonObject.getString("title");
            newsDetailEntity.subTitle = jsonObject.getString("sub_title");
            newsDetailEntity.author = jsonObject.getString("author");
            newsDetailEntity.editor = jsonObject.getString("editor");
            // Uses getLongValue, so an absent publish_at gives 0 rather than null.
            newsDetailEntity.publishAt = jsonObject.getLongValue("publish_at");
            newsDetailEntity.publishAtStr = jsonObject.getString("publish_at_str");
            newsDetailEntity.originalPublishAt = jsonObject.getString("original_publish_at");
            newsDetailEntity.lastModifyAt = jsonObject.getString("last_modify_at");
            newsDetailEntity.brief = jsonObject.getString("brief");

            newsDetailEntity.keywords = jsonObject.getString("keywords");
            newsDetailEntity.summary = jsonObject.getString("summary");
            newsDetailEntity.tags = jsonObject.getString("tags");
            newsDetailEntity.mpUserId = jsonObject.getString("mp_user_id");
            // Absent boolean keys here and below read as false, and absent int keys such as
            // read_count read as 0.
            newsDetailEntity.isFollow = jsonObject.getBooleanValue("is_follow");
            newsDetailEntity.sourceAlias = jsonObject.getString("source_alias");
            newsDetailEntity.sourceAvatar = jsonObject.getString("source_avatar");
            newsDetailEntity.sourceDesc = jsonObject.getString("source_desc");
            newsDetailEntity.sourceType = jsonObject.getString("source_type");
            newsDetailEntity.category = jsonObject.getString("category");

            newsDetailEntity.readCount = jsonObject.getIntValue("read_count");
            newsDetailEntity.commentCount = jsonObject.getIntValue("comment_count");
            newsDetailEntity.likeSwitch = jsonObject.getBooleanValue("like_switch");
            newsDetailEntity.likeCount = jsonObject.getIntValue("like_count");
            newsDetailEntity.collectCount = jsonObject.getIntValue("collect_count");
            newsDetailEntity.isLiked = jsonObject.getBooleanValue("is_liked");
            newsDetailEntity.mournStyle = jsonObject.getIntValue("mourn_style");
            // Both fall back explicitly when the key is absent: false for collection and "" for
            // the share link.
            newsDetailEntity.isCollection = jsonObject.containsKey("is_collect") ? jsonObject.getBooleanValue("is_collect") : false;
            newsDetailEntity.shareLink = jsonObject.containsKey("share_link") ? jsonObject.getString("share_link") : "";
            newsDetailEntity.contentType = jsonObject.getString("content_type");

            // Live type is read from the generic "type" key.
            newsDetailEntity.liveType = jsonObject.getIntValue("type");
            // The payload string decides the shape. A JSON object fills payload, and a JSON array
            // fills gallery, one PayLoad per element.
            String payloadStr = jsonObject.getString("payload");
            if (!TextUtils.isEmpty(payloadStr)) {
                // The payload is parsed only to test its type. Anything that is neither a
                // JSONObject nor a JSONArray, null included, matches neither branch and leaves
                // payload and gallery null.
                Object payload = FastJsonTools.parseOrNull(payloadStr);
                if (payload instanceof JSONObject) {
                    // The object is fetched again from the source JSON rather than reusing the
                    // parsed result. PayLoad's factory then builds the field.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("payload");
                    newsDetailEntity.payload = PayLoad.createPayLoadFromJson(jsonObject1);
                    // Depends on contentType, which is read earlier. capsule is copied only for
                    // "h5" content.
                    if ("h5".equals(newsDetailEntity.contentType))
                        newsDetailEntity.capsule = newsDetailEntity.payload.capsule;
                } else if (payload instanceof JSONArray) {
                    newsDetailEntity.gallery = new ArrayList<>();
                    // The string is parsed a second time as an array. Each element is read with
                    // getJSONObject, so gallery keeps the array's order and length.
                    JSONArray jsonArray = JSON.parseArray(payloadStr);
                    for (int j = 0; j < jsonArray.size(); j++) {
                        JSONObject jsonObjectItem = jsonArray.getJSONObject(j);
                        PayLoad payLoad = PayLoad.createPayLoadFromJson(jsonObjectItem);
                        newsDetailEntity.gallery.add(payLoad);
                    }
                }
            }
            newsDetailEntity.content = jsonObject.getString("content");
            newsDetailEntity.contentLink = jsonObject.getString("content_link");
            newsDetailEntity.durationStr = jsonObject.getString("duration_str");
            newsDetailEntity.dutyEditor = jsonObject.getString("duty_editor");
            newsDetailEntity.headTitle = jsonObject.getString("head_title");
            newsDetailEntity.slipType = jsonObject.getString("slip_type");
            newsDetailEntity.slipUrl = jsonObject.getString("slip_url");

            newsDetailEntity.commitEditor = jsonObject.getString("commit_editor");
            newsDetailEntity.mp = jsonObject.getBooleanValue("mp");
            newsDetailEntity.statement = jsonObject.getBooleanValue("statement");
            newsDetailEntity.subscribed = jsonObject.getBooleanValue("subscribed");
            newsDetailEntity.enableComment = jsonObject.getBooleanValue("enable_comment");
            // getJSONObject is called twice, once for the null check and once to build the audio
            // model.
            if (jsonObject.getJSONObject("tts_audio") != null) {
                newsDetailEntity.tTsAudio = TTsAudio.createTTsAudioFromJson(jsonObject.getJSONObject("tts_audio"));
            }

            if (jsonObject.getJSONObject("style") != null) {
                newsDetailEntity.style = Style.createStyleFromJson(jsonObject.getJSONObject("style"));
            }
            // Thumb and share image come from the first style data item only. The share image
            // prefers webpThumb and falls back to url when webpThumb is empty.
            if (newsDetailEntity.style != null && newsDetailEntity.style.data != null && newsDetailEntity.style.data.size() > 0) {
                // thumb takes the first item's thumb as is, which may be null.
                newsDetailEntity.thumb = newsDetailEntity.style.data.get(0).thumb;
                // Example: first item webpThumb "" and url "u.jpg" give shareImageUrl "u.jpg". A
                // non-empty webpThumb wins over url.
                newsDetailEntity.shareImageUrl = !StringUtils.isEmpty(newsDetailEntity.style.data.get(0).webpThumb) ? newsDetailEntity.style.data.get(0).webpThumb : newsDetailEntity.style.data.get(0).url;
            }
            // topImageUrl is never null after this line. It is "" when style or its top image is
            // missing.
            newsDetailEntity.topImageUrl = newsDetailEntity.style != null && newsDetailEntity.style.topImageUrl != null ? newsDetailEntity.style.topImageUrl : "";

            newsDetailEntity.html = jsonObject.getString("html");
            newsDetailEntity.trackCount = jsonObject.getIntValue("track_count");
            // The argument is null when next_pub_media is absent, and it is passed to the factory
            // regardless.
            newsDetailEntity.nextPubMedia = NextPubMediaEntity.createFromJson(jsonObject.getJSONObject("next_pub_media"));
            newsDetailEntity.trackId = jsonObject.getString("track_id");

            // 热门推荐
            newsDetailEntity.hotContents = NewsItemEntity.createNewsItemEntityListFromJson(jsonObject, "relations");
            // The list factory receives the whole object plus the key name and does its own array
            // lookup.
            newsDetailEntity.relations = NewsItemEntity.createNewsItemEntityListFromJson(jsonObject, "relations");
            newsDetailEntity.moreNews = NewsItemEntity.createNewsItemEntityListFromJson(jsonObject, "more_news");

            // relationNews, relationGroups, tracks, columnList and playlists are non-null,
            // possibly empty, whenever parsing reaches them.
            newsDetailEntity.relationNews = new ArrayList<>();
            // Each element is read as a JSON object and turned into a NewsItemEntity in array
            // order.
            JSONArray relationNews = jsonObject.getJSONArray("relation_news");
            if (relationNews != null) {
                for (int j = 0; j < relationNews.size(); j++) {
                    JSONObject jsonObjectItem = relationNews.getJSONObject(j);
                    NewsItemEntity newItem = NewsItemEntity.createNewsItemEntityFromJson(jsonObjectItem);
                    newsDetailEntity.relationNews.add(newItem);
                }
            }

            newsDetailEntity.relationGroups = new ArrayList<>();
            // Each element becomes a MenuEntity through its own factory, keeping array order.
            JSONArray relationGroups = jsonObject.getJSONArray("relation_groups");
            if (relationGroups != null) {
                for (int j = 0; j < relationGroups.size(); j++) {
                    JSONObject jsonObjectItem = relationGroups.getJSONObject(j);
                    MenuEntity menuItemEntity = MenuEntity.createMenuEntityFromJson(jsonObjectItem);
                    newsDetailEntity.relationGroups.add(menuItemEntity);
                }
            }

            newsDetailEntity.tracks = new ArrayList<>();
            // Each element becomes a TrackEntity. The list is independent of trackCount, which is
            // read from its own key.
            JSONArray tracks = jsonObject.getJSONArray("tracks");
            if (tracks != null) {
                for (int j = 0; j < tracks.size(); j++) {
                    JSONObject jsonObjectItem = tracks.getJSONObject(j);
                    TrackEntity tracksItem = TrackEntity.createTrackEntityFromJson(jsonObjectItem);
                    newsDetailEntity.tracks.add(tracksItem);
                }
            }
            // Fallback for galleries delivered in content. It runs only when payload produced no
            // items and content parses as a JSON array. It must come after content is read.
            if ((newsDetailEntity.gallery == null || newsDetailEntity.gallery.size() == 0) && !TextUtils.isEmpty(newsDetailEntity.content)) {
                // content is parsed once to test for an array and again below to iterate it. Text
                // content that is not JSON leaves gallery untouched.
                if (FastJsonTools.parseOrNull(newsDetailEntity.content) instanceof JSONArray) {
                    newsDetailEntity.gallery = new ArrayList<>();
                    JSONArray jsonArray = JSON.parseArray(newsDetailEntity.content);
                    for (int j = 0; j < jsonArray.size(); j++) {
                        JSONObject jsonObjectItem = jsonArray.getJSONObject(j);
                        PayLoad payLoad = PayLoad.createPayLoadFromJson(jsonObjectItem);
                        newsDetailEntity.gallery.add(payLoad);
                    }
                }
            }
            newsDetailEntity.liveId = jsonObject.getString("live_id");
            newsDetailEntity.liveChannel = jsonObject.getString("live_channel");
            newsDetailEntity.source = jsonObject.getString("source");
            newsDetailEntity.viewCount = jsonObject.getIntValue("view_count");
            newsDetailEntity.onlineCount = jsonObject.getIntValue("online_count");
            newsDetailEntity.liveStatus = jsonObject.getString("live_status");
            // getLongValue gives 0 when missing, so these Longs are never null after parsing.
            newsDetailEntity.startTime = jsonObject.getLongValue("start_time");
            newsDetailEntity.endTime = jsonObject.getLongValue("end_time");
            newsDetailEntity.countdownSwitch = jsonObject.getBooleanValue("countdown_switch");
            newsDetailEntity.countdownLabel = jsonObject.getString("countdown_label");
            newsDetailEntity.countdownStyle = jsonObject.getIntValue("countdown_style");
            newsDetailEntity.noticeSwitch = jsonObject.getBooleanValue("notice_switch");
            newsDetailEntity.noticeLabel = jsonObject.getString("notice_label");
            newsDetailEntity.noticeVideo = jsonObject.getString("notice_video");
            newsDetailEntity.noticeVideoCover = jsonObject.getString("notice_video_cover");
            // Read as a raw string with no fallback, so this field is null when the key is absent.
            newsDetailEntity.liveBackground = jsonObject.getString("live_background");
            // This key is camelCase, unlike its snake_case neighbours.
            newsDetailEntity.playBackground = jsonObject.getString("playBackground");
            newsDetailEntity.disclaimerEnable = jsonObject.getBooleanValue("disclaimer_enable");
            newsDetailEntity.disclaimer = jsonObject.getString("disclaimer");
            // Absent book_count reads as 0 and absent is_booked as false.
            newsDetailEntity.bookCount = jsonObject.getIntValue("book_count");
            newsDetailEntity.isBooked = jsonObject.getBooleanValue("is_booked");
            newsDetailEntity.columnList = new ArrayList<>();
            // The JSON key is "columns" while the field is columnList. Each element goes through
            // Column.createColumnFromJson.
            JSONArray columnList = jsonObject.getJSONArray("columns");
            if (columnList != null) {
                for (int j = 0; j < columnList.size(); j++) {
                    JSONObject jsonObjectItem = columnList.getJSONObject(j);
                    Column columnItem = Column.createColumnFromJson(jsonObjectItem);
                    newsDetailEntity.columnList.add(columnItem);
                }
            }
            newsDetailEntity.playlists = new ArrayList<>();
            // Each element becomes a PlayLive through createPlaylistFromJson, in array order.
            JSONArray playlists = jsonObject.getJSONArray("playlists");
            if (playlists != null) {
                for (int i = 0; i < playlists.size(); i++) {
                    JSONObject playlistObject = playlists.getJSONObject(i);
                    PlayLive playLive = PlayLive.createPlaylistFromJson(playlistObject);
                    newsDetailEntity.playlists.add(playLive);
                }
            }
        } catch (Exception e) {
            // Parsing stops at the first exception. Fields not yet reached keep their defaults,
            // for example status -1, or extId "0" if the failure comes before ext_id is read, and
            // later lists stay null.
            e.printStackTrace();
        }
        // The entity is always returned once the first three reads succeed, whether or not the try
        // block finished.
        return newsDetailEntity;
    }

    /**
     * One column entry of the item, parsed from an element of the "columns" array. Its menuType is
     * derived from the numeric type.
     */
    public static class Column implements Serializable {
        public String name;
        public int type;
        public String groupId;
        public String linkUrl;
        public String menuType;

        /**
         * A null jsonObject throws inside the try. The error is printed and an empty Column is
         * returned.
         */
        public static Column createColumnFromJson(JSONObject jsonObject) {
            Column column = new Column();
            try {
                // An absent name or link_url gives null, and an absent group_id also gives null.
                column.name = jsonObject.getString("name");
                column.type = jsonObject.getIntValue("type");
                column.groupId = jsonObject.getString("group_id");
                column.linkUrl = jsonObject.getString("link_url");
                // Maps the numeric type to a menu type string. Types outside 0 to 4 leave menuType
                // null, and a missing type reads as 0, which gives "live_chat_interactions".
                switch (column.type) {
                    case 0:
                        column.menuType = "live_chat_interactions";
                        break;
                    case 1:
                        column.menuType = "live_room";
                        break;
                    case 2:
                        column.menuType = "live_related_content";
                        break;
                    case 3:
                        column.menuType = "live_external_links";
                        break;
                    case 4:
                        column.menuType = "live_related_reports";
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The Column is returned even when reading failed, with whatever fields were set
            // before the exception.
            return column;
        }
    }

}
