/*
 * Pairs a Message with its Reply, both static nested classes holding IDs, content and a long
 * timestamp; nothing here assigns either, so either may be null.
 */
package cn.com.ralvazo.easymakelibrary.bean.volunteerpeace;

public class VPMessageDetail {

    Message msg;
    Reply reply;

    /**
     * The getter name differs from the field msg; renaming one leaves the other unchanged.
     */
    public Message getMessage() {
        return msg;
    }

    public Reply getReply() {
        return reply;
    }

    public static class Message {
        String receiver;
        /**
         * A long, so an absent send date reads as 0.
         */
        long sendDate;

        public String getContent() {
            return content;
        }

        public String getMsgId() {
            return msgId;
        }

        public String getReceiver() {
            return receiver;
        }

        public long getSendDate() {
            return sendDate;
        }

        public String getSender() {
            return sender;
        }

        String sender;

        String content;

        String msgId;
    }

    /**
     * Mirrors Message, with replier and replyDate where Message has sender, receiver and sendDate.
     */
    public static class Reply {
        String content;
        String msgId;
        long replyDate;
        String replier;

        public String getContent() {
            return content;
        }

        public String getMsgId() {
            return msgId;
        }

        public String getReplier() {
            return replier;
        }

        public long getReplyDate() {
            return replyDate;
        }
    }
}
