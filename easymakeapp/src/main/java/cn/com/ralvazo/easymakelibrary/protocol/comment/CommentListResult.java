/*
 * Holds the parsed reply of the comment-list call, where data is the list of comments for the
 * requested page.
 */
package cn.com.ralvazo.easymakelibrary.protocol.comment;

import cn.com.ralvazo.easymakelibrary.bean.comment.Comment;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

import java.util.List;

public class CommentListResult extends BaseResult {

    List<Comment> data;

    public static class CommentListResponse extends BaseResponse<CommentListResult> {
        CommentListResult result;

        /**
         * Returns null, not an empty list, when the reply has no result, so callers must check for
         * null.
         */
        public List<Comment> getList(){
            return null==result?null:result.data;
        }

        @Override
        public CommentListResult getResult() {
            return result;
        }
    }

}
