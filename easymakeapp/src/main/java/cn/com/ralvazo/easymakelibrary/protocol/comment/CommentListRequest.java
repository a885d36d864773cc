/*
 * Builds the request for one page of comments on a news item. Paging uses the lastOrder value and
 * a page size, and the reply is parsed as a CommentListResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.comment;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;
import cn.com.ralvazo.easymakelibrary.protocol.comment.CommentListResult.CommentListResponse;

import java.util.Map;

/**
 * Lists the same three keys that initParams fills, so a renamed parameter must change in both
 * places.
 */
@CheckSumKeys(value = {"newsId", "lastOrder", "pageSize"})
public class CommentListRequest extends NeedCheckRequest<CommentListRequest, CommentListResponse> {

    String newsId;

    String lastOrder;

    // Sent as its decimal string, so 20 goes out as "20". It is not checked for zero or negative
    // values.
    int pageSize;

    public CommentListRequest(String newsId, String lastOrder, int pageSize) {
        this.newsId = newsId;
        this.lastOrder = lastOrder;
        this.pageSize = pageSize;
    }

    @Override
    public String api() {
        return "r/ec3_comment_api/CommentApiAction!loadCommentList.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("newsId", newsId);
        params.put("lastOrder", lastOrder);
        params.put("pageSize", String.valueOf(pageSize));
    }
}
