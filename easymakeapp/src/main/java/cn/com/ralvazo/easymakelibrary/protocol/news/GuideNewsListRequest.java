/*
 * Fetches one page of news for a guide from the getGuideNewsList endpoint. It sends the guide id,
 * the order marker of the last item already loaded and a page size, turning the int size into a
 * string. To page forward, a caller creates a new request with the last marker from the previous
 * page.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys({ "guideId", "lastOrder", "pageSize"})
public class GuideNewsListRequest extends NeedCheckRequest<GuideNewsListRequest,NewsListResult.NewsListResponse> {

    String guideId;  //导读id
    String lastOrder; //上次拉取的最后一个顺序标记
    int pageSize; //每页条数

    public GuideNewsListRequest(String guideId, String lastOrder, int pageSize) {
        this.guideId = guideId;
        this.lastOrder = lastOrder;
        this.pageSize = pageSize;
    }

    @Override
    public String api() {
        return "r/ec3_pub/v1.0/getGuideNewsList";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("guideId", guideId);
        params.put("lastOrder", lastOrder);
        params.put("pageSize", String.valueOf(pageSize));
    }

    @Override
    public int protocolId() {
        return 12021000;
    }
}
