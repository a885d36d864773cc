/*
 * Every opener fills an Intent with extras under the keys its target screen reads, sets the target
 * class, and passes the Intent with a transition index to AnimationUtil.setActivityAnimation. The
 * index is 0 by default, 1 for fly-cards coming from the left, or the caller's value for the album
 * player. startDetailActivity(DetailParams) is the hub: the NewsItemEntity overload, openAdDetail
 * for start ads and openMessagePage all build DetailParams and feed it in. It then hands off to
 * openLinkActivity, startCommonActivity and the course, account and short-video openers. Where a
 * caller passes an Intent, any extras already on it go along too.
 */
package com.drabetro.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drabetro.client.base.CommonActivity;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.config.MenuStyle;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.PageTypeEntity;
import com.drabetro.client.data.model.Poster;
import com.drabetro.client.data.model.StartAdEntity;
import com.drabetro.client.data.model.TrackEntity;
import com.drabetro.client.data.model.TrackListEntity;
import com.drabetro.client.data.model.VideoParams;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.ui.article.ManuscriptDetailActivity;
import com.drabetro.client.ui.atlas.AtlasActivity;
import com.drabetro.client.ui.audio.AudioDetailActivity;
import com.drabetro.client.ui.audioalbum.AudioAlbumDetailActivity;
import com.drabetro.client.ui.audioalbum.AudioAlbumPlayActivity;
import com.drabetro.client.ui.blog.main.PersonalHomePageActivity;
import com.drabetro.client.ui.course.learn.CourseLearnActivity;
import com.drabetro.client.ui.lbs.LbsActivity;
import com.drabetro.client.ui.link.LinkActivity;
import com.drabetro.client.ui.live.detail.LiveDetailActivity;
import com.drabetro.client.ui.locallive.detail.landscape.LiveLandscapeDetailActivity;
import com.drabetro.client.ui.locallive.detail.portrait.LivePortraitDetailActivity;
import com.drabetro.client.ui.miniprogram.MiniProgramActivity;
import com.drabetro.client.ui.shotvideo.ShortVideoActivity;
import com.drabetro.client.ui.start.SplashActivity;
import com.drabetro.client.ui.unimp.UniMpOpenActivity;
import com.drabetro.client.ui.videoalbum.VideoAlbumActivity;
import com.drabetro.client.ui.videodetail.VideoDetailActivity;
import com.drabetro.common.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the screen of a content, channel, account or ad. startDetailActivity picks the screen by
 * the content type:
 * article/doc/imagetext → ManuscriptDetailActivity, atlas/image → AtlasActivity, video/new_video →
 * VideoDetailActivity, svideo → ShortVideoActivity, audio → AudioDetailActivity, audio_album →
 * AudioAlbumDetailActivity, video_album → VideoAlbumActivity, topic/special_v3 → its page, or else
 * its list (CommonActivity page 7), ilive → LiveDetailActivity, local_live → LivePortraitDetailActivity
 * (localLiveType 1) or LiveLandscapeDetailActivity, mini_program → MiniProgramActivity, course →
 * CourseLearnActivity, lbs → LbsActivity, mp/mp_account → the account's home page; every other
 * type (link, h5, sp_topic, eqxiu, cloud_form, wz, fazak, dejin, circle, ...) is an H5 page shown by
 * LinkActivity.
 */
public class ActivityUtils {
    /**
     * Set while MainActivity exists; a push opened without it starts the app first.
     */
    public static boolean isMainActivityRunning;

