/*
 * Carries a server reply's code and message as a result-type error. It has no throwable because
 * nothing was thrown; parseBody creates it for codes other than success.
 */
package cn.com.ralvazo.easymakelibrary.protocol;

import cn.com.ralvazo.easymakelibrary.IError;

public class ResultError implements IError {
    int code;
    String message;


    public ResultError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int errorType() {
        return TYPE_RESULT;
    }

    @Override
    public int errorCode() {
        return code;
    }

    @Override
    public String errorMessage() {
        return message;
    }

    @Override
    public Throwable throwable() {
        return null;
    }
}
