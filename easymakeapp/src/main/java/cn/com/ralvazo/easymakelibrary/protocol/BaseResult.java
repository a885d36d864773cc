/*
 * Holds the message and server-time text that every reply result shares; getServerDate parses the
 * time as a long and returns 0 when the text is missing or not numeric.
 */
package cn.com.ralvazo.easymakelibrary.protocol;

import android.support.annotation.Keep;

@Keep
public class BaseResult {
    String msg;
    String sysTime;

    public String getSysTime() {
        return sysTime;
    }

    public long getServerDate() {
        try {
            return Long.valueOf(sysTime);
        } catch (Exception e) {
        }
        return 0L;
    }

    public String getMsg() {
        return msg;
    }
}
