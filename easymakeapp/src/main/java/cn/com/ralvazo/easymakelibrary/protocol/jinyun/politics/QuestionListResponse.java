/*
 * Parses a page of questions: result holds a count and the list of Question beans, both reached
 * through getResult().
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics;

import android.support.annotation.Keep;

import cn.com.ralvazo.easymakelibrary.bean.politics.Question;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;

import java.util.List;

/**
 * 提问信息的列表返回
 */
public class QuestionListResponse extends JYBaseResponse {

    QuestionList result;

    public QuestionList getResult() {
        return result;
    }

    @Keep
    public static class QuestionList {

        int count;
        List<Question> questionList;

        public int getCount() {
            return count;
        }

        public List<Question> getQuestionList() {
            return questionList;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setQuestionList(List<Question> questionList) {
            this.questionList = questionList;
        }
    }

}
