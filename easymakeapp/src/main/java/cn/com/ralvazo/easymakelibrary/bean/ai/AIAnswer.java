/*
 * Public-field holder for one AI reply: the question asked, its message and session ids, and a
 * list of Answer entries.
 */
package cn.com.ralvazo.easymakelibrary.bean.ai;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class AIAnswer {

    //答案
    public List<Answer> answers;

    public String messageId;

    public String question;

    public String sessionId;

    /**
     * Returns the first answer, or null when the list is null or empty.
     */
    public Answer getAnswer() {
        return answers == null || answers.isEmpty() ? null : answers.get(0);
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getQuestion() {
        return question;
    }

    public String getSessionId() {
        return sessionId;
    }

}
