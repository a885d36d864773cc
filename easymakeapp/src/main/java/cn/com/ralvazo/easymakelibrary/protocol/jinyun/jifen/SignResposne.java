/*
 * Wraps a result with day and tip strings, returning "0" and an empty tip when the result object
 * itself is null.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.jifen;

import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;

public class SignResposne extends JYBaseResponse {

    Result result;

    public String getDay() {
        return result == null ? "0" : result.day;
    }

    public String getTip() {
        return result == null ? "" : result.tip;
    }

    static class Result{
        String day;
        String tip;
    }
}
