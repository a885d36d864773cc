/*
 * Server-side error holding an HTTP status and an optional message; BasicRequest creates it with a
 * null message for non-200 statuses.
 */
package cn.com.ralvazo.easymakelibrary.network;

import cn.com.ralvazo.easymakelibrary.IError;

public class ServiceError implements IError {
    int code;
    String message;

    public ServiceError(int errorCode, String message) {
        this.code = errorCode;
        this.message = message;
    }

    @Override
    public int errorType() {
        return TYPE_SERVICE;
    }

    @Override
    public int errorCode() {
        return this.code;
    }

    @Override
    public String errorMessage() {
        return this.message;
    }

    @Override
    public Throwable throwable() {
        return null;
    }

    @Override
    public String toString() {
        // For a 404 from BasicRequest this gives type[TYPE_SERVICE
        // value],error[404],message=>null.
        return String.format("type[%d],error[%d],message=>%s", errorType(), errorCode(), message);
    }
}
