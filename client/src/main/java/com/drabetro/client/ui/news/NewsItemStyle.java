/*
 * Maps news feed entities to integer list view types, to concrete item views, and to the small
 * labels drawn on those views: content-type tags, sources, dates, read counts, live states and
 * black card mode. getNewsItemStyle turns an entity into a view type for an adapter.
 * createNewsItemView and createTimeLineNewsItemView build and bind a concrete item view. All three
 * first ask isBasicModel whether style.model should choose the picture layout. The other static
 * helpers take already-inflated views plus an entity and set text, icons, visibility and colors;
 * each is independent, so they can be called in any order during a bind. Shared state is only read
 * from AppData (hot settings and theme flags) and the signed-in account, except that
 * setHotReadCount writes viewCount back into the entity.
 */
package com.drabetro.client.ui.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.HotSetting;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.RoomMessage;
import com.drabetro.client.data.model.Style;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.BaseNewsItemView;
import com.drabetro.client.view.newsitem.BigPicItemView;
import com.drabetro.client.view.newsitem.SinglePicItemView;
import com.drabetro.client.view.newsitem.ThreePicItemView;
import com.drabetro.client.view.newstimelineitem.TimeLineBigPicView;
import com.drabetro.client.view.newstimelineitem.TimeLineNarrowPicView;
import com.drabetro.client.view.newstimelineitem.TimeLineSinglePicView;
import com.drabetro.client.view.newstimelineitem.TimeLineThreePicView;
import com.drabetro.client.view.special.TwoLineSpecialItemView;
import com.drabetro.common.Common;
import com.drabetro.common.StringUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

/**
 * Holds only static members: string constants matched against style.model, entity.contentType,
 * payload.linkType and componentId; integer view types returned by getNewsItemStyle; and the
 * helpers that use them. Several int view types are declared without final, so they are mutable
 * static fields and could not serve as switch case labels.
 */
public class NewsItemStyle {

    //model 列表的样式
    public static final String STYLE_SINGLE_PIC = "1";
    /**
     * Together with STYLE_SINGLE_PIC these are the style.model values. createNewsItemView and
     * getNewsItemStyle compare them with equals, so an unlisted model such as "2" falls to each
     * method's last branch.
     */
    public static final String STYLE_BIG_PIC = "1+";
    public static final String STYLE_THREE_PIC = "3";
    public static final String STYLE_NO_PIC = "0";
    public static final String STYLE_NARROW_PIC = "7";
    public static final String STYLE_VERTICAL_PIC = "1-";

    //contentType 是内容类型
    public static final String SPECIAL_V3 = "special_v3";
    /**
     * Values compared with the contentType of a NewsItemEntity or RoomMessage. They can be used as
     * case labels in the string switches below because they are final String constants.
     */
    public static final String TOPIC = "topic";
    public static final String LINK = "link";
    public static final String H5 = "h5";
    public static final String ARTICLE = "article";
    public static final String ATLAS = "atlas";
    public static final String DOC = "doc";
    public static final String IMAGE_TEXT = "imagetext";
    public static final String CATEGORY_LIST = "categorylist";
    public static final String TIME_TYPE = "time";
    public static final String S_VIDEO = "s_video";
    public static final String SVIDEO = "svideo";
    public static final String VIDEO = "video";
    public static final String NEW_VIDEO = "new_video";
    public static final String AUDIO = "audio";
    public static final String IMAGE = "image";
    /**
     * Values of payload.linkType. setLinkTagText maps each to a label, while isLinkTypeNormal
     * counts only "normal", an empty value or a missing payload as the normal link type.
     */
    public static final String CmsNewsLinkTypeNormal = "normal";
    public static final String CmsNewsLinkTypeEqxiu = "eqxiu";
    public static final String CmsNewsLinkTypeFarm = "farm";
    public static final String CmsNewsLinkTypeLearnMission = "learn_mission";
    public static final String CmsNewsLinkTypeFootprint = "footprint";
    public static final String CmsNewsLinkTypeClockInCircle = "clock_in_circle";
    public static final String CmsNewsLinkTypePoemMatch = "poem_match";
    public static final String CmsNewsLinkTypeSuperTopic = "super_topic";
    public static final String CmsNewsLinkTypeEnvelopeRain = "envelope_rain";
    public static final String CmsNewsLinkTypeOpenEnvelope = "open_envelope";

    /**
     * FOCUS_LIST_STYLE_SINGLE_COL, HOT_NEWS_4 and HOT_NEWS_5 are compared exactly with componentId
     * in getNewsItemStyle when contentType is focus_list.
     */
    public static final String TOP_COMPONENT_ID = "topNews_doRP3V";
    public static final String FOCUS_LIST_STYLE_SINGLE_COL = "hotNews_wwD4XN";
    public static final String HOT_NEWS_5 = "hotNews_5";
    public static final String HOT_NEWS_4 = "hotNews_4";

    //不明确的类型
    public static final int TYPE_EMPTY = -1;
    /**
     * View types returned by getNewsItemStyle. TYPE_EMPTY marks an entity that matches no known
     * layout, and an empty contentType always gets it.
     */
    public static final int TYPE_AD = 7;
    public static final int TYPE_PK = 6;
    public static final int TYPE_VOTE = 5;

    //组件类型
    public static final int TYPE_HORIZONTAL_SLIDE = 11;// 横向滑动组件
    public static final int TYPE_HORIZONTAL_SHORT_VIDEO_LIST = 12; // 短视频横向列表
    public static final int TYPE_TV = 37; // 电视台
    public static final int TYPE_RADIO = 36; // 电台
    public static final int TYPE_COLUMN_SPECIAL = 320; // 专题样式4
    public static final int TYPE_HOT_NEWS_ITEM_5 = 310; // 热点 样式5
    public static final int TYPE_BANNER_SPECIAL = 13; // 专题组件 有Banner样式的
    public static final int TYPE_TWO_LINES_SPECIAL = 15;
    public static final int TYPE_SIDESLIP_SPECIAL = 32;// 专题组件 侧滑样式的
    public static final int TYPE_GRID_LIST = 14;
    public static final int TYPE_HOT_NEWS_ITEM = 31; // 热点 样式4
    public static final int TYPE_NEWS_MODULE = 24; // 热点 单列样式
    public static final int TYPE_SERVICE_MODULE = 25;
    public static final int TYPE_NEWS_FLASH = 22; // 快讯
    public static final int TYPE_BANNER = 29;
    public static final int TYPE_BANNER_TOP_NAV = 30;
    public static final int TYPE_CLOUD_FORM = 27; // 表单、抽奖
    public static final int TYPE_NARROW_PIC = 26; // 紧凑模式
    public static final int TYPE_TOP = 28; // 顶部组件
    public static final int TYPE_RIGHT_PIC = 18;
    public static final int TYPE_BIG_PIC = 17;
    public static final int TYPE_THREE_PIC = 16;
    public static final int TIMELINE_TYPE = 39;
    public static final int LBS_TYPE = 40;
    public static final int COLUMN_TYPE = 38;
    /**
     * NEW_VIDEO_TYPE and the live component types that follow are mutable static fields rather
     * than constants, so getNewsItemStyle returns whatever value they hold at call time.
     */
    public static int NEW_VIDEO_TYPE = 42;
    public static final int TYPE_PICTURE = 54; // 图片组件
    public static final int RANK_TYPE = 55;
    public static int TYPE_LIVE_PLAY_BACK_COMPONENT = 52;
    public static int TYPE_SLOW_LIVE_COMPONENT = 51;
    public static int TYPE_LIVING_COMPONENT = 50;
    public static int TYPE_LIVE_TRAILER_COMPONENT = 49;
    public static int TYPE_LIVE_STYLE = 48;
    public static int TYPE_KONG_COMPONENT = 53;
    public static final int COURSE_TYPE = 58; // 在线课堂
    public static final String TYPE_OA_SEARCH_COMPONENT = "oa_search_component"; // 政务搜索
    public static final int TYPE_OA_SEARCH_ACCOUNT = 60;
    public static final int TYPE_OA_RECOMMEND_ACCOUNT = 34; // 推荐关注的号
    public static final int TYPE_OA_MY_FOLLOW = 35; // 我的关注的号
    public static final int OA_MATRIX_TYPE = 57; // 政务矩阵
    /**
     * getNewsItemStyle picks one of the three group-list view types from componentId group_list1
     * to group_list3. Group_list1's type is the fallback for any other id.
     */
    public static final int GROUP_LIST_TYPE1 = 59;
    public static final int GROUP_LIST_TYPE2 = 60;
    public static final int GROUP_LIST_TYPE3 = 61;

