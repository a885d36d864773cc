/*
 * Sends a code to check a phone number with a POST to sendIdentityCodeCheckPhone, carrying the
 * current token and the number. Code 1 posts the bean. Code -1 posts an error using the bean's
 * result as its message. Any other code posts nothing.
 */
package cn.com.ralvazo.jinyunechuang.model.request.user;

import cn.com.ralvazo.jinyunechuang.model.data.user.SendSMSCodeBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.net.HttpKits;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;

import java.util.Map;

@CheckSumKeys(checkSunKeys = {"api_token","appId","phoneNum"})
public class SendSMSRequest extends AccountBaseRequest<SendSMSCodeBean> {

    // This is sent as phoneNum, which is among the annotation's checksum keys together with
    // api_token and appId.
    private String phoneNum;

    public SendSMSRequest(String phoneNumber) {
        super(SendSMSCodeBean.class);
        phoneNum = phoneNumber;

    }

    @Override
    protected String getApi() {
        return "sendIdentityCodeCheckPhone";
    }

    @Override
    protected void onResult(SendSMSCodeBean resultBean) {
        int code = resultBean.getCode();
        if(code == 1){
            postResult(resultBean);
        }else if(code == -1){
            // The error message comes from the bean's result, not from a fixed string.
            postError(code,resultBean.getResult());
        }

    }

    // This is left empty, so nothing is posted from here.
    @Override
    protected void onError(int code, String msg) {
    }

    @Override
    protected Map<String, String> initParama(Map params) {
        params.put("api_token",AccountMananger.getInstance().getToken());
        params.put("phoneNum",phoneNum);
        return params;
    }

    @Override
    public int getMothed() {
        return HttpKits.POST;
    }

}
