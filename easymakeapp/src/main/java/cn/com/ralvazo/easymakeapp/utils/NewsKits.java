/*
 * Opens a news item. It first writes a read-history record in the ObjectBox ReadedNews box, keyed
 * by news id: an existing record only gets its read time updated, and a new one copies id, type,
 * UI type, title and URL. It then starts the detail activity chosen by the item's UI type, and any
 * unlisted type goes to WebViewActivity.
 */
package cn.com.ralvazo.easymakeapp.utils;

import android.content.Context;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.ObjectBox;
import cn.com.ralvazo.easymakeapp.tswebview.WebViewActivity;
import cn.com.ralvazo.easymakeapp.ui.mine.item.ReadedNews;
import cn.com.ralvazo.easymakeapp.ui.mine.item.ReadedNews_;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.AudioNewsActivity;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.ImagesNewsActivity;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.TopicNewsDetailActivity;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.UrlNewsActivity;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.VideoNewsDetailActivity;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.hudong.HudongNewsActivity;
import cn.com.ralvazo.easymakeapp.zhibo.LandscapeLiveActivity;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.util.List;

public class NewsKits {

    /**
     * LIST_TYPE_LIVE and SMALL_TAG_LIVE hold the same value, "live".
     */
    public static final String LIST_TYPE_AD = "billing";
    public static final String LIST_TYPE_ACTIVITY = "incident";
    public static final String LIST_TYPE_LIVE = "live";
    public static final String SMALL_TAG_TOPIC = "special";
    public static final String SMALL_TAG_LIVE =  "live";
    public static final String SMALL_TAG_TOP = "top";
    public static final String SMALL_TAG_AD = "advertise";





    public static void openNewsDetail(Context context, UINews uiNews) {
        // A null item neither records history nor opens anything.
        if (uiNews == null) return;

        int uiType = uiNews.getUIType();
        String newsType = uiNews.getType();

        Box<ReadedNews> box = ObjectBox.get().boxFor(ReadedNews.class);

        // Looks up the history record by news id; the first match is the one updated.
        Query<ReadedNews> query =box.query().equal(ReadedNews_.newsid,uiNews.getId()).build();


        if(query!=null){
        List<ReadedNews> readedNewsList = query.find();
        // A read news item keeps its first title, type and URL; only the read time changes.
        if(readedNewsList.size()>0){
            ReadedNews readedNews =readedNewsList.get(0);
            readedNews.setReadTime(System.currentTimeMillis());
            box.put(readedNews);

        }else{
            ReadedNews readedNews =new ReadedNews();
            readedNews.setNewsid(uiNews.getId());
            // The news type must be a numeric string here, since Integer.valueOf throws on
            // anything else, before any activity is started.
            readedNews.setNewsType(Integer.valueOf(newsType));
            readedNews.setNewsUiType(uiType);
            readedNews.setReadTime(System.currentTimeMillis());
            readedNews.setTitle(uiNews.getTitle());
            readedNews.setNewsDetailUrl(uiNews.getUrl());
            box.put(readedNews);
        }

        }


        // The history is written before the switch, so an item counts as read even if its activity
        // fails to start; for example, type 6 or 0 has no case and goes to WebViewActivity.
        switch (uiType) {
            case 1:     // 专题
                TopicNewsDetailActivity.startMe(context, uiNews);
                break;
            case 2:     // url
                UrlNewsActivity.startMe(context, uiNews);
                break;
            case 3:     // 图片
                ImagesNewsActivity.startMe(context, uiNews);
                break;
            case 4:     // 视频
                VideoNewsDetailActivity.startMe(context, uiNews);
                break;
            case 5:     // 音频
                AudioNewsActivity.startMe(context, uiNews);
                break;
            case 7:     // 互动
                HudongNewsActivity.startMe(context, uiNews);
                break;
            case 8:     // 直播
                uiNews.getLive();
                LandscapeLiveActivity.startMe(context, uiNews);
                break;

            default:    // 其他类型
                WebViewActivity.startMe(context, uiNews);
                break;
        }

    }

}
