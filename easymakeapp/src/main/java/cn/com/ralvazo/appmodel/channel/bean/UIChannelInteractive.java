/*
 * Followed, default and top flags for a channel, each readable and changeable, plus a read-only
 * followed count.
 */
package cn.com.ralvazo.appmodel.channel.bean;

/**
 * 频道的互动信息
 */
public interface UIChannelInteractive {

    void changeFollowed(boolean followed);

    boolean isFollowed();

    int getFollowedCount();

    boolean isDefault();

    void changeDefault(boolean aDefault);

    boolean isTop();

    void changeTop(boolean top);
}
