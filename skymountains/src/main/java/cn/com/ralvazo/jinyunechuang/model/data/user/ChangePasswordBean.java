/*
 * Response model whose result type is an empty inner class, so the result has no fields to read.
 */
package cn.com.ralvazo.jinyunechuang.model.data.user;

import cn.com.ralvazo.jinyunechuang.model.data.root.BaseBean;

public class ChangePasswordBean extends BaseBean {

    ChangePasswordJsonBean result;

    public ChangePasswordJsonBean getResult() {
        return result;
    }

    class ChangePasswordJsonBean{}
}
