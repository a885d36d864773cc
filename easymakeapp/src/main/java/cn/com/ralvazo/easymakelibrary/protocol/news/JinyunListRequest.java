/*
 * Requests one page of children from the getJinYunChildren endpoint. It sends the last order
 * marker already seen and a page size under the two keys the annotation lists. It shares its
 * response type with GzsListRequest and adds a fixed protocol id.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys({"lastOrder", "pageSize"})
public class JinyunListRequest extends NeedCheckRequest<JinyunListRequest, JinyunListResult.JinyunListResponse> {
    String lastOrder; //上次拉取的最后一个顺序标记
    int pageSize; //每页条数

    public JinyunListRequest(String lastOrder, int pageSize) {
        this.lastOrder = lastOrder;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "r/ec3_pub/v1.0/getJinYunChildren";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("lastOrder", lastOrder);
        params.put("pageSize", String.valueOf(pageSize));
    }

    @Override
    public int protocolId() {
        return 12052000;
    }
}
