/*
 * Extends the JCVideoPlayer base with a control layer that shows and hides the player's overlay by
 * playback state and screen mode, and hides it again 2.5 seconds after taps, drags and some state
 * changes. State changes reach setUiWitStateAndScreen, which picks one changeUiTo* method; each
 * passes a seven-slot visibility pattern to setAllControlsVisible and may restyle the start button
 * through updateStartImage. Touches and seek-bar drags restart or cancel one static Timer, whose
 * task moves to the UI thread to hide the controls. Starting playback runs a network check and,
 * off Wi-Fi, a confirmation prompt before startPlayLogic. An optional NetWorkTipDelegate can
 * replace the check and the prompt, and is told about errors.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.widget.vedioview.JCUserActionStandard;
import cn.com.ralvazo.widget.vedioview.JCUtils;
import cn.com.ralvazo.widget.vedioview.JCVideoPlayer;
import cn.com.ralvazo.widget.vedioview.NetWorkTipDelegate;

import java.util.Timer;
import java.util.TimerTask;

public abstract class JYVideoView extends JCVideoPlayer {


    //消失控制UI的timetask
    protected DismissControlViewTimerTask mDismissControlViewTimerTask;
    /**
     * Static, so one Timer is shared by every instance of this class; startDismissControlViewTimer
     * replaces it with a fresh Timer each time because a cancelled java.util.Timer cannot accept
     * new tasks.
     */
    protected static Timer DISMISS_CONTROL_VIEW_TIMER;//自动隐藏控制面板timer

    public ImageView thumbImageView;//封面图
    public ImageView backButton;//返回小按钮
    /**
     * Image drawn in the start button in the error state; defaults to error_video_play and can be
     * changed with setErrorResId, which takes effect at the next updateStartImage call.
     */
    int errorResId = R.drawable.error_video_play;

    /**
     * 播放器是否已锁屏*
     */
    protected boolean lock;
    /**
     * Optional; when set it replaces the default network check and the mobile-network dialog, and
     * it is told about playback errors.
     */
    private NetWorkTipDelegate netWorkTipDelegate;

    public JYVideoView(Context context) {
        super(context);
    }

    public JYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false makes start() stop before any prompt or playback; when a delegate is set,
     * its checkNotNetwork result is used instead of CommonKits.checkNetWork.
     */
    @Override
    protected boolean checkNetwork() {
        if (netWorkTipDelegate != null) {
            return netWorkTipDelegate.checkNotNetwork();
        }
        return CommonKits.checkNetWork(getContext());
    }

    /**
     * Looks up the thumbnail and back button after super.init and routes their clicks to onClick
     * below; the top container starts GONE until a subclass or setUp shows it.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        thumbImageView = (ImageView) findViewById(R.id.thumb);
        backButton = (ImageView) findViewById(R.id.my_video_back);
        topContainer.setVisibility(View.GONE);
        backButton.setOnClickListener(this);
        thumbImageView.setOnClickListener(this);
    }

    /**
     * Either the timer or the task may be null, for example before the first
     * startDismissControlViewTimer call, and is then skipped.
     */
    public void cancelDismissControlViewTimer() {
        if (DISMISS_CONTROL_VIEW_TIMER != null) {
            DISMISS_CONTROL_VIEW_TIMER.cancel();
        }
        if (mDismissControlViewTimerTask != null) {
            mDismissControlViewTimerTask.cancel();
        }

    }

    /**
     * Handles this class's ids after the base class has processed the click. A thumbnail tap
     * starts playback from the idle state or toggles the controls after completion, a surface tap
     * restarts the hide countdown, and the back button calls backPress.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.thumb) {
            // Without a URL a thumbnail tap does nothing; startPlay is the entry point that
            // reports a missing URL as an error.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (currentState == CURRENT_STATE_NORMAL) {
                start();
            } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                onClickUiToggle();
            }
        } else if (i == R.id.surface_container) {
            startDismissControlViewTimer();
        } else if (i == R.id.my_video_back) {
            backPress();
        }
    }

    /**
     * 开始播放
     */
    protected void start() {
        // The network check runs first, so with no network neither the Wi-Fi prompt nor playback
        // happens.
        if (!checkNetwork()) {
            return;
        }
        // A URL beginning with "file" skips the prompt. Otherwise, off Wi-Fi and while
        // WIFI_TIP_DIALOG_SHOWED is false, the dialog is shown and playback waits for its confirm
        // button. Example: an http URL on mobile data with the flag false shows the dialog and
        // returns here.
        if (!this.url.startsWith("file") && !JCUtils.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
            showWifiDialog();
            return;
        }
        startPlayLogic();
    }


    /**
     * Public entry point for playback. An empty or null URL sets the error state and calls
     * onError(0, 0), which also notifies the delegate; any other URL goes through start() and its
     * checks.
     */
    public void startPlay() {
        if (TextUtils.isEmpty(url)) {
            currentState = CURRENT_STATE_ERROR;
            onError(0, 0);
        } else {
            start();
        }
    }

    /**
     * Begins preparation and reports the ON_CLICK_START_THUMB action; it makes no network checks
     * itself, so callers that need them go through start().
     */
    public void startPlayLogic() {
        prepareVideo();
        onEvent(JCUserActionStandard.ON_CLICK_START_THUMB);
    }

    /**
     * Uses the bottom container's visibility to record whether the controls are showing: visible
     * selects the Clear variant for the current state, and hidden selects the Show variant. After
     * completion it always clears, and in the normal or error state it changes nothing.
     */
    public void onClickUiToggle() {
        if (currentState == CURRENT_STATE_PREPARING) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPreparingClear();
            } else {
                changeUiToPreparingShow();
            }
        } else if (currentState == CURRENT_STATE_PLAYING) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPlayingClear();
            } else {
                changeUiToPlayingShow();
            }

        } else if (currentState == CURRENT_STATE_PAUSE) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPauseClear();
            } else {
                changeUiToPauseShow();
            }
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            changeUiToCompleteClear();
        } else if (currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPlayingBufferingClear();
            } else {
                changeUiToPlayingBufferingShow();
            }
        }
    }

    /**
     * Cancels any pending hide, then schedules a one-shot DismissControlViewTimerTask 2500 ms
     * ahead, so each call pushes the hide back to 2.5 seconds from now.
     */
    public void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        DISMISS_CONTROL_VIEW_TIMER = new Timer();
        mDismissControlViewTimerTask = new DismissControlViewTimerTask();
        DISMISS_CONTROL_VIEW_TIMER.schedule(mDismissControlViewTimerTask, 2500);
    }

    @Override
    public void setProgressAndTime(int progress, int secProgress, long currentTime, long totalTime) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime);
    }

    /**
     * Switches on currentState after the base class has handled the new state. Preparing and
     * playing show the controls and start the hide countdown. Pause and completion cancel it, so
     * their controls stay on screen. Buffering shows the controls without touching the timer.
     */
    @Override
    public void setUiWitStateAndScreen(int state) {
        super.setUiWitStateAndScreen(state);
        // 0:普通 1:准备中 2:播放中 3:缓冲中 5:暂停 6:完成 7:错误
        switch (currentState) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPARING:
                changeUiToPreparingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
        }
    }


    /**
     * 播放开始
     */
    @Override
    public void onPrepared() {
        super.onPrepared();
        // The top container and retry slots are passed as visible, while the bottom bar, start
        // button, loading indicator, thumbnail and bottom progress are passed as hidden; the hide
        // countdown then starts.
        setAllControlsVisible(VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
        startDismissControlViewTimer();
    }


    /**
     * Runs on the Timer's background thread, so it posts dismissControlView to the UI thread
     * through the hosting Activity.
     */
    public class DismissControlViewTimerTask extends TimerTask {

        @Override
        public void run() {
            // Idle, error and completed screens keep their controls; in those states the task does
            // nothing.
            if (currentState != CURRENT_STATE_NORMAL
                    && currentState != CURRENT_STATE_ERROR
                    && currentState != CURRENT_STATE_AUTO_COMPLETE) {
                // Only an Activity context offers runOnUiThread; with any other context the
                // controls are not hidden.
                if (getContext() != null && getContext() instanceof Activity) {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissControlView();
                        }
                    });
                }
            }
        }
    }

    /**
     * Uses INVISIBLE, so the bottom bar, top bar and start button keep their layout space while
     * hidden.
     */
    protected void dismissControlView() {
        bottomContainer.setVisibility(View.INVISIBLE);
        topContainer.setVisibility(View.INVISIBLE);
        startButton.setVisibility(View.INVISIBLE);

    }

    /**
     * 界面显示预加载
     */

    public void changeUiToPreparingShow() {
        // Arguments follow setAllControlsVisible's order: top, bottom, start, loading, thumbnail,
        // bottom progress, retry. Here the top bar, loading indicator, thumbnail and bottom
        // progress show; screen values other than 0, 1 and 2 leave everything as it is.
        if (currentScreen == 0
                || currentScreen == 1
                || currentScreen == 2) {
            this.setAllControlsVisible(VISIBLE, INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, VISIBLE, INVISIBLE);
        }
    }

    /**
     * 界面显示预加载
     */
    public void changeUiToPreparingClear() {
        // Same as the Show variant except that the top bar is hidden, so the loading indicator and
        // thumbnail stay while the controls disappear.
        if (currentScreen == 0
                || currentScreen == 1
                || currentScreen == 2) {
            this.setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, VISIBLE, INVISIBLE);
        }
    }


    /**
     * 界面显示正在播放--changeUiToPlayingShow
     */
    public void changeUiToPlayingShow() {
        // Top bar, bottom bar and start button visible, everything else hidden; updateStartImage
        // then shows the pause icon because the state is playing.
        if (currentScreen == 0
                || currentScreen == 1
                || currentScreen == 2) {
            this.setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
            updateStartImage();
        }
    }

    /**
     * 界面显示正在播放--changeUiToPlayingClear
     */
    public void changeUiToPlayingClear() {
        // Hides every slot except retry, leaving the picture unobstructed while playing.
        if (currentScreen == 0
                || currentScreen == 1
                || currentScreen == 2) {
            this.setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
        }
    }

    /**
     * 播放暂停 界面 changeUiToPauseShow
     */
    public void changeUiToPauseShow() {
        // Same pattern as playing, but updateStartImage picks the play icon because the state is
        // not CURRENT_STATE_PLAYING.
        if (currentScreen == 0
                || currentScreen == 1
                || currentScreen == 2) {
            this.setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
            updateStartImage();
        }
    }

    /**
     * 播放暂停 界面-- changeUiToPauseClear
     */
    public void changeUiToPauseClear() {
        if (currentScreen == 0
                || currentScreen == 1
                || currentScreen == 2) {
            // All seven slots are hidden.
            this.setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        }
    }


    /**
     * 正在缓冲-- changeUiToPlayingBufferingShow
     */
    public void changeUiToPlayingBufferingShow() {
        if (currentScreen == 0
                || currentScreen == 1
                || currentScreen == 2) {
            // Top bar, bottom bar and loading indicator show, without the start button.
            this.setAllControlsVisible(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        }
    }

    /**
     * 正在缓冲-- changeUiToPlayingBufferingClear
     */
    public void changeUiToPlayingBufferingClear() {
        if (currentScreen == 0
                || currentScreen == 1
                || currentScreen == 2) {
            // Keeps only the loading indicator and retry slot visible.
            this.setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
            updateStartImage();
        }
    }

    /**
     * 完成-- changeUiToCompleteShow
     */
    public void changeUiToCompleteShow() {
        if (currentScreen == 0
                || currentScreen == 1
                || currentScreen == 2) {
            // Top bar, start button and thumbnail visible, so the cover image returns after
            // playback ends.
            this.setAllControlsVisible(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
            updateStartImage();
        }
    }

    /**
     * 完成-- changeUiToCompleteClear
     */
    public void changeUiToCompleteClear() {
        if (currentScreen == 0
                || currentScreen == 1
                || currentScreen == 2) {
            // Like the Show variant without the top bar; onClickUiToggle always lands here after
            // completion.
            this.setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
            updateStartImage();
        }
    }

    /**
     * 错误状态:error界面-- changeUiToError
     */
    public void changeUiToError() {
        // In screens 0 and 1 the start button and bottom progress show. Screen 2, marked as
        // fullscreen in setUp, also shows the top bar. updateStartImage then turns the start
        // button into the full-size error image.
        if (currentScreen == 0
                || currentScreen == 1) {
            this.setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
            updateStartImage();
        } else if (currentScreen == 2) {
            this.setAllControlsVisible(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
            updateStartImage();
        }
    }

    /**
     * 普通状态:正常状态下的ui--changeUiToNormal
     */
    public void changeUiToNormal() {
        if (currentScreen == 0
                || currentScreen == 1
                || currentScreen == 2) {
            // Top bar, start button, thumbnail and bottom progress visible; bottom bar and loading
            // indicator hidden.
            this.setAllControlsVisible(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE);
            updateStartImage();
        }
    }

    /**
     * Restyles the start button by state. Playing gets the pause icon at wrap-content size on a
     * transparent background. Error stretches the button to match its parent, with a black
     * background and errorResId centred inside. Every other state shows the play icon at
     * wrap-content size.
     */
    public void updateStartImage() {
        if (currentState == CURRENT_STATE_PLAYING) {
            startButton.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            startButton.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.startButton.setBackgroundColor(Color.TRANSPARENT);
            startButton.setImageResource(R.drawable.video_pause);
        } else if (currentState == CURRENT_STATE_ERROR) {
            startButton.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            startButton.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            startButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            this.startButton.setBackgroundColor(Color.BLACK);
            startButton.setImageResource(errorResId);
        } else {
            startButton.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            startButton.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.startButton.setBackgroundColor(Color.TRANSPARENT);
            startButton.setImageResource(R.drawable.video_play);
        }
    }


    /**
     * Receives all seven slot values so subclasses can apply the ones for their own views; this
     * class applies the bottom bar, start button and thumbnail.
     */
    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro,
                                      int thumbImg, int bottomPro, int retryLayout) {
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        thumbImageView.setVisibility(thumbImg);
    }

    /**
     * Adjusts the controls from currentScreen after the base setUp. Screen 2 selects the
     * fullscreen button and shows the back button. Screens 0 and 1 deselect it and hide the back
     * button. Screen 3 hides the bottom bar, start button and thumbnail.
     */
    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        if (currentScreen == 2) {
            // 全屏
            fullscreenButton.setSelected(true);
            backButton.setVisibility(VISIBLE);
        } else if (currentScreen == 0 || currentScreen == 1) {
            fullscreenButton.setSelected(false);
            backButton.setVisibility(GONE);
        } else if (currentScreen == 3) {
            setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        }

        if (objects.length == 0) {

        }
    }

    /**
     * Only stores the id; the start button picks it up the next time updateStartImage runs in the
     * error state.
     */
    public void setErrorResId(int resId) {
        this.errorResId = resId;
    }

    /**
     * Passing null restores the default network check and dialog.
     */
    public void setNetWorkTipDelegate(NetWorkTipDelegate netWorkTipDelegate) {
        this.netWorkTipDelegate = netWorkTipDelegate;
    }

    /**
     * Lifting a finger from the video surface restarts the hide countdown. Unless the gesture was
     * a seek or volume drag, it also reports a blank tap and toggles the controls. On the progress
     * bar, a press cancels the countdown and a release restarts it, so the controls stay up while
     * seeking.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        if (id == R.id.surface_container) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    startDismissControlViewTimer();
                    if (mChangePosition || mChangeVolume) break;
                    onEvent(JCUserActionStandard.ON_CLICK_BLANK);
                    onClickUiToggle();
                    break;
            }
        } else if (id == R.id.en_video_progress) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    cancelDismissControlViewTimer();
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    startDismissControlViewTimer();
                    break;
            }
        }
        // When locked, the event is consumed here and the base class never sees it, so its
        // gestures are blocked.
        return lock ? true : super.onTouch(v, event);
    }

    /**
     * After the base call, a delegate shows its own prompt and the default dialog is skipped;
     * without a delegate, a confirm dialog with the warning, confirm and cancel texts appears. In
     * both cases confirm calls startPlayLogic and cancel has no action.
     */
    @Override
    public void showWifiDialog() {
        super.showWifiDialog();
        if (netWorkTipDelegate != null) {
            netWorkTipDelegate.showNoWifi(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPlayLogic();
                }
            }, null);
            return;
        }
        DialogKits.get(getContext())
                .showConfirmDialog(null, getResources().getString(R.string.video_mobile_network_warning)
                        , getResources().getString(R.string.video_warning_comfirm), new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startPlayLogic();
                            }
                        }, getResources().getString(R.string.video_warning_cancel), null);
    }

    /**
     * Forwards each playback error to the delegate after the base handling, including the
     * onError(0, 0) that startPlay raises for an empty URL.
     */
    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        if (netWorkTipDelegate != null) {
            netWorkTipDelegate.onError();
        }
    }

    /**
     * Holding the seek bar cancels the hide countdown; onStopTrackingTouch restarts it when the
     * finger lifts.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
        cancelDismissControlViewTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        startDismissControlViewTimer();
    }

}
