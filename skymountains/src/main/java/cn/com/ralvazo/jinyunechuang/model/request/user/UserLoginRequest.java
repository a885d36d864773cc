/*
 * Logs in with a user name and password by POSTing both to userLogin and parsing the reply as an
 * AutoRegisterBean. On code 1 the returned user info is saved as the registered user and
 * subscriptions are reloaded before the result is posted. Any other code reports a fixed message.
 * Transport errors report the same message, and their own message is dropped.
 */
package cn.com.ralvazo.jinyunechuang.model.request.user;

import cn.com.ralvazo.jinyunechuang.model.CategoryMananger;
import cn.com.ralvazo.jinyunechuang.model.data.user.AutoRegisterBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.net.HttpKits;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;

import java.util.Map;

/**
 * 账号（手机号）加密码登录
 */
@CheckSumKeys(checkSunKeys = {"appId", "password", "userName"})
public class UserLoginRequest extends AccountBaseRequest<AutoRegisterBean> {

    private String userName;
    private String password;

    public UserLoginRequest(String userName, String password) {
        super(AutoRegisterBean.class);
        this.userName = userName;
        this.password = password;
    }

    @Override
    protected String getApi() {
        return "userLogin";
    }

    @Override
    protected Map<String, String> initParama(Map<String, String> params) {
        params.put("userName", userName);
        params.put("password", password);
        return params;
    }

    @Override
    protected void onResult(AutoRegisterBean resultBean) {
        if (1 == resultBean.getCode()) {
            AccountMananger.getInstance().saveRegistUserJsonInfo(resultBean.getResult());
            CategoryMananger.getInstance().requestSub(true);
            postResult(resultBean);
        } else {
            // The code is kept, but onError replaces the null message, so a server-side reason
            // never reaches the caller.
            onError(resultBean.getCode(), null);
        }
    }

    @Override
    protected void onError(int code, String msg) {
        postError(code, "账号或密码错误");
    }

    @Override
    public int getMothed() {
        return HttpKits.POST;
    }
}
