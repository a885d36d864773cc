/*
 * Asks whether the volunteer must complete their member details. It sends no parameters of its own
 * and reads a Boolean result.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import java.util.Map;

/**
 *
 * 判断志愿者是否需要完善会员信息
 */
public class CheckNeedPerfectInformationRequest extends VolunteerRequest<CheckNeedPerfectInformationRequest, CheckNeedPerfectInformationResponse> {

    @Override
    protected String api() {
        return "appApiAction/AppApiAction!isEditUser.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {

    }

    @Override
    public int protocolId() {
        // This class sets no protocol id of its own and reports whatever the inherited protocolId
        // returns.
        return super.protocolId();
    }
}
