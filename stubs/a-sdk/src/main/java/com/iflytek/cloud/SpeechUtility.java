// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): the SDK's registration, which needs no server here.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechUtility {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static SpeechUtility utility;

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }

    /**
     * Engines report start-up later on the main thread, as the SDK does.
     */
    static void reportInit(final InitListener listener) {
        if (listener != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
    }
}
