/*
 * Full news item that adds media, channel, tags, share, live and like/collect data to the base
 * fields. It is mostly read-only. setShare is its one setter and lets share data be attached after
 * the item exists.
 */
package cn.com.ralvazo.appmodel.news.bean;

import java.util.List;

/*
* 描述:新闻信息
*/
public interface UINews extends UINewsBase {
    String getSmallTag();
    UINewsMedia getMedias();
    UINewsParent getParent();
    // 发布时间
    long getPublishDate();
    UIShareData getShare();
    String getTargetUrl();
    String getUrl();
    UILive getLive();
    List<? extends UITag> getTags();
    void setShare(UIShareData share);
    // 点赞、收藏
    UINewsInteractive getInteractive();
    int getCommentCount();
    String getListOrder();
    // 是否允许评论
    boolean allowComment();
}
