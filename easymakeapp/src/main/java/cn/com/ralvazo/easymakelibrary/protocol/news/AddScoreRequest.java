/*
 * Requests points for a check-in, sending newsType to the MiApiAction addScore path and reading an
 * AddScoreResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 签到获取积分(连续签到加积分)
 */
@CheckSumKeys({"newsType"})
public class AddScoreRequest extends NeedCheckRequest<AddScoreRequest, AddScoreResult.AddScoreResponse> {
    String newsType;

    public AddScoreRequest(String newsType) {
        this.newsType = newsType;
    }

    // No super call is made here; newsType is the only key put by this method and the only one in
    // CheckSumKeys.
    @Override
    protected void initParams(Map<String, String> params) {
        params.put("newsType", newsType);
    }

    @Override
    public String api() {
        return "r/ec3_mi_api/MiApiAction!addScore.do";
    }
}
