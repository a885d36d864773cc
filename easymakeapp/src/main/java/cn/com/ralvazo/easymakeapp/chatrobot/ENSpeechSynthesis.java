/*
 * Speaks answer text through the speech SDK's SpeechSynthesizer. The constructor registers the app
 * id and creates the synthesizer with this object as its init listener. startSpeaking stops any
 * current speech, reapplies the voice settings and starts synthesis; the playback callbacks it
 * receives only log. destory stops playback and drops the synthesizer, after which startSpeaking
 * and stop return at once.
 */
package cn.com.ralvazo.easymakeapp.chatrobot;

import android.content.Context;
import android.os.Bundle;

import cn.com.ralvazo.widget.tools.LogUtils;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;

/**
 * 回答的语音播放
 */

public class ENSpeechSynthesis implements InitListener, SynthesizerListener {
    static final String TAG = "ENSpeechSynthesis";
    private static final String XUNFEI_APP_ID = "YOUR_XUNFEI_APP_ID";
    SpeechSynthesizer synthesizer;

    public ENSpeechSynthesis(Context context) {
        // The SDK is registered before createSynthesizer, which relies on it.
        SpeechUtility.createUtility(context, "appid=" + XUNFEI_APP_ID);
        // 创建SpeechSynthesizer对象, 第二个参数: InitListener
        synthesizer = SpeechSynthesizer.createSynthesizer(context, this);
    }

    /**
     * Called before every utterance, so these values apply to each new text.
     */
    private void setParam() {
        // 清空参数
        synthesizer.setParameter("params", null);
        // 设置合成引擎
        synthesizer.setParameter("engine_type", "cloud");
        // 设置在线合成发音人
        synthesizer.setParameter("voice_name", "xiaoyan");
        synthesizer.setParameter("speed", "50");
        synthesizer.setParameter("pitch", "50");
        synthesizer.setParameter("volume", "50");
    }

    /**
     * Stops playback and releases the synthesizer.
     */
    public void destory() {
        stop();
        if (synthesizer != null) {
            synthesizer.destroy();
            // Nulling the field makes later stop and startSpeaking calls return early, so
            // destroying twice is harmless.
            synthesizer = null;
        }
    }

    @Override
    public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

    }

    @Override
    public void onCompleted(SpeechError error) {
        LogUtils.d(TAG, "onCompleted");
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        LogUtils.d(TAG, "onEvent");
    }

    @Override
    public void onInit(int code) {
        // A nonzero code means initialisation failed; it is only logged, and later startSpeaking
        // calls still go to the synthesizer.
        if (code != 0) {
            LogUtils.d(TAG, "初始化失败,错误码：" + code);
        } else {
            LogUtils.d(TAG, "初始化成功");
        }
    }

    @Override
    public void onSpeakBegin() {
        LogUtils.d(TAG, "onSpeakBegin");
    }

    @Override
    public void onSpeakPaused() {
        LogUtils.d(TAG, "onSpeakPaused");
    }

    @Override
    public void onSpeakProgress(int percent, int beginPos, int endPos) {

    }

    @Override
    public void onSpeakResumed() {
        LogUtils.d(TAG, "onSpeakResumed");
    }

    /**
     * 停止当前播放并合成播放答案
     * @param text 答案
     */
    public void startSpeaking(String text) {//播放答案
        if (synthesizer == null)
            return;
        // Stopping first means a new answer replaces the one still playing.
        synthesizer.stopSpeaking();
        setParam();
        int code = synthesizer.startSpeaking(text, this);
        LogUtils.d(TAG, "startSpeaking==> "+code);
        // A nonzero return means synthesis did not start; it is only logged, and the caller is not
        // told.
        if (code != 0) {
            LogUtils.d(TAG, "语音合成失败,错误码: " + code);
        }
    }

    /**
     * 停止播放答案
     */
    public void stop() {
        if (synthesizer == null)
            return;
        synthesizer.stopSpeaking();//停止合成
    }
}
