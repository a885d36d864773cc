/*
 * Runs the chat-robot screen. setupLayout builds the robot client, speech synthesis, keyboard
 * listener, chat list, voice input and adapter, then calls open() to connect. A successful open
 * sets isOpen and loads the help tips into the adapter. Questions come in three ways: typed text
 * through send, speech through talk and onParseIatResult, or a tapped tip through retryAsk. All
 * three go through ask to the adapter. Every async call is wrapped by createCallback and kept in
 * callbackList until it completes or onDestroy destroys it.
 */
package cn.com.ralvazo.easymakeapp.chatrobot;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.callback.UICallback;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.search.SearchActivity;
import cn.com.ralvazo.easymakeapp.utils.NewsKits;
import cn.com.ralvazo.easymakeapp.utils.SoftKeyBoardListener;
import cn.com.ralvazo.easymakeapp.utils.VoiceToWords;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.ai.AINews;
import cn.com.ralvazo.easymakelibrary.bean.ai.Answer;
import cn.com.ralvazo.easymakelibrary.bean.ai.HelpItem;
import cn.com.ralvazo.easymakelibrary.protocol.ai.ChatRobot;
import cn.com.ralvazo.ec3model.news.bean.EC3News;
import cn.com.ralvazo.widget.tools.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能机器人聊天页面<br>
 */
