/*
 * Holds the parsed reply of the open call and exposes the session id through two null-safe layers.
 */
package cn.com.ralvazo.easymakelibrary.protocol.ai;

import cn.com.ralvazo.easymakelibrary.bean.ai.OpenAI;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

public class OpenAIResult extends BaseResult {

    OpenAI data;

    /**
     * Package-private and called by OpenAIResponse.getSessionId and by ChatRobot.open. Returns
     * null when data is absent.
     */
    String getSessionId() {
        return null == data ? null : data.getSessionId();
    }

    public static class OpenAIResponse extends BaseResponse<OpenAIResult> {
        OpenAIResult result;

        @Override
        public OpenAIResult getResult() {
            return result;
        }

        public String getSessionId() {
            return null == result ? null : result.getSessionId();
        }
    }

}
