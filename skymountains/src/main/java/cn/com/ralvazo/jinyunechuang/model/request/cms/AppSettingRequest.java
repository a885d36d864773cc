/*
 * Fetches the app settings and hands the returned result to the shared config manager; failures
 * are ignored.
 */
package cn.com.ralvazo.jinyunechuang.model.request.cms;

import cn.com.ralvazo.jinyunechuang.model.AppConfigManager;
import cn.com.ralvazo.jinyunechuang.model.data.root.AppSettingBean;

import java.util.Map;

public class AppSettingRequest extends CmsRequest<AppSettingBean> {

    public AppSettingRequest() {
        super(AppSettingBean.class);
    }

    @Override
    protected void initParmas(Map<String, String> params) {
        // Only this version marker is added, and with no checksum annotation on the class the
        // check_sum covers the seed alone.
        params.put("version", "1");
    }

    @Override
    protected String getApi() {
        return "appSetting";
    }

    @Override
    protected void onResult(AppSettingBean result) {
        // Applied without checking the result code, so any body that parses as this bean updates
        // the config.
        AppConfigManager.getInstance().updateConfig(result.getResult());
    }

    @Override
    protected void onError(int errorCode, String message, Exception e) {

    }
}
