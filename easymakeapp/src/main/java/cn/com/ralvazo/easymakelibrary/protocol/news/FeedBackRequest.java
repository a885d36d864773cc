/*
 * Sends a free-text description to the report endpoint. objectId is fixed to "0" and reportType to
 * a constant code, so only the description differs between instances. The three keys written match
 * the annotation's list.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys({"objectId", "reportType", "description"})
public class FeedBackRequest extends NeedCheckRequest<FeedBackRequest, FeedBackResult.FeedBackResponse> {

    private String description;

    public FeedBackRequest(String description) {
        this.description = description;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!report.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("objectId", "0");
        params.put("reportType", "8001003");
        params.put("description", this.description);
    }
}
