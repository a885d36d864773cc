/*
 * Full-screen player for a 360 video whose title and URL arrive as intent extras. MDVRLibrary
 * renders into the gl_vr view and, once its surface is ready, hands it to MediaPlayerWrapper,
 * which only then creates the player and starts playback. A tap shows the control overlay, which
 * hides itself after two seconds. While the overlay is visible and updateSeek has been set by
 * startVR, a main-thread handler refreshes the time labels and seek bar every 100 ms. Each onPause
 * adds the time since the last onResume to a running total, which is returned to the caller as the
 * result extra "duration".
 */
package cn.com.ralvazo.jinyunechuang.vr;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.tools.CommonUtils;

import com.asha.vrlib.MD360Director;
import com.asha.vrlib.MD360DirectorFactory;
import com.asha.vrlib.MDVRLibrary;
import com.asha.vrlib.model.BarrelDistortionConfig;
import com.asha.vrlib.model.MDPinchConfig;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public class VRPlayerActivity extends FragmentActivity implements View.OnClickListener, GestureDetector.OnGestureListener {

    static final String EXTRA_TITLE = "title";
    static final String EXTRA_URL = "url";

    private TextView mTvTitle;

    private ImageView mIvMode, mIvGlass, mIvPlay;

    private TextView mTvCurTime, mTvDuration;

    private SeekBar mSbProgress;

    private View mControllerView;

    MDVRLibrary mVRLibrary;

    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();

    IMediaPlayerWrapper mMediaPlayerWrapper;

    /**
     * True while the user drags the seek bar; updateSeek then skips all its work, including
     * rescheduling, so the polled position never moves the thumb under the finger.
     */
    private boolean mTouchSb;

    /**
     * Set by startVR and cleared by pauseVR; only while it is true does updateSeek schedule its
     * next run.
     */
    private boolean updateSeek;

    /**
     * Request code 8192; the result intent carries the accumulated visible time in milliseconds
     * under "duration".
     */
    public static void startMe(Activity context, String title, String url) {
        Intent intent = new Intent(context, VRPlayerActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        context.startActivityForResult(intent, 8192);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_vr_player);

        // The wrapper has no player until the VR library reports its surface, so isInit stays
        // false for a while after onCreate.
        mMediaPlayerWrapper = new MediaPlayerWrapper(this, getIntent().getStringExtra(EXTRA_URL));

        mControllerView = findViewById(R.id.relay_controller);
        mTvCurTime = (TextView) findViewById(R.id.tv_curtime);
        mTvDuration = (TextView) findViewById(R.id.tv_duration);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvPlay = (ImageView) findViewById(R.id.iv_play);
        mIvGlass = (ImageView) findViewById(R.id.iv_glass);
        mIvMode = (ImageView) findViewById(R.id.iv_mode);
        mSbProgress = (SeekBar) findViewById(R.id.sb_progress);
        mTvTitle.setText(getIntent().getStringExtra(EXTRA_TITLE));
        // The bar counts thousandths of the duration rather than milliseconds, so a video of any
        // length maps onto 0..1000.
        mSbProgress.setMax(1000);
        mSbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mTouchSb = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mMediaPlayerWrapper != null && mMediaPlayerWrapper.getDuration() > 0) {
                    // Converts the bar position back to milliseconds: progress 250 on a 120000 ms
                    // video seeks to 250 * 120000 / 1000 = 30000 ms. The arithmetic is done in
                    // long because the duration is a long.
                    mMediaPlayerWrapper.seekTo(seekBar.getProgress() * mMediaPlayerWrapper.getDuration() / 1000);
                } else {
                    // With no player yet, or a duration that is still unknown, there is nothing to
                    // seek to, so the thumb snaps back to 0.
                    seekBar.setProgress(0);
                }
                mTouchSb = false;
            }
        });
        mVRLibrary = createVRLibrary();

        findViewById(R.id.iv_back).setOnClickListener(this);
        mControllerView.setOnClickListener(this);
        mIvGlass.setOnClickListener(this);
        mIvMode.setOnClickListener(this);
        mIvPlay.setOnClickListener(this);

    }

    private void play() {
        // Does nothing until the player exists; after that it toggles on the play-when-ready flag
        // that isPlaying reports.
        if (mMediaPlayerWrapper.isInit()) {
            if (mMediaPlayerWrapper.isPlaying()) {
                pauseVR();
            } else {
                startVR();
            }
        }
    }

    private void startVR() {
        // Removing any pending poll first means repeated starts never run two refresh loops at
        // once.
        mSeekHandler.removeMessages(WHAT_CHECK_SEEK);
        if (mMediaPlayerWrapper.isInit()) {
            // The overlay is hidden before the poll is posted, so that first updateSeek refreshes
            // once and does not reschedule. Polling resumes when a tap shows the overlay again.
            hideVRController();
            updateSeek = true;
            mMediaPlayerWrapper.start();
            mIvPlay.setImageResource(R.drawable.icon_media_pause);
            mSeekHandler.sendEmptyMessage(WHAT_CHECK_SEEK);
        }
    }

    private void pauseVR() {
        updateSeek = false;
        mSeekHandler.removeMessages(WHAT_CHECK_SEEK);
        if (mMediaPlayerWrapper.isInit()) {
            mMediaPlayerWrapper.pause();
            mIvPlay.setImageResource(R.drawable.icon_media_play);
        }
    }

    private static final int WHAT_CHECK_SEEK = 1;

    private static final int WHAT_HIDE_CONTROLLER = 2;

    /**
     * Created while the activity is constructed, so its messages run on the main thread and can
     * touch views directly.
     */
    private Handler mSeekHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_CHECK_SEEK:
                    updateSeek();
                    break;
                case WHAT_HIDE_CONTROLLER:
                    mControllerView.setVisibility(View.GONE);
                    break;
            }
        }
    };

    void showVRController() {
        // Each time the overlay is shown a hide is scheduled; hideVRController cancels it when
        // startVR closes the overlay early.
        mSeekHandler.sendEmptyMessageDelayed(WHAT_HIDE_CONTROLLER, 2000);
        mControllerView.setVisibility(View.VISIBLE);
        if (mMediaPlayerWrapper.isInit()) {
            mIvPlay.setVisibility(View.VISIBLE);
            mIvPlay.setImageResource(mMediaPlayerWrapper.isPlaying() ? R.drawable.icon_media_pause : R.drawable.icon_media_play);
        } else {
            mIvPlay.setVisibility(View.GONE);
        }
        // Fills the labels at once and, if updateSeek is set, starts the 100 ms refresh loop now
        // that the overlay is visible.
        updateSeek();
    }

    void hideVRController() {
        mSeekHandler.removeMessages(WHAT_HIDE_CONTROLLER);
        mControllerView.setVisibility(View.GONE);
    }

    private void updateSeek() {
        if (mMediaPlayerWrapper != null && !mTouchSb) {
            long duration = mMediaPlayerWrapper.getDuration();
            if (duration > 0) {
                // Clamped to zero because the wrapper reports -1 when no player exists.
                long curPosition = Math.max(0, mMediaPlayerWrapper.getCurrentPosition());
                // Positions are in milliseconds; dividing by 1000 drops the fraction, so 90500 ms
                // is formatted as 90 seconds.
                String durationText = CommonUtils.formatDuration(duration / 1000);
                String curTimeText = CommonUtils.formatDuration(curPosition / 1000);
                // pad the current time so it matches the duration's format
                if (curTimeText.length() < durationText.length()) {
                    curTimeText = "00:" + curTimeText;
                }
                mTvCurTime.setText(curTimeText);
                mTvDuration.setText(durationText);
                // Uses the same thousandths scale as the seek bar: 30000 ms of 120000 ms gives
                // 250, and min caps a position past the reported duration at 1000.
                mSbProgress.setProgress(Math.min(1000, (int) (1000L * curPosition / duration)));
            } else {
                mTvCurTime.setText("00:00");
                mTvDuration.setText("00:00");
            }
            // The loop reschedules itself only while playback was started and the overlay is
            // visible, so it stops by itself once the overlay hides.
            if (updateSeek && mControllerView.getVisibility() == View.VISIBLE) {
                mSeekHandler.sendEmptyMessageDelayed(WHAT_CHECK_SEEK, 100);
            }
        }
    }


    private GestureDetector gestureDetector;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Built on the first touch. Every event is fed to it before normal dispatch, and super
        // still delivers the event, so the VR view and the controls keep their own touch handling.
        if (gestureDetector == null)
            gestureDetector = new GestureDetector(this, this);
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    protected MDVRLibrary createVRLibrary() {
        // Starts in normal display mode with touch-driven view control and pinch zoom, with barrel
        // distortion off by default at a scale of 0.95, rendering into gl_vr.
        return MDVRLibrary.with(this)
                .displayMode(MDVRLibrary.DISPLAY_MODE_NORMAL)
                .interactiveMode(MDVRLibrary.INTERACTIVE_MODE_TOUCH)
                .asVideo(new MDVRLibrary.IOnSurfaceReadyCallback() {
                    @Override
                    public void onSurfaceReady(Surface surface) {
                        // This hand-off is what makes the wrapper build and prepare the player.
                        mMediaPlayerWrapper.setSurface(surface);
                    }
                })
                .ifNotSupport(new MDVRLibrary.INotSupportCallback() {
                    @Override
                    public void onNotSupport(int mode) {

                    }
                })
                .pinchConfig(new MDPinchConfig().setMin(1.0f).setMax(8.0f).setDefaultValue(0.1f))
                .pinchEnabled(true)
                .directorFactory(new MD360DirectorFactory() {
                    @Override
                    public MD360Director createDirector(int index) {
                        return MD360Director.builder().setPitch(90).build();
                    }
                })
                .barrelDistortionConfig(new BarrelDistortionConfig().setDefaultEnabled(false).setScale(0.95f))
                .build(R.id.gl_vr);
    }

    private long startPlayTime;

    private long playDuration;

    @Override
    protected void onResume() {
        super.onResume();

        // Marks the start of a visible interval; onPause adds its length to playDuration.
        startPlayTime = SystemClock.uptimeMillis();

        mVRLibrary.onResume(this);

        // If playback was left paused, for example by the previous onPause, the overlay is shown
        // again; unlike in showVRController, no hide is scheduled here.
        if (mMediaPlayerWrapper.isInit() && !mMediaPlayerWrapper.isPlaying()) {
            mControllerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Accumulates across resumes: resuming at uptime 10000 ms and pausing at 25000 ms adds
        // 15000. uptimeMillis does not advance while the device sleeps.
        playDuration += SystemClock.uptimeMillis() - startPlayTime;
        Intent intent = new Intent();
        intent.putExtra("duration", playDuration);
        // The result is refreshed on every pause, so it is already in place when the activity
        // finishes.
        setResult(RESULT_OK, intent);

        // Also stops the refresh loop, so nothing polls the player while the activity is in the
        // background.
        pauseVR();
        mVRLibrary.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mVRLibrary.onDestroy();
        if (mMediaPlayerWrapper != null) {
            // Only posts a release message; the player is torn down later on the wrapper's handler
            // thread.
            mMediaPlayerWrapper.release();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mVRLibrary.onOrientationChanged(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (R.id.iv_back == viewId) {
            finish();
        } else if (R.id.iv_play == viewId) {
            play();
        } else if (R.id.iv_glass == viewId) {
            // Entering glass mode also switches view control to motion sensors; leaving it
            // restores the normal display but keeps whatever interactive mode is current.
            if (MDVRLibrary.DISPLAY_MODE_NORMAL == mVRLibrary.getDisplayMode()) {
                mIvGlass.setSelected(true);
                mVRLibrary.switchDisplayMode(this, MDVRLibrary.DISPLAY_MODE_GLASS);
                mVRLibrary.switchInteractiveMode(this, MDVRLibrary.INTERACTIVE_MODE_MOTION);
            } else {
                mIvGlass.setSelected(false);
                mVRLibrary.switchDisplayMode(this, MDVRLibrary.DISPLAY_MODE_NORMAL);
            }
        } else if (R.id.iv_mode == viewId) {
            // The mode button has an effect only in the normal display; its selected state marks
            // motion control.
            if (MDVRLibrary.DISPLAY_MODE_NORMAL == mVRLibrary.getDisplayMode()) {
                if (MDVRLibrary.INTERACTIVE_MODE_MOTION == mVRLibrary.getInteractiveMode()) {
                    mIvMode.setSelected(false);
                    mVRLibrary.switchInteractiveMode(this, MDVRLibrary.INTERACTIVE_MODE_TOUCH);
                } else {
                    mIvMode.setSelected(true);
                    mVRLibrary.switchInteractiveMode(this, MDVRLibrary.INTERACTIVE_MODE_MOTION);
                }
            }
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true keeps the detector tracking the gesture, which it needs in order to
        // report onSingleTapUp.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A tap only opens a hidden overlay; while the overlay shows, taps are left to the
        // controls and to the two-second timer.
        if (mControllerView.getVisibility() != View.VISIBLE) {
            showVRController();
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
