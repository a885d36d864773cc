/*
 * Posts a reply to a topic, sending topicId, content and ip; the answer parses into EmptyResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;

import java.util.Map;

/**
 * 添加帖子回复
 * 参数：
 * topicId=帖子ID
 * content=回复内容
 * ip=ip
 */

@CheckSumKeys({"topicId"})
public class AddTopicReplyRequest extends VolunteerPeaceRequest<AddTopicReplyRequest, EmptyResponse> {
    private String topicId;
    private String content;
    private String ip;

    public AddTopicReplyRequest(String topicId, String content, String ip) {
        this.topicId = topicId;
        this.content = content;
        this.ip = ip;
    }

    @Override
    protected String api() {
        return "Reply!addReply.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // Only topicId is named in @CheckSumKeys; content and ip are sent but not listed there.
        params.put("topicId", topicId);
        // content goes in as given, unlike EvaluateDemanderRequest and LiveMessageRequest, which
        // URL-encode free text first.
        params.put("content", content);
        params.put("ip", ip);
    }
}
