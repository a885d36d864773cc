/*
 * Requests one page of question replies for a section, paging by the id of the last item already
 * loaded, with action list.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 政民互动的回复列表接口
 */
@CheckSumKeys({"lastNewsId", "pageSize", "sectionId"})
public class QuestionNewsListRequest extends PoliticsRequest<QuestionNewsListRequest, QuestionListResponse> {

    private String sectionId;
    // Sent under the key lastNewsId, the same name listed in CheckSumKeys, not under
    // lastQuestionId.
    private String lastQuestionId;
    private int pageSize;

    public QuestionNewsListRequest(String sectionId, String lastQuestionId, int pageSize) {
        this.sectionId = sectionId;
        this.lastQuestionId = lastQuestionId;
        this.pageSize = pageSize;
    }

    @Override
    protected String action() {
        return "list";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        super.initParams(params);
        params.put("lastNewsId", lastQuestionId);
        // pageSize is turned into its decimal text, so 20 is sent as "20".
        params.put("pageSize", String.valueOf(pageSize));
        params.put("sectionId", sectionId);
    }
}
