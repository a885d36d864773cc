/*
 * Logs in with a phone number and an SMS code by POSTing both to checkIdentifyingCodeToLogin. On
 * code 1 it saves the returned user info as the registered user, asks CategoryMananger to reload
 * subscriptions, and only then posts the result, so listeners run after the account is stored. Any
 * other code goes through onError, which reports a fixed message and discards the one passed in.
 */
package cn.com.ralvazo.jinyunechuang.model.request.user;

import cn.com.ralvazo.jinyunechuang.model.CategoryMananger;
import cn.com.ralvazo.jinyunechuang.model.data.user.CheckSMSCode2LoginBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.net.HttpKits;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;

import java.util.Map;

/**
 * 手机号加验证码登录，与 SendSMSCode2LoginRequest 配对
 */
@CheckSumKeys(checkSunKeys = {"appId", "identifyingCode", "phoneNum"})
public class CheckSMSCode2LoginRequest extends LoginBaseRequest<CheckSMSCode2LoginBean> {

    private String phoneNumber;
    private String identifyingCode;

    public CheckSMSCode2LoginRequest(String phoneNumber, String identifyingCode) {
        super(CheckSMSCode2LoginBean.class);
        this.phoneNumber = phoneNumber;
        this.identifyingCode = identifyingCode;
    }

    @Override
    protected String getApi() {
        return "checkIdentifyingCodeToLogin";
    }

    @Override
    protected void onResult(CheckSMSCode2LoginBean resultBean) {
        // Like the other logins, the user is kept as the registered user and the subscriptions are reloaded.
        if (resultBean.getCode() == 1) {
            AccountMananger.getInstance().saveRegistUserJsonInfo(resultBean.getResult());
            CategoryMananger.getInstance().requestSub(true);
            postResult(resultBean);
        } else {
            // Passing null is harmless because onError never reads msg.
            onError(resultBean.getCode(), null);
        }
    }

    @Override
    protected void onError(int code, String msg) {
        postError(code, "验证码校验失败");
    }

    @Override
    protected Map<String, String> initParama(Map params) {
        // phoneNum and identifyingCode are two of the three keys named in CheckSumKeys.
        params.put("phoneNum", phoneNumber);
        params.put("identifyingCode", identifyingCode);
        return params;
    }

    @Override
    public int getMothed() {
        return HttpKits.POST;
    }

}
