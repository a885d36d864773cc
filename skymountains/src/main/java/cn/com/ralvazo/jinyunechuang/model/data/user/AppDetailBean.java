/*
 * Response model whose result carries only an app name.
 */
package cn.com.ralvazo.jinyunechuang.model.data.user;

import cn.com.ralvazo.jinyunechuang.model.data.root.BaseBean;

public class AppDetailBean extends BaseBean {

    AppDetailJsonBean result;

    public AppDetailJsonBean getResult() {
        return result;
    }

    /**
     * Non-static and package-private, so each instance needs an enclosing AppDetailBean.
     */
    class AppDetailJsonBean{
        String appName;

        public String getAppName() {
            return appName;
        }
    }
}