public class JYChatRobotActivity extends BaseActivity implements CRClickDelegate, SoftKeyBoardListener
        .OnSoftKeyBoardChangeListener, VoiceToWords.OnVoiceToWordsListener{

    /**
     * Request code for the microphone prompt. talk sends it, and onRequestPermissionsResult acts
     * only when the same code comes back.
     */
    private static final int REQUEST_CODE_AUDIO_PERMISSION = 4096;

    @BindView(R.id.rv_chat)
    RecyclerView mRvList;
    @BindView(R.id.lilay_talk)
    View mTalkView;
    @BindView(R.id.iv_swap_input)
    ImageView mIvSwapInput;
    @BindView(R.id.iv_check_speech)
    ImageView mIvCbSpeech;
    @BindView(R.id.et_ask)
    EditText mEtAsk;
    @BindView(R.id.iv_loading)
    LoadingImageView mLoading;
    @BindView(R.id.tv_robot_name)
    TextView mTvNickname;
    @BindView(R.id.btn_send)
    View mBtnSend;
    @BindView(R.id.iv_tip)
    View mIvTip;

    /**
     * Set true only in onOpenSuccess, and talk and swapInputType do nothing until then. It is
     * separate from mChatRobot.isOpen(), which open and showTips check.
     */
    private boolean isOpen;
    /**
     * Gates startSpeaking. setupLayout forces it false when music is already playing, and
     * swapSpeechOnOff flips it.
     */
    private boolean canSpeech = true; // 是否开启朗读

    private ChatAdapter mAdapter;
    private ChatRobot mChatRobot;
    private VoiceToWords mVoiceToWords;
    private ENSpeechSynthesis mSpeechSynthesis;
    /**
     * Holds the UICallback wrappers that are still pending. Each one removes itself on completion,
     * and onDestroy destroys and clears whatever remains.
     */
    List<UICallback> callbackList = new ArrayList<> ();

    @Override
    protected int contentLayoutId() {
        return R.layout.chat_robot_activity_jychat_robot;
    }

    /**
     * Order matters here. mChatRobot must exist before the adapter that receives it, and the
     * adapter must be set before open(), because a successful open leads through showTips and
     * showHelp into mAdapter.
     */
    @Override protected void setupLayout(Bundle savedInstanceState) {
        mChatRobot = ChatRobot.create ();
        mSpeechSynthesis = new ENSpeechSynthesis (this);
        SoftKeyBoardListener.setListener (this, this);

        // Tapping the loading view after an error retries the connection; open() does nothing if
        // the robot is already open.
        mLoading.setClickReloadListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                open ();
            }
        });

        // Rows are inflated without a parent, so they get default params. This override makes them
        // fill the width and wrap their height.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager (this){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams (RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        mRvList.setLayoutManager (layoutManager);
        mRvList.setOverScrollMode (RecyclerView.OVER_SCROLL_NEVER);
        // Starts a LoadingHolder's dot animation when its row attaches and stops it on detach, so
        // the animation does not keep reposting while the row is off screen.
        mRvList.addOnChildAttachStateChangeListener (new RecyclerView.OnChildAttachStateChangeListener () {
            @Override public void onChildViewAttachedToWindow(View view) {
                RecyclerView.ViewHolder viewHolder = mRvList.getChildViewHolder (view);
                if (viewHolder instanceof LoadingHolder) {
                    ((LoadingHolder)viewHolder).start ();
                }
            }

            @Override public void onChildViewDetachedFromWindow(View view) {
                RecyclerView.ViewHolder viewHolder = mRvList.getChildViewHolder (view);
                if (viewHolder instanceof LoadingHolder) {
                    ((LoadingHolder)viewHolder).stop ();
                }
            }
        });
        // If other audio is playing at startup, read-aloud starts off. The toggle is also
        // disabled, so it cannot be switched back on while this screen lives.
        if(checkAudio()){
            canSpeech = false;
            mIvCbSpeech.setImageResource (R.drawable.chat_robot_speech_disable);
            mIvCbSpeech.setEnabled (false);
        }

        mVoiceToWords = new VoiceToWords(this);
        mVoiceToWords.setVoiceToWordsListener(this);

        mAdapter = new ChatAdapter (mRvList, mChatRobot);
        mRvList.setAdapter (mAdapter);

        open ();
    }

    /**
     * Returns true when the music stream is active anywhere on the device, as reported by
     * AudioManager.isMusicActive.
     */
    protected boolean checkAudio(){
        AudioManager audioManager = (AudioManager) getSystemService (Context.AUDIO_SERVICE);
        return audioManager.isMusicActive ();
    }

    /**
     * Destroys the synthesis, releases the adapter and closes the robot. mChatRobot is nulled, so
     * a second call, from finish and then onDestroy, skips closeAI.
     */
    void releaseActivity(){
        mSpeechSynthesis.destory ();
        if (mAdapter != null) {
            mAdapter.onDestroy ();
        }
        if (mChatRobot != null) {
            mChatRobot.closeAI ();
            mChatRobot = null;
        }
    }

    @Override
    public void finish() {
        releaseActivity ();
        super.finish ();
    }

    @Override
    protected void onDestroy() {
        // Pending callback wrappers are destroyed before the adapter and robot are released.
        releaseCallbacks ();
        releaseActivity ();
        super.onDestroy ();
    }

    private void releaseCallbacks(){
        for (int i = 0; i < callbackList.size (); i++) {
            UICallback uiCallback =  callbackList.get (i);
            uiCallback.destroy ();
        }
        callbackList.clear ();
    }


    /**
     * Wraps the caller's callback in a UICallback and tracks it in callbackList. On completion the
     * wrapper removes itself before handing the data and error to the wrapped callback. The
     * wrapper is what gets passed to ChatRobot.
     */
    @Override
    public <T> cn.com.ralvazo.easymakelibrary.Callback<T> createCallback(final cn.com.ralvazo.easymakelibrary.Callback<T> callback) {
        UICallback<T> uiCallback = new UICallback<T> (callback) {
            @Override public void onComplete(T data, IError error) {
                callbackList.remove (this);
                super.onComplete (data, error);
            }
        };
        callbackList.add (uiCallback);
        return uiCallback;
    }

    /**
     * Connects only when the robot is not open yet. On success the loading view completes and tips
     * load. On failure the loading view shows its error state, which is tappable to retry.
     * ErrorKits.showError reports the error, and when it returns false a no-network toast is shown
     * instead.
     */
    private void open(){
        if (!mChatRobot.isOpen ()) {
            mLoading.startLoading ();
            mRvList.setVisibility (View.VISIBLE);
            mChatRobot.open (createCallback (new cn.com.ralvazo.easymakelibrary.Callback<String> () {
                @Override
                public void onComplete(String token, IError error) {
                    if (error == null) {
                        mLoading.loadComplete ();
                        onOpenSuccess ();
                    } else {
                        mLoading.loadError ();
                        if (!ErrorKits.showError (JYChatRobotActivity.this, error)) {
                            DialogKits.get (JYChatRobotActivity.this).showToast (R.string.err_not_network);
                        }
                    }
                }
            }));
        }
    }

    /**
     * Marks the screen usable for talk and swapInputType before the tips are requested.
     */
    private void onOpenSuccess(){
        isOpen = true;
        // 第一次进来显示帮助
        showTips(null);
    }

    protected void showToast(String message){
        DialogKits.get (this).showToast (message);
    }

    /**
     * Handles only the microphone request code. An empty result, as when the prompt is
     * interrupted, is ignored. Any denial shows a toast, and voice input starts only when every
     * permission is granted: for example, [RECORD_AUDIO] with [DENIED] shows the toast and records
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        super.onRequestPermissionsResult (requestCode, permissions, grantResults);
        if(REQUEST_CODE_AUDIO_PERMISSION == requestCode){
            if(grantResults.length == 0){
                return ;
            }
            for(int i = 0; i < permissions.length; i++){
                if(grantResults[i] != PackageManager.PERMISSION_GRANTED){
                    showToast("需要麦克风权限");

                    return ;
                }
            }

            mVoiceToWords.inputVoice(this);
        }
    }

    /**
     * A null list gets an error toast. Otherwise the robot's nickname comes from the list and the
     * list goes to the adapter to display.
     */
    protected void showHelp(HelpItem.HelpList helpList){
        if(helpList == null){
            showToast(getString(R.string.chat_robot_error_load_help));
            return ;
        }

        mTvNickname.setText(helpList.getNickname());
        mAdapter.showTips(helpList);
    }

    /**
     * Does nothing while the robot is closed. The progress dialog's id is kept so the callback
     * dismisses that same dialog on both success and error.
     */
    public void showTips(View view) {
        if (!mChatRobot.isOpen ()) {
            return ;
        }

        final String progressId = DialogKits.get(this).showProgressDialog(null);
        mChatRobot.loadHelpList(createCallback(new cn.com.ralvazo.easymakelibrary.Callback<HelpItem.HelpList>() {
            @Override
            public void onComplete(HelpItem.HelpList data, IError error) {
                DialogKits.get(JYChatRobotActivity.this).dismissProgress(progressId);
                if(error == null){
                    showHelp(data);
                }else{
                    showToast(getString(R.string.chat_robot_error_load_help));
                }
            }
        }));
    }

    /**
     * Shared path for typed, spoken and tapped questions. It clears the input, hides the soft
     * keyboard if the input method is active, then hands the text to the adapter.
     */
    public void ask(String str) {
        mEtAsk.setText ("");
        InputMethodManager imm = (InputMethodManager) getSystemService (INPUT_METHOD_SERVICE);
        if (imm.isActive ()) {//如果开启
            imm.hideSoftInputFromWindow (getWindow ().getDecorView ().getWindowToken (), 0);
        }
        mAdapter.ask (str);
    }

    /**
     * 键盘出现时
     * @param keybroadHeight
     */
    @Override
    public void keyBoardShow(int keybroadHeight) {
        // Expands the input to three lines and shows the send button, hiding the tip and
        // input-swap icons; keyBoardHide reverses each change.
        mEtAsk.setMaxLines (3);
        mBtnSend.setVisibility (View.VISIBLE);
        mIvTip.setVisibility (View.GONE);
        mIvSwapInput.setVisibility(View.GONE);
    }

    /**
     * 键盘隐藏时
     * @param keybroadHeight
     */
    @Override
    public void keyBoardHide(int keybroadHeight) {
        // Restores the collapsed one-line input bar shown while no keyboard is up.
        mEtAsk.setMaxLines (1);
        mBtnSend.setVisibility (View.GONE);
        mIvTip.setVisibility (View.VISIBLE);
        mIvSwapInput.setVisibility(View.VISIBLE);
    }

    /**
     * Recognition errors are ignored; the user sees no message.
     */
    @Override
    public void onParseIatError(VoiceToWords voiceToWords, Throwable throwable) {
    }

    /**
     * Recognized speech is asked exactly like typed text.
     */
    @Override
    public void onParseIatResult(VoiceToWords voiceToWords, String result) {
        LogUtils.d("mylog", "onParseIatResult==>" +result);
        ask(result);
    }

    /**
     * Speaks only while read-aloud is on.
     */
    protected void startSpeaking(String content){
        if(canSpeech) {
            mSpeechSynthesis.startSpeaking(content);
        }
    }

    /**
     * The text is trimmed first, so input that is only whitespace, such as "  ", becomes empty and
     * nothing is sent.
     */
    @OnClick(R.id.btn_send)
    public void send(){
        String content = mEtAsk.getText ().toString ().trim ();
        if (!TextUtils.isEmpty (content)) {
            ask (content);
        }
    }

    /**
     * Flips read-aloud and shows a toast. Turning it off also stops any speech in progress.
     */
    @OnClick(R.id.iv_check_speech)
    public void swapSpeechOnOff(){
        String msg;
        if(canSpeech){
            canSpeech = false;
            mIvCbSpeech.setImageResource (R.drawable.chat_robot_speech_off);
            mSpeechSynthesis.stop ();
            msg = "关闭朗读模式";
        }else {
            canSpeech = true;
            mIvCbSpeech.setImageResource (R.drawable.chat_robot_speech_on);
            msg = "打开朗读模式";
        }
        showToast(msg);
    }

    /**
     * Ignored until the robot has opened. With the permission already granted it records at once.
     * Otherwise it prompts, and recording starts from onRequestPermissionsResult if the user
     * grants.
     */
    @OnClick(R.id.ib_talk)
    public void talk(View view) {
        if (!isOpen) {
            return ;
        }

        if (ContextCompat.checkSelfPermission (this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            mVoiceToWords.inputVoice(this);
        }else{
            ActivityCompat.requestPermissions (this, new String[]{Manifest.permission.RECORD_AUDIO},
                                               REQUEST_CODE_AUDIO_PERMISSION);
        }
    }

    public void clickBack(View view) {
        onBackPressed ();
    }

    /**
     * Toggles between the talk panel and the text field. When switching back to talk, the keyboard
     * is hidden first. The talk panel is made INVISIBLE, keeping its space, while the text field
     * is made GONE.
     */
    public void swapInputType(View view) {
        if (!isOpen) {
            return ;
        }

        if (mTalkView.getVisibility () == View.VISIBLE) {
            mTalkView.setVisibility (View.INVISIBLE);
            mIvSwapInput.setImageResource (R.drawable.chat_robot_talk_input);
            mEtAsk.setVisibility (View.VISIBLE);
        } else {
            // 关闭软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService (INPUT_METHOD_SERVICE);
            if (imm.isActive ()) {//如果开启
                imm.hideSoftInputFromWindow (getWindow ().getDecorView ().getWindowToken (), 0);
            }

            mTalkView.setVisibility (View.VISIBLE);
            mIvSwapInput.setImageResource (R.drawable.chat_robot_keybroad_input);
            mEtAsk.setVisibility (View.GONE);

        }
    }

    @Override
    public void retryAsk(String message) {
        ask(message);
    }

    /**
     * Converts the AI news item into EC3News so the shared news-detail screen can open it.
     */
    @Override
    public void openNews(AINews news) {
        NewsKits.openNewsDetail(this, new EC3News(news));
    }

    /**
     * Joins the answer's words with spaces and opens a search. The substring drops the trailing
     * space, so ["a", "b"] builds "a b " and searches "a b". Null or empty word lists are skipped,
     * which keeps the substring length at one or more.
     */
    @Override
    public void loadNews(Answer answer) {
        if(answer == null || answer.words == null || answer.words.isEmpty()){
            return ;
        }
        StringBuilder stringBuilder = new StringBuilder ();

        for (String askWord : answer.words) {
            stringBuilder.append (askWord).append (" ");
        }

        SearchActivity.openSearch(this, stringBuilder.substring (0, stringBuilder.length () - 1));
    }

    /**
     * A link with no text does nothing. Otherwise a VIEW intent lets the system choose the app
     * that opens the URL.
     */
    @Override
    public void openDictionary(Answer answer) {
        if (TextUtils.isEmpty (answer.moreLinkUrl)) {
            return ;
        }
        String link = answer.moreLinkUrl;
        if (!TextUtils.isEmpty (link)) {
            Intent intent = new Intent ();
            intent.setAction ("android.intent.action.VIEW");
            Uri content_url = Uri.parse (link);
            intent.setData (content_url);
            startActivity (intent);
        }
    }

    /**
     * Appends a hybrid-news answer built from the tapped answer, then scrolls the list so it is
     * visible.
     */
    @Override
    public void clickHybridNews(Answer answer) {
        mAdapter.addChat (new AnswerItem (Answer.createHybridNewsAnswer (answer)));
        mAdapter.moveToLast ();
    }
}
