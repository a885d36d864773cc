/*
 * Adds a typed data payload to the shared message and server-time fields.
 */
package cn.com.ralvazo.easymakelibrary.protocol;

import android.support.annotation.Keep;

@Keep
public class BasicResult<T> extends BaseResult {
    T data;

    public T getData() {
        return data;
    }
}
