/*
 * Wraps the reply to a submitted consultation: JYBaseResponse supplies the base fields, and result
 * carries a single code string read through getResult().getCode().
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics;

import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;

/**
 * 提交咨询的返回对象
 */
public class CommitQuestionResponse extends JYBaseResponse {
    CommitQuestionResult result;

    public CommitQuestionResult getResult() {
        return result;
    }

    public static class CommitQuestionResult {
        String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
