/*
 * Requests the hot ranking of questions, passing influence and section as given with action
 * ranking; both keys also appear in CheckSumKeys.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 政务互动的热门排名信息
 */
@CheckSumKeys({"influence", "section"})
public class QuestionRankingRequest extends PoliticsRequest<QuestionRankingRequest, QuestionRankingResponse> {

    private String influence;
    private String section;

    public QuestionRankingRequest(String influence, String section) {
        this.influence = influence;
        this.section = section;
    }

    @Override
    protected String action() {
        return "ranking";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // super runs first so that action is in the map before the two ranking keys.
        super.initParams(params);
        params.put("influence", influence);
        params.put("section", section);
    }
}
