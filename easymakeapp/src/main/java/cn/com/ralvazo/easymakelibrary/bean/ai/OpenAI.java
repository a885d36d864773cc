/*
 * Holds a single session id, exposed read-only.
 */
package cn.com.ralvazo.easymakelibrary.bean.ai;

import android.support.annotation.Keep;

@Keep
public class OpenAI {

    String sessionId;

    public String getSessionId() {
        return sessionId;
    }
}
