/*
 * Searches categories by keywords within a type, paged by lastOrder and pageSize, and expects a
 * CategoryListResult.CategoryListResponse. It calls the same getCategoryByKeywords endpoint as
 * SearchChannelInTypeRequest but parses the reply into CategoryListResult, with its own
 * protocolId.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

public class SearchCategoryInTypeRequest extends NeedCheckRequest<SearchCategoryInTypeRequest, CategoryListResult.CategoryListResponse> {

    String keywords;
    String type;
    String lastOrder;
    int pageSize;

    public SearchCategoryInTypeRequest(String keywords, String type, String lastOrder, int pageSize) {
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
        // The three strings go in unchanged, and pageSize becomes decimal text, so 20 becomes
        // "20".
        params.put("pageSize", String.valueOf(pageSize));
    }

    @Override
    public int protocolId() {
        return 12016000;
    }
}
