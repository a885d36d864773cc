/*
 * Requests the picture verification code for a caller-chosen request id. The response's getBase64
 * returns the image data string.
 */
package cn.com.ralvazo.easymakelibrary.protocol.user;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys("requestId")
public class GetSendSmsImageVerifyRequest extends NeedCheckRequest<GetSendSmsImageVerifyRequest, GetSendSmsImageVerifyResult.GetSendSmsImageVerifyResponse> {

    public GetSendSmsImageVerifyRequest(String requestId) {
        this.requestId = requestId;
    }

    /**
     * CheckImgSendSmsCodeRequest sends a value under this same requestId key.
     */
    String requestId;

    @Override
    protected String api() {
        return "r/ec3_ucenter_api/UcenterApiAction!getPicCode.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("requestId", requestId);
    }

    @Override
    public int protocolId() {
        return 12067000;
    }
}
