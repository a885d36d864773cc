/*
 * Response model whose result is a single string, null when the field was never filled.
 */
package cn.com.ralvazo.jinyunechuang.model.data.user;

import cn.com.ralvazo.jinyunechuang.model.data.root.BaseBean;

public class CheckSMSCodeUnBindPhoneBean extends BaseBean {
    String result;

    public String getResult() {
        return result;
    }
}
