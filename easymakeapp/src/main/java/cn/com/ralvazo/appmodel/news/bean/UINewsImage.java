/*
 * One picture of a gallery news item: its URL plus its text.
 */
package cn.com.ralvazo.appmodel.news.bean;

/*
* 描述:新闻组图信息
*/
public interface UINewsImage {
    String getUrl();
    String getText();
}
