/*
 * Requests the signed-in user's details with a GET to getUserDetailRefreshToken, sending the
 * stored token and this device's id. Code 1 posts the bean. Code -1 posts an error with a fixed
 * message. Any other code posts nothing, so listeners get no callback for it.
 */
package cn.com.ralvazo.jinyunechuang.model.request.user;

import cn.com.ralvazo.jinyunechuang.app.JinYunApplication;
import cn.com.ralvazo.jinyunechuang.model.data.user.UserDetailRefreshTokenBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.net.HttpKits;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;
import cn.com.ralvazo.jinyunechuang.tools.DeviceUtils;

import java.util.Map;

/**
 * @包名: cn.com.ralvazo.jinyunechuang.model.request.user
 * @类说明: 获得用户信息
 */
@CheckSumKeys(checkSunKeys = {"api_token","appId"})
public class GetUserInfoRequest extends AccountBaseRequest<UserDetailRefreshTokenBean> {

    public GetUserInfoRequest() {
        super(UserDetailRefreshTokenBean.class);
    }

    @Override
    protected String getApi() {
        return "getUserDetailRefreshToken";
    }

    @Override
    protected Map<String, String> initParama(Map<String, String> params) {
        params.put("api_token", AccountMananger.getInstance().getToken());
        // devId is sent, but it is not among the keys named in the CheckSumKeys annotation.
        params.put("devId", DeviceUtils.getDeviceId(JinYunApplication.getInstance()));
        return params;
    }

    @Override
    protected void onResult(UserDetailRefreshTokenBean resultBean) {
        if (resultBean.getCode() == 1) {
            postResult(resultBean);
        } else if(resultBean.getCode() == -1) {
            postError(resultBean.getCode(), "获得登录用户信息失败");
        }
    }

    // This is left empty, so calls to it post neither a result nor an error.
    @Override
    protected void onError(int code, String msg) {
    }

    @Override
    public int getMothed() {
        return HttpKits.GET;
    }

}
