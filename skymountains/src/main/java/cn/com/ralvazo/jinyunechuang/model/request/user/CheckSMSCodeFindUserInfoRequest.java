/*
 * Verifies an SMS code for recovering a user's data by POSTing phoneNum and identifyingCode to
 * checkIdentifyingCodeFindUser. On code 1 the bean is posted untouched, and no account is saved
 * here. Any other code goes to onError, which swaps the message for a fixed text.
 */
package cn.com.ralvazo.jinyunechuang.model.request.user;

import cn.com.ralvazo.jinyunechuang.model.data.user.CheckSMSCodeFindUserBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.net.HttpKits;

import java.util.Map;

/**
 * 校验找回用户数据的验证码，成功时返回原用户信息
 */
@CheckSumKeys(checkSunKeys = {"appId","identifyingCode","phoneNum"})
public class CheckSMSCodeFindUserInfoRequest extends AccountBaseRequest<CheckSMSCodeFindUserBean> {

    private String identifyingCode;
    private String phoneNum;

    public CheckSMSCodeFindUserInfoRequest(String identifyingCode, String phoneNum) {
        super(CheckSMSCodeFindUserBean.class);
        this.identifyingCode = identifyingCode;
        this.phoneNum = phoneNum;
    }

    @Override
    protected String getApi() {
        return "checkIdentifyingCodeFindUser";
    }

    @Override
    protected Map<String, String> initParama(Map<String, String> params) {
        // Parameters go into the map that is handed in, and that same map is returned.
        params.put("phoneNum", phoneNum);
        params.put("identifyingCode", identifyingCode);
        return params;
    }

    @Override
    protected void onResult(CheckSMSCodeFindUserBean resultBean) {
        if (resultBean.getCode() == 1) {
            postResult(resultBean);
        } else {
            // null is enough here, since onError always reports its own fixed message.
            onError(resultBean.getCode(), null);
        }
    }

    @Override
    protected void onError(int code, String msg) {
        postError(code, "找回数据失败");
    }

    @Override
    public int getMothed() {
        return HttpKits.POST;
    }

}
