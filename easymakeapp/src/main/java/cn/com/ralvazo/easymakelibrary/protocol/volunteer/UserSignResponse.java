/*
 * Wraps the userSign reply as a BasicResult with Object data, which getResult returns unchanged.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

public class UserSignResponse extends BaseResponse<BasicResult<Object>> {

    BasicResult<Object> result;

    @Override
    public BasicResult<Object> getResult() {
        return result;
    }
}
