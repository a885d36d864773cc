/*
 * Searches studio categories by keywords with paging and reuses
 * SearchChannelInTypeResult.SearchChannelInTypeResponse as its reply. The constructor stores
 * keywords, lastOrder and pageSize. initParams sends the two strings unchanged and pageSize as
 * decimal text, so 10 becomes "10".
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys({"keywords", "type", "lastOrder", "pageSize"})
public class SearchGzsRequest extends NeedCheckRequest<SearchGzsRequest, SearchChannelInTypeResult.SearchChannelInTypeResponse> {

    String keywords;
    String lastOrder;
    int pageSize;

    public SearchGzsRequest(String keywords, String lastOrder, int pageSize) {
        this.keywords = keywords;
        this.lastOrder = lastOrder;
        this.pageSize = pageSize;
    }

    @Override
    public String api() {
        return "r/ec3_pub/v1.0/getStudioCategoryByKeywords";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("keywords", keywords);
        params.put("lastOrder", lastOrder);
        params.put("pageSize", String.valueOf(pageSize));
    }

    @Override
    public int protocolId() {
        return 12015000;
    }
}
