/*
 * Wraps a parsed reply as a status code plus a result that the subclass supplies. Server time and
 * message are read from that result, and fall back to 0 and null when no result is present.
 */
package cn.com.ralvazo.easymakelibrary.protocol;

import android.support.annotation.Keep;

@Keep
public abstract class BaseResponse<Result extends BaseResult> {
    int code;

    public abstract Result getResult();

    public long serverDate() {
        Result result = getResult();
        return result == null ? 0L : result.getServerDate();
    }

    public String message() {
        Result result = getResult();
        return result == null ? null : result.getMsg();
    }

    public int getCode() {
        return code;
    }
}