    /**
     * Opens a list item; the item goes along as "newsItemEntity".
     */
    public static void startDetailActivity(Context context, Intent intent, NewsItemEntity entity) {
        // An item counts as self-media when either its mp flag or its isMp flag is set.
        DetailParams params = new DetailParams(entity.mp || entity.isMp, entity.postId, entity.contentType);
        params.title = entity.title;
        params.url = entity.contentLink;
        params.thumb = entity.thumb;
        params.shareLink = entity.shareLink;
        params.cposition = entity.cposition;
        params.capsule = entity.capsule;
        params.adID = entity.adID;
        params.contributeStatus = entity.contributeStatus;
        // payload is optional. Without it, linkType and localLiveType keep their DetailParams
        // values, and a local_live item then opens portrait only if that value is 1.
        if (entity.payload != null) {
            params.linkType = entity.payload.linkType;
            params.localLiveType = entity.payload.type;
        }
        // This is put on the Intent before routing, so the item also reaches targets opened
        // through early returns, such as LinkActivity or ShortVideoActivity.
        intent.putExtra("newsItemEntity", entity);
        startDetailActivity(context, intent, params);
    }

    public static void startDetailActivity(Context context, Intent intent, DetailParams params) {
        // Null params or a missing type open nothing, so a push whose JSON yields either is
        // silently dropped.
        if (params == null || params.contentType == null) {
            return;
        }
        switch (params.contentType) {
            case "article":
            case "doc":
            case "imagetext":
                intent.setClass(context, ManuscriptDetailActivity.class);
                break;
            case "atlas":
            case "image":
                intent.setClass(context, AtlasActivity.class);
                break;
            case "audio":
                intent.setClass(context, AudioDetailActivity.class);
                break;
            case "mini_program":
                intent.setClass(context, MiniProgramActivity.class);
                break;
            case "local_live":
                // localLiveType 1 picks the portrait screen; 0 or any other value picks landscape.
                intent.setClass(context, params.localLiveType == 1 ? LivePortraitDetailActivity.class : LiveLandscapeDetailActivity.class);
                break;
            case "video":
            case "new_video":
                intent.setClass(context, VideoDetailActivity.class);
                // The album and video screens read postId, type and flags as separate extras, on
                // top of the DetailParams added after the switch.
                putContent(intent, params);
                break;
            case "audio_album":
                intent.setClass(context, AudioAlbumDetailActivity.class);
                putContent(intent, params);
                break;
            case "video_album":
                intent.setClass(context, VideoAlbumActivity.class);
                putContent(intent, params);
                break;
            case "ilive":
                intent.setClass(context, LiveDetailActivity.class);
                // The live screen gets url, title and thumb as loose extras as well.
                intent.putExtra("linkUrl", params.url);
                intent.putExtra("title", params.title);
                intent.putExtra("thumb", params.thumb);
                break;
            case "lbs":
                intent.setClass(context, LbsActivity.class);
                intent.putExtra("uid", params.postId);
                break;
            case "svideo":
                VideoParams videoParams = new VideoParams();
                videoParams.blogId = params.postId;
                videoParams.isMp = params.isMp;
                // putExtra returns the same Intent, so positionToComment rides along. VideoParams
                // carries only the id and the mp flag, and no DetailParams extra is added.
                openBlogVideoDetail(context, intent.putExtra("positionToComment", params.openComment), videoParams);
                return;
            case "course":
                // postId is taken as the course id, and "" as the class, so the course's first
                // class plays.
                startCourseLearnActivity(context, intent, params.postId, "");
                return;
            case "mp":
            case "mp_account":
                // The account's postId serves as its blog id on the home page.
                startBlogHomePageActivity(context, intent, params.postId);
                return;
            case "topic":
            case "special_v3":
                // A special with its own page opens that page like a link.
                if (TextUtils.isEmpty(params.url)) {
                    // With no URL, the special opens as list page 7 keyed by postId. With a URL
                    // there is no break, so control falls into default and the page opens in
                    // LinkActivity.
                    startCommonActivity(context, intent.putExtra("postId", params.postId).putExtra("title", params.title), 7);
                    return;
                }
            default:
                // Any unlisted type ends here, so a new content type is shown as an H5 page of
                // params.url until it gets its own case.
                openLinkActivity(context, intent, params);
                return;
        }
        // Only branches that break reach these two lines. Every returning branch has already
        // handed off to another opener and skips the DetailParams extra.
        intent.putExtra("DetailParams", params);
        AnimationUtil.setActivityAnimation(context, intent, 0);
    }

