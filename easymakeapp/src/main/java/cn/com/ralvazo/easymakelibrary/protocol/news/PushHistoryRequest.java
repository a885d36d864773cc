/*
 * Pages through push history and expects a PushHistoryResult.PushHistoryResponse. Only lastOrder
 * and pageSize are sent, matching the checksum keys. lastOrder goes in unchanged and pageSize
 * becomes decimal text, so 15 becomes "15".
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys({"lastOrder", "pageSize"})
public class PushHistoryRequest extends NeedCheckRequest<PushHistoryRequest, PushHistoryResult.PushHistoryResponse> {
    String lastOrder;
    int    pageSize;

    public PushHistoryRequest(String lastOrder, int pageSize) {
        this.lastOrder = lastOrder;
        this.pageSize = pageSize;
    }

    @Override
    public String api() {
        return "r/ec3_mi_api/MiApiAction!pushHistoryList.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("lastOrder", lastOrder);
        params.put("pageSize", String.valueOf(pageSize));
    }

    @Override
    public int protocolId() {
        return 12023000;
    }
}
