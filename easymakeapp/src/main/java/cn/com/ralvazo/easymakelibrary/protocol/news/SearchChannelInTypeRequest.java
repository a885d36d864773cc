/*
 * Searches categories by keywords within a type and parses the reply as
 * SearchChannelInTypeResult.SearchChannelInTypeResponse. It uses the same getCategoryByKeywords
 * endpoint and the same four keys as SearchCategoryInTypeRequest, but differs in reply type and
 * protocolId.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys({"keywords", "type", "lastOrder", "pageSize"})
public class SearchChannelInTypeRequest extends NeedCheckRequest<SearchChannelInTypeRequest, SearchChannelInTypeResult.SearchChannelInTypeResponse> {

    String keywords;
    String type;
    String lastOrder;
    int pageSize;

    public SearchChannelInTypeRequest(String keywords, String type, String lastOrder, int pageSize) {
        this.keywords = keywords;
        this.type = type;
        this.lastOrder = lastOrder;
        this.pageSize = pageSize;
    }

    @Override
    public String api() {
        return "r/ec3_pub/v1.0/getCategoryByKeywords";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("keywords", keywords);
        params.put("type", type);
        params.put("lastOrder", lastOrder);
        // pageSize is sent as decimal text, so 20 becomes "20". The four keys match the checksum
        // annotation in name and order.
        params.put("pageSize", String.valueOf(pageSize));
    }

    @Override
    public int protocolId() {
        return 12015000;
    }
}
