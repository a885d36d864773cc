/*
 * Sends the auto-subscribe call with only the common app and device parameters; these overrides
 * post neither a result nor an error.
 */
package cn.com.ralvazo.jinyunechuang.model.request.cms;

import cn.com.ralvazo.jinyunechuang.model.data.root.BaseBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;

import java.util.Map;

@CheckSumKeys(checkSunKeys = {"appId", "devId"})
public class AutoSubRequest extends CmsRequest<BaseBean> {



    public AutoSubRequest() {
        super(BaseBean.class);
    }

    @Override
    protected void initParmas(Map<String, String> params) {

    }

    @Override
    protected String getApi() {
        return "autoSub";
    }

    @Override
    protected void onResult(BaseBean result) {
    }

    @Override
    protected void onError(int errorCode, String message, Exception e) {

    }
}