    //"更多"的跳转类型
    public static final int MORE_TYPE_NONE = 0;
    public static final int MORE_TYPE_MAIN_CHANNEL = 1;
    public static final int MORE_TYPE_LINK = 5;
    public static final int MORE_TYPE_SPECIAL = 11;
    public static final int MORE_TYPE_VIDEO_LIST = 12;
    public static final int MORE_TYPE_POLITICAL = 13;

    //时间轴
    public static int TIME_LINE_TIME_TYPE = 43;
    public static int TIME_LINE_SINGLE_TYPE = 44;
    public static int TIME_LINE_THREE_TYPE = 45;
    public static int TIME_LINE_BIG_TYPE = 46;
    public static int TIME_LINE_NO_PIC_TYPE = 47;
    public static int TIME_LINE_NARROW_TYPE = 56;
    /**
     * 关联资源的link
     */
    public static final String APP_LINK = "app_link";

    /**
     * Further contentType keys. getNewsItemStyle gives a dedicated view type to kongo,
     * news_letter, ilive, column, special_list, picture, lbs, timeline, top, vote, group_list,
     * focus_list, course, cloud_form, cloud_lottery, rank, navigationlist, mp_account,
     * mp_my_follow and oa_matrix.
     */
    public static final String BUILD_IN_APP = "buildin_app";
    public static final String KONGO = "kongo";
    public static final String KONGO_1 = "kongo1";
    public static final String KONGO_2 = "kongo2";
    public static final String KONGO_3 = "kongo3";
    public static final String KONGO_4 = "kongo4";
    public static final String KONGO_5 = "kongo5";
    public static final String KONGO_6 = "kongo6";
    public static final String KONGO_7 = "kongo7";
    public static final String KONGO_8 = "kongo8";
    public static final String KONGO_9 = "kongo9";
    public static final String KONGO_10 = "kongo10";
    public static final String NEWS_LETTER = "news_letter";
    public static final String LOCAL_LIVE = "local_live";
    public static final String LIVE = "ilive";
    public static final String COLUMN = "column";
    public static final String COLUMN1 = "column1";
    public static final String COLUMN2 = "column2";
    public static final String SPECIAL_LIST = "special_list";
    public static final String PICTURE = "picture";
    public static final String UGC = "ugc";
    public static final String LBS = "lbs";
    public static final String TIMELINE = "timeline";
    public static final String TOP = "top";
    public static final String BANNER = "banner";
    public static final String VOTE = "vote";
    public static final String GROUP_LIST = "group_list";
    public static final String GROUP_LIST1 = "group_list1";
    public static final String GROUP_LIST2 = "group_list2";
    public static final String GROUP_LIST3 = "group_list3";
    public static final String FOCUS_LIST = "focus_list";
    public static final String COURSE = "course";
    public static final String CLOUD_FORM = "cloud_form";
    public static final String CLOUD_LOTTERY = "cloud_lottery"; // 抽奖
    public static final String RANK = "rank";
    public static final String NAVIGATION_LIST = "navigationlist";
    public static final String MP_ACCOUNT = "mp_account";
    public static final String MP_MAIN_PAGE = "mp_main_page";
    public static final String MP_MY_FOLLOW = "mp_my_follow";
    public static final String OA_MATRIX = "oa_matrix";

    /**
     * Horizontal slide, short video list, radio and tv keys each map to their own component view
     * type in getNewsItemStyle.
     */
    public static final String HORIZON_SLIDE = "horizon_slide";
    public static final String SVIDEO_LIST = "svideo_list";
    public static final String RADIO = "radio";
    public static final String TV = "tv";

    /**
     * 专题样式
     **/
    public static final String special_side = "special_side";
    /**
     * special_side, special_3 and special_4 are componentId values for special_list items.
     * getNewsItemStyle maps special_3 to the side-slip type and special_4 to the column type, and
     * gives the banner type to special_side and to any other id.
     */
    public static final String special_3 = "special_3";
    public static final String special_4 = "special_4";

    /**
     * The tag helpers and isBasicModel list sp_topic, not sptopic.
     */
    public static final String SP_TOPIC = "sptopic";
    public static final String SP_9466_TOPIC = "sp_topic";

    /**
     * video_album and audio_album are basic types whose tags show the album count built by
     * setAlbumNumText.
     */
    public static final String VIDEO_LIST = "video_list";
    public static final String VIDEO_ALBUM = "video_album";
    public static final String AUDIO_ALBUM = "audio_album";

    public static final String ALL = "all";
    public static final String MP = "mp";
    public static final String MINI_APP = "miniapp";
    public static final String MINI_PROGRAM = "mini_program";
    public static final String APPLET_PROGRAM = "applet";

    /**
     * Returns true for the content types whose layout is chosen by style.model (single, big,
     * three, none, narrow or vertical picture) rather than by a dedicated component view.
     * createNewsItemView, createTimeLineNewsItemView and getNewsItemStyle all branch on this
     * first, so adding a type here moves it from component handling to the picture layouts. A null
     * contentType yields false, since each check calls equals on the constant.
     */
    public static boolean isBasicModel(NewsItemEntity entity) {
        String contentType = entity.contentType;
        return ARTICLE.equals(contentType) ||
                AUDIO.equals(contentType) ||
                VIDEO.equals(contentType) ||
                SVIDEO.equals(contentType) ||
                IMAGE.equals(contentType) ||
                TOPIC.equals(contentType) ||
                SP_9466_TOPIC.equals(contentType) ||
                LINK.equals(contentType) ||
                H5.equals(contentType) ||
                VIDEO_ALBUM.equals(contentType) ||
                AUDIO_ALBUM.equals(contentType) ||
                LIVE.equals(contentType) ||
                CLOUD_LOTTERY.equals(contentType) ||
                MINI_PROGRAM.equals(contentType) ||
                LOCAL_LIVE.equals(contentType);
    }

