package cn.com.ralvazo.appmodel.news.loader;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsGroup;
import cn.com.ralvazo.appmodel.news.bean.UIPushHistory;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

/*
* 描述:新闻列表数据加载
*/
public interface INewsListLoader {
    /**
     * 优先返回缓存
     * @param channelId
     * @param callback
     * @return
     */
    ENCancelable loadCacheCategoryNewsList(String channelId, Callback<List<UINewsGroup>> callback);

    //加载分类订阅页新闻
    ENCancelable loadCategoryNewsList(String categoryId, String itemId, String picSize, int pSize, Callback<List<UINewsGroup>> callback);
    //加载云访谈频道新闻
    ENCancelable loadJCloudNewsList(String channelId, String itemId, String picSize, int pSize, Callback<List<UINewsGroup>> callback);
    //加载金云频道新闻
    ENCancelable loadJinYunNewsList(String channelId, String itemId, String cityName, int pSize, Callback<List<UINewsGroup>> callback);
    //加载主题引导新闻
    ENCancelable loadTopicGuideList(String topicId, String itemId, int pSize, Callback<List<UINewsGroup>> callback);
    //加载推荐列表新闻
    ENCancelable loadGuideNewsList(String channelId, String itemId, int pSize, Callback<List<UINews>> callback);
    //加载相关推荐新闻
    ENCancelable loadRelateNewsList(String newsId, String anchorId, int pSize, Callback<List<UINews>> callback);
    //加载AI推送新闻
    ENCancelable loadAITuijianNews(Callback<UINews> callback);
    //新频道建议页:当收藏库有新闻时，调推送接口
    ENCancelable loadNewSugestNews(Callback<List<UINews>> callback);
    //老频道建议页:当收藏库没有新闻时，调用匹配接口
    ENCancelable loadOldSugestNews(String fileId, Callback<List<UINews>> callback);
    //加载推荐分享历史列表
    ENCancelable loadPushHistory(String type, int pSize, Callback<List<UIPushHistory>> callback);
    //加载所有微服务列表
    ENCancelable loadServiceList(Callback<List<UINews>> callback);
    //获取存储后更新下来的新闻
    UINews getCacheAITuijian();
}
