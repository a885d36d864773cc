/*
 * One feed section that is both a group descriptor (type code, id, name, two ordering keys, a news
 * cap) and the list of news it holds.
 */
package cn.com.ralvazo.appmodel.news.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/*
* 描述:新闻组信息，本身是一组新闻，同时也代表一个组信息
*/
public interface UINewsGroup {

    /**
     * Source-only marker with no members that is dropped at compile time, so nothing checks group
     * codes at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface GroupType {}

    /**
     * Codes are 0 or 420 to 530 and are not sorted: VR 470 is declared before big image 460. Check
     * every value before adding a code to avoid a clash.
     */
    int GROUP_FOLLOW_NEWS = 0;
    int GROUP_KUAIBAO_NEWS = 420;
    int GROUP_TITLE = 430;
    int GROUP_RIGHT_IMAGE = 435;
    int GROUP_MORE_IMAGES = 440;
    int GROUP_AUDIO = 445;
    int GROUP_VIDEO = 450;
    int GROUP_VR = 470;
    int GROUP_BIG_IMAGE = 460;
    int GROUP_BANNER = 480;
    int GROUP_SERVICES = 490;   //微服务组
    int GROUP_ACTIVITY = 500;   // 活动
    int GROUP_TS_ADVERTISEMENT = 510;//广告
    int GROUP_TS_BIF_IMAGE = 530;    //小编推荐新闻组

    int groupType();
    int getMaxNewsCount();
    String getListOrder();
    String getGroupListOrder();
    String getId();
    String getName();
    List<UINews> getNewsList();
}
