/*
 * Requests a topic's guide list for one news id. It sends a lastOrder value, a page size and a
 * second size, newsPageSize. Both constructors fill the same four fields, and initParams writes
 * them with the ints as decimal text. Replies decode as GuideList's response.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys({"newsId", "lastOrder", "pageSize", "newsPageSize"})
public class TopicGuideListRequest extends NeedCheckRequest<TopicGuideListRequest, GuideList.GuideListResponse> {

    String newsId;
    String lastOrder;
    int pageSize;
    int newsPageSize;

    public TopicGuideListRequest(String newsId, String lastOrder, int pageSize) {
        this.newsId = newsId;
        this.lastOrder = lastOrder;
        this.pageSize = pageSize;
        // The three-argument constructor fixes newsPageSize at 5, so new TopicGuideListRequest(id,
        // order, 10) sends pageSize "10" and newsPageSize "5".
        this.newsPageSize = 5;
    }

    public TopicGuideListRequest(String newsId, String lastOrder, int pageSize, int newsPageSize) {
        this.newsId = newsId;
        this.lastOrder = lastOrder;
        this.pageSize = pageSize;
        this.newsPageSize = newsPageSize;
    }


    @Override
    public String api() {
        return "r/ec3_pub/v1.0/getTopicNews";
    }

    @Override
    protected void initParams(Map<String, String> map) {
        map.put("newsId", newsId);
        map.put("lastOrder", lastOrder);
        map.put("pageSize", String.valueOf(pageSize));
        map.put("newsPageSize", String.valueOf(newsPageSize));
    }

    @Override
    public int protocolId() {
        return 12020000;
    }

}
