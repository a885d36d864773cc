/*
 * Response model whose result is an inner UserInfo subclass that adds no members.
 */
package cn.com.ralvazo.jinyunechuang.model.data.user;

import cn.com.ralvazo.jinyunechuang.model.data.root.BaseBean;

public class ConfirmAuthorizeBean extends BaseBean {

    ConfirmAuthorizeJsonBean result;

    public ConfirmAuthorizeJsonBean getResult() {
        return result;
    }

    class ConfirmAuthorizeJsonBean extends UserInfo{

    }
}
