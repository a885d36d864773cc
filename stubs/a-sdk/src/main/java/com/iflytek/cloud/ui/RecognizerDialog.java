// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): the dictation dialog, where the words are typed instead of spoken.
package com.iflytek.cloud.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

public class RecognizerDialog extends AlertDialog {
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        final EditText input = new EditText(context);
        input.setId(android.R.id.input);
        input.setHint("请说话");
        setView(input);
        setButton(BUTTON_POSITIVE, "说完了", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener == null) {
                    return;
                }
                String sentence = input.getText().toString().trim();
                if (sentence.isEmpty()) {
                    listener.onError(new SpeechError(10118, "您好像没有说话哦"));
                } else {
                    listener.onResult(RecognizerResult.of(sentence), true);
                }
            }
        });
        // Unlike the SDK, and unlike this stub's engines, which post the report to the main
        // thread, start-up is reported at once, before the constructor returns.
        if (initListener != null) {
            initListener.onInit(0);
        }
    }

    /**
     * There is no engine to tune, so settings are taken and dropped.
     */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }
}
