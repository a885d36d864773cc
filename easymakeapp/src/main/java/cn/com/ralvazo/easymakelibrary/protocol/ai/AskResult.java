/*
 * Holds the parsed reply of the ask call, with the answer in the data field of the inner result.
 */
package cn.com.ralvazo.easymakelibrary.protocol.ai;

import cn.com.ralvazo.easymakelibrary.bean.ai.AIAnswer;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

public class AskResult extends BaseResult {
    AIAnswer data;

    public static class AskResponse extends BaseResponse<AskResult> {
        AskResult result;

        /**
         * Returns null when the reply has no result, so callers get null rather than an exception.
         */
        public AIAnswer getAnswer() {
            return null == result ? null : result.data;
        }

        @Override
        public AskResult getResult() {
            return result;
        }
    }
}
