// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): text-to-speech with no sound; it reports each text as spoken.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechSynthesizer {
    private Runnable speaking;

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechUtility.reportInit(listener);
        return new SpeechSynthesizer();
    }

    /**
     * There is no engine to tune, so settings are taken and dropped.
     */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startSpeaking(final String text, final SynthesizerListener listener) {
        stopSpeaking();
        speaking = new Runnable() {
            @Override
            public void run() {
                speaking = null;
                listener.onSpeakBegin();
                listener.onSpeakProgress(100, 0, text.length());
                listener.onCompleted(null);
            }
        };
        SpeechUtility.MAIN.post(speaking);
        return 0;
    }

    public void stopSpeaking() {
        if (speaking != null) {
            SpeechUtility.MAIN.removeCallbacks(speaking);
            speaking = null;
        }
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }
}
