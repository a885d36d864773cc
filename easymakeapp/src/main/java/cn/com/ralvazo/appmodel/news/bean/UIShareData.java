/*
 * Share payload for a news item: title, text, link URL and icon.
 */
package cn.com.ralvazo.appmodel.news.bean;

/*
* 描述:新闻分享信息
*/
public interface UIShareData {
    String getTitle();
    String getText();
    String getUrl();
    String getIcon();
}
