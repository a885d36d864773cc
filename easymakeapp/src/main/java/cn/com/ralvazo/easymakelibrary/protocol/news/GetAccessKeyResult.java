/*
 * Carries an OSSAccess value as data. GetAccessKeyResponse.getData() unwraps it through the result
 * and yields null if the result was never set.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.OSSAccess;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

public class GetAccessKeyResult extends BaseResult {

    OSSAccess data;

    public static class GetAccessKeyResponse extends BaseResponse<GetAccessKeyResult> {

        GetAccessKeyResult result;

        @Override
        public GetAccessKeyResult getResult() {
            return result;
        }

        public OSSAccess getData() {
            return result == null ? null : result.data;
        }
    }
}
