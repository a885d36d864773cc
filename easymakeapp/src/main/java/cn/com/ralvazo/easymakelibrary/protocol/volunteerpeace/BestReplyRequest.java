/*
 * Marks a reply as the best answer on a topic by sending replyId, topicId and ip; the answer
 * parses into EmptyResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;

import java.util.Map;

/**
 * 最佳回复
 * 参数：
 * replyId=回复ID
 * topicId=帖子ID
 * ip=ip
 */

@CheckSumKeys({"replyId", "topicId"})
public class BestReplyRequest extends VolunteerPeaceRequest<BestReplyRequest, EmptyResponse> {
    private String replyId;
    private String topicId;
    private String ip;

    public BestReplyRequest(String replyId, String topicId, String ip) {
        this.replyId = replyId;
        this.topicId = topicId;
        this.ip = ip;
    }

    @Override
    protected String api() {
        return "Reply!bestReply.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // replyId and topicId are both named in @CheckSumKeys, while ip is sent without being
        // listed; none of the values is encoded here.
        params.put("replyId", replyId);
        params.put("topicId", topicId);
        params.put("ip", ip);
    }
}
