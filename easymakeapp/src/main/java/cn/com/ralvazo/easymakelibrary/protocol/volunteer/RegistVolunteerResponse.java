/*
 * Holds the registration reply as a BasicResult with String data; result is never set in this
 * class, and getResult returns it unchanged.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

public class RegistVolunteerResponse extends BaseResponse<BasicResult<String>> {
    private BasicResult<String> result;

    @Override
    public BasicResult<String> getResult() {
        return result;
    }
}
