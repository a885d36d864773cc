// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): dictation without a microphone, so listening reports an error.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer {

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechUtility.reportInit(listener);
        return new SpeechRecognizer();
    }

    /**
     * There is no engine to tune, so settings are taken and dropped.
     */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        SpeechUtility.MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new SpeechError(20006, "录音失败"));
            }
        });
        return 0;
    }
}
