/*
 * Builds the request that cancels the praise on one comment. It sends only the comment id and
 * expects an empty reply. It has no method override, so the HTTP method is left to
 * NeedCheckRequest.
 */
package cn.com.ralvazo.easymakelibrary.protocol.comment;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys("commentId")
public class CancelPraiseCommentRequest extends NeedCheckRequest<CancelPraiseCommentRequest, EmptyResponse> {
    String commentId;

    /**
     * The id goes into the params unchanged and is the only CheckSumKeys entry.
     */
    public CancelPraiseCommentRequest(String commentId) {
        this.commentId = commentId;
    }

    @Override
    public String api() {
        return "r/ec3_comment_api/CommentApiAction!cancleZanComment.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("commentId", commentId);
    }
}
