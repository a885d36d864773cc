/*
 * Asks the server to send an SMS code to a phone number; phone is the only parameter and the only
 * checksum key.
 */
package cn.com.ralvazo.easymakelibrary.protocol.user;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys("phone")
public class SendSmsCodeRequest extends NeedCheckRequest<SendSmsCodeRequest, EmptyResponse> {


    public SendSmsCodeRequest(String phone) {
        this.phone = phone;
    }

    @Override
    public String api() {
        return "r/ec3_ucenter_api/UcenterApiAction!getMessageCode.do";
    }

    /**
     * This is set once in the constructor, and a null phone is put into the map as it is.
     */
    String phone;

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("phone", phone);
    }

    @Override
    public int protocolId() {
        return 12006000;
    }
}
