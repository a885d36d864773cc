/*
 * Fetches a page of news related to one news item and reuses NewsListResult.NewsListResponse as
 * its reply. initParams sends newsId and lastOrder as given and pageSize as decimal text, under
 * the keys named by the checksum annotation.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys({"newsId", "lastOrder", "pageSize"})
public class RelateNewsRequest extends NeedCheckRequest<RelateNewsRequest, NewsListResult.NewsListResponse> {
    String newsId;
    String lastOrder;
    int pageSize;

    public RelateNewsRequest(String newsId, String lastOrder, int pageSize) {
        this.newsId = newsId;
        this.lastOrder = lastOrder;
        this.pageSize = pageSize;
    }

    @Override
    public String api() {
        return "r/ec3_pub/v1.0/getRelatedNews";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("newsId", newsId);
        params.put("lastOrder", lastOrder);
        params.put("pageSize", String.valueOf(pageSize));
    }

    @Override
    public int protocolId() {
        return 12019000;
    }
}
