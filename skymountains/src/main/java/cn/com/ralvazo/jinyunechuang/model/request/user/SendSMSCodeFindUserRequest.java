/*
 * Asks the sendIdentifyingCodeFindUser API, by POST through AccountBaseRequest, to send a
 * verification code to the given phone number. initParama puts only phoneNum in the map. onResult
 * posts the bean on code 1, and posts code -1 as an error whose message is the bean's result text.
 */
package cn.com.ralvazo.jinyunechuang.model.request.user;

import cn.com.ralvazo.jinyunechuang.model.data.user.SendSMSCodeFindUserBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.net.HttpKits;

import java.util.Map;

/**
 * No api_token is sent; the checksum keys are appId and phoneNum only.
 */
@CheckSumKeys(checkSunKeys = {"appId","phoneNum"})
public class SendSMSCodeFindUserRequest extends AccountBaseRequest<SendSMSCodeFindUserBean> {

    private String phone;

    public SendSMSCodeFindUserRequest(String phone) {
        super(SendSMSCodeFindUserBean.class);
        this.phone = phone;
    }

    @Override
    protected String getApi() {
        return "sendIdentifyingCodeFindUser";
    }

    @Override
    protected Map<String, String> initParama(Map<String, String> params) {
        params.put("phoneNum",phone);
        return params;
    }

    @Override
    protected void onResult(SendSMSCodeFindUserBean resultBean) {
        if (resultBean.getCode() == 1) {
            postResult(resultBean);
        } else if (resultBean.getCode() == -1) {
            postError(resultBean.getCode(), resultBean.getResult());
        }
    }

    // Request failures post nothing, and onResult also drops codes other than 1 and -1, so in
    // those cases the caller gets no callback.
    @Override
    protected void onError(int code, String msg) {

    }

    @Override
    public int getMothed() {
        return HttpKits.POST;
    }

}
