/*
 * Wraps the iFlytek RecognizerDialog to turn speech into text. inputVoice configures and shows a
 * dialog, then parses each recognition result with parseIatResult and collects it in a buffer.
 * When the dialog is dismissed, the full text goes to the registered OnVoiceToWordsListener, while
 * recognition errors are forwarded as they occur. The listener is read when each callback fires,
 * so it can be set before or after inputVoice, as long as it is set before the dialog closes.
 */
package cn.com.ralvazo.easymakeapp.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 科大讯飞机器识别方法
 * <p>
 */

public class VoiceToWords {

    public static final String XUNFEI_APP_ID = "YOUR_XUNFEI_APP_ID";

    static final String LOG_TAG = "VoiceToWords";

    private OnVoiceToWordsListener voiceToWordsListener;

    /**
     * The context is not kept; each inputVoice call takes its own.
     */
    public VoiceToWords(Context context) {
    }

    /**
     * Reads the ws array and, for each entry, the w text of the first cw candidate, joined in
     * order: {"ws":[{"cw":[{"w":"你"}]},{"cw":[{"w":"好"}]}]} gives "你好". On malformed JSON the
     * exception is printed and the text gathered so far, possibly empty, is returned.
     */
    public static String parseIatResult(String json) {
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);

            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 转写结果词，默认使用第一个结果
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret.toString();
    }

    public static void setParameter(RecognizerDialog mIatDialog) {

        mIatDialog.setParameter("params", null);
        // 设置听写引擎
        mIatDialog.setParameter("engine_type", "cloud");
        // JSON results are the form parseIatResult parses.
        mIatDialog.setParameter("result_type", "json");

        // 设置语言
        mIatDialog.setParameter("language", "zh_cn");
        // 设置语言区域
        mIatDialog.setParameter("accent", "mandarin");

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIatDialog.setParameter("vad_bos", "4000");

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIatDialog.setParameter("vad_eos", "1000");

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIatDialog.setParameter("asr_ptt", "0");

    }


    public void inputVoice(Context context) {
        // 语音识别对话框
        RecognizerDialog mIatDialog = new RecognizerDialog(context, new InitListener() {
            @Override
            public void onInit(int i) {

            }
        });
        setParameter(mIatDialog);
        // Each inputVoice call starts a fresh buffer, shared only by this dialog's callbacks.
        final StringBuilder sb = new StringBuilder();
        mIatDialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                String result = parseIatResult(recognizerResult.getResultString());
                // Every result callback is appended, whatever the flag b says.
                sb.append(result);

            }

            @Override
            public void onError(SpeechError speechError) {
                if (voiceToWordsListener != null) {
                    voiceToWordsListener.onParseIatError(VoiceToWords.this, speechError);
                }
            }
        });


        mIatDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Empty text reports nothing on dismiss, so a session that recognised nothing
                // produces no result callback.
                if (sb.length() > 0) {
                    if (voiceToWordsListener != null) {
                        voiceToWordsListener.onParseIatResult(VoiceToWords.this, sb.toString());
                    }
                }
            }
        });
        mIatDialog.show();
    }

    public void setVoiceToWordsListener(OnVoiceToWordsListener voiceToWordsListener) {
        this.voiceToWordsListener = voiceToWordsListener;
    }

    public interface OnVoiceToWordsListener {
        void onParseIatResult(VoiceToWords voiceToWords, String result);

        void onParseIatError(VoiceToWords voiceToWords, Throwable e);
    }

}