    /**
     * Shows a play icon for svideo, video and video_album and an audio icon for audio and
     * audio_album, loading the drawable through Glide. For every other type the ImageView keeps
     * its current visibility and image, so a caller reusing the view must hide it itself. The
     * switch needs a non-null contentType.
     */
    public static void setColumnViewTag(Context context, ImageView iv, NewsItemEntity newsItemEntity) {
        switch (newsItemEntity.contentType) {
            case NewsItemStyle.SVIDEO:
            case NewsItemStyle.VIDEO:
            case NewsItemStyle.VIDEO_ALBUM:
                iv.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.mipmap.icon_play_button).into(iv);
                break;
            case NewsItemStyle.AUDIO:
            case NewsItemStyle.AUDIO_ALBUM:
                iv.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.mipmap.audio_play_icon).into(iv);
                break;
            default:
                break;
        }
    }

    /**
     * Writes the album label from setAlbumNumText into tv.
     */
    public static void setAlbumNum(Context context, TextView tv, NewsItemEntity newsItemEntity) {
        tv.setText(setAlbumNumText(context, newsItemEntity));
    }

    /**
     * Builds the episode label for video and audio albums. albumStatus.total is appended to an
     * empty string to get its text form. A missing albumStatus or a total of "0" yields a leading
     * space plus the updating_to_num text. Otherwise status 1 picks finished_to_num and any other
     * status update_to_num, followed by the total and the strip text. E.g. total 12 with status 1
     * gives " " + finished_to_num + "12" + strip.
     */
    public static String setAlbumNumText(Context context, NewsItemEntity newsItemEntity) {
        String albumNum = "";
        if (newsItemEntity.albumStatus != null) {
            albumNum += newsItemEntity.albumStatus.total;
        }
        if (StringUtils.isEmpty(albumNum) || "0".equals(albumNum)) {
            return " " + context.getString(R.string.updating_to_num);
        } else {
            return " " + context.getString((newsItemEntity.albumStatus != null && 1 == newsItemEntity.albumStatus.status)
                    ? R.string.finished_to_num : R.string.update_to_num) + albumNum + context.getString(R.string.strip);
        }
    }

    /**
     * Returns the tag label for link and h5 items, always with one trailing space. A missing
     * payload or linkType is treated as normal and lands in the default branch with the generic
     * link text, as does any link type not listed. For eqxiu, the payload's bizName is used unless
     * it is empty.
     */
    public static String setLinkTagText(Context context, NewsItemEntity entity) {
        String linkType = "";
        if (entity.payload == null || entity.payload.linkType == null) {
            linkType = CmsNewsLinkTypeNormal;
        } else {
            linkType = entity.payload.linkType;
        }
        String tagText;
        // linkType is never null here, so the string switch cannot throw. In the eqxiu case
        // payload is known to be non-null, because linkType only holds that value when it was read
        // from the payload.
        switch (linkType) {
            case NewsItemStyle.CmsNewsLinkTypeEqxiu:
                tagText = StringUtils.isEmpty(entity.payload.bizName) ? context.getString(R.string.link) : entity.payload.bizName;
                break;
            case NewsItemStyle.CmsNewsLinkTypeFarm:
                tagText = context.getString(R.string.link_type_farm);
                break;
            case NewsItemStyle.CmsNewsLinkTypeLearnMission:
                tagText = context.getString(R.string.link_type_learn_mission);
                break;
            case NewsItemStyle.CmsNewsLinkTypeClockInCircle:
                tagText = context.getString(R.string.link_type_clock_in_circle);
                break;
            case NewsItemStyle.CmsNewsLinkTypeFootprint:
                tagText = context.getString(R.string.link_type_footprint);
                break;
            case NewsItemStyle.CmsNewsLinkTypePoemMatch:
                tagText = context.getString(R.string.link_type_poem_match);
                break;
            case NewsItemStyle.CmsNewsLinkTypeSuperTopic:
                tagText = context.getString(R.string.link_type_super_topic);
                break;
            case NewsItemStyle.CmsNewsLinkTypeEnvelopeRain:
                tagText = context.getString(R.string.link_type_envelope_rain);
                break;
            case NewsItemStyle.CmsNewsLinkTypeOpenEnvelope:
                tagText = context.getString(R.string.link_type_open_envelope);
                break;
            default:
                tagText = context.getString(R.string.link);
        }
        tagText = tagText + " ";
        return tagText;
    }


    /**
     * Chooses between the plain link icon and the _yundian variant in the tag helpers. Only a
     * missing payload, an empty linkType or exactly "normal" count as normal. Any other value
     * returns false and switches to the _yundian icon, even an unlisted one for which
     * setLinkTagText shows the generic link text.
     */
    public static boolean isLinkTypeNormal(NewsItemEntity entity) {
        if (entity.payload == null) {
            return true;
        }
        if (StringUtils.isEmpty(entity.payload.linkType)) {
            return true;
        }
        if (NewsItemStyle.CmsNewsLinkTypeNormal.equals(entity.payload.linkType)) {
            return true;
        }
        return false;
    }

    /**
     * Fills the corner tag (icon plus text) for a picture item. When style.model is "0" (no
     * picture), it also mirrors the text into linkType, which may be null. Each case sets tagResId
     * and tabText; at the end, an id of 0 or an empty text hides the matching view. So types with
     * no case here, such as article, end with both tag views hidden. contentType and style are
     * dereferenced unchecked and must be non-null.
     */
    public static void setTag(Context context, TextView linkType, ImageView tag, TextView tagText, NewsItemEntity entity) {
        int tagResId = 0;
        String tabText = "";
        // 无图样式下显示在 linkType 上的文字
        String linkTypeText = "";
        String contentType = entity.contentType;
        Style style = entity.style;
        switch (contentType) {
            case NewsItemStyle.IMAGE:
                // For image items the count comes from getGallerySum; e.g. picNum 0 with a gallery
                // of 5 pictures gives "5".
                String gallerySum = getGallerySum(entity);
                tagResId = R.mipmap.fly_icon_atlas;
                tabText = gallerySum;
                if ("0".equals(style.model)) {
                    linkTypeText = gallerySum;
                }
                break;

            case NewsItemStyle.SVIDEO:
            case NewsItemStyle.VIDEO:
                String duration = "00:00";
                tagResId = R.mipmap.video_type_icon;
                // The corner tag falls back to "00:00", but the no-picture text takes the raw
                // durationStr. So a video without a duration shows "00:00" on the tag while
                // linkType is hidden as empty.
                if ("0".equals(style.model)) {
                    if (!StringUtils.isEmpty(entity.durationStr)) {
                        duration = entity.durationStr;
                    }
                    linkTypeText = entity.durationStr;
                } else if ("1+".equals(style.model)) {
                    if (!StringUtils.isEmpty(entity.durationStr)) {
                        duration = entity.durationStr;
                    }
                    tagResId = 0;
                } else {
                    if (!StringUtils.isEmpty(entity.durationStr)) {
                        duration = entity.durationStr;
                    }
                }
                tabText = duration;
                break;
            case NewsItemStyle.AUDIO:
                if (StringUtils.isEmpty(entity.durationStr)) {
                    tabText = "00:00";
                } else {
                    tabText = entity.durationStr;
                }
                tagResId = R.mipmap.fly_icon_audio;
                if ("0".equals(style.model)) {
                    linkTypeText = tabText;
                }
                break;
            case NewsItemStyle.LINK:
            case NewsItemStyle.H5:
                String linkTagText = setLinkTagText(context, entity);

                // The icon follows isLinkTypeNormal while the text follows setLinkTagText, so an
                // unlisted link type pairs the generic link text with the _yundian icon.
                if (isLinkTypeNormal(entity)) {
                    tagResId = R.mipmap.fly_icon_link;
                } else {
                    tagResId = R.mipmap.fly_icon_link_yundian;
                }
                tabText = setLinkTagText(context, entity);
                if ("0".equals(style.model)) {
                    linkTypeText = linkTagText;
                }
                break;
            case NewsItemStyle.MINI_PROGRAM:
                tagResId = R.mipmap.fly_icon_mini_program;
                tabText = context.getString(R.string.mini_program);
                break;
            // Topic and special_v3 set text but leave tagResId at 0, so only the text view is
            // shown.
            case NewsItemStyle.TOPIC:
            case NewsItemStyle.SPECIAL_V3:
                tabText = context.getString(R.string.special);

                if ("0".equals(style.model)) {
                    linkTypeText = tabText;
                }
                break;
            case NewsItemStyle.VIDEO_ALBUM:
                tabText = setAlbumNumText(context, entity);

                tagResId = R.mipmap.fly_icon_video_album;
                break;
            case NewsItemStyle.AUDIO_ALBUM:
                tabText = setAlbumNumText(context, entity);

                tagResId = R.mipmap.fly_icon_audio_album;
                break;
            case NewsItemStyle.SP_9466_TOPIC:
                tabText = context.getString(R.string.special_9466);
                tagResId = R.mipmap.fly_icon_topic;
                if ("0".equals(style.model)) {
                    linkTypeText = tabText;
                }
                break;
            // ilive copies its text into linkType whatever the model. local_live below uses the
            // same text and icon but sets only the tag.
            case LIVE:
                tabText = context.getString(R.string.live);
                tagResId = R.mipmap.fly_icon_local_live;
                linkTypeText = tabText;
                break;
            case LOCAL_LIVE:
                tabText = context.getString(R.string.live);
                tagResId = R.mipmap.fly_icon_local_live;
                break;
        }
        // linkType is optional: callers without a no-picture text view pass null, and this block
        // is skipped.
        if (linkType != null) {
            if (TextUtils.isEmpty(linkTypeText)) {
                linkType.setVisibility(View.GONE);
            } else {
                linkType.setText(linkTypeText);
                linkType.setVisibility(View.VISIBLE);
            }
        }
        if (TextUtils.isEmpty(tabText)) {
            tagText.setVisibility(View.GONE);
        } else {
            tagText.setText(tabText);
            tagText.setVisibility(View.VISIBLE);
        }
        // 0 is the no-icon marker, so any case that wants no icon either leaves tagResId untouched
        // or resets it to 0.
        if (tagResId == 0) {
            tag.setVisibility(View.GONE);
        } else {
            tag.setVisibility(View.VISIBLE);
            tag.setImageResource(tagResId);
        }
    }

    /**
     * 按内容类型设置角标图标和文字
     */
    public static void setTag(Context context, ImageView imageView, TextView textView, NewsItemEntity newsItemEntity) {
        // Variant for layouts without a separate no-picture text view. It never reads style.model,
        // so the entity needs no style. It also handles new_video, which gets a duration text but
        // no icon. Article is listed but sets nothing, the same result as any unlisted type: both
        // views hidden.
        int icon = 0;
        String tabText = "";
        switch (newsItemEntity.contentType) {
            case NewsItemStyle.ARTICLE:
                break;
            case NewsItemStyle.IMAGE:
                tabText = getGallerySum(newsItemEntity);
                icon = R.mipmap.fly_icon_atlas;
                break;
            case NewsItemStyle.SVIDEO:
            case NewsItemStyle.VIDEO:
                tabText = "00:00";
                if (!StringUtils.isEmpty(newsItemEntity.durationStr)) {
                    tabText = newsItemEntity.durationStr;
                }
                icon = R.mipmap.video_type_icon;
                break;
            case NewsItemStyle.NEW_VIDEO:
                tabText = "00:00";
                if (!StringUtils.isEmpty(newsItemEntity.durationStr)) {
                    tabText = newsItemEntity.durationStr;
                }
                break;
            case NewsItemStyle.AUDIO:
                if (StringUtils.isEmpty(newsItemEntity.durationStr)) {
                    tabText = "00:00";
                } else {
                    tabText = newsItemEntity.durationStr;
                }
                icon = R.mipmap.fly_icon_audio;
                break;
            case NewsItemStyle.LINK:
            case NewsItemStyle.H5:
                tabText = setLinkTagText(context, newsItemEntity);
                if (isLinkTypeNormal(newsItemEntity)) {
                    icon = R.mipmap.fly_icon_link;
                } else {
                    icon = R.mipmap.fly_icon_link_yundian;
                }
                break;
            case NewsItemStyle.MINI_PROGRAM:
                tabText = context.getString(R.string.mini_program);
                icon = R.mipmap.fly_icon_mini_program;
                break;
            // Topic and special_v3 show the special text with no icon, matching the five-argument
            // setTag.
            case NewsItemStyle.TOPIC:
            case NewsItemStyle.SPECIAL_V3:
                tabText = context.getString(R.string.special);
                icon = 0;
                break;
            case NewsItemStyle.VIDEO_ALBUM:
                tabText = setAlbumNumText(context, newsItemEntity);
                icon = R.mipmap.fly_icon_video_album;
                break;
            case NewsItemStyle.AUDIO_ALBUM:
                tabText = setAlbumNumText(context, newsItemEntity);
                icon = R.mipmap.fly_icon_audio_album;
                break;
            case NewsItemStyle.SP_9466_TOPIC:
                tabText = context.getString(R.string.special_9466);
                icon = R.mipmap.fly_icon_topic;
                break;
            case LIVE:
            case LOCAL_LIVE:
                tabText = context.getString(R.string.live);
                icon = R.mipmap.fly_icon_local_live;
                break;
        }

        // Each view is shown only when its case supplied content: empty text hides the TextView
        // and icon 0 hides the ImageView.
        if (TextUtils.isEmpty(tabText)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(tabText);
            textView.setVisibility(View.VISIBLE);
        }

        if (icon == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(icon);
        }
    }


    /**
     * Corner tag for no-picture layouts, using the *_text icon set for most types. Mini program,
     * topic and image texts get a leading space; album texts already start with one from
     * setAlbumNumText; link text ends with a space instead. For mini_program, the two albums and
     * local_live, a quaternaryText color filter is put on the icon. That filter stays on the
     * ImageView after this call.
     */
    public static void setNoPicViewItemTag(Context context, ImageView tag, TextView tagText, NewsItemEntity entity) {
        String tabText = "";
        int tagResId = 0;
        switch (entity.contentType) {
            case NewsItemStyle.SVIDEO:
            case NewsItemStyle.VIDEO:
                tabText = "00:00";
                if (!StringUtils.isEmpty(entity.durationStr)) {
                    tabText = entity.durationStr;
                }
                tagResId = R.mipmap.icon_video_text;
                break;
            case NewsItemStyle.MINI_PROGRAM:
                tabText = " " + context.getString(R.string.mini_program);
                tagResId = R.mipmap.fly_icon_mini_program;
                tag.setColorFilter(ContextCompat.getColor(context, R.color.quaternaryText));
                break;
            case NewsItemStyle.LINK:
            case NewsItemStyle.H5:
                tabText = NewsItemStyle.setLinkTagText(context, entity);
                if (NewsItemStyle.isLinkTypeNormal(entity)) {
                    tagResId = R.mipmap.icon_link_text;
                } else {
                    tagResId = R.mipmap.icon_link_text_yundian;
                }
                break;
            case NewsItemStyle.AUDIO:
                tabText = "00:00";
                if (!StringUtils.isEmpty(entity.durationStr)) {
                    tabText = entity.durationStr;
                }
                tagResId = R.mipmap.icon_audio_text;
                break;
            case NewsItemStyle.SPECIAL_V3:
            case NewsItemStyle.TOPIC:
                tabText = " " + context.getString(R.string.special);
                tagResId = R.mipmap.icon_topic_text;
                break;
            case NewsItemStyle.VIDEO_ALBUM:
                tabText = setAlbumNumText(context, entity);
                tagResId = R.mipmap.fly_icon_video_album;
                tag.setColorFilter(ContextCompat.getColor(context, R.color.quaternaryText));
                break;
            case NewsItemStyle.AUDIO_ALBUM:
                tabText = setAlbumNumText(context, entity);
                tagResId = R.mipmap.fly_icon_audio_album;
                tag.setColorFilter(ContextCompat.getColor(context, R.color.quaternaryText));
                break;
            case NewsItemStyle.SP_9466_TOPIC:
                tabText = " " + context.getString(R.string.special_9466);
                tagResId = R.mipmap.icon_topic_text;
                break;
            case NewsItemStyle.IMAGE:
                String gallerySum = getGallerySum(entity);
                tabText = " " + gallerySum;
                tagResId = R.mipmap.icon_atlas_text;
                break;
            case NewsItemStyle.LOCAL_LIVE:
                tabText = context.getString(R.string.live);
                tagResId = R.mipmap.fly_icon_local_live;
                tag.setColorFilter(ContextCompat.getColor(context, R.color.quaternaryText));
                break;
        }

        // Unlisted types such as article, ilive or new_video reach this point with empty text and
        // id 0, so both views are hidden.
        if (TextUtils.isEmpty(tabText)) {
            tagText.setVisibility(View.GONE);
        } else {
            tagText.setText(tabText);
            tagText.setVisibility(View.VISIBLE);
        }
        if (tagResId == 0) {
            tag.setVisibility(View.GONE);
        } else {
            tag.setVisibility(View.VISIBLE);
            tag.setImageResource(tagResId);
        }
    }


    /**
     * Picks the icon shown beside items in hot lists. A null contentType returns early, because
     * switching on a null String throws NullPointerException. Types without a case, such as ilive
     * or new_video, keep the previous image; the method never changes the view's visibility.
     */
    public static void setHotViewItemTag(Context context, ImageView tag, NewsItemEntity entity) {
        if (entity.contentType == null) {
            return;
        }
        switch (entity.contentType) {
            case NewsItemStyle.VIDEO:
            case NewsItemStyle.SVIDEO:
                tag.setImageResource(R.mipmap.new_hot_shotvideo_cion);
                break;
            case NewsItemStyle.LINK:
            case NewsItemStyle.H5:
                if (NewsItemStyle.isLinkTypeNormal(entity)) {
                    tag.setImageResource(R.mipmap.new_hot_link_icon);
                } else {
                    tag.setImageResource(R.mipmap.new_hot_link_icon_yundian);
                }
                break;
            case NewsItemStyle.IMAGE:
                tag.setImageResource(R.mipmap.new_hot_pic_cion);
                break;
            case NewsItemStyle.AUDIO:
                tag.setImageResource(R.mipmap.new_hot_listener_icon);
                break;
            case NewsItemStyle.SPECIAL_V3:
            case NewsItemStyle.TOPIC:
            case NewsItemStyle.SP_9466_TOPIC:
                tag.setImageResource(R.mipmap.new_hot_special_icon);
                break;
            case NewsItemStyle.MINI_PROGRAM:
                tag.setImageResource(R.mipmap.new_hot_mini_program);
                break;
            case NewsItemStyle.VIDEO_ALBUM:
                tag.setImageResource(R.mipmap.new_hot_video_icon);
                break;
            case NewsItemStyle.AUDIO_ALBUM:
                tag.setImageResource(R.mipmap.new_hot_audio_icon);
                break;
            case NewsItemStyle.ARTICLE:
                tag.setImageResource(R.mipmap.new_hot_artical_icon);
                break;
            case NewsItemStyle.LOCAL_LIVE:
                tag.setImageResource(R.mipmap.new_hot_local_live);
                break;
        }
    }

    /**
     * Returns a type label for a live-room message, or an empty string for unlisted types. Link
     * and h5 share the literal "H5" rather than a string resource. contentType must be non-null
     * for the switch.
     */
    public static String setLiveRoomItemDocTag(Context context, RoomMessage entity) {
        String tabText = "";
        switch (entity.contentType) {
            case NewsItemStyle.VIDEO:
                tabText = context.getString(R.string.video);
                break;
            case NewsItemStyle.MINI_PROGRAM:
                tabText = context.getString(R.string.mini_program);
                break;
            case NewsItemStyle.LINK:
            case NewsItemStyle.H5:
                tabText = "H5";
                break;
            case NewsItemStyle.AUDIO:
                tabText = context.getString(R.string.audio);
                break;
            case NewsItemStyle.SPECIAL_V3:
            case NewsItemStyle.TOPIC:
                tabText = context.getString(R.string.special);
                break;
            case NewsItemStyle.VIDEO_ALBUM:
                tabText = context.getString(R.string.video_album);
                break;
            case NewsItemStyle.AUDIO_ALBUM:
                tabText = context.getString(R.string.audio_album);
                break;
            case NewsItemStyle.SP_9466_TOPIC:
                tabText = context.getString(R.string.special_9466);
                break;
            case NewsItemStyle.IMAGE:
                tabText = context.getString(R.string.atlas);
                break;
            case NewsItemStyle.SVIDEO:
                tabText = context.getString(R.string.svideo);
                break;
            case NewsItemStyle.ARTICLE:
                tabText = context.getString(R.string.article);
                break;
            case NewsItemStyle.LOCAL_LIVE:
                tabText = context.getString(R.string.live);
                break;
        }
        return tabText;
    }

    /**
     * Draws the dark label background behind the corner tag for the listed media and link types:
     * qb_px_4 padding on both sides, and a black_50 fill with qb_px_2 as the last setBackground
     * argument. Topic gets the same padding with a separate setBackground call (1, white,
     * transparent_background, 2). special_v3, article and every other type hide the layout.
     */
    public static void setShadow(Context context, LinearLayout linearLayout, NewsItemEntity entity) {

        if (VIDEO.equals(entity.contentType)
                || IMAGE.equals(entity.contentType)
                || SVIDEO.equals(entity.contentType)
                || AUDIO.equals(entity.contentType)
                || VIDEO_ALBUM.equals(entity.contentType)
                || AUDIO_ALBUM.equals(entity.contentType)
                || MINI_PROGRAM.equals(entity.contentType)
                || SP_9466_TOPIC.equals(entity.contentType)
                || LINK.equals(entity.contentType)
                || H5.equals(entity.contentType)
                || LIVE.equals(entity.contentType)
                || LOCAL_LIVE.equals(entity.contentType)) {
            linearLayout.setPadding(context.getResources().getDimensionPixelSize(R.dimen.qb_px_4), 0, context.getResources().getDimensionPixelSize(R.dimen.qb_px_4), 0);
            ViewUtils.setBackground(context, linearLayout, 0,
                    R.color.black_50, R.color.black_50, context.getResources()
                    .getDimensionPixelSize(R.dimen.qb_px_2));
            linearLayout.setVisibility(View.VISIBLE);
        } else if (TOPIC.equals(entity.contentType)) {
            linearLayout.setPadding(context.getResources().getDimensionPixelSize(R.dimen.qb_px_4), 0, context.getResources().getDimensionPixelSize(R.dimen.qb_px_4), 0);
            ViewUtils.setBackground(context, linearLayout, 1,
                    R.color.white, R.color.transparent_background, 2);
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the date when the item has a political avatar, the same condition under which
     * setAvatarBothAttention shows that avatar. A local_live item in the big-picture model shows
     * its start time from payload.begin times 1000L. The long literal keeps the product in long:
     * e.g. a begin of 3,000,000 gives 3,000,000,000, past the int limit. Other items use publishAt
     * when positive, otherwise updatedAt, both passed unscaled.
     */
    public static void setDate(TextView date, NewsItemEntity entity, Context context) {

        if (entity.political != null && !StringUtils.isEmpty(entity.political.avatar)) {
            date.setVisibility(View.GONE);
        } else {
            date.setVisibility(View.VISIBLE);

            // For local_live items style, style.model and payload must be non-null, since all
            // three are dereferenced here without checks.
            if (NewsItemStyle.LOCAL_LIVE.equals(entity.contentType) && entity.style.model.equals(STYLE_BIG_PIC)) {
                String time = Common.getTimeFormatText(entity.payload.begin * 1000L, context);
                // If either status field reads "trailer", the begin text is appended, so a live
                // that has not started reads as a start time.
                if (TextUtils.equals("trailer", entity.payload.status)
                        || TextUtils.equals("trailer", entity.payload.liveStatus)) {
                    date.setText(time + " " + context.getString(R.string.begin));
                } else {
                    date.setText(time);
                }
            } else {
                if (entity.publishAt > 0) {
                    date.setText(Common.getTimeFormatText(entity.publishAt, context));
                } else {
                    date.setText(Common.getTimeFormatText(entity.updatedAt, context));
                }
            }
        }
    }

    /**
     * A political account takes precedence: its name is shown, or the view is hidden if the name
     * is empty, and sourceAlias and source are then ignored even when set. Otherwise sourceAlias
     * wins over source, and the view is hidden only when both are empty.
     */
    public static void setSource(TextView tvSource, NewsItemEntity newsItemEntity) {
        if (newsItemEntity.political != null) {
            if (StringUtils.isEmpty(newsItemEntity.political.name)) {
                tvSource.setVisibility(View.GONE);
            } else {
                tvSource.setVisibility(View.VISIBLE);
                tvSource.setText(newsItemEntity.political.name);
            }
        } else {
            if (TextUtils.isEmpty(newsItemEntity.sourceAlias)) {
                if (TextUtils.isEmpty(newsItemEntity.source)) {
                    tvSource.setVisibility(View.GONE);
                } else {
                    tvSource.setVisibility(View.VISIBLE);
                    tvSource.setText(newsItemEntity.source);
                }
            } else {
                tvSource.setVisibility(View.VISIBLE);
                tvSource.setText(newsItemEntity.sourceAlias);
            }
        }
    }

    /**
     * Shows the read, play, listen or viewer count and an optional hot icon, driven by the
     * HotSetting from AppData. As a side effect, readCount overwrites entity.viewCount whenever
     * readCount is not -1, so later readers of viewCount see that value. The count text gets a
     * suffix chosen by content type and is empty when viewCount is 0 or less.
     */
    public static void setHotReadCount(Context context, ImageView fireImg, TextView readCountTv, NewsItemEntity entity) {
        if (entity.readCount != -1) {
            entity.viewCount = entity.readCount;
        }
        HotSetting hotSetting = AppData.getInstance().getHotSetting(context);
        if (hotSetting != null) {
            // The hot icon is loaded whenever settings exist, even if the visibility rules below
            // then hide it.
            Glide.with(context).load(hotSetting.hot_log)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(fireImg);
            // The literals "video" and "new_video" equal VIDEO and NEW_VIDEO, so video, new_video,
            // svideo and s_video all get the play suffix.
            if ("video".equals(entity.contentType) || "new_video".equals(entity.contentType) ||
                    NewsItemStyle.SVIDEO.equals(entity.contentType) || NewsItemStyle.S_VIDEO.equals(entity.contentType)) {
                readCountTv.setText((entity.viewCount > 0) ? ActivityUtils.freindlyPv(context, entity.viewCount) + context.getString(R.string.play) : "");
            } else if ("audio".equals(entity.contentType)) {
                readCountTv.setText((entity.viewCount > 0) ? ActivityUtils.freindlyPv(context, entity.viewCount) + context.getString(R.string.listen_in) : "");
            } else if (NewsItemStyle.LIVE.equals(entity.contentType) || NewsItemStyle.LOCAL_LIVE.equals(entity.contentType)) {
                readCountTv.setText((entity.viewCount > 0) ? ActivityUtils.freindlyPv(context, entity.viewCount) + context.getString(R.string.live_viewers) : "");
            } else {
                readCountTv.setText((entity.viewCount > 0) ? ActivityUtils.freindlyPv(context, entity.viewCount) + context.getString(R.string.read) : "");
            }
            // With show_read_count off, both views are hidden. With show_hot on and viewCount at
            // or above hot_limit, the text turns color_f54343 and the icon shows if hot_log is
            // set. E.g. with hot_limit 10000, a viewCount of 12000 gives the highlighted form and
            // 800 the plain one. The plain text color is fly_item_tx2 for new_video and
            // quaternaryText otherwise.
            if (hotSetting.show_read_count) {
                if (hotSetting.show_hot) {
                    if (hotSetting.hot_limit <= entity.viewCount) {
                        fireImg.setVisibility(StringUtils.isEmpty(hotSetting.hot_log) ? View.GONE : View.VISIBLE);
                        readCountTv.setVisibility(View.VISIBLE);
                        readCountTv.setTextColor(ContextCompat.getColor(context, R.color.color_f54343));
                    } else {
                        fireImg.setVisibility(View.GONE);
                        readCountTv.setVisibility(View.VISIBLE);
                        readCountTv.setTextColor(ContextCompat.getColor(context, ("new_video".equals(entity.contentType) ? R.color.fly_item_tx2 : R.color.quaternaryText)));
                    }
                } else {
                    fireImg.setVisibility(View.GONE);
                    readCountTv.setVisibility(View.VISIBLE);
                    readCountTv.setTextColor(ContextCompat.getColor(context, ("new_video".equals(entity.contentType) ? R.color.fly_item_tx2 : R.color.quaternaryText)));
                }
                // This overrides the text visibility set above, so a count of 0 or less hides the
                // text even in the highlighted branch. The hot icon can still stay visible when
                // hot_limit is also 0 or less.
                readCountTv.setVisibility(entity.viewCount > 0 ? View.VISIBLE : View.GONE);
            } else {
                fireImg.setVisibility(View.GONE);
                readCountTv.setVisibility(View.GONE);
            }
        } else {
            fireImg.setVisibility(View.GONE);
            readCountTv.setVisibility(View.GONE);
        }
    }

    /**
     * 设置政务号或自媒体号的头像
     */
    public static void setAvatarBothAttention(Context context, ImageView avatarImg, NewsItemEntity newsItemEntity) {
        // A political avatar wins. Otherwise only mp items show sourceAvatar, and the view is
        // hidden when AccountUtils.isYourSelf says mpUserId is the signed-in account; the image is
        // still loaded into the hidden view then. A null context skips only the Glide load, not
        // the visibility change.
        if (newsItemEntity.political != null && !StringUtils.isEmpty(newsItemEntity.political.avatar)) {
            avatarImg.setVisibility(View.VISIBLE);
            if (context != null) {
                Glide.with(context)
                        .load(newsItemEntity.political.avatar)
                        .placeholder(R.mipmap.default_user_icon)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(avatarImg);
            }
        } else {
            if (newsItemEntity.mp) {
                if (AccountUtils.isYourSelf(context, newsItemEntity.mpUserId)) {
                    avatarImg.setVisibility(View.GONE);
                } else {
                    avatarImg.setVisibility(View.VISIBLE);
                }
                if (context != null) {
                    Glide.with(context)
                            .load(newsItemEntity.sourceAvatar)
                            .placeholder(R.mipmap.default_user_icon)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(avatarImg);
                }
            } else {
                avatarImg.setVisibility(View.GONE);
            }
        }

    }

    /**
     * mournParentStyle = 1 子项改为黑白
     * mournParentStyle = 2 子项改为彩色
     * mournStyle 为子项自身的设置
     */
    public static void setNewsItemCardBlackTheme(Context context, View view, NewsItemEntity entity) {
        // isBlackThemeUnspecific is tested first, so it wins if both theme flags are set. Its
        // rules match the default branch: a card turns black if its parent is 1 and its own
        // mournStyle is not 2, or if its own mournStyle is 1. Under isBlackThemeList a card is
        // black unless its parent is 2, in which case only its own mournStyle 1 turns it black.
        // E.g. parent 0 and style 0 is black under the list theme but in color otherwise. A
        // mournStyle of 2 always keeps the card in color. Every path calls setBlackMode or
        // setBlackModeCancel, so a recycled view is always reset.
        if (AppData.isBlackThemeUnspecific(context)) {
            if (1 == entity.mournParentStyle) {
                if (2 != entity.mournStyle) {
                    ViewUtils.setBlackMode(view);
                } else {
                    ViewUtils.setBlackModeCancel(view);
                }
            } else {
                if (1 == entity.mournStyle) {
                    ViewUtils.setBlackMode(view);
                } else {
                    ViewUtils.setBlackModeCancel(view);
                }
            }
        } else if (AppData.isBlackThemeList(context)) {
            if (2 != entity.mournParentStyle) {
                if (2 != entity.mournStyle) {
                    ViewUtils.setBlackMode(view);
                } else {
                    ViewUtils.setBlackModeCancel(view);
                }
            } else {
                if (1 == entity.mournStyle) {
                    ViewUtils.setBlackMode(view);
                } else {
                    ViewUtils.setBlackModeCancel(view);
                }
            }
        } else {
            if (1 == entity.mournParentStyle) {
                if (2 != entity.mournStyle) {
                    ViewUtils.setBlackMode(view);
                } else {
                    ViewUtils.setBlackModeCancel(view);
                }
            } else {
                if (1 == entity.mournStyle) {
                    ViewUtils.setBlackMode(view);
                } else {
                    ViewUtils.setBlackModeCancel(view);
                }
            }
        }
    }

    /**
     * Wraps the matched snippet in ellipses. setContentHighLight is called after setText, on the
     * view that already holds the wrapped text, with the keywords to mark.
     */
    public static void setSearchResultHighlight(TextView tvHighlight, NewsItemEntity newsItemEntity) {
        if (newsItemEntity.highlight != null && !StringUtils.isEmpty(newsItemEntity.highlight.content)) {
            tvHighlight.setVisibility(View.VISIBLE);
            tvHighlight.setText("..." + newsItemEntity.highlight.content + "...");
            ViewUtils.setContentHighLight(tvHighlight, newsItemEntity.highlight.contentKeywords);
        } else {
            tvHighlight.setVisibility(View.GONE);
        }
    }

    /**
     * Shows component.icon only when the entity has a component with a non-empty icon URL;
     * otherwise the view is hidden.
     */
    public static void setSlideIcon(Context context, ImageView ivIcon, NewsItemEntity entity) {
        String iconUrl = "";
        if (entity.component != null) {
            iconUrl = entity.component.icon;
        }
        if (TextUtils.isEmpty(iconUrl)) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(iconUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivIcon);
        }
    }

    /**
     * Same icon handling as setSlideIcon, plus the more button: slipType 0 hides it, any other
     * value shows it. The click listener is attached either way; it calls ActivityUtils.openMore
     * with this entity, then records the click with ClickTracker. Each call replaces the listener,
     * so a recycled view opens the entity bound last.
     */
    public static void setSlideIconAndMore(Context context, ImageView ivIcon, RelativeLayout rlMore, NewsItemEntity entity) {
        String iconUrl = "";
        if (entity.component != null) {
            iconUrl = entity.component.icon;
        }
        if (TextUtils.isEmpty(iconUrl)) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(iconUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivIcon);
        }

        if (entity.slipType == 0) {
            rlMore.setVisibility(View.GONE);
        } else {
            rlMore.setVisibility(View.VISIBLE);
        }

        rlMore.setOnClickListener(v -> {
            ActivityUtils.openMore(context, entity);
            ClickTracker.trackViewOnClick(v);
        });
    }

    /**
     * Returns the picture count as a string: a non-zero picNum wins, otherwise the gallery size,
     * and "" when the entity or gallery is null. E.g. picNum 0 with 5 gallery entries gives "5",
     * and picNum 0 with an empty gallery gives "0".
     */
    public static String getGallerySum(NewsItemEntity entity) {
        if (entity == null) {
            return "";
        }
        if (entity.picNum != 0) {
            return entity.picNum + "";
        }

        if (entity.gallery == null) {
            return "";
        }

        return entity.gallery.size() + "";
    }

    /**
     * Builds and binds a standalone item view. A null style or a non-basic type gets the
     * big-picture view with rlThumb hidden, the same as model "0". Model "1-" gives the two-line
     * special view for topic and the single-picture view otherwise. "1", "7" and unknown models
     * all get the single-picture view, unlike the timeline variant, which has a narrow view for
     * "7".
     */
    public static View createNewsItemView(Context context, NewsItemEntity newsItem) {
        BaseNewsItemView itemView;
        Style style = newsItem.style;
        if (style == null || false == isBasicModel(newsItem)) {
            itemView = new BigPicItemView(context);
            // findViewById returns null if the layout has no rlThumb, so this view must contain it
            // or setVisibility throws.
            View rlThumb = itemView.findViewById(R.id.rlThumb);
            rlThumb.setVisibility(View.GONE);
        } else if (STYLE_SINGLE_PIC.equals(style.model)) {
            itemView = new SinglePicItemView(context);
        } else if (STYLE_BIG_PIC.equals(style.model)) {
            itemView = new BigPicItemView(context);
        } else if (STYLE_THREE_PIC.equals(style.model)) {
            itemView = new ThreePicItemView(context);
        } else if (STYLE_NO_PIC.equals(style.model)) {
            itemView = new BigPicItemView(context);
            View rlThumb = itemView.findViewById(R.id.rlThumb);
            rlThumb.setVisibility(View.GONE);
        } else if (STYLE_VERTICAL_PIC.equals(style.model)) {
            if (TOPIC.equals(newsItem.contentType)) {
                itemView = new TwoLineSpecialItemView(context);
            } else {
                itemView = new SinglePicItemView(context);
            }
        } else {
            itemView = new SinglePicItemView(context);
        }
        // Set before bindData so the binding already sees it; the entity keeps the change
        // afterwards.
        newsItem.hideFollowBtn = true;
        itemView.bindData(newsItem);
        return itemView;
    }

    /**
     * Timeline counterpart of createNewsItemView with the same model mapping, plus
     * TimeLineNarrowPicView for "7". Every view gets true and freshSort as its extra constructor
     * arguments. In the no-picture cases both rlThumb and ivThumb are hidden, and hideFollowBtn is
     * set before binding.
     */
    public static BaseNewsItemView createTimeLineNewsItemView(Context context, NewsItemEntity newsItem, boolean freshSort) {

        BaseNewsItemView itemView;
        Style style = newsItem.style;
        if (style == null || false == isBasicModel(newsItem)) {
            itemView = new TimeLineBigPicView(context, true, freshSort);
            View itemPicRL = itemView.findViewById(R.id.rlThumb);
            itemPicRL.setVisibility(View.GONE);
            View itemPicIV = itemView.findViewById(R.id.ivThumb);
            itemPicIV.setVisibility(View.GONE);
        } else if (STYLE_SINGLE_PIC.equals(style.model)) {
            itemView = new TimeLineSinglePicView(context, true, freshSort);
        } else if (STYLE_BIG_PIC.equals(style.model)) {
            itemView = new TimeLineBigPicView(context, true, freshSort);
        } else if (STYLE_THREE_PIC.equals(style.model)) {
            itemView = new TimeLineThreePicView(context, true, freshSort);
        } else if (STYLE_NO_PIC.equals(style.model)) {
            itemView = new TimeLineBigPicView(context, true, freshSort);
            View rlThumb = itemView.findViewById(R.id.rlThumb);
            rlThumb.setVisibility(View.GONE);
            View ivThumb = itemView.findViewById(R.id.ivThumb);
            ivThumb.setVisibility(View.GONE);
        } else if (STYLE_VERTICAL_PIC.equals(style.model)) {
            itemView = new TimeLineSinglePicView(context, true, freshSort);
        } else if (STYLE_NARROW_PIC.equals(style.model)) {
            itemView = new TimeLineNarrowPicView(context, true, freshSort);
        } else {
            itemView = new TimeLineSinglePicView(context, true, freshSort);
        }
        newsItem.hideFollowBtn = true;
        itemView.bindData(newsItem);
        return itemView;
    }


    /**
     * 设置直播状态的文字、图标和背景色
     */
    public static void setStatusStyle(Context context, NewsItemEntity newsItem, RelativeLayout relativeLayout, ImageView imageView, TextView tv_status) {
        // The status comes from payload.liveStatus for local_live and from payload.status
        // otherwise, so payload and that field must be non-null for the switch. Trailer and unlive
        // both read as not started on color_ff8000; living uses themeColor; playback hides the
        // icon on black_30; end uses black_60. An unknown status sets null text, paints the
        // color_666666 background and leaves the icon as it was. The text color is reset to white
        // on every call.
        String status = "";
        int srcId = 0;

        int color = R.color.color_666666;
        tv_status.setTextColor(ContextCompat.getColor(context, R.color.white));
        if (LOCAL_LIVE.equals(newsItem.contentType)) {
            status = newsItem.payload.liveStatus;
        } else {
            status = newsItem.payload.status;
        }
        switch (status) {
            case "trailer"://预告中(未开播)
            case "unlive":
                status = context.getString(R.string.not_started);
                srcId = R.mipmap.icon_live_not_started;
                color = R.color.color_ff8000;
                Glide.with(context).load(srcId).into(imageView);
                imageView.setVisibility(View.VISIBLE);
                break;
            case "living"://直播中
                status = context.getString(R.string.living2);
                srcId = R.mipmap.icon_playing;
                color = R.color.themeColor;
                Glide.with(context).load(srcId).into(imageView);
                imageView.setVisibility(View.VISIBLE);
                break;
            case "playback"://回看
                status = context.getString(R.string.live_review);
                color = R.color.black_30;
                imageView.setVisibility(View.GONE);
                break;
            case "end":
                status = context.getString(R.string.live_end);
                color = R.color.black_60;//暗色
                srcId = R.mipmap.icon_live_not_end;
                Glide.with(context).load(srcId).into(imageView);
                imageView.setVisibility(View.VISIBLE);
                break;
            default:
                status = null;
                break;
        }
        tv_status.setText(status);
        // setBackground gets the chosen color for both color arguments and 4 as the last one,
        // whichever branch ran.
        ViewUtils.setBackground(context, relativeLayout, 0, color, color, 4);
    }

    /**
     * 设置本地直播的状态文字和颜色
     */
    public static void setSingleLiveStatusStyle(Context context, NewsItemEntity newsItem, TextView tv_status) {
        // Only local_live items get a status line; any other type hides the view. Because the
        // outer check already requires local_live, the status is always read from
        // payload.liveStatus. Here unlive has its own live_un text instead of sharing not_started
        // with trailer as in setStatusStyle. Playback, unlive and end keep quaternaryText. An
        // unknown value still leaves the view visible, with null text.
        String status = null;
        int color = R.color.quaternaryText;


        if (!LOCAL_LIVE.equals(newsItem.contentType)) {
            tv_status.setVisibility(View.GONE);
        } else {
            if (LOCAL_LIVE.equals(newsItem.contentType)) {
                status = newsItem.payload.liveStatus;
            } else {
                status = newsItem.payload.status;
            }
            switch (status) {
                case "trailer"://预告中(未开播)
                    status = context.getString(R.string.not_started);
                    color = R.color.color_ff8000;
                    break;
                case "living"://直播中
                    status = context.getString(R.string.living2);
                    color = R.color.themeColor;
                    break;
                case "playback"://回看
                    status = context.getString(R.string.live_review);
                    break;
                case "unlive":
                    status = context.getString(R.string.live_un);
                    color = R.color.quaternaryText;
                    break;
                case "end":
                    status = context.getString(R.string.live_end);
                    color = R.color.quaternaryText;
                    break;
                default:
                    status = null;
                    break;
            }
            tv_status.setVisibility(View.VISIBLE);
            tv_status.setText(status);
            tv_status.setTextColor(ContextCompat.getColor(context, color));
        }

    }


    /**
     * Maps an entity to the integer view type that picks its layout, checking in a fixed order
     * where the first match wins: a poster gives TYPE_AD, then a live component type, then
     * contentType. A live component whose type is none of the four listed falls through to the
     * contentType checks.
     */
    public static int getNewsItemStyle(NewsItemEntity newsItemEntity) {
        // 公告牌
        if (newsItemEntity.poster != null) {
            return TYPE_AD;
        }
        if (newsItemEntity.liveComponentEntity != null) {
            if ("slow_live".equals(newsItemEntity.liveComponentEntity.type)) {
                return TYPE_SLOW_LIVE_COMPONENT;
            } else if ("living".equals(newsItemEntity.liveComponentEntity.type)) {
                return TYPE_LIVING_COMPONENT;
            } else if ("unStart".equals(newsItemEntity.liveComponentEntity.type)) {
                return TYPE_LIVE_TRAILER_COMPONENT;
            } else if ("playback".equals(newsItemEntity.liveComponentEntity.type)) {
                return TYPE_LIVE_PLAY_BACK_COMPONENT;
            }
        }
        // An empty contentType is TYPE_EMPTY even when a style is set.
        if (StringUtils.isEmpty(newsItemEntity.contentType)) {
            return TYPE_EMPTY;
        } else {
            Style style = newsItemEntity.style;
            // Basic types with a style return here whatever their model: "1" and "1-" both give
            // TYPE_RIGHT_PIC, "0" gives the literal 0, and an unknown model gives TYPE_EMPTY
            // without reaching the checks below. ilive and cloud_lottery are basic types, so they
            // reach TYPE_LIVE_STYLE or TYPE_CLOUD_FORM only when style is null.
            if (style != null && isBasicModel(newsItemEntity)) {
                if (STYLE_SINGLE_PIC.equals(style.model)) {
                    return TYPE_RIGHT_PIC;
                } else if (STYLE_BIG_PIC.equals(style.model)) {
                    return TYPE_BIG_PIC;
                } else if (STYLE_THREE_PIC.equals(style.model)) {
                    return TYPE_THREE_PIC;
                } else if (STYLE_NO_PIC.equals(style.model)) {
                    return 0;
                } else if (STYLE_NARROW_PIC.equals(style.model)) {
                    return TYPE_NARROW_PIC;
                } else if (STYLE_VERTICAL_PIC.equals(style.model)) {
                    return TYPE_RIGHT_PIC;
                } else {
                    return TYPE_EMPTY;
                }
            }

            // 表单、抽奖
            if (CLOUD_FORM.equals(newsItemEntity.contentType) || CLOUD_LOTTERY.equals(newsItemEntity.contentType)) {
                return TYPE_CLOUD_FORM;
            }
            if (RADIO.equals(newsItemEntity.contentType)) {
                return TYPE_RADIO;
            } else if (TV.equals(newsItemEntity.contentType)) {
                return TYPE_TV;
            }
            if (LIVE.equals(newsItemEntity.contentType)) {
                return TYPE_LIVE_STYLE;
            }
            if (NAVIGATION_LIST.equals(newsItemEntity.contentType)) {
                return TYPE_SERVICE_MODULE;
            }
            if (NEW_VIDEO.equals(newsItemEntity.contentType)) {
                return NewsItemStyle.NEW_VIDEO_TYPE;
            }
            // 快讯
            if (NEWS_LETTER.equals(newsItemEntity.contentType)) {
                return TYPE_NEWS_FLASH;
            }
            // 投票
            if (VOTE.equals(newsItemEntity.contentType)) {
                // payload.type 2 marks a PK vote; a missing payload or any other type gives a
                // normal vote.
                if (newsItemEntity.payload != null && newsItemEntity.payload.type == 2) {
                    // PK
                    return TYPE_PK;
                }
                // 投票
                return TYPE_VOTE;
            }
            if (HORIZON_SLIDE.equals(newsItemEntity.contentType)) {
                return TYPE_HORIZONTAL_SLIDE;
            }
            if (SVIDEO_LIST.equals(newsItemEntity.contentType)) {
                return TYPE_HORIZONTAL_SHORT_VIDEO_LIST;
            }
            // 专题
            if (SPECIAL_LIST.equals(newsItemEntity.contentType)) {
                // special_side and any unknown or null componentId both give TYPE_BANNER_SPECIAL.
                if (special_3.equals(newsItemEntity.componentId)) {
                    return TYPE_SIDESLIP_SPECIAL;
                } else if (special_4.equals(newsItemEntity.componentId)) {
                    return TYPE_COLUMN_SPECIAL;
                } else if (SPECIAL_LIST.equals(newsItemEntity.componentId)) {
                    return TYPE_TWO_LINES_SPECIAL;
                } else if (special_side.equals(newsItemEntity.componentId)) {
                    return TYPE_BANNER_SPECIAL;
                } else {
                    return TYPE_BANNER_SPECIAL;
                }
            }
            if (KONGO.equals(newsItemEntity.contentType)) {
                return TYPE_KONG_COMPONENT;
            }
            // focus_list chooses by componentId among the single-column, style 4 and style 5 hot
            // layouts. TYPE_GRID_LIST covers any other id, including null.
            if (FOCUS_LIST.equals(newsItemEntity.contentType)) {
                // 热点
                if (FOCUS_LIST_STYLE_SINGLE_COL.equals(newsItemEntity.componentId)) {
                    return TYPE_NEWS_MODULE;
                } else if (HOT_NEWS_4.equals(newsItemEntity.componentId)) {
                    return TYPE_HOT_NEWS_ITEM;
                } else if (HOT_NEWS_5.equals(newsItemEntity.componentId)) {
                    return TYPE_HOT_NEWS_ITEM_5;
                }
                return TYPE_GRID_LIST;
            }
            if (TOP.equals(newsItemEntity.contentType)) {
                return TYPE_TOP;
            } else if (MP_ACCOUNT.equals(newsItemEntity.contentType)) {
                return TYPE_OA_RECOMMEND_ACCOUNT;
            } else if (MP_MY_FOLLOW.equals(newsItemEntity.contentType)) {
                return TYPE_OA_MY_FOLLOW;
            } else if (COLUMN.equals(newsItemEntity.contentType)) {
                return COLUMN_TYPE;
            } else if (GROUP_LIST.equals(newsItemEntity.contentType)) {
                // A group_list componentId other than the three listed, including null, falls back
                // to GROUP_LIST_TYPE1.
                if (GROUP_LIST1.equals(newsItemEntity.componentId)) {
                    return GROUP_LIST_TYPE1;
                } else if (GROUP_LIST2.equals(newsItemEntity.componentId)) {
                    return GROUP_LIST_TYPE2;
                } else if (GROUP_LIST3.equals(newsItemEntity.componentId)) {
                    return GROUP_LIST_TYPE3;
                }
                return GROUP_LIST_TYPE1;
            }
            // Each remaining key maps to one type. Anything unmatched, including kongo1 to
            // kongo10, gives TYPE_EMPTY.
            if (TIMELINE.equals(newsItemEntity.contentType)) {
                return TIMELINE_TYPE;
            } else if (LBS.equals(newsItemEntity.contentType)) {
                return LBS_TYPE;
            } else if (PICTURE.equals(newsItemEntity.contentType)) {
                return TYPE_PICTURE;
            } else if (RANK.equals(newsItemEntity.contentType)) {
                return RANK_TYPE;
            } else if (COURSE.equals(newsItemEntity.contentType)) {
                return COURSE_TYPE;
            } else if (OA_MATRIX.equals(newsItemEntity.contentType)) {
                return OA_MATRIX_TYPE;
            } else {
                return TYPE_EMPTY;
            }
        }
    }
}
