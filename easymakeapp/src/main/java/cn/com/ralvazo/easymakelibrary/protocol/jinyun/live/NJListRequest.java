/*
 * Requests count entries from the live host's NJ list path and expects an NJListResponse. count is
 * the only parameter, sent as its decimal string, and the only checksum key.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.live;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

@CheckSumKeys({"count"})
public class NJListRequest extends LiveRequest<NJListRequest,NJListResponse> {
    int count ;

    public NJListRequest(int count) {
        this.count = count;
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("count",String.valueOf(count));
    }

    @Override
    public String path() {
        return "/jylive//api/liveApiAction!getNjList.do";
    }
}
