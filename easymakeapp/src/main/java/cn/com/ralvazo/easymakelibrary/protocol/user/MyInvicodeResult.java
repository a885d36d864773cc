/*
 * Wraps the Invicode returned by the invitation code call and lets the response hand it out
 * directly.
 */
package cn.com.ralvazo.easymakelibrary.protocol.user;

import cn.com.ralvazo.easymakelibrary.bean.Invicode;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

public class MyInvicodeResult extends BaseResult {

    Invicode data;

    public static class MyInvicodeResponse extends BaseResponse<MyInvicodeResult> {

        MyInvicodeResult result;

        @Override
        public MyInvicodeResult getResult() {
            return result;
        }

        /**
         * A response without a result yields null here rather than an exception.
         */
        public Invicode getInvicode() {
            return result == null ? null : result.data;
        }
    }
}
