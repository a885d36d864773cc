/*
 * Response model whose result is an inner subclass of UserInfo that adds no members of its own.
 */
package cn.com.ralvazo.jinyunechuang.model.data.user;

import cn.com.ralvazo.jinyunechuang.model.data.root.BaseBean;

public class AutoLoginBean extends BaseBean {

    AutoLoginJsonBean result;

    public AutoLoginJsonBean getResult() {
        return result;
    }

    class AutoLoginJsonBean extends UserInfo{

    }
}
