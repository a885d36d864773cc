/*
 * Describes a GET call to the help endpoint that adds no parameters of its own. Its reply is
 * parsed as an AIHelpResponse, whose list ChatRobot.loadHelpList hands to its caller.
 */
package cn.com.ralvazo.easymakelibrary.protocol.ai;

import cn.com.ralvazo.easymakelibrary.network.ENHttp;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;
import cn.com.ralvazo.easymakelibrary.protocol.ai.AIHelpResult.AIHelpResponse;

import java.util.Map;

public class AIHelpRequest extends NeedCheckRequest<AIHelpRequest, AIHelpResponse> {
    @Override
    protected void initParams(Map<String, String> params) {

    }

    @Override
    public String api() {
        return "r/ec3_mi_api/MiApiAction!help.do";
    }

    @Override
    public int method() {
        return ENHttp.GET;
    }
}
