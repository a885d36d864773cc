/*
 * Adapts the EMNews library's list calls to the app's UI model. Most methods start a request, wrap
 * each returned library bean in its EC3 counterpart and pass the result and the library's error to
 * the caller's callback. Delivery is skipped when that callback is null. Two disk-cache keys tie
 * methods together. "channel_news_" plus the category id is written with the first page by the
 * three channel-list loaders and read back on a background AsyncTask by loadCacheCategoryNewsList.
 * "ai_tuijian_news" holds one item, written by loadAITuijianNews and read synchronously by
 * getCacheAITuijian. Loaders return an ENCancelable handle, though loadServiceList can return
 * null.
 */
package cn.com.ralvazo.ec3model.news.loader;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsGroup;
import cn.com.ralvazo.appmodel.news.bean.UIPushHistory;
import cn.com.ralvazo.appmodel.news.loader.INewsListLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMNews;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.news.Guide;
import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.easymakelibrary.bean.news.NewsCardList;
import cn.com.ralvazo.easymakelibrary.bean.news.PushHistory;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.protocol.ResultError;
import cn.com.ralvazo.easymakelibrary.protocol.news.NewsListResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.RelateNewsRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;
import cn.com.ralvazo.ec3model.news.bean.EC3News;
import cn.com.ralvazo.ec3model.news.bean.EC3NewsGroup;
import cn.com.ralvazo.ec3model.news.bean.EC3PushHistory;
import cn.com.ralvazo.widget.cache.ENDiskCache;

import java.util.ArrayList;
import java.util.List;

public class EC3NewsListLoader implements INewsListLoader{
    @Override
    public UINews getCacheAITuijian() {
        // Reads on the calling thread, unlike the channel cache, which goes through LoadCacheTask;
        // a missing entry gives null rather than an empty wrapper.
        News news = ENDiskCache.getCache("ai_tuijian_news", News.class).loadCache();
        if(news == null){
            return null;
        }
        return new EC3News(news);
    }

    @Override
    public ENCancelable loadAITuijianNews(final Callback<UINews> callback) {
        // Asks a fixed guide id for one item (limit 1) with no title filter; only the first
        // element of the result is used.
        return EMNews.loadGuideNewsList("100038182", null, 1, new Callback<List<News>>() {
            @Override
            public void onComplete(List<News> newsList, IError error) {
                News news = null;
                if (newsList != null && !newsList.isEmpty()){
                    news = newsList.get(0);
                }
                if (callback != null) {
                    // The library error is forwarded even when an item was found; a null or empty
                    // list gives the callback null.
                    callback.onComplete(news != null ? new EC3News(news) : null, error);
                }
                // Runs after the callback. Only a non-null item is cached, so an error or an
                // empty list keeps the last good cached value.
                if (news != null) {
                    ENDiskCache.getCache("ai_tuijian_news",News.class).cache(news);
                }
            }
        });
    }

    @Override
    public ENCancelable loadCacheCategoryNewsList(String categoryId, Callback<List<UINewsGroup>> callback) {
        // The task reads the cache off the main thread and delivers on the main thread; returning
        // it lets the caller cancel, which drops the callback so nothing arrives afterwards.
        LoadCacheTask cacheTask = new LoadCacheTask(categoryId, callback);
        cacheTask.execute();
        return cacheTask;
    }

