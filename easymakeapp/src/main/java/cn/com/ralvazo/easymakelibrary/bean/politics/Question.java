/*
 * One question sent to a government department. It carries who asked, which unit it went to, the
 * deadline, the reply and timeout flags, any images, and a detail page address.
 */
package cn.com.ralvazo.easymakelibrary.bean.politics;

/**
 * 问政的一条提问
 */
public class Question {
    private String questionId;
    private String title;
    /** 提问人 */
    private String name;
    private String sectionName;
    /** epoch milliseconds */
    private long deadLine;
    /** 1 已回复 */
    private int ifReply;
    /** 1 已超时 */
    private int timeout;
    /**
     * Image addresses attached to the question; this may be empty or null when none were sent.
     */
    private String[] images;
    /** 详情页地址 */
    private String external;

    /**
     * The id identifies the question in later requests.
     */
    public String getQuestionId() {
        return questionId;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getSectionName() {
        return sectionName;
    }

    public long getDeadLine() {
        return deadLine;
    }

    public int getIfReply() {
        return ifReply;
    }

    public int getTimeout() {
        return timeout;
    }

    public String[] getImages() {
        return images;
    }

    public String getExternal() {
        return external;
    }
}
