/*
 * Describes a card that groups news items. Its style id selects the layout and is matched against
 * the string constants declared here, and the card holds its news list as stored.
 */
package cn.com.ralvazo.easymakelibrary.bean.news;

import java.util.List;

public class NewsCard {
    /**
     * Card style codes returned by getCardStyle; they are strings, so compare them with equals
     * rather than ==.
     */
    public static final String BANNER = "480";  //广告条
    public static final String BIG_IMAGE = "460";  //大图卡片
    public static final String GUIDE_STYLE_ADVERTISEMENT = "510";  //广告卡片
    public static final String VIDEO = "450";  //视频卡片
    public static final String RIGHT_IMAGE = "435";  //单图小卡片
    public static final String TITLE = "430";  //标题卡片
    public static final String MORE_IMAGES = "440";  //多图卡片
    public static final String AUDIO = "445";
    public static final String VR = "470";  //VR轮播卡片
    public static final String KUAIBAO_NEWS = "420";  //快报栏目
    public static final String FOLLOW_NEWS = "999";
    public static final String GUIDE_STYLE_TS_BIT_IMAGE = "530";  //大图新闻卡片
    public static final String ACTIVITY = "500";  //活动卡片
    public static final String SERVICE = "490"; //便民服务卡片

    String cardId;
    String cardName;
    String guideId;
    String cardStyleId;
    List<News> newsList;

    /**
     * 获取卡片名称
     */
    public String getCardName() {
        return cardName;
    }

    /**
     * 获取卡片展示样式
     * <p>{@link NewsCard#BIG_IMAGE 460}、{@link NewsCard#RIGHT_IMAGE 435}、
     * {@link NewsCard#BANNER 480}、{@link NewsCard#MORE_IMAGES 440}、{@link NewsCard#VIDEO 450}、{@link NewsCard#VR 470}</p>
     */
    public String getCardStyle() {
        // Returned raw: null if never assigned, and any value outside the constants above passes
        // through unchanged.
        return cardStyleId;
    }

    public String getGuideId() {
        return guideId;
    }

    /**
     * 卡片id
     */
    public String getListOrder() {
        // Despite the name, this returns cardId; the class has no listOrder field.
        return cardId;
    }

    /**
     * 获取新闻数据
     */
    public List<News> getNewsList() {
        return newsList;
    }

}