    /**
     * openComment travels under positionToComment, the same key the svideo branch uses.
     */
    private static void putContent(Intent intent, DetailParams params) {
        intent.putExtra("postId", params.postId);
        intent.putExtra("contentType", params.contentType);
        intent.putExtra("isMp", params.isMp);
        intent.putExtra("cposition", params.cposition);
        intent.putExtra("positionToComment", params.openComment);
    }

    /**
     * Shows params.url in LinkActivity, with the page options params carries.
     */
    public static void openLinkActivity(Context context, Intent intent, DetailParams params) {
        // setClass replaces any class already on a passed-in Intent; all other extras stay.
        intent.setClass(context, LinkActivity.class);
        intent.putExtra("linkUrl", params.url);
        intent.putExtra("title", params.title);
        intent.putExtra("postId", params.postId);
        intent.putExtra("contentType", params.contentType);
        intent.putExtra("thumb", params.thumb);
        intent.putExtra("linkType", params.linkType);
        intent.putExtra("hideTitle", params.hideTitle);
        intent.putExtra("hideMore", params.hideMore);
        intent.putExtra("isLive", params.isLive);
        intent.putExtra("unCanNext", params.unCanNext);
        intent.putExtra("capsule", params.capsule);
        intent.putExtra("adID", params.adID);
        intent.putExtra("isAI", params.isAI);
        AnimationUtil.setActivityAnimation(context, intent, 0);
    }

    /**
     * Plain links set hideMore and unCanNext and start from a fresh Intent, so nothing on the
     * caller's Intent is carried.
     */
    private static void openLink(Context context, String url, String title) {
        DetailParams params = new DetailParams(title, url);
        params.hideMore = true;
        params.unCanNext = true;
        openLinkActivity(context, new Intent(), params);
    }

    /**
     * Opens a CommonActivity page; see CommonActivity for the page types.
     */
    public static void startCommonActivity(Context context, Intent intent, int type) {
        intent.setClass(context, CommonActivity.class);
        // The page type goes as a PageTypeEntity under pageType, and CommonActivity picks its page
        // from it.
        intent.putExtra("pageType", new PageTypeEntity(type));
        AnimationUtil.setActivityAnimation(context, intent, 0);
    }

    /**
     * Opens a channel: a link channel as H5, an applet channel as its mini program, any other as
     * its list page, picked by the channel's type and layout.
     */
    public static void startChannelActivity(Context context, Intent intent, MenuEntity menuEntity) {
        // Link and applet channels leave before any list extras are set. The link route starts
        // from a new Intent and drops the caller's; the applet route keeps it.
        if (MenuStyle.TYPE_LINK.equals(menuEntity.type)) {
            openLink(context, menuEntity.link, menuEntity.name);
            return;
        }
        if (MenuStyle.TYPE_APPLET.equals(menuEntity.type)) {
            startUniMpOpenActivity(context, intent, menuEntity.appletAppId, "");
            return;
        }
        // The checks run in order and the first match wins. For example, a cascade channel with a
        // timeline layout gets 8, not 11, because type is tested before layout.
        int pageType = 7;
        // An LBS channel gets 13 whatever its type or layout.
        if (MenuStyle.isLBSChannel(menuEntity)) {
            pageType = 13;
        } else if (MenuStyle.TYPE_CASCADE.equals(menuEntity.type)) {
            pageType = 8;
        } else if (MenuStyle.TIME_LINE.equals(menuEntity.layout)) {
            pageType = 11;
        } else if (MenuStyle.TYPE_OA.equals(menuEntity.appType)) {
            pageType = 9;
        } else if (MenuStyle.isLive(menuEntity)) {
            pageType = 12;
        } else if (MenuStyle.LOCAL_LIVE.equals(menuEntity.layout)) {
            pageType = 17;
        } else if (MenuStyle.WATERFALL_FLOW.equals(menuEntity.layout)) {
            pageType = 18;
        } else if (MenuStyle.TYPE_TWO_LINES_SVIDEO.equals(menuEntity.layout)) {
            pageType = 10;
        }
        // Every list page receives the whole MenuEntity, plus its id as postId and its name as
        // title.
        intent.putExtra("menuEntity", menuEntity);
        intent.putExtra("postId", menuEntity.id);
        intent.putExtra("title", menuEntity.name);
        startCommonActivity(context, intent, pageType);
    }

