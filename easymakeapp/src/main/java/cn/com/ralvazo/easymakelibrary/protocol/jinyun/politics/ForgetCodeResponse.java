/*
 * Holds the reply to the email code lookup, where result is a plain string rather than a nested
 * object.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics;

import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;

/**
 * 根据邮箱查询验证码 返回封装
 */
public class ForgetCodeResponse extends JYBaseResponse {
    private String result;

    public String getResult() {
        return result;
    }
}
