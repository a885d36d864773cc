/*
 * Builds a news item from a push payload and carries it between components as a Parcelable.
 * createNews parses the JSON, takes the id and title from "_id" and "title", and maps "prop" plus
 * the "ifLink" flag to a numeric type string through prop2Type. Readers then use the getters.
 */
package cn.com.ralvazo.jinyun.push;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.com.ralvazo.widget.tools.LogUtils;

import org.json.JSONObject;

public class PushNews implements Parcelable {

    public static final String NEWS_PROP_COMMON = "external"; //推广通用新闻
    public static final String NEWS_PROP_TOPIC = "topic"; //专题类新闻
    public static final String NEWS_PROP_IMAGES = "images"; //头条图集
    public static final String NEWS_PROP_AD = "billing"; //推广广告类新闻
    public static final String NEWS_PROP_VIDEO = "video"; //点播视频新闻
    public static final String NEWS_PROP_LIVE = "live";//直播视频新闻
    public static final String NEWS_PROP_AUDIO = "audio";//音频新闻
    public static final String NEWS_PROP_ACTIVITY = "incident";//活动
    public static final String NEWS_PROP_HOST = "host";
    public static final String NEWS_PROP_VR = "vrVideo";//VR视频

    String newsId;
    String newsType;
    String newsTitle;
    String hostType;//号发布内容类型

    public static PushNews createNews(String pmsg){
        LogUtils.d("PushNews","createNews=>"+pmsg);
        try {
            JSONObject obj = new JSONObject(pmsg);
            PushNews news = new PushNews();
            // getString throws when "_id" or "title" is missing, and the catch below turns that,
            // like invalid JSON, into a null result.
            news.newsId = obj.getString("_id");
            news.newsTitle = obj.getString("title");
            // optString yields an empty string for a missing key, so prop and ifLink are never
            // null here, and a missing prop reaches the default branch.
            String linkType = obj.optString("ifLink");
            news.newsType = prop2Type(obj.optString("prop"), TextUtils.equals("1", linkType));
            news.hostType = obj.optString("liveType");
            return news;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String prop2Type(String prop, boolean isLink){
        // Null and unknown props, including "billing", "incident" and "vrVideo", all map to
        // "10000".
        if (prop == null) {
            return "10000";//默认类型
        }
        switch (prop){
            case NEWS_PROP_TOPIC:
                return "20000";
            case NEWS_PROP_IMAGES:
                return "60000";
            case NEWS_PROP_COMMON:
                // For example, prop "external" with ifLink "1" gives "50000", and any other ifLink
                // gives "10000".
                return isLink ? "50000" : "10000";
            case NEWS_PROP_LIVE:
                return "170100";
            case NEWS_PROP_VIDEO:
                return "170000";
            case NEWS_PROP_AUDIO:
                return "180000";
            case NEWS_PROP_HOST:
                return "210000";
            default:
                return "10000";
        }
    }

    /**
     * Reads fields in the order writeToParcel writes them; hostType is not in the parcel, so an
     * item rebuilt from a Parcel has a null hostType.
     */
    public PushNews(Parcel in) {
        newsId = in.readString();
        newsType = in.readString();
        newsTitle = in.readString();
    }

    public PushNews(){}

    @Override
    public int describeContents() {
        return 0;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getNewsType() {
        return newsType;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getHostType() {
        return hostType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(newsId);
        dest.writeString(newsType);
        dest.writeString(newsTitle);
    }

    public static final Creator<PushNews> CREATOR = new Creator<PushNews>() {
        @Override
        public PushNews createFromParcel(Parcel in) {
            return new PushNews(in);
        }

        @Override
        public PushNews[] newArray(int size) {
            return new PushNews[size];
        }
    };
}
