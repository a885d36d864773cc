/*
 * Core news fields that UINews extends, plus two families of int codes: list-layout types 0 to 7,
 * and content types 0 to 10 with -1 for unknown.
 */
package cn.com.ralvazo.appmodel.news.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*
* 描述:新闻基础信息
*/
public interface UINewsBase {
    // 新闻列表类型
    @Retention(RetentionPolicy.SOURCE)
    @interface ListType {}

    int LIST_TYPE_TEXT = 0;
    int LIST_TYPE_IMAGE_TEXT = 1;
    int LIST_TYPE_BIG_IMAGE = 2;
    int LIST_TYPE_IMAGES = 3;
    int LIST_TYPE_VIDEO = 4;
    int LIST_TYPE_AUDIO = 5;
    int LIST_TYPE_AD = 6;
    int LIST_TYPE_ACTIVITY = 7;

    // 新闻类型
    @Retention(RetentionPolicy.SOURCE)
    @interface NewsType {}

    /**
     * Declared order is not numeric order here: audio is 5 and is listed before video at 4. Pick a
     * new code by checking the values, not by its position in the list.
     */
    int TYPE_NORMAL = 0;    // 普通文章
    int TYPE_TICTOP = 1;    // 网视小直播等非普通文章类型
    int TYPE_URL = 2;       // WEB页
    int TYPE_IMAGES = 3;    // 图集
    int TYPE_AUDIO = 5;     // 音频
    int TYPE_VIDEO = 4;     // 视频
    int TYPE_VR = 6;        // VR
    int TYPE_LIVE = 7;      // 直播
    int TYPE_HOST = 8;      // 云访谈
    int TYPE_AD = 9;        // 广告
    int TYPE_ACTIVITY = 10; // 活动
    int TYPE_UNKNOW = -1;   // 未知类型

    int getUIType();
    int getUIListType();
    String getId();
    String getType();
    String getTitle();
    String getContent();
}
