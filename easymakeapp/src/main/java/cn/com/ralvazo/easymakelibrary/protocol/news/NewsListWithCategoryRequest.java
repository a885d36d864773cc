/*
 * Fetches a page of news cards for one category, answered with a
 * NewsListWithCategoryResult.NewsListWithCategoryResponse. The four constructor arguments go into
 * fields, and initParams copies them under keys that match the checksum annotation in name and
 * order.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys({"categoryId", "cardId", "lastOrder", "pageSize"})
public class NewsListWithCategoryRequest extends NeedCheckRequest<NewsListWithCategoryRequest, NewsListWithCategoryResult.NewsListWithCategoryResponse> {

    String categoryId;
    String cardId;
    String lastOrder;
    int pageSize;

    public NewsListWithCategoryRequest(String categoryId, String cardId, String lastOrder, int pageSize) {
        this.categoryId = categoryId;
        this.cardId = cardId;
        this.lastOrder = lastOrder;
        this.pageSize = pageSize;
    }

    @Override
    public String api() {
        return "r/ec3_pub/v1.0/getNewsListByCategoryId";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("categoryId", categoryId);
        params.put("cardId", cardId);
        params.put("lastOrder", lastOrder);
        // A pageSize of 10 is sent as "10". categoryId, cardId and lastOrder pass through as the
        // strings given.
        params.put("pageSize", String.valueOf(pageSize));
    }

    @Override
    public int protocolId() {
        return 12017000;
    }
}
