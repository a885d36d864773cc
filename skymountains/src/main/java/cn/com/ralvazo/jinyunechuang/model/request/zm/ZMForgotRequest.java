/*
 * Sends the given email to the zm/ api named by API_FORGET_CODE and reads the reply as a plain
 * BaseBean. Only the code matters: 1 posts the bean, and any other value posts that code with a
 * null message. Transport errors pass their own message on.
 */
package cn.com.ralvazo.jinyunechuang.model.request.zm;

import cn.com.ralvazo.jinyunechuang.model.data.root.BaseBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.model.request.Consts;
import cn.com.ralvazo.jinyunechuang.model.request.cms.CmsRequest;

import java.util.Map;

/**
 * 忘记查询码：查询码发到提问时留的邮箱
 */
@CheckSumKeys(checkSunKeys = {"appId", "devId"})
public class ZMForgotRequest extends CmsRequest<BaseBean> {

    private String email;

    public ZMForgotRequest(String email) {
        super(BaseBean.class);
        this.email = email;
    }

    @Override
    protected void initParmas(Map<String, String> params) {
        params.put("email", email);
    }

    @Override
    protected String getApi() {
        return "zm/" + Consts.API_FORGET_CODE;
    }

    @Override
    protected void onResult(BaseBean result) {
        if (1 == result.getCode()) {
            postResult(result);
        } else {
            postError(result.getCode(), null);
        }
    }

    @Override
    protected void onError(int errorCode, String message, Exception e) {
        postError(errorCode, message);
    }
}
