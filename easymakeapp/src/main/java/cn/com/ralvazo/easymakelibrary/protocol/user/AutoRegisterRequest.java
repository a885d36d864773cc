/*
 * Sends a uid to the auto login endpoint and expects a UserResult.UserResponse back.
 */
package cn.com.ralvazo.easymakelibrary.protocol.user;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

@CheckSumKeys("uid")
public class AutoRegisterRequest extends UserRequest<AutoRegisterRequest, UserResult.UserResponse> {

    String uid;

    public AutoRegisterRequest(String uid) {
        this.uid = uid;
    }

    @Override
    public String api() {
        return "r/ec3_ucenter_api/UcenterApiAction!autoLogin.do";
    }

    /**
     * Returns null in place of the UserCenter token that UserRequest supplies, so this call does
     * not use the stored token.
     */
    @Override
    protected String apiToken() {
        return null;
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("uid", uid);
    }

    @Override
    public int protocolId() {
        return 12005000;
    }
}
