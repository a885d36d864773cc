/*
 * Checks a phone number against an SMS code. Unlike most requests here, which expect an empty
 * response, it expects a UserResult.UserResponse carrying a User.
 */
package cn.com.ralvazo.easymakelibrary.protocol.user;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys({"phone", "msgCode"})
public class CheckSmsCodeRequest extends NeedCheckRequest<CheckSmsCodeRequest, UserResult.UserResponse> {

    String phone;
    String code;

    public CheckSmsCodeRequest(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }

    @Override
    public String api() {
        return "r/ec3_ucenter_api/UcenterApiAction!checkMessageCode.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("phone", phone);
        // The code field is sent under the key msgCode, the name the checksum list uses, not under
        // its field name.
        params.put("msgCode", code);
    }

    @Override
    public int protocolId() {
        return 12007000;
    }
}
