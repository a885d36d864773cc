/*
 * Chooses integer view-type codes for news items and turns those codes into item views. A few
 * codes map to this package's TX item views, and every other code or case goes to a
 * DefaultNewsViewAdapter. getViewType and viewTypeWithGuide pick a code, and createNewsView builds
 * the view for it. Any code returned here must stay in step with the switch in createNewsView.
 */
package cn.com.ralvazo.skymountains.newslist;

import android.content.Context;
import android.text.TextUtils;

import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.model.data.NewsGuide;
import cn.com.ralvazo.jinyunechuang.widget.news.DefaultNewsViewAdapter;
import cn.com.ralvazo.jinyunechuang.widget.news.NewsItemView;
import cn.com.ralvazo.jinyunechuang.widget.news.NewsViewAdapter;

public class TXNewsViewAdapter implements NewsViewAdapter {

    /**
     * Fallback for every view type and news type not handled below.
     */
    NewsViewAdapter newsViewAdapter = new DefaultNewsViewAdapter();

    @Override
    public NewsItemView createNewsView(Context context, int viewType) {
        NewsItemView newsItemView = null;
        switch (viewType) {

            // 4099 and 4100 both render as a left-image item.
            case 4099:
            case 4100:
                newsItemView = new TXLeftImageNews(context);
                break;
            case 4097:
                newsItemView = new TXSingleImageNews(context);
                break;
            case 4101:
                newsItemView = new TXOnlyTextNews(context);
                break;

            case 4098:
                newsItemView = new TXMoreImageNews(context);
                break;

            default:

                newsItemView = newsViewAdapter.createNewsView(context, viewType);
                break;
        }
        return newsItemView;
    }

    @Override
    public int viewTypeWithGuide(int guideId, News news) {

        // The big-image guide style always gives 4097, even when news is null.
        if (NewsGuide.GUIDE_STYLE_BIG_IMAGE == guideId) {
            return 4097;
        } else if (NewsGuide.GUIDE_STYLE_LIMAGE == guideId && null != news && TextUtils.equals("60000", news.getNewsType())) {
            return 4098;
        }
        return newsViewAdapter.viewTypeWithGuide(guideId, news);
    }

    @Override
    public int getViewType(News newItem) {
        // A null item gets type 0 without calling the default adapter.
        if (null == newItem)
            return 0;

        // Types "10000" and "20000" pick 4100 when the item has a small picture and 4101
        // otherwise. A type "10000" item without one becomes a text-only TXOnlyTextNews.
        if (TextUtils.equals("10000", newItem.getNewsType())
                || TextUtils.equals("20000", newItem.getNewsType())) {
            if (NewsItemView.checkPic(newItem, News.PIC_TYPE_SMALL))
                return 4100;
            else
                return 4101;
        } else
            return newsViewAdapter.getViewType(newItem);
    }
}
