/*
 * Builds the request for one page of collected items filtered by a type, answered with a
 * NewsListResult.NewsListResponse. The constructor stores its three values, and initParams copies
 * them into the parameter map under the same keys the checksum annotation lists.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys({"type", "lastOrder", "pageSize"})
public class MyCollectInTypeRequest extends NeedCheckRequest<MyCollectInTypeRequest, NewsListResult.NewsListResponse> {

    String type;
    String lastOrder;
    int    pageSize;

    public MyCollectInTypeRequest(String type, String lastOrder, int pageSize) {
        this.type = type;
        this.lastOrder = lastOrder;
        this.pageSize = pageSize;
    }

    @Override
    public String api() {
        return "r/ec3_mi_api/MiApiAction!getNewsByProp.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("type", type);
        params.put("lastOrder", lastOrder);
        // pageSize is sent as decimal text, so 20 becomes "20"; type and lastOrder go in
        // unchanged.
        params.put("pageSize", String.valueOf(pageSize));
    }

    @Override
    public int protocolId() {
        return 12031000;
    }
}
