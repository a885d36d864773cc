/*
 * Response wrapper carrying a single UserInfo as its result, exposed read-only.
 */
package cn.com.ralvazo.jinyunechuang.model.data.user;

import cn.com.ralvazo.jinyunechuang.model.data.root.BaseBean;

public class CheckSMSCodeFindUserBean extends BaseBean {

    UserInfo result;

    public UserInfo getResult() {
        return result;
    }
}