    /**
     * A fly-card channel opens as its list page; direction 0 comes in from the right, 1 from the
     * left.
     */
    public static void openFlyCardDetail(Activity activity, MenuEntity menuEntity, int direction) {
        // Same extras as the default path of startChannelActivity, but always page 7, with no type
        // or layout checks.
        Intent intent = new Intent(activity, CommonActivity.class);
        intent.putExtra("menuEntity", menuEntity);
        intent.putExtra("postId", menuEntity.id);
        intent.putExtra("title", menuEntity.name);
        intent.putExtra("pageType", new PageTypeEntity(7));
        // Any direction other than 0 maps to animation 1.
        AnimationUtil.setActivityAnimation(activity, intent, direction == 0 ? 0 : 1);
    }

    /**
     * The "more" of a list component: its channel, or else its link.
     */
    public static void openMore(Context context, NewsItemEntity entity) {
        NewsItemEntity.SlipChannel channel = entity.slipChannel;
        // A channel with a non-empty id wins over slipUrl; with neither, nothing opens.
        if (channel != null && !TextUtils.isEmpty(channel.channel_id)) {
            // Rebuilding a MenuEntity from the channel's fields lets startChannelActivity apply
            // its usual link, applet and page-type rules.
            MenuEntity menuEntity = new MenuEntity(channel.channel_id, channel.channel_name);
            menuEntity.type = channel.channel_type;
            menuEntity.layout = channel.channel_layout;
            menuEntity.link = channel.channel_url;
            menuEntity.appType = channel.app_type;
            menuEntity.appletAppId = channel.appletAppId;
            startChannelActivity(context, new Intent(), menuEntity);
        } else if (!TextUtils.isEmpty(entity.slipUrl)) {
            // The item's own title becomes the page title.
            openLink(context, entity.slipUrl, entity.title);
        }
    }

    public static void startUniMpOpenActivity(Context context, Intent intent, String appId, String version) {
        intent.setClass(context, UniMpOpenActivity.class);
        intent.putExtra("appId", appId);
        // startChannelActivity sends "" as version.
        intent.putExtra("version", version);
        AnimationUtil.setActivityAnimation(context, intent, 0);
    }

    public static void startBlogHomePageActivity(Context context, Intent intent, String blogId) {
        intent.setClass(context, PersonalHomePageActivity.class);
        intent.putExtra("blogId", blogId);
        AnimationUtil.setActivityAnimation(context, intent, 0);
    }

    /**
     * The signed-in user's own self-media home page.
     */
    public static void startOwnHomePage(Context context) {
        // The signed-in account's mp user id is used as the blog id.
        startBlogHomePageActivity(context, new Intent(), AccountUtils.getMpUserId(context));
    }

    /**
     * @param courseId the course, or "" when only the class is known
     * @param current  the class to play, or "" for the course's first
     */
    public static void startCourseLearnActivity(Context context, Intent intent, String courseId, String current) {
        intent.setClass(context, CourseLearnActivity.class);
        intent.putExtra("courseID", courseId);
        intent.putExtra("current", current);
        AnimationUtil.setActivityAnimation(context, intent, 0);
    }

    public static void openBlogVideoDetail(Context context, Intent intent, VideoParams videoParams) {
        intent.setClass(context, ShortVideoActivity.class);
        intent.putExtra("videoParams", videoParams);
        AnimationUtil.setActivityAnimation(context, intent, 0);
    }

    public static void openAudioAlbumPlayActivity(Activity activity, TrackListEntity trackListEntity, TrackEntity trackEntity, int animation) {
        // The player gets both the whole track list and the chosen track.
        Intent intent = new Intent(activity, AudioAlbumPlayActivity.class);
        intent.putExtra("trackListEntity", trackListEntity);
        intent.putExtra("trackEntity", trackEntity);
        AnimationUtil.setActivityAnimation(activity, intent, animation);
    }

