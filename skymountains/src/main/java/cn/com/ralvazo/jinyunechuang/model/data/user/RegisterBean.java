/*
 * Response model whose result is an inner UserInfo subclass with no added members.
 */
package cn.com.ralvazo.jinyunechuang.model.data.user;

import cn.com.ralvazo.jinyunechuang.model.data.root.BaseBean;

public class RegisterBean extends BaseBean {

    RegisterJsonBean result;

    public RegisterJsonBean getResult() {
        return result;
    }

    class RegisterJsonBean extends UserInfo{

    }
}
