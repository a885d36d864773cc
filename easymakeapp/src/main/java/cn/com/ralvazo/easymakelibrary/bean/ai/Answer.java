/*
 * One AI answer item with public fields: text, speech, a type code (chat, news, hybrid or
 * dictionary), a display type (title or html), an optional more-link, news items and words.
 */
package cn.com.ralvazo.easymakelibrary.bean.ai;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class Answer {

    /*
     * 消息类型
     */
    public static final String TYPE_CHAT = "chat";

    public static final String TYPE_NEWS = "news";

    public static final String TYPE_HYBRID = "chat-news";

    public static final String TYPE_MS_DICT = "msdict";

    /*
     * 消息展示类型
     */
    public static final String MESSAGE_TEXT = "title";

    public static final String MESSAGE_HTML = "html";

    public String message;

    public String speech;

    public String type;

    public String messageType;

    public String moreLinkText;

    public String moreLinkUrl;

    public List<AINews> newsList;

    public List<String> words;

    /**
     * UI flag that stays false until set.
     */
    public boolean isClicked = false;

    public Answer() {
    }

    /**
     * Convenience constructor for plain text replies; the type defaults to TYPE_CHAT.
     */
    public Answer(String message) {
        this.message = message;
        this.type = TYPE_CHAT;
    }

    public List<AINews> getNewsList() {
        return newsList;
    }

    /**
     * Builds a separate news-only answer from the given one. It gets an empty message, type
     * TYPE_NEWS, the same newsList reference rather than a copy, and a fixed more-link text; the
     * link URL is left null.
     */
    public static Answer createHybridNewsAnswer(Answer answer) {
        Answer newsAnswer = new Answer("");
        newsAnswer.type = TYPE_NEWS;
        newsAnswer.newsList = answer.newsList;
        newsAnswer.moreLinkText = "再给我多一些";
        return newsAnswer;
    }

}
