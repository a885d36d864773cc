/*
 * Read-only audio item: a playable URL and its duration as a long.
 */
package cn.com.ralvazo.appmodel.news.bean;

/*
* 描述:音频信息
*/
public interface UIAudio {
    String getUrl();
    long getDuration();
}
