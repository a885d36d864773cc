/*
 * Sends a supplied api token to the user info endpoint and expects a user response.
 */
package cn.com.ralvazo.easymakelibrary.protocol.user;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

@CheckSumKeys("uid")
public class RefreshTokenRequest extends UserRequest<RefreshTokenRequest, UserResult.UserResponse> {

    String apiToken;

    public RefreshTokenRequest(String apiToken) {
        this.apiToken = apiToken;
    }

    @Override
    public String api() {
        return "r/ec3_ucenter_api/UcenterApiAction!getUserInfoAndChangeToken.do";
    }

    /**
     * Replaces the common checksum key list with five keys ending in api_token, which is the key
     * initParams fills from the constructor argument.
     */
    @Override
    protected String[] commonCheckKeys() {
        return new String[]{
                "appId",
                "version",
                "timestamp",
                "nonce",
                "api_token"
        };
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("api_token", apiToken);
    }

    @Override
    public int protocolId() {
        return 12008000;
    }

    public static final int ERROR_TOKEN_INVADLE = -2;
}
