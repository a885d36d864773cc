/*
 * Channel data that the UI reads: identity, display text, flags, child channels, and nested
 * interaction and news details. UIChannel itself has only getters, so any change goes through the
 * change methods on getInteractive.
 */
package cn.com.ralvazo.appmodel.channel.bean;

import java.util.List;

/**
 * 频道（栏目、新闻分类）
 */

public interface UIChannel {

    String TYPE2_JINYUN = "jinyun";
    String TYPE2_GONGZUOSHI = "studio";

    String getId();

    String getName();

    String getDescription();

    String getUrl();

    int getChildrenCount();

    boolean isRecommend();

    boolean isFixed();

    String getStyle();

    String getType();

    String getType2();

    String getFirstLetter();

    /**
     * Children are the same interface type, so channels can nest to any depth.
     */
    List<UIChannel> getChildren();

    UIChannelInteractive getInteractive();

    String getPoliticsSectionId();

    String getIcon();

    boolean hasVolunteer();// 是否有志愿者

    boolean hasActivity();// 是否有活动

    boolean hasEmail();// 是否有邮箱

    UIChannelNews getNews();
}
