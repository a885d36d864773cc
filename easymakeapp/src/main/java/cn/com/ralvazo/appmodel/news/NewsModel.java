/*
 * Gives the app one shared entry point to news data. A single instance, built through an enum
 * holder, keeps a news loader and a news list loader from AppModel's loader factory. Nearly every
 * method forwards its arguments to one of these loaders and returns that loader's handle or value.
 * loadSugestNewsFirst is the exception: when a request for new suggestions yields neither an error
 * nor any items, it chains a request for older ones. It returns one wrapper handle that points at
 * whichever request is current.
 */
package cn.com.ralvazo.appmodel.news;

import cn.com.ralvazo.appmodel.AppModel;
import cn.com.ralvazo.appmodel.CancelWrapper;
import cn.com.ralvazo.appmodel.news.bean.UIAttachment;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsGroup;
import cn.com.ralvazo.appmodel.news.bean.UIPushHistory;
import cn.com.ralvazo.appmodel.news.bean.UITag;
import cn.com.ralvazo.appmodel.news.loader.INewsListLoader;
import cn.com.ralvazo.appmodel.news.loader.INewsLoader;
import cn.com.ralvazo.appmodel.search.bean.UISearchType;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

public class NewsModel {

    /**
     * Both loaders are created once in the constructor and serve every call.
     */
    INewsLoader newsLoader;
    INewsListLoader newsListLoader;

    /**
     * INSTANCE, and with it the model, is built when this enum is first initialized, which is the
     * first get() call; the JVM runs that initialization once.
     */
    enum Model {
        INSTANCE(new NewsModel());

        NewsModel instance;
        Model(NewsModel instance) {
            this.instance = instance;
        }
    }

    public static NewsModel get() {
        return Model.INSTANCE.instance;
    }

    /**
     * Runs during enum initialization, so AppModel's loader factory must be ready before the first
     * get() call.
     */
    private NewsModel() {
        newsLoader = AppModel.getLoaderFactory().createNewsLoader();
        newsListLoader = AppModel.getLoaderFactory().createNewsListLoader();
    }

    public ENCancelable loadTopicGuideList(String channelId, String lastId, int length, Callback<List<UINewsGroup>> callback) {
        return newsListLoader.loadTopicGuideList(channelId, lastId, length, callback);
    }

    public ENCancelable loadRelateNewsList(String newsId, String lastId, int length, Callback<List<UINews>> callback) {
        return newsListLoader.loadRelateNewsList(newsId, lastId, length, callback);
    }

    public ENCancelable loadNewsDetail(String newsId, String pageType, Callback<UINews> callback) {
        return newsLoader.loadNewsDetail(newsId, pageType, callback);
    }

    public ENCancelable loadAttachment(String newsId, Callback<UIAttachment> callback) {
        return newsLoader.loadAttachment(newsId, callback);
    }

    public ENCancelable praiseNews(String newsId, boolean isPraise, Callback<Void> callback) {
        return newsLoader.praiseNews(newsId, isPraise, callback);
    }

    public ENCancelable collectionNews(String newsId, boolean isCollection, Callback<Void> callback) {
        return newsLoader.collectionNews(newsId, isCollection, callback);
    }


    /**
     * Returns the loader's UINews directly instead of a cancel handle.
     */
    public UINews createSimpleNews(String newsId, String resId) {
        return newsLoader.createSimpleNews(newsId, resId);
    }

    /**
     * For example, an error, or a list of two items, goes straight to callback. A null or empty
     * list with no error triggers loadOldSugestNews with lastId "-1", and that result reaches
     * callback directly from the loader.
     */
    public ENCancelable loadSugestNewsFirst(final Callback<List<UINews>> callback) {
        // Starts with no inner handle so the wrapper exists before any request does; the inner
        // callback later swaps in the fallback's handle.
        final CancelWrapper wrapper = new CancelWrapper(null);
        ENCancelable cancelable = newsListLoader.loadNewSugestNews(new Callback<List<UINews>>() {
            @Override
            public void onComplete(List<UINews> uiNewses, IError error) {
                if (error != null || (uiNewses != null && !uiNewses.isEmpty())) {
                    // callback may be null here; on the fallback path it is passed to the loader
                    // as is.
                    if (callback != null) {
                        callback.onComplete(uiNewses, error);
                    }
                    return;
                }
                // No new suggestions: fall back to the older ones
                wrapper.setCancelable(newsListLoader.loadOldSugestNews("-1", callback));
            }
        });
        // Stores the first request's handle, so cancelling the returned wrapper before the
        // fallback starts cancels that request.
        wrapper.setCancelable(cancelable);
        return wrapper;
    }

