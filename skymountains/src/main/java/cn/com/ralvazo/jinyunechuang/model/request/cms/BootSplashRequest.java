/*
 * Fetches the boot splash data; a result with code 1 is stored through the splash manager and then
 * posted, and any other code goes through onError.
 */
package cn.com.ralvazo.jinyunechuang.model.request.cms;

import cn.com.ralvazo.jinyunechuang.model.SplashManager;
import cn.com.ralvazo.jinyunechuang.model.data.root.BootSplashBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;

import java.util.Map;

@CheckSumKeys(checkSunKeys = {"appId", "devId"})
public class BootSplashRequest extends CmsRequest<BootSplashBean> {

    public BootSplashRequest() {
        super(BootSplashBean.class);
    }

    @Override
    protected void initParmas(Map<String, String> params) {

    }

    @Override
    protected String getApi() {
        return "bootSplash";
    }

    @Override
    protected void onResult(BootSplashBean result) {
        if (1 == result.getCode()) {
            // Saved first, so the manager already holds the bean when the result is posted.
            SplashManager.getInstance().saveBootSplashBean(result);
            postResult(result);
        } else {
            // Reuses onError so that server-code failures and transport failures reach listeners
            // the same way, with no message.
            onError(result.getCode(), null, null);
        }
    }

    @Override
    protected void onError(int errorCode, String message, Exception e) {
        postError(errorCode, message);
    }
}
