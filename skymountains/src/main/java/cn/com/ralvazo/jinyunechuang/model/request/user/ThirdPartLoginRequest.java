/*
 * Logs in through an outside account by POSTing its id, name, type, image and raw JSON to
 * thirdPartAccountLoginAccess. Unlike most sibling requests, it sends no api_token. On code 1 the
 * returned user is saved through AccountMananger, CategoryMananger is asked to request
 * subscriptions, and the bean is posted. Other codes go through onError as errors with no message.
 */
package cn.com.ralvazo.jinyunechuang.model.request.user;

import cn.com.ralvazo.jinyunechuang.model.CategoryMananger;
import cn.com.ralvazo.jinyunechuang.model.data.user.AutoRegisterBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.net.HttpKits;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;

import java.util.Map;

/**
 * @package cn.com.ralvazo.jinyunechuang.model.request.user
 * @describe   第三方登陆接口
 */

@CheckSumKeys(checkSunKeys = {"appId", "image", "thirdPartId", "thirdPartName", "thirdPartType"})
public class ThirdPartLoginRequest extends AccountBaseRequest<AutoRegisterBean> {
    // These values come from the outside login and are passed through unchanged as request
    // parameters.
    String thirdPartId;
    String thirdPartName;
    String thirdPartType;
    String image;
    // thirdPartJson is sent, but it is not among the checksum keys.
    String thirdPartJson;

    public ThirdPartLoginRequest(String thirdPartId, String thirdPartName, String thirdPartType, String image,String thirdPartJson) {
        super(AutoRegisterBean.class);
        this.thirdPartId = thirdPartId;
        this.thirdPartName = thirdPartName;
        this.thirdPartType = thirdPartType;
        this.image = image;
        this.thirdPartJson = thirdPartJson;
    }

    @Override
    protected String getApi() {
        return "thirdPartAccountLoginAccess";
    }

    @Override
    protected void onResult(AutoRegisterBean resultBean) {
        if (1 == resultBean.getCode()) {
            // The user is saved first, so requestSub and the posted result both come after the new
            // user is stored.
            AccountMananger.getInstance().saveRegistUserJsonInfo(resultBean.getResult());
            CategoryMananger.getInstance().requestSub(true);
            postResult(resultBean);
        }else {
            // This goes through onError, so server codes and network failures reach listeners by
            // the same path.
            onError(resultBean.getCode(),null);
        }
    }

    @Override
    protected void onError(int code, String msg) {
    postError(code, msg);
    }

    @Override
    protected Map<String, String> initParama(Map params) {
        params.put("image", image);
        params.put("thirdPartId", thirdPartId);
        params.put("thirdPartName", thirdPartName);
        params.put("thirdPartType", thirdPartType);
        params.put("thirdPartJson", thirdPartJson);
        return params;
    }

    @Override
    public int getMothed() {
        return HttpKits.POST;
    }
}
