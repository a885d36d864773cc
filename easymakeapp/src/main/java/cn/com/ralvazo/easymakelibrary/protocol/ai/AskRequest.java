/*
 * Builds a GET request that sends one question within an open chat session. Both values go into
 * the parameter map under the names listed in CheckSumKeys.
 */
package cn.com.ralvazo.easymakelibrary.protocol.ai;

import cn.com.ralvazo.easymakelibrary.network.ENHttp;
import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;
import cn.com.ralvazo.easymakelibrary.protocol.ai.AskResult.AskResponse;

import java.util.Map;

/**
 * Lists the same two keys that initParams puts into the map, so a renamed parameter must change in
 * both places.
 */
@CheckSumKeys(value = {"sessionId", "question"})
public class AskRequest extends NeedCheckRequest<AskRequest, AskResponse> {
    private String sessionId;
    private String question;

    // ChatRobot.ask passes its stored session id only after checking that it is not empty; the
    // question is passed on without any check.
    public AskRequest(String sessionId, String question) {
        this.sessionId = sessionId;
        this.question = question;
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("sessionId", sessionId);
        params.put("question", question);
    }

    @Override
    public String api() {
        return "r/ec3_mi_api/MiApiAction!chatBotAnswer.do";
    }

    @Override
    public int method() {
        return ENHttp.GET;
    }
}