    @Override
    public ENCancelable loadCategoryNewsList(final String categoryId, String title, final String listOrder, int limit
            , final Callback<List<UINewsGroup>> callback) {
        return EMNews.loadChannelNewsList(categoryId, title, listOrder, limit, new Callback<NewsCardList>() {
            @Override
            public void onComplete(NewsCardList newsCardList, IError error) {
                List<UINewsGroup> groups = null;
                // On an error nothing is cached and groups stays null, so the callback gets null
                // plus the error; createGroups turns the card list into UI groups.
                if(error == null && newsCardList != null){
                    groups = EC3NewsGroup.createGroups(newsCardList.getList());
                    if(TextUtils.isEmpty(listOrder) || TextUtils.equals("0", listOrder)) {//保存缓存时，只保存第一页
                        // This key is shared with loadJCloudNewsList, loadJinYunNewsList and
                        // LoadCacheTask, so whichever channel loader last fetched page one for
                        // this id decides what the cache read returns. Example: listOrder null, ""
                        // or "0" is cached; "20" is not.
                        ENDiskCache.getCache("channel_news_" + categoryId, NewsCardList.class).cache(newsCardList);
                    }
                }
                if (callback != null) {
                    callback.onComplete(groups, error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadGuideNewsList(String guideId, String title, int limit, final Callback<List<UINews>> callback) {
        return EMNews.loadGuideNewsList(guideId, title, limit, new Callback<List<News>>() {
            @Override
            public void onComplete(List<News> newsList, IError error) {
                if (callback != null) {
                    List<UINews> list = null;
                    // A null list stays null and an empty list gives an empty list; items are
                    // wrapped without a null check, unlike the suggestion loaders below.
                    if (newsList != null) {
                        list = new ArrayList<>();
                        for (News news : newsList) {
                            list.add(new EC3News(news));
                        }
                    }
                    callback.onComplete(list, error);
                }
            }
        });
    }

    /**
     * Same flow and same cache key as loadCategoryNewsList, so a first page fetched here replaces
     * the copy that LoadCacheTask later reads.
     */
    @Override
    public ENCancelable loadJCloudNewsList(final String categoryId, String title, final String listOrder, int limit
            , final Callback<List<UINewsGroup>> callback) {
        return EMNews.loadChannelNewsList(categoryId, title, listOrder, limit, new Callback<NewsCardList>() {
            @Override
            public void onComplete(NewsCardList newsCardList, IError error) {
                List<UINewsGroup> groups = null;
                if(error == null && newsCardList != null){
                    groups = EC3NewsGroup.createGroups(newsCardList.getList());
                    if(TextUtils.isEmpty(listOrder) || TextUtils.equals("0", listOrder)) {//保存缓存时，只保存第一页
                        ENDiskCache.getCache("channel_news_" + categoryId, NewsCardList.class).cache(newsCardList);
                    }
                }
                if (callback != null) {
                    callback.onComplete(groups, error);
                }
            }
        });
    }

    /**
     * Same flow and cache key again; a first page loaded here overwrites whatever the other two
     * channel loaders stored for this id.
     */
    @Override
    public ENCancelable loadJinYunNewsList(final String categoryId, String title, final String listOrder, int limit
            , final Callback<List<UINewsGroup>> callback) {
        return EMNews.loadChannelNewsList(categoryId, title, listOrder, limit, new Callback<NewsCardList>() {
            @Override
            public void onComplete(NewsCardList newsCardList, IError error) {
                List<UINewsGroup> groups = null;
                if(error == null && newsCardList != null){
                    groups = EC3NewsGroup.createGroups(newsCardList.getList());
                    if(TextUtils.isEmpty(listOrder) || TextUtils.equals("0", listOrder)) {//保存缓存时，只保存第一页
                        ENDiskCache.getCache("channel_news_" + categoryId, NewsCardList.class).cache(newsCardList);
                    }
                }
                if (callback != null) {
                    callback.onComplete(groups, error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadNewSugestNews(final Callback<List<UINews>> callback) {
        // Asks for 15 suggestions starting from "0"; loadOldSugestNews makes the same call with
        // the caller's news id in that place.
        return EMNews.loadSugestNews("0", 15, new Callback<List<News>>() {
            @Override
            public void onComplete(List<News> newsList, IError error) {
                if (callback != null) {
                    List<UINews> list = null;
                    if (newsList != null) {
                        list = new ArrayList<>();
                        for (News news : newsList) {
                            // Null entries are dropped, so the list can be shorter than the one
                            // the library returned.
                            if (news != null) {
                                list.add(new EC3News(news));
                            }
                        }
                    }
                    callback.onComplete(list, error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadOldSugestNews(String newsId, final Callback<List<UINews>> callback) {
        return EMNews.loadSugestNews(newsId,15, new Callback<List<News>>() {
            @Override
            public void onComplete(List<News> newsList, IError error) {
                if (callback != null) {
                    List<UINews> list = null;
                    if (newsList != null) {
                        list = new ArrayList<>();
                        for (News news : newsList) {
                            if (news != null) {
                                list.add(new EC3News(news));
                            }
                        }
                    }
                    callback.onComplete(list, error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadPushHistory(String token, int pageNo, final Callback<List<UIPushHistory>> callback) {
        // pageNo is passed through unchanged; each PushHistory becomes an EC3PushHistory, and a
        // null list stays null.
        return EMNews.loadPushHistory(token, pageNo, new Callback<List<PushHistory>>() {
            @Override
            public void onComplete(List<PushHistory> newsList, IError error) {
                if (callback != null) {
                    List<UIPushHistory> list = null;
                    if (newsList != null) {
                        list = new ArrayList<>();
                        for (PushHistory history : newsList) {
                            list.add(new EC3PushHistory(history));
                        }
                    }
                    callback.onComplete(list, error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadRelateNewsList(String categoryId, String newsId, int limit, final Callback<List<UINews>>
            callback) {
        // Built and queued directly instead of through EMNews; the request object itself is
        // returned as the cancel handle.
        RelateNewsRequest request = new RelateNewsRequest(categoryId, newsId, limit);
        request.queue(new RequestDoneCallback<RelateNewsRequest, NewsListResult.NewsListResponse>() {
            @Override
            public void onRequestDone(RelateNewsRequest request, NewsListResult.NewsListResponse response, IError error) {
                if (callback != null) {
                    List<UINews> list = null;
                    // A response with no list gives an empty list rather than null; only a missing
                    // response leaves the callback with null.
                    if (response != null) {
                        list = new ArrayList<>();
                        List<News> relateNews = response.getList();
                        if(relateNews != null){
                            for (News news : relateNews) {
                                list.add(new EC3News(news));
                            }
                        }
                    }
                    callback.onComplete(list, error);
                }
            }
        });
        return request;
    }

    @Override
    public ENCancelable loadServiceList(final Callback<List<UINews>> callback) {
        String serviceId = Config.curConfig().getServiceId();
        // Without a configured service id no request is sent. The callback fires synchronously,
        // before this method returns, with a ResultError of code -9999, and the returned handle is
        // null, so callers must check it before cancelling.
        if(TextUtils.isEmpty(serviceId)){
            if (callback != null) {
                callback.onComplete(null, new ResultError(-9999, null));
            }
            return null;
        }
        // Up to five items from the configured service guide, with null entries dropped.
        return EMNews.loadGuideNewsList(serviceId, null, 5, new Callback<List<News>>() {
            @Override
            public void onComplete(List<News> newsList, IError error) {
                if (callback != null) {
                    List<UINews> list = null;
                    if (newsList != null) {
                        list = new ArrayList<>();
                        for (News news : newsList) {
                            if (news != null) {
                                list.add(new EC3News(news));
                            }
                        }
                    }
                    callback.onComplete(list, error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadTopicGuideList(String guideId, String subGuideId, int limit, final Callback<List<UINewsGroup>> callback) {
        // Passes the caller's limit and a fixed 5; each Guide becomes one EC3NewsGroup, so the
        // group count equals the guide count.
        return EMNews.loadTopicGuideList(guideId, subGuideId, limit, 5, new Callback<List<Guide>>() {
            @Override
            public void onComplete(List<Guide> guideList, IError error) {
                if (callback != null) {
                    List<UINewsGroup> list = null;
                    if (guideList != null) {
                        list = new ArrayList<>();
                        for (Guide guide : guideList) {
                            list.add(new EC3NewsGroup(guide));
                        }
                    }
                    callback.onComplete(list, error);
                }
            }
        });
    }


    /**
     * Loads one channel's cached first page in the background; the task is also the ENCancelable
     * handed back by loadCacheCategoryNewsList.
     */
    static class LoadCacheTask extends AsyncTask<Void, Void, NewsCardList> implements ENCancelable{

        String channelId;
        Callback<List<UINewsGroup>> callback;

        public LoadCacheTask(String channelId, Callback<List<UINewsGroup>> callback) {
            this.channelId = channelId;
            this.callback = callback;
        }

        @Override
        public void cancel() {
            // Clearing the callback first means onPostExecute delivers nothing even if the read
            // already finished; cancel(true) may also interrupt the background read.
            this.callback = null;
            super.cancel(true);
        }

        @Override
        protected NewsCardList doInBackground(Void... params) {
            // Runs on the worker thread and reads the same key that the channel loaders write.
            return ENDiskCache.getCache("channel_news_" + channelId, NewsCardList.class).loadCache();
        }

        @Override
        protected void onPostExecute(NewsCardList newsCardList) {
            if(callback != null){
                List<UINewsGroup> groups = null;
                if(newsCardList != null) {
                    groups = EC3NewsGroup.createGroups(newsCardList.getList());
                }
                // The error is always null here: a missing cache yields null groups, so callers
                // see no cached data rather than a failure.
                callback.onComplete(groups, null);
            }
        }
    }
}
