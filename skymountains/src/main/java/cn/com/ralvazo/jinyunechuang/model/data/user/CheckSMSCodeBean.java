/*
 * Response model whose result is a bare string, which getResult returns unchanged.
 */
package cn.com.ralvazo.jinyunechuang.model.data.user;

import cn.com.ralvazo.jinyunechuang.model.data.root.BaseBean;

public class CheckSMSCodeBean extends BaseBean {
    String result;

    public String getResult() {
        return result;
    }
}
