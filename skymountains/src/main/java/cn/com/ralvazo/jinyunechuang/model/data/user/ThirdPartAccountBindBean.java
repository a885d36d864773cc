/*
 * Response model whose result is one string, null when the field was never filled.
 */
package cn.com.ralvazo.jinyunechuang.model.data.user;

import cn.com.ralvazo.jinyunechuang.model.data.root.BaseBean;

public class ThirdPartAccountBindBean extends BaseBean {

    String result;

    public String getResult() {
        return result;
    }
}
