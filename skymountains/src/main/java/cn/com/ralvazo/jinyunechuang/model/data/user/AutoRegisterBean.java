/*
 * Response model whose result is a plain UserInfo, which getResult returns as is.
 */
package cn.com.ralvazo.jinyunechuang.model.data.user;

import cn.com.ralvazo.jinyunechuang.model.data.root.BaseBean;

public class AutoRegisterBean extends BaseBean {
    UserInfo result;

    public UserInfo getResult() {
        return result;
    }
}
