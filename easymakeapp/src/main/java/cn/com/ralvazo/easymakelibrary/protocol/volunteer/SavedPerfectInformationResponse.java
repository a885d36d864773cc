/*
 * Wraps the editUser reply as a BasicResult with untyped Object data; getResult returns the
 * package-private result field as is.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

public class SavedPerfectInformationResponse extends BaseResponse<BasicResult<Object>> {
    BasicResult<Object> result;

    @Override
    public BasicResult<Object> getResult() {
        return result;
    }
}
