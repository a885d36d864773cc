/*
 * Builds the GET request that tells the server to close a chat session. It sends only the session
 * id and expects an empty reply. ChatRobot.closeAI queues it without a callback.
 */
package cn.com.ralvazo.easymakelibrary.protocol.ai;

import cn.com.ralvazo.easymakelibrary.network.ENHttp;
import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys("sessionId")
public class CloseAIRequest extends NeedCheckRequest<CloseAIRequest, EmptyResponse> {
    /**
     * The id received from open; it goes into the params unchecked.
     */
    String sessionId;

    public CloseAIRequest(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String api() {
        return "r/ec3_mi_api/MiApiAction!closeChatbot.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("sessionId", sessionId);
    }

    @Override
    public int method() {
        return ENHttp.GET;
    }
}
