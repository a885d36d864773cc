/*
 * Gets a token for the device without a login, using a POST to autoRegister that carries a device
 * id. On code 1 the returned user is saved. A new user is then auto-subscribed through
 * CategoryMananger, and a returning user has its subscriptions requested. The posted value is the
 * inner result, not the whole bean. Other codes post an error with no message, and onError posts a
 * fixed message.
 */
package cn.com.ralvazo.jinyunechuang.model.request.user;

import android.text.TextUtils;

import cn.com.ralvazo.jinyunechuang.app.JinYunApplication;
import cn.com.ralvazo.jinyunechuang.model.CategoryMananger;
import cn.com.ralvazo.jinyunechuang.model.data.user.AutoRegisterBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.net.HttpKits;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;
import cn.com.ralvazo.jinyunechuang.tools.DeviceUtils;
import cn.com.ralvazo.jinyunechuang.tools.SPUtils;

import java.util.Map;

/**
 * @describe 自动注册获取token
 */
@CheckSumKeys(checkSunKeys = {"appId", "devId"})
public class UserAutoRegisterRequest extends AccountBaseRequest<AutoRegisterBean> {


    public UserAutoRegisterRequest() {
        super(AutoRegisterBean.class);
    }

    @Override
    protected String getApi() {
        return "autoRegister";
    }

    @Override
    protected Map<String, String> initParama(Map<String, String> params) {
        // A device id stored under findBackDevId in shared preferences wins. The current device's
        // id is used only when that entry is missing or empty.
        String backDevId = SPUtils.getString(JinYunApplication.getInstance(), "findBackDevId", "findBackDevId", "");
        if (TextUtils.isEmpty(backDevId)) {
            params.put("devId", DeviceUtils.getDeviceId(JinYunApplication.getInstance()));
        } else {
            params.put("devId", backDevId);
        }

        return params;
    }

    @Override
    protected void onResult(AutoRegisterBean resultBean) {
        if (resultBean.getCode() == 1) {
            AutoRegisterBean bean = resultBean;
            // This uses saveUserJsonInfo, not the saveRegistUserJsonInfo used by the third-party
            // login and refresh requests.
            AccountMananger.getInstance().saveUserJsonInfo(bean.getResult());
            // isNewUser picks the branch: autoSub for a new user, and requestSub(true) for a
            // returning one.
            if(bean.getResult().isNewUser()){
                CategoryMananger.getInstance().autoSub();
            }else {
                CategoryMananger.getInstance().requestSub(true);
            }
            // Listeners receive bean.getResult() rather than the whole bean that sibling requests
            // post.
            postResult(bean.getResult());
        } else {
            postError(resultBean.getCode(), null);
        }
    }

    @Override
    protected void onError(int code, String msg) {
        // The incoming message is replaced, so every failure shows the same text.
        postError(code, "获取用户信息失败");
    }

    @Override
    public int getMothed() {
        return HttpKits.POST;
    }

}
