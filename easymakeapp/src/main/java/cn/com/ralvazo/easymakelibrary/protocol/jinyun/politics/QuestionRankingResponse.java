/*
 * Carries the ranking reply, whose result is parsed straight into a single QuestionRanking bean
 * returned by getResult.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics;

import cn.com.ralvazo.easymakelibrary.bean.politics.QuestionRanking;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;

/**
 * 政务互动的热门排名信息 返回封装
 */
public class QuestionRankingResponse extends JYBaseResponse {

    private QuestionRanking result;

    public QuestionRanking getResult() {
        return result;
    }
}
