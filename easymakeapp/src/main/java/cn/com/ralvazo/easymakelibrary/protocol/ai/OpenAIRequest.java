/*
 * Builds the parameterless GET request that starts a chat session. ChatRobot.open reads the new
 * session id from the OpenAIResponse and stores it.
 */
package cn.com.ralvazo.easymakelibrary.protocol.ai;

import cn.com.ralvazo.easymakelibrary.network.ENHttp;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;
import cn.com.ralvazo.easymakelibrary.protocol.ai.OpenAIResult.OpenAIResponse;

import java.util.Map;

public class OpenAIRequest extends NeedCheckRequest<OpenAIRequest, OpenAIResponse> {

    @Override
    protected void initParams(Map<String, String> params) {
    }

    @Override
    public int method() {
        return ENHttp.GET;
    }

    @Override
    public String api() {
        return "r/ec3_mi_api/MiApiAction!openChatbot.do";
    }
}
