/*
 * Wraps the iFlytek speech SDK for Mandarin dictation. init registers the app id.
 * showRecgnizeDialog then runs recognition inside the SDK's dialog and forwards results to a
 * SpeechListener, while startRecgnize listens without any UI and reports to a RecognizerListener.
 * Each call builds a fresh dialog or recognizer set to domain iat, language zh_cn and the mandarin
 * accent. getSpeechSentence turns one result JSON string into plain text by walking the nested
 * SpeachRusultBean lists and joining every word.
 */
package cn.com.ralvazo.jinyunechuang.tools;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.List;

public class SpeechUtils {

    //讯飞appId
    private static final String XUNFEI_APP_ID = "YOUR_XUNFEI_APP_ID";
    public interface SpeechListener{

        void onResult(RecognizerResult recognizerResult, boolean b);

        void onError(SpeechError speechError);
    }

    /**
     * Registers the SDK utility with the app id; run it before either recognition method so the
     * SDK objects they create are configured.
     */
    public static void init(Context context){
        SpeechUtility.createUtility(context, "appid=" + XUNFEI_APP_ID);
    }


    /**
     * The dialog is local and not kept, so each call shows a new one; initListener is handed to
     * the SDK unchanged.
     */
    public static void showRecgnizeDialog(Context context,InitListener initListener,final SpeechListener speechListener){
        //1.创建RecognizerDialog对象
        RecognizerDialog mDialog = new RecognizerDialog(context, initListener);
        //2.设置accent、language等参数
        mDialog.setParameter("domain", "iat");
        mDialog.setParameter("language", "zh_cn");
        mDialog.setParameter("accent", "mandarin ");
        // Only the dialog path sets asr_ptt; startRecgnize leaves it at the SDK default.
        mDialog.setParameter("asr_ptt","0");
        //3.设置回调接口
        mDialog.setListener(new RecognizerDialogListener() {

            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                // Every result is logged before forwarding, and b is passed on exactly as the SDK
                // gave it.
                LogUtils.d("Result:", " RecognizerResult   ==== >" + recognizerResult.getResultString());
                speechListener.onResult(recognizerResult, b);
            }

            @Override
            public void onError(SpeechError speechError) {
                speechListener.onError(speechError);
            }

        });
        //4.显示dialog，接收语音输入
        mDialog.show();
    }




    /**
     * Passing null as the InitListener means no setup callback is received; recognition output and
     * errors arrive only on mRecoListener.
     */
    public static void startRecgnize(Context context, RecognizerListener mRecoListener) {
        //1.创建SpeechRecognizer对象，第二个参数：本地听写时传InitListener
        SpeechRecognizer mIat = SpeechRecognizer.createRecognizer(context, null);
        //2.设置听写参数
        mIat.setParameter("domain", "iat");
        mIat.setParameter("language", "zh_cn");
        mIat.setParameter("accent", "mandarin ");

        mIat.startListening(mRecoListener);
    }


    /**
     * Parses result into a SpeachRusultBean, then appends w of every WordBean inside each ws entry
     * in order, so entries holding 你 and 好 give 你好. An empty join returns null instead of "", so
     * callers need to test only for null.
     */
    public static String getSpeechSentence(String result) {
        StringBuilder sb = new StringBuilder();
        SpeachRusultBean speachRusultBean = JsonKits.formJson(result,SpeachRusultBean.class);
        List<SpeachRusultBean.SentenceBean> wsList = speachRusultBean.ws;
        for (SpeachRusultBean.SentenceBean stBean : wsList) {
            for (SpeachRusultBean.SentenceBean.WordBean wordBean : stBean.getWs()) {
                sb = sb.append(wordBean.getW());
            }
        }
        String content = sb.toString();
        if (TextUtils.isEmpty(content)) {
            content = null;
        }
        return content;
    }

    /**
     * Target type for JsonKits.formJson; getSpeechSentence reads only ws, each entry's cw list
     * through getWs, and each word's w.
     */
    public class SpeachRusultBean{

        int bg;

        int sn;

        int ed;

        boolean ls;

        List<SentenceBean> ws;



        public int getSn() {
            return sn;
        }

        public boolean isLs() {
            return ls;
        }

        public int getBg() {
            return bg;
        }

        public int getEd() {
            return ed;
        }


        public class SentenceBean{

            int bg;

            List<WordBean> cw;


            public int getBg() {
                return bg;
            }

            public List<WordBean> getWs() {
                return cw;
            }

            public class WordBean{

                int sc;

                String w;

                public String getW() {
                    return w;
                }

                public int getSc() {
                    return sc;
                }
            }
        }
    }
}
