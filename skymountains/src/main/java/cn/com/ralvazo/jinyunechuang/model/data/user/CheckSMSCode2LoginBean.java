/*
 * Response model whose result is a public inner UserInfo subclass that adds no members.
 */
package cn.com.ralvazo.jinyunechuang.model.data.user;

import cn.com.ralvazo.jinyunechuang.model.data.root.BaseBean;

public class CheckSMSCode2LoginBean extends BaseBean {

    CheckSMSCode2LoginJsonBean result;

    public CheckSMSCode2LoginJsonBean getResult() {
        return result;
    }

    public class CheckSMSCode2LoginJsonBean extends UserInfo{}
}