    /**
     * The same, for a player that must not show the floating window.
     */
    public static void openAudioAlbumPlayActivityNotDrawOver(Activity activity, TrackListEntity trackListEntity, TrackEntity trackEntity, int animation) {
        Intent intent = new Intent(activity, AudioAlbumPlayActivity.class);
        intent.putExtra("trackListEntity", trackListEntity);
        intent.putExtra("trackEntity", trackEntity);
        // notDrawOver is the only difference from openAudioAlbumPlayActivity.
        intent.putExtra("notDrawOver", true);
        AnimationUtil.setActivityAnimation(activity, intent, animation);
    }

    /**
     * A start-screen ad: its content, or its link.
     */
    public static void openAdDetail(Activity activity, StartAdEntity entity) {
        // Start ads are never self-media. url is set so that any type which ends in
        // openLinkActivity shows the ad's link.
        DetailParams params = new DetailParams(false, entity.postId, entity.contentType);
        params.url = entity.url;
        params.adID = entity.adId;
        startDetailActivity(activity, new Intent(), params);
    }

    public static void openAdDetail(Context context, Poster poster) {
        // A poster always opens as a link, whatever it points to, with its front title as the page
        // title.
        DetailParams params = new DetailParams(poster.frontTitle, poster.url);
        params.adID = poster.posterId;
        openLinkActivity(context, new Intent(), params);
    }

    /**
     * A push: its payload is DetailParams JSON. Without the main screen the app starts first and
     * opens the content after the splash screen.
     */
    public static void openMessagePage(Context context, String content) {
        DetailParams params = DetailParams.createDetailParamsFromJson(content);
        // isMainActivityRunning decides the route. The splash Intent uses the key detailParams,
        // unlike the DetailParams key that startDetailActivity sets.
        if (isMainActivityRunning) {
            startDetailActivity(context, new Intent(), params);
        } else {
            Intent intent = new Intent(context, SplashActivity.class);
            intent.putExtra("detailParams", params);
            AnimationUtil.setActivityAnimation(context, intent, 0);
        }
    }

    /**
     * True when the user is signed in; otherwise opens the login and gives false.
     */
    public static boolean startOneLogin(Context context) {
        // Callers must stop on false, since the login flow has only been started, not finished.
        if (AccountUtils.isLogin(context)) {
            return true;
        }
        OneClickLoginHelper.login(context);
        return false;
    }

    /**
     * 自媒体认证 H5
     */
    public static void authentication(Context context) {
        // Both account pages open through openLink with an empty title and the URL that APPConfig
        // gives for this context.
        openLink(context, APPConfig.getBlogAuthentication(context), "");
    }

    /**
     * 自媒体申请进度 H5
     */
    public static void openStateLinkActivity(Context context) {
        openLink(context, APPConfig.getBlogState(context), "");
    }

    /**
     * A count for display, e.g. 12345 as "1.2万".
     */
    public static String freindlyPv(Context context, int count) {
        // Only count is used; the formatting is Common.friendlyPv's.
        return Common.friendlyPv(count);
    }

    /**
     * The items the speech player can read out: audio, and articles with a speech track.
     */
    public static List<NewsItemEntity> filterVoiceList(List<NewsItemEntity> list) {
        // The result is a new list in the input order. list itself is not changed, and a null list
        // throws on the loop.
        List<NewsItemEntity> voiceList = new ArrayList<>();
        for (NewsItemEntity item : list) {
            // Audio needs a payload, and an article needs a tTsAudio with a non-empty url; every
            // other type is dropped. For example, [audio with payload, article without tTsAudio,
            // video] gives just the audio item.
            if (("audio".equals(item.contentType) && item.payload != null)
                    || ("article".equals(item.contentType) && item.tTsAudio != null && !TextUtils.isEmpty(item.tTsAudio.url))) {
                voiceList.add(item);
            }
        }
        return voiceList;
    }
}
