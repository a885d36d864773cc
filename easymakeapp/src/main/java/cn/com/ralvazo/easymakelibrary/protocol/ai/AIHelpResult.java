/*
 * Holds the parsed reply of the help call: the outer AIHelpResponse carries an AIHelpResult, and
 * that result's data field holds the help list.
 */
package cn.com.ralvazo.easymakelibrary.protocol.ai;

import cn.com.ralvazo.easymakelibrary.bean.ai.HelpItem;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

public class AIHelpResult extends BaseResult {
    HelpItem.HelpList data;

    public static class AIHelpResponse extends BaseResponse<AIHelpResult> {
        AIHelpResult result;

        /**
         * Returns null when the reply carried no result, instead of failing on result.data.
         */
        public HelpItem.HelpList getList() {
            return null == result ? null : result.data;
        }

        @Override
        public AIHelpResult getResult() {
            return result;
        }
    }
}
