/*
 * Builds the request that posts comment content for a news item and expects an empty reply. The
 * newsId, parentId and content are sent as given, and the same three keys are listed in
 * CheckSumKeys.
 */
package cn.com.ralvazo.easymakelibrary.protocol.comment;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys(value = {"newsId", "parentId", "content"})
public class SendCommentRequest extends NeedCheckRequest<SendCommentRequest, EmptyResponse> {

    String newsId;
    String parentId;
    String content;

    // None of the three values is checked here, so null or empty strings go straight into the
    // parameter map.
    public SendCommentRequest(String newsId, String parentId, String content) {
        this.newsId = newsId;
        this.parentId = parentId;
        this.content = content;
    }

    @Override
    public String api() {
        return "r/ec3_comment_api/CommentApiAction!sendCommentContent.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("newsId", newsId);
        params.put("parentId", parentId);
        params.put("content", content);
    }
}
