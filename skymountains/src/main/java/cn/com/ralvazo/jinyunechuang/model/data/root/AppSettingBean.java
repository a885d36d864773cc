/*
 * Adds one AppSetting result, read-only, to the integer code inherited from this package's
 * BaseBean.
 */
package cn.com.ralvazo.jinyunechuang.model.data.root;

import cn.com.ralvazo.jinyunechuang.model.data.AppSetting;

/**
 * APP设置
 */
public class AppSettingBean extends BaseBean {
    AppSetting result;

    public AppSetting getResult() {
        return result;
    }
}
