/*
 * Requests one page of children from the getStudioChildren endpoint, sending lastOrder and
 * pageSize. It parses the reply as a JinyunListResponse, the same response type JinyunListRequest
 * uses. Unlike that request, it does not override protocolId.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys({"lastOrder", "pageSize"})
public class GzsListRequest extends NeedCheckRequest<GzsListRequest, JinyunListResult.JinyunListResponse> {
    String lastOrder; //上次拉取的最后一个顺序标记
    int pageSize; //每页条数

    public GzsListRequest(String lastOrder, int pageSize) {
        this.lastOrder = lastOrder;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "r/ec3_pub/v1.0/getStudioChildren";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("lastOrder", lastOrder);
        params.put("pageSize", String.valueOf(pageSize));
    }
}
