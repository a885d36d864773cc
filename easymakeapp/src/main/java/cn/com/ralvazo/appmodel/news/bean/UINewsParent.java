/*
 * Channel a news item belongs to: id, names, icon, source, flags, and a follow state that can be
 * changed in place.
 */
package cn.com.ralvazo.appmodel.news.bean;

/*
* 描述:新闻所属栏目
*/
public interface UINewsParent {
    String getChannelId();
    String getChannelName();
    String getChannelIcon();
    String getCloudId();
    String getSource();
    boolean isJinYun();
    boolean isAttention();
    void setAttention(boolean attention);
    String getTSChannelName();
}
