/*
 * Static helpers around News items. showNewsDetail picks the screen for a news type code.
 * getFirstVideo, getFirstAudio and getPicUrl pull media from a News through null-tolerant lookups.
 * createNewsDeatilUrl appends the client's query parameters (account token, device id, display
 * settings) to a detail or comment page address. NewsBadge holds the badge keys that
 * NewsListAdapter compares against.
 */
package cn.com.ralvazo.jinyunechuang.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.com.ralvazo.jinyunechuang.app.JinYunApplication;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;
import cn.com.ralvazo.jinyunechuang.tools.AppConfig;
import cn.com.ralvazo.jinyunechuang.tools.DeviceUtils;
import cn.com.ralvazo.jinyunechuang.ui.activity.news.ImageNewsActivity;
import cn.com.ralvazo.jinyunechuang.ui.activity.news.NormalNewsActivity;
import cn.com.ralvazo.jinyunechuang.ui.activity.news.VRNewsActivity;
import cn.com.ralvazo.jinyunechuang.ui.activity.news.VideoNewsActivity;
import cn.com.ralvazo.jinyunechuang.ui.activity.news.ZhuantiNewsActivity;

import java.util.List;

public class NewsKits {

    /**
     * Order matters here. Type codes 60000, 20000 and 50000 are dispatched first, so they open
     * their own screens, or an external ACTION_VIEW on the news url, even when the app delegate
     * reports non-native news. Every other type goes to openWebNewsDetail in that case. Only with
     * native news do 170000 and 190000 reach their activities, and codes not named in the chain
     * fall to NormalNewsActivity.
     */
    public static void showNewsDetail(Context activity, String channelName, News news) {
        if (TextUtils.equals("60000", news.getNewsType())) {
            ImageNewsActivity.startMe(activity, news);
        } else if (TextUtils.equals("20000", news.getNewsType())) {
            ZhuantiNewsActivity.startMe(activity, news);
        } else if (TextUtils.equals("50000", news.getNewsType())) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(news.getUrl()));
            activity.startActivity(intent);
        } else if (!JinYunApplication.getAppDelegate().newsIsNative()) {
            JinYunApplication.getAppDelegate().openWebNewsDetail(activity, news);
        } else if (TextUtils.equals("170000",news.getNewsType())) {
            VideoNewsActivity.startMe(activity, news);
        } else if(TextUtils.equals("180000",news.getNewsType())){

        }else {
            if (TextUtils.equals("190000",news.getNewsType())) {
                VRNewsActivity.startMe(activity, news);
            }else {
                NormalNewsActivity.startMe(activity, null, news);
            }
        }
    }

    /**
     * Returns null for a null news and for a missing or empty video list alike, so callers need
     * only one check.
     */
    public static News.Video getFirstVideo(News news) {
        if (news != null) {
            List<News.Video> videoList = news.getVideos();
            if (videoList != null && !videoList.isEmpty()) {
                return videoList.get(0);
            }
        }
        return null;
    }

    /**
     * Same null rules as getFirstVideo, applied to the audio list.
     */
    public static News.Audio getFirstAudio(News news) {
        if (news != null) {
            List<News.Audio> audioList = news.getAudios();
            if (audioList != null && !audioList.isEmpty()) {
                return audioList.get(0);
            }
        }
        return null;
    }

    /**
     * Returns the url of the first picture whose type equals picType; a null news, a null list or
     * no match all give null.
     */
    public static String getPicUrl(News newsItem, int picType) {
        if (newsItem == null) {
            return null;
        }
        List<News.Pic> picList = newsItem.getPics();
        if (picList == null) {
            return null;
        }
        for (News.Pic pic : picList) {
            if (picType == pic.getPicType()) {
                return pic.getPicUrl();
            }
        }
        return null;
    }

    //创建新闻详情的地址
    public static String createNewsDeatilUrl(Context context, String newsDetailUrl) {
        return createNewsDeatilUrl(context, newsDetailUrl, null);
    }

    /**
     * newsDetailUrl must be non-null. The separator depends on an existing query: "a/b" gets "?"
     * and "a/b?x=1" gets "&". newsId is added only when non-empty, then the fixed nat, clientType,
     * appId and version pairs and the per-user values follow. Every pair ends with "&" except the
     * last, isNight, so "a/b" becomes
     * "a/b?nat=1&clientType=ANDROID&appId=3&version=v1.0&showImgs=…&isNight=0".
     */
    public static String createNewsDeatilUrl(Context context, String newsDetailUrl, String newsId) {
        StringBuffer sb = new StringBuffer(newsDetailUrl);
        if (newsDetailUrl.contains("?")) {
            sb.append("&");
        } else {
            sb.append("?");
        }
        if (!TextUtils.isEmpty(newsId)) {
            sb.append("newsId=").append(newsId).append("&");
        }
        sb.append("nat=1&");
        sb.append("clientType=ANDROID&");
        sb.append("appId=").append("3").append("&");
        sb.append("version=").append("v1.0").append("&")
                .append("showImgs=").append(AppConfig.isNoImage(context) ? "0" : "1").append("&")
                .append("userId=").append(AccountMananger.getInstance().getToken()).append("&")
                .append("devId=").append(DeviceUtils.getDeviceId(JinYunApplication.getInstance())).append("&")
                .append("fontSize=").append(AppConfig.getFontSize()).append("&")
                .append("isNight=").append(AppConfig.isNigth() ? "1" : "0");
        return sb.toString();
    }

    //构建评论页面
    public static String createCommentListUrl(Context context, String newsId) {
        // The comment page gets the same parameters as a news detail page, with newsId always
        // passed.
        String url = "http://app.example:7070/pub/appcloud_jin/androidweb/www/app/evaluate.html";
        return createNewsDeatilUrl(context, url, newsId);
    }


    //构建分享链接
    public static String createShareUrl(News news){
        // The share link is the news url itself, without the client parameters.
        return news.getUrl();
    }


    /**
     * String keys matched against News.getNewsBadge; NewsListAdapter treats NULLBADGE the same as
     * no badge.
     */
    public interface NewsBadge {

        String TOP = "top";
        String SURVEY = "survey";
        String AUDIO = "audio";
        String VIDEO = "video";
        String ACTIONNEWS = "actionnews";

        String HOT = "hot";
        String EXCLUSIVE = "exclusive";
        String H5 = "h5";

        String VR = "vr";
        String PLANE = "plane";
        String VOTE = "vote";

        String LIVE = "live";
        String TOPIC = "topic";
        String NULLBADGE = "nullbadge";

        String ATLAS = "atlas";
        String READIMAGE = "readimage";
        String ADVERTISE = "advertise";

        String SPECIAL = "special";
    }
}
