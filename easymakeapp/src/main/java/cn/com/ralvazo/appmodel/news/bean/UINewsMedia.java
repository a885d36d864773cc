/*
 * Media of a news item: gallery URLs and count, picture URLs for each layout, the first video or
 * audio, and image entries with text.
 */
package cn.com.ralvazo.appmodel.news.bean;

import java.util.List;

/*
* 描述:新闻多媒体信息
*/
public interface UINewsMedia {
    String[] getImagesPics();
    int getImagesCount();
    String getVideoPic();
    String getAudioPic();
    String getSmallPic();
    String getBigPic();
    String getBannerPic();
    UIVideo getFirstVideo();
    UIAudio getFirstAudio();
    List<? extends UINewsImage> getImages();
}
