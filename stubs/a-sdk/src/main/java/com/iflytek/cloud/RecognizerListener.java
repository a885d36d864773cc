// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): callbacks of SpeechRecognizer.startListening.
package com.iflytek.cloud;

public interface RecognizerListener {
    void onResult(RecognizerResult result, boolean isLast);

    void onError(SpeechError error);
}
