/*
 * Response model whose result type is an empty inner class, so it exposes no data beyond whether
 * it is present.
 */
package cn.com.ralvazo.jinyunechuang.model.data.user;

import cn.com.ralvazo.jinyunechuang.model.data.root.BaseBean;

public class ThirdPartAccountUnBindBean extends BaseBean {

    ThirdPartAccountUnBindJsonBean result;

    public ThirdPartAccountUnBindJsonBean getResult() {
        return result;
    }

    class ThirdPartAccountUnBindJsonBean{}
}
