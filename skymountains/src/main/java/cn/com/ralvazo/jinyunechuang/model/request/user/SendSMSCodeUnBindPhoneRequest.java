/*
 * Sends a code for unbinding a phone with a POST to sendIdentifyingCodePhoneUnbund, carrying the
 * current token and the number. Code 1 posts the bean. Code -1 posts an error whose message is the
 * bean's result. Other codes post nothing.
 */
package cn.com.ralvazo.jinyunechuang.model.request.user;

import cn.com.ralvazo.jinyunechuang.model.data.user.SendSMSCodeUnBindPhoneBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.net.HttpKits;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;

import java.util.Map;

/**
 * @包名: cn.com.ralvazo.jinyunechuang.model.request.user
 * @类说明: 发送解绑手机验证码
 */
@CheckSumKeys(checkSunKeys = {"api_token","appId","phoneNum"})
public class SendSMSCodeUnBindPhoneRequest extends AccountBaseRequest<SendSMSCodeUnBindPhoneBean> {

    // This number is sent as phoneNum and is listed among the checksum keys.
    private String phone;

    public SendSMSCodeUnBindPhoneRequest(String phone) {
        super(SendSMSCodeUnBindPhoneBean.class);
        this.phone = phone;
    }

    @Override
    protected String getApi() {
        return "sendIdentifyingCodePhoneUnbund";
    }

    @Override
    protected Map<String, String> initParama(Map<String, String> params) {
        params.put("api_token", AccountMananger.getInstance().getToken());
        params.put("phoneNum",phone);
        return params;
    }

    @Override
    protected void onResult(SendSMSCodeUnBindPhoneBean resultBean) {
        int code = resultBean.getCode();
        if(code == 1){
            postResult(resultBean);
        }else if(code == -1){
            // The bean's result is passed on as the error message instead of a fixed text.
            postError(code,resultBean.getResult());
        }

    }

    // This is left empty, so failures routed here reach no listener.
    @Override
    protected void onError(int code, String msg) {

    }

    @Override
    public int getMothed() {
        return HttpKits.POST;
    }

}
