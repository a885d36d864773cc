/*
 * Asks for one news item's detail by id, along with a flag sent as linkNews, and expects a
 * NewsDetailResult.NewsDetailResponse. initParams writes the id unchanged and the flag as the
 * literal text "true" or "false".
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys({"newsId", "linkNews"})
public class NewsDetailRequest extends NeedCheckRequest<NewsDetailRequest, NewsDetailResult.NewsDetailResponse> {
    String newsId;
    boolean linkNews;

    // linkNews keeps its default of false, so a request built here always sends "false".
    public NewsDetailRequest(String newsId) {
        this.newsId = newsId;
    }

    public NewsDetailRequest(String newsId, boolean isLink) {
        this.newsId = newsId;
        this.linkNews = isLink;
    }

    @Override
    public String api() {
        return "r/ec3_pub/v1.0/getNewsDetailByNewsId";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("newsId", newsId);
        params.put("linkNews", linkNews ? "true" : "false");
    }

    @Override
    public int protocolId() {
        return 12018000;
    }
}
