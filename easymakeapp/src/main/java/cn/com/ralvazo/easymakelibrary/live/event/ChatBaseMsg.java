/*
 * Holds the sender and text fields shared by chat room messages. It has no constructor of its own,
 * so subclasses fill these package-visible fields directly.
 */
package cn.com.ralvazo.easymakelibrary.live.event;

/**
 * 聊天室基础消息
 */
public class ChatBaseMsg {

    String content;
    String icon;
    String level;
    String name;
    String roleKind;

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getRoleKind() {
        return roleKind;
    }

}