    public ENCancelable loadSugestNewsNew(Callback<List<UINews>> callback) {
        return newsListLoader.loadNewSugestNews(callback);
    }

    /**
     * lastId is passed through unchanged; loadSugestNewsFirst uses "-1" here when it falls back.
     */
    public ENCancelable loadSugestNewsOld(String lastId, Callback<List<UINews>> callback) {
        return newsListLoader.loadOldSugestNews(lastId, callback);
    }

    /**
     * Answers from the list loader's cache without a request, so there is no cancel handle.
     */
    public UINews getAITuijian() {
        return newsListLoader.getCacheAITuijian();
    }

    public ENCancelable loadAITuijianNews(Callback<UINews> callback) {
        return newsListLoader.loadAITuijianNews(callback);
    }

    public ENCancelable loadCollectType(Callback<List<UISearchType>> callback) {
        return newsLoader.loadCollectType(callback);
    }

    public ENCancelable loadCollectNewsByType(String type, String lastId, int len, Callback<List<UINews>> callback) {
        return newsLoader.loadCollectNewsByType(type, lastId, len, callback);
    }


    public ENCancelable loadCategoryNewsList(String channelId, String categoryId, String lastId, int length, Callback<List<UINewsGroup>> callback) {
        return newsListLoader.loadCategoryNewsList(channelId, categoryId, lastId, length, callback);
    }

    /**
     * Delegates to loadCacheCategoryNewsList despite the shorter public name.
     */
    public ENCancelable loadCacheNewsList(String channelId, Callback<List<UINewsGroup>> callback) {
        return newsListLoader.loadCacheCategoryNewsList(channelId, callback);
    }


    public ENCancelable loadJCloudNewsList(String channelId, String categoryId,  String lastId, int count, Callback<List<UINewsGroup>> callback) {
        return newsListLoader.loadJCloudNewsList(channelId, categoryId, lastId, count, callback);
    }

    public ENCancelable loadPushHistory(String lastId, int count, Callback<List<UIPushHistory>> callback) {
        return newsListLoader.loadPushHistory(lastId, count, callback);
    }

    /**
     * Here lastId comes before channelId, unlike in the other list methods.
     */
    public ENCancelable loadGuideNewsList(String lastId, String channelId, int count, Callback<List<UINews>> callback) {
        return newsListLoader.loadGuideNewsList(lastId, channelId, count, callback);
    }

    public ENCancelable loadJinYunNewsList(String channelId, String categoryId, String lastId, int length, Callback<List<UINewsGroup>> callback) {
        return newsListLoader.loadJinYunNewsList(channelId, categoryId, lastId, length, callback);
    }

    public ENCancelable loadServiceList(Callback<List<UINews>> callback) {
        return newsListLoader.loadServiceList(callback);
    }

    public ENCancelable loadNoInterestTags(Callback<List<UITag>> callback) {
        return newsLoader.loadNoInterestTags(callback);
    }

    public ENCancelable loadInterestTags(Callback<List<UITag>> callback) {
        return newsLoader.loadInterestTags(callback);
    }

    public ENCancelable notInterestNews(String newsId, List<UITag> tags, Callback<Void> callback) {
        return newsLoader.notInterestNews(newsId, tags, callback);
    }

    /**
     * state is passed through as an int; the news loader defines which values it accepts.
     */
    public ENCancelable setTagState(UITag tag, int state, Callback<Void> callback) {
        return newsLoader.setTagState(tag, state, callback);
    }
}
