/*
 * Checks the SMS code for unbinding the phone number from the current account. It POSTs api_token,
 * phoneNum and identifyingCode to checkIdentifyingCodePhoneUnbund, and all of these are named in
 * CheckSumKeys together with appId. Code 1 posts the bean. Other codes post the server's result
 * text, and transport errors pass their message through unchanged.
 */
package cn.com.ralvazo.jinyunechuang.model.request.user;

import cn.com.ralvazo.jinyunechuang.model.data.user.CheckSMSCodeUnBindPhoneBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.net.HttpKits;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;

import java.util.Map;

/**
 * 校验解绑手机号的验证码
 */
@CheckSumKeys(checkSunKeys = {"api_token","appId","identifyingCode","phoneNum"})
public class CheckSMSCodeUnBindUserRequest extends AccountBaseRequest<CheckSMSCodeUnBindPhoneBean> {

    private String phoneNum;
    private String identifyingCode;

    public CheckSMSCodeUnBindUserRequest(String phoneNum, String identifyingCode) {
        super(CheckSMSCodeUnBindPhoneBean.class);
        this.phoneNum = phoneNum;
        this.identifyingCode = identifyingCode;
    }

    @Override
    protected String getApi() {
        return "checkIdentifyingCodePhoneUnbund";
    }

    @Override
    protected Map<String, String> initParama(Map<String, String> params) {
        // No sign-in check happens here. Whatever getToken returns goes straight into the map.
        params.put("api_token", AccountMananger.getInstance().getToken());
        params.put("phoneNum", phoneNum);
        params.put("identifyingCode", identifyingCode);
        return params;
    }

    @Override
    protected void onResult(CheckSMSCodeUnBindPhoneBean resultBean) {
        if (resultBean.getCode() == 1) {
            postResult(resultBean);
        } else {
            postError(resultBean.getCode(), resultBean.getResult());
        }
    }

    @Override
    protected void onError(int code, String msg) {
        postError(code, msg);
    }

    @Override
    public int getMothed() {
        return HttpKits.POST;
    }

}
