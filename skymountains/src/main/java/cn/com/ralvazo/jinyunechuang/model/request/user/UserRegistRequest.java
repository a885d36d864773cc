/*
 * Registers an account by POSTing userName and password to userRegist. Unlike UserLoginRequest,
 * success only posts the bean: no user info is saved and no subscriptions are reloaded. Failures
 * of either kind report a fixed message along with the original code.
 */
package cn.com.ralvazo.jinyunechuang.model.request.user;

import cn.com.ralvazo.jinyunechuang.model.data.user.AutoRegisterBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.net.HttpKits;

import java.util.Map;

/**
 * 账号（手机号）加密码注册，成功后由调用方再登录
 */
@CheckSumKeys(checkSunKeys = {"appId", "password", "userName"})
public class UserRegistRequest extends AccountBaseRequest<AutoRegisterBean> {

    private String userName;
    private String password;

    public UserRegistRequest(String userName, String password) {
        super(AutoRegisterBean.class);
        this.userName = userName;
        this.password = password;
    }

    @Override
    protected String getApi() {
        return "userRegist";
    }

    @Override
    protected Map<String, String> initParama(Map<String, String> params) {
        params.put("userName", userName);
        params.put("password", password);
        return params;
    }

    @Override
    protected void onResult(AutoRegisterBean resultBean) {
        // Code 1 is the only success value. Any other value, including 0, falls through to
        // onError.
        if (1 == resultBean.getCode()) {
            postResult(resultBean);
        } else {
            onError(resultBean.getCode(), null);
        }
    }

    @Override
    protected void onError(int code, String msg) {
        postError(code, "注册失败");
    }

    @Override
    public int getMothed() {
        return HttpKits.POST;
    }
}
