/*
 * Holds the string returned for a picture code request; its response type exposes that string
 * directly.
 */
package cn.com.ralvazo.easymakelibrary.protocol.user;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

public class GetSendSmsImageVerifyResult extends BaseResult {

    String data;

    public static class GetSendSmsImageVerifyResponse extends BaseResponse<GetSendSmsImageVerifyResult> {

        GetSendSmsImageVerifyResult result;

        /**
         * Returns null instead of throwing when the response has no result.
         */
        public String getBase64() {
            return result == null ? null : result.data;
        }

        @Override
        public GetSendSmsImageVerifyResult getResult() {
            return result;
        }
    }
}
