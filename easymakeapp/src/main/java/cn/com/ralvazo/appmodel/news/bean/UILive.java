/*
 * Live-stream state held as int codes: a status and a screen orientation, each with named
 * constants.
 */
package cn.com.ralvazo.appmodel.news.bean;

/*
* 描述:直播信息
*/
public interface UILive {
    int STATUS_NONE = 0;
    int STATUS_LIVE = 1;
    int STATUS_REPLAY = 2;

    int ORIENTATION_LANDSCAPE = 0;
    int ORIENTATION_PORTRAIT = 1;

    int getLiveStatus();
    int getOrientation();
}
