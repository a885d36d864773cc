/*
 * Deletes a demand identified by helpId; the answer parses into EmptyResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;

import java.util.Map;

/**
 * 活动首页 : 删除需求
 * 参数：
 * helpId=需求ID
 */
@CheckSumKeys({"helpId"})
public class DelDemandRequest extends VolunteerPeaceRequest<DelDemandRequest, EmptyResponse> {
    private String helpId;

    public DelDemandRequest(String helpId) {
        this.helpId = helpId;
    }

    @Override
    protected String api() {
        return "Api!delDemand.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // helpId is sent as given and is the sole @CheckSumKeys entry.
        params.put("helpId", helpId);
    }
}
