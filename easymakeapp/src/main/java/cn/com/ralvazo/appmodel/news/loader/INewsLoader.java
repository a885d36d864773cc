/*
 * News actions and loads: liking, marking not interested, collecting, detail, attachments,
 * interest tags and collected news by type. Each of these takes a Callback for its result and
 * returns an ENCancelable handle. Void callbacks only signal completion or an error.
 * createSimpleNews is the one member that returns its news object directly instead of through a
 * callback.
 */
package cn.com.ralvazo.appmodel.news.loader;

import cn.com.ralvazo.appmodel.news.bean.UIAttachment;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UITag;
import cn.com.ralvazo.appmodel.search.bean.UISearchType;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

/*
* 描述:新闻业务数据加载/操作，如收藏
*/
public interface INewsLoader {
    /**
     * 点赞
     */
    ENCancelable praiseNews(String objectId, boolean ups, Callback<Void> callback);
    //不感兴趣
    ENCancelable notInterestNews(String newsId, List<UITag> tags, Callback<Void> callback);
    /**
     * 新闻收藏 - 添加、取消添加
     */
    ENCancelable collectionNews(String newsId, boolean favorite, Callback<Void> callback);

    //创建简单新闻
    UINews createSimpleNews(String url, String content);
    //详情
    ENCancelable loadNewsDetail(String newsId, String channelId, Callback<UINews> callback);

    /**
     * Loads the attachment at the given path and delivers it, or an error, through the callback.
     */
    ENCancelable loadAttachment(String path, Callback<UIAttachment> callback);
    /**
     * 非感兴趣标签加载
     */
    ENCancelable loadNoInterestTags(Callback<List<UITag> > callback);

    /**
     * 感兴趣的标签加载
     * @param callback
     * @return
     */
    ENCancelable loadInterestTags(Callback<List<UITag>> callback);
    /**
     * 标签状态修改
     * @param tag
     * @param taget
     * @param callback
     * @return
     */
    ENCancelable setTagState(UITag tag, int taget, Callback<Void>callback);
    /**
     * 获取个人收藏的类型
     */
    ENCancelable loadCollectType(Callback<List<UISearchType> > callback);
    /**
     * 获取类型收藏新闻列表
     */
    ENCancelable loadCollectNewsByType(String word, String itemId, int pSize, Callback<List<UINews> > callback);
}
