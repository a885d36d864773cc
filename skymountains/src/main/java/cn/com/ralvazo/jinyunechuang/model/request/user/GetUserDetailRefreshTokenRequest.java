/*
 * Fetches the signed-in user's details with a GET to getUserDetailMakeNewRefreshToken, sending the
 * token of the registered user held by AccountMananger. A code of 1 saves the returned user JSON.
 * Any other code clears the stored user info. The bean is posted to listeners in both cases.
 */
package cn.com.ralvazo.jinyunechuang.model.request.user;

import cn.com.ralvazo.jinyunechuang.model.data.user.AutoRegisterBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.net.HttpKits;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;

import java.util.Map;

/**
 * @package cn.com.ralvazo.jinyunechuang.model.request.user
 * @describe   获得用户详细信息，刷新
 */

@CheckSumKeys(checkSunKeys = {"api_token","appId"})
public class GetUserDetailRefreshTokenRequest extends AccountBaseRequest<AutoRegisterBean> {

    public GetUserDetailRefreshTokenRequest() {
        super(AutoRegisterBean.class);
    }

    @Override
    protected String getApi() {
        return "getUserDetailMakeNewRefreshToken";
    }

    @Override
    protected Map<String, String> initParama(Map<String, String> params) {
        // The token comes from getRegistUser(), not from the getToken() call the sibling requests
        // use.
        params.put("api_token", AccountMananger.getInstance().getRegistUser().getToken());
        return params;
    }

    @Override
    protected void onResult(AutoRegisterBean resultBean) {
        if (resultBean.getCode() == 1) {
            AccountMananger.getInstance().saveRegistUserJsonInfo(resultBean.getResult());
        } else {
            AccountMananger.getInstance().clearUserInfo();
        }
        postResult(resultBean);
    }

    @Override
    protected void onError(int code, String msg) {
        // The incoming message is dropped, so callers always get this fixed text.
        postError(code, "获取用户信息失败");
    }

    @Override
    public int getMothed() {
        return HttpKits.GET;
    }

}
