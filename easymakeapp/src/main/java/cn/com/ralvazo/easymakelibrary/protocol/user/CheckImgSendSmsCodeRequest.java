/*
 * Asks for an SMS code after an image code check, sending the phone number, the typed picture code
 * and a request id.
 */
package cn.com.ralvazo.easymakelibrary.protocol.user;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys({"phone", "picCode", "requestId"})
public class CheckImgSendSmsCodeRequest extends NeedCheckRequest<CheckImgSendSmsCodeRequest, EmptyResponse> {

    String phone;
    String picCode;
    String requestId;

    public CheckImgSendSmsCodeRequest(String phone, String picCode, String requestId) {
        this.phone = phone;
        this.picCode = picCode;
        this.requestId = requestId;
    }

    @Override
    public String api() {
        return "r/ec3_ucenter_api/UcenterApiAction!smsCode.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("phone", phone);
        params.put("picCode", picCode);
        // requestId is the same key that GetSendSmsImageVerifyRequest sends. All three keys here
        // are also listed as checksum keys, so adding or renaming one means updating the
        // annotation as well.
        params.put("requestId", requestId);
    }

    @Override
    public int protocolId() {
        return 12066000;
    }
}
