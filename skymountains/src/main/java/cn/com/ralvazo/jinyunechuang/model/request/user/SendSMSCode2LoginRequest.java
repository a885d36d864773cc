/*
 * Asks the server to text a login code to a phone number with a POST to
 * sendIdentifyingCodeToLogin. Being a LoginBaseRequest, it signs appId and then phoneNum, so the
 * hashed string is the app id followed by the number plus the salt.
 */
package cn.com.ralvazo.jinyunechuang.model.request.user;

import cn.com.ralvazo.jinyunechuang.model.data.user.SendSMSCode2LoginBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.net.HttpKits;

import java.util.Map;

@CheckSumKeys(checkSunKeys = {"appId", "phoneNum"})
public class SendSMSCode2LoginRequest extends LoginBaseRequest<SendSMSCode2LoginBean> {

    private String phoneNumber;

    public SendSMSCode2LoginRequest(String phoneNumber) {
        super(SendSMSCode2LoginBean.class);
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected String getApi() {
        return "sendIdentifyingCodeToLogin";
    }

    @Override
    protected void onResult(SendSMSCode2LoginBean resultBean) {
        // Only code 1 is posted as a result; any other code is an error.
        if (resultBean.getCode() == 1) {
            postResult(resultBean);
        } else {
            // This goes through onError so the user sees the same fixed message as for network and
            // parse failures.
            onError(resultBean.getCode(), null);
        }
    }

    @Override
    protected void onError(int code, String msg) {
        // Both server and network messages are replaced by this fixed text.
        postError(code, "验证码发送失败");
    }

    @Override
    protected Map<String, String> initParama(Map params) {
        params.put("phoneNum", phoneNumber);
        return params;
    }

    @Override
    public int getMothed() {
        return HttpKits.POST;
    }

}
