/*
 * Describes one message by ID, modification time, content and a replied code; static getters
 * expose the two replied codes to code outside this package.
 */
package cn.com.ralvazo.easymakelibrary.bean.volunteerpeace;

public class VPMessage {
    /**
     * Package-private, so outside code reads these codes through getRepliedNo and getRepliedYes
     * and compares them with getReplied().
     */
    static final int REPLIED_NO = 0;

    public static int getRepliedNo() {
        return REPLIED_NO;
    }

    public static int getRepliedYes() {
        return REPLIED_YES;
    }

    static final int REPLIED_YES = 1;
    String msgId;
    long modDate;

    public String getContent() {
        return content;
    }

    public long getModDate() {
        return modDate;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getReplied() {
        return replied;
    }

    String content;
    /**
     * An int, so an unset value reads as 0, the same as REPLIED_NO.
     */
    int replied;
}
