/*
 * Read-only video item: a playable URL and its duration as a long.
 */
package cn.com.ralvazo.appmodel.news.bean;

/*
* 描述:视频信息
*/
public interface UIVideo {
    String getUrl();
    long getDuration();
}
