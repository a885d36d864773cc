/*
 * An Answer with empty content that marks a failed reply and keeps the question text; ChatAdapter
 * speaks a fixed error message for it.
 */
package cn.com.ralvazo.easymakeapp.chatrobot;

import cn.com.ralvazo.easymakelibrary.bean.ai.Answer;

public class ErrorAnswer extends Answer {
    public String ask;

    public ErrorAnswer(String ask) {
        super("");
        this.ask = ask;
    }
}
