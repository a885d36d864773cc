/*
 * Describes a live room: the title, the ad image, the stream address, the chat switch, the viewer
 * count, the gift count steps and the chat server settings.
 */
package cn.com.ralvazo.easymakelibrary.bean.live;

/**
 * 直播间
 */
public class LiveRoom {
    String title;
    /** 广告图 */
    String ad;
    /** 播放地址 */
    String stream;
    /** "1" 允许聊天 */
    String allowChat;
    /**
     * Viewer count as the server reports it.
     */
    int userCount;
    /** 可选的送礼数量档位 */
    int[] giveGiftCountLevel;
    /**
     * These are the connection parameters for the room's chat.
     */
    OpenFireConfig openFire;

    public String getTitle() {
        return title;
    }

    public String getAd() {
        return ad;
    }

    public String getStream() {
        return stream;
    }

    public String getAllowChat() {
        return allowChat;
    }

    public int getUserCount() {
        return userCount;
    }

    public int[] getGiveGiftCountLevel() {
        return giveGiftCountLevel;
    }

    public OpenFireConfig getOpenFire() {
        return openFire;
    }
}
