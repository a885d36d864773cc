/*
 * Holds the reply to the profile-completion check as a BasicResult of Boolean, returned unchanged.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

public class CheckNeedPerfectInformationResponse extends BaseResponse<BasicResult<Boolean>> {

    BasicResult<Boolean> result;

    @Override
    public BasicResult<Boolean> getResult() {
        return result;
    }
}
