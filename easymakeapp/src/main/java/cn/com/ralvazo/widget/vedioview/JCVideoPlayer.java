/*
 * Base player view that turns clicks, seek-bar drags and fullscreen gestures into calls on the
 * shared JCMediaManager, and keeps its state and UI in step through setUiWitStateAndScreen. A
 * start click runs prepareVideo, which records the url, registers this view with
 * JCVideoPlayerManager and attaches a fresh JCResizeTextureView. JCMediaManager then calls back
 * onPrepared, onBuffering, onAutoCompletion or onPlayerError. While the video plays, is paused or
 * is buffering, a main-thread Runnable refreshes the bar and times every 300 ms. Fullscreen moves
 * the single texture view into a second player over the activity content, and back again.
 */
package cn.com.ralvazo.widget.vedioview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.ralvazo.widget.R;
import cn.com.ralvazo.widget.tools.TimeKits;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.lang.reflect.InvocationTargetException;

/**
 * Base of the video players. The subclass gives the layout, which holds en_video_start,
 * en_video_progress (a SeekBar), en_video_fullscreen, en_video_current, en_video_total,
 * surface_container, layout_top and layout_bottom. Playing goes through JCMediaManager; the
 * fullscreen copy is a new player of the same class put over the activity's content.
 * <p>
 * States: 0 普通 1 准备中 2 播放中 3 缓冲中 5 暂停 6 完成 7 错误. Screens: 0 普通 1 列表 2 全屏 3 小窗.
 */
public abstract class JCVideoPlayer extends FrameLayout implements View.OnClickListener, View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener, JCMediaPlayerListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;
    /**
     * Pixels a fullscreen drag must travel along one axis before onTouch chooses between seeking
     * and volume. The horizontal check is made first, so it wins when both axes pass.
     */
    static final int THRESHOLD = 80;

    /** 非wifi下的提示已确认 */
    public static boolean WIFI_TIP_DIALOG_SHOWED = false;
    /**
     * One static listener shared by every player; onEvent forwards to it only from the current
     * player.
     */
    static JCUserAction JC_USER_EVENT;

    /**
     * -1 matches no state or screen constant, so a player that setUp has not run on falls into no
     * branch of onClick or setUiWitStateAndScreen.
     */
    public int currentState = -1;
    public int currentScreen = -1;
    public String url;
    public Object[] objects;

    public ImageView startButton;
    public SeekBar progressBar;
    public ImageView fullscreenButton;
    public TextView currentTimeTextView, totalTimeTextView;
    public ViewGroup textureViewContainer;
    public ViewGroup topContainer, bottomContainer;

    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    private boolean touchingProgressBar;
    private float downX, downY;
    private int downVolume;
    private long downPosition, seekTimePosition;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posts itself again every 300 ms until cancelProgressTimer removes it. It runs on the main
     * looper, so it may touch the views.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            setTextAndProgress();
            handler.postDelayed(this, 300);
        }
    };

    /**
     * Static, so every player passes the same listener object to requestAudioFocus. A permanent
     * loss leaves fullscreen and stops all players; a transient loss pauses only the current one.
     * Other focus changes, including the can-duck loss and regaining focus, are ignored.
     */
    public static AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                releaseAllVideos();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                JCVideoPlayer player = JCVideoPlayerManager.getCurrentJcvd();
                if (player != null) {
                    player.pause();
                }
            }
        }
    };

    public JCVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    /**
     * Runs from both constructors, before any subclass field initializers, so getLayoutId must not
     * rely on subclass fields. Every id listed in the class comment must exist in the layout, or
     * the casts and listener setup below throw.
     */
    public void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        startButton = (ImageView) findViewById(R.id.en_video_start);
        progressBar = (SeekBar) findViewById(R.id.en_video_progress);
        fullscreenButton = (ImageView) findViewById(R.id.en_video_fullscreen);
        currentTimeTextView = (TextView) findViewById(R.id.en_video_current);
        totalTimeTextView = (TextView) findViewById(R.id.en_video_total);
        textureViewContainer = (ViewGroup) findViewById(R.id.surface_container);
        topContainer = (ViewGroup) findViewById(R.id.layout_top);
        bottomContainer = (ViewGroup) findViewById(R.id.layout_bottom);
        startButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
        // The seek bar gets both listeners. onTouch returns false at once for any view other than
        // surface_container, so the SeekBar still handles its own drag.
        progressBar.setOnTouchListener(this);
        textureViewContainer.setOnClickListener(this);
        // A click on surface_container matches neither branch of this class's onClick; here only
        // onTouch acts on that view.
        textureViewContainer.setOnTouchListener(this);
    }

    public static void setJcUserAction(JCUserAction jcUserAction) {
        JC_USER_EVENT = jcUserAction;
    }

    /**
     * @param screen  0 普通 1 列表 2 全屏 3 小窗
     * @param objects extra data the subclass reads (title, ...)
     */
    public void setUp(String url, int screen, Object... objects) {
        this.url = url;
        this.currentScreen = screen;
        this.objects = objects;
        // The player that plays this url keeps playing; any other (e.g. a recycled list row)
        // starts over.
        if (!isCurrentJcvd() || !TextUtils.equals(url, JCMediaManager.CURRENT_PLAYING_URL)) {
            setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
        }
    }

    /**
     * True when the network allows playing; players with their own check override it.
     */
    protected boolean checkNetwork() {
        return true;
    }

    /**
     * Called instead of playing on a mobile network until WIFI_TIP_DIALOG_SHOWED; players show
     * their dialog here.
     */
    public void showWifiDialog() {
    }

    /**
     * Compares identity, not url, so two views showing the same url are still told apart.
     */
    boolean isCurrentJcvd() {
        return JCVideoPlayerManager.getCurrentJcvd() == this;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.en_video_start) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // From NORMAL or ERROR a start click begins a fresh preparation. The event code is
            // picked before prepareVideo runs, because prepareVideo overwrites currentState with
            // PREPARING.
            if (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_ERROR) {
                if (!checkNetwork()) {
                    return;
                }
                // Urls starting with "file" skip the Wi-Fi prompt. For any other url off Wi-Fi,
                // the dialog hook runs instead and nothing plays until WIFI_TIP_DIALOG_SHOWED is
                // true.
                if (!url.startsWith("file") && !JCUtils.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                    showWifiDialog();
                    return;
                }
                int event = currentState == CURRENT_STATE_ERROR ? JCUserAction.ON_CLICK_START_ERROR : JCUserAction.ON_CLICK_START_ICON;
                prepareVideo();
                onEvent(event);
            } else if (currentState == CURRENT_STATE_PLAYING) {
                pause();
                onEvent(JCUserAction.ON_CLICK_PAUSE);
            } else if (currentState == CURRENT_STATE_PAUSE) {
                // Resuming restarts the existing player rather than preparing, so the surface and
                // position are kept. If the player is already gone, only the UI moves to PLAYING.
                SimpleExoPlayer player = JCMediaManager.instance().simpleExoPlayer;
                if (player != null) {
                    player.setPlayWhenReady(true);
                }
                setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
                onEvent(JCUserAction.ON_CLICK_RESUME);
            } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                // onAutoCompletion released the player, so a replay has to prepare again from the
                // start.
                prepareVideo();
                onEvent(JCUserAction.ON_CLICK_START_AUTO_COMPLETE);
            }
        } else if (i == R.id.en_video_fullscreen) {
            // In fullscreen the same button closes the copy through backPress. Entering fullscreen
            // is refused once the video has completed.
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                backPress();
            } else if (currentState != CURRENT_STATE_AUTO_COMPLETE) {
                startWindowFullscreen();
                onEvent(JCUserAction.ON_ENTER_FULLSCREEN);
            }
        }
    }

    /**
     * Makes this player the one that plays url: the others are stopped and playing starts as soon
     * as the new texture view has its surface.
     */
    public void prepareVideo() {
        JCVideoPlayerManager.completeAll();
        // Must be set before the texture view is added, because JCMediaManager.prepare reads it
        // once the new view's surface is available.
        JCMediaManager.CURRENT_PLAYING_URL = url;
        JCVideoPlayerManager.putFirstFloor(this);
        // initTextureView clears savedSurfaceTexture, which makes onSurfaceTextureAvailable call
        // prepare rather than reuse an old texture.
        initTextureView();
        addTextureView();
        ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(onAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        // Together with the audio-focus request above, this holds focus and keeps the screen on
        // while this video plays. The screen flag is cleared on NORMAL for the current player, on
        // completion, and on error for the current player.
        Activity activity = JCUtils.scanForActivity(getContext());
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // PREPARING resets the bar and times to zero. The state moves on when JCMediaManager calls
        // onPrepared at the first STATE_READY.
        setUiWitStateAndScreen(CURRENT_STATE_PREPARING);
    }

    /**
     * A new texture view; the media starts again on its surface.
     */
    public void initTextureView() {
        // Detaches the old view, then drops the saved texture so that the next view's surface
        // counts as new.
        removeTextureView();
        JCMediaManager.savedSurfaceTexture = null;
        JCMediaManager.textureView = new JCResizeTextureView(getContext());
        JCMediaManager.textureView.setSurfaceTextureListener(JCMediaManager.instance());
    }

    public void addTextureView() {
        // Removing the view from any parent first lets the one texture view move between the page
        // player and the fullscreen copy, since a view can have only one parent.
        removeTextureView();
        textureViewContainer.addView(JCMediaManager.textureView,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    static void removeTextureView() {
        JCResizeTextureView textureView = JCMediaManager.textureView;
        if (textureView != null && textureView.getParent() != null) {
            ((ViewGroup) textureView.getParent()).removeView(textureView);
        }
    }

    /**
     * Stores the state, then runs that state's side effects. Only the current player releases the
     * media and the texture view on NORMAL, so a recycled list row calling setUp cannot stop
     * another row's video.
     */
    public void setUiWitStateAndScreen(int state) {
        currentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                cancelProgressTimer();
                if (isCurrentJcvd()) {
                    JCMediaManager.instance().releaseMediaPlayer();
                    removeTextureView();
                    Activity activity = JCUtils.scanForActivity(getContext());
                    if (activity != null) {
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                }
                break;
            case CURRENT_STATE_PREPARING:
                resetProgressAndTime();
                break;
            case CURRENT_STATE_PLAYING:
            // PLAYING, PAUSE and buffering all keep the 300 ms refresh running. startProgressTimer
            // removes any pending run first, so repeated calls never stack two loops.
            case CURRENT_STATE_PAUSE:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                startProgressTimer();
                break;
            case CURRENT_STATE_ERROR:
                cancelProgressTimer();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                cancelProgressTimer();
                // The player is released after completion, so the bar is pinned to its max and the
                // total time is copied into the current time.
                progressBar.setProgress(progressBar.getMax());
                currentTimeTextView.setText(totalTimeTextView.getText());
                break;
        }
    }

    public void pause() {
        // Only PLAYING and buffering can pause. The player is touched only when this view is
        // current, but the UI moves to PAUSE either way.
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            SimpleExoPlayer player = JCMediaManager.instance().simpleExoPlayer;
            if (player != null && isCurrentJcvd()) {
                player.setPlayWhenReady(false);
            }
            setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
        }
    }

    /**
     * Tells the JCUserAction set by setJcUserAction, if this player is the one playing.
     */
    public void onEvent(int type) {
        if (JC_USER_EVENT != null && isCurrentJcvd()) {
            JC_USER_EVENT.onEvent(type, url, currentScreen, objects);
        }
    }

    @Override
    public void onPrepared() {
        setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
    }

    @Override
    public void onBuffering(boolean buffering) {
        // Buffering is shown only from PLAYING, and only the buffering state returns to PLAYING,
        // so a buffering report while paused leaves PAUSE alone.
        if (buffering && currentState == CURRENT_STATE_PLAYING) {
            setUiWitStateAndScreen(CURRENT_STATE_PLAYING_BUFFERING_START);
        } else if (!buffering && currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
        }
    }

    @Override
    public void onAutoCompletion() {
        onEvent(JCUserAction.ON_AUTO_COMPLETE);
        setUiWitStateAndScreen(CURRENT_STATE_AUTO_COMPLETE);
        // Releasing here means a later start click goes through prepareVideo again.
        JCMediaManager.instance().releaseMediaPlayer();
        Activity activity = JCUtils.scanForActivity(getContext());
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onError(int what, int extra) {
        // The error shows on whatever player this is called on, but only the current player
        // releases the shared media and clears the screen-on flag.
        setUiWitStateAndScreen(CURRENT_STATE_ERROR);
        if (isCurrentJcvd()) {
            JCMediaManager.instance().releaseMediaPlayer();
            Activity activity = JCUtils.scanForActivity(getContext());
            if (activity != null) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // ExoPlayer errors go through the same onError path with -10000 for both codes; the
        // exception itself is not passed on.
        onError(-10000, -10000);
    }

    @Override
    public int getScreenType() {
        return currentScreen;
    }

    public long getCurrentPositionWhenPlaying() {
        SimpleExoPlayer player = JCMediaManager.instance().simpleExoPlayer;
        // Returns 0 outside PLAYING, PAUSE and buffering, and for any player that is not current,
        // so a view never shows another view's position.
        if (player == null || !isCurrentJcvd() || (currentState != CURRENT_STATE_PLAYING
                && currentState != CURRENT_STATE_PAUSE && currentState != CURRENT_STATE_PLAYING_BUFFERING_START)) {
            return 0;
        }
        return player.getCurrentPosition();
    }

    public long getDuration() {
        SimpleExoPlayer player = JCMediaManager.instance().simpleExoPlayer;
        // ExoPlayer reports an unknown duration as a negative value, which Math.max turns into 0;
        // setTextAndProgress then shows no progress.
        return player == null || !isCurrentJcvd() ? 0 : Math.max(0, player.getDuration());
    }

    void startProgressTimer() {
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    void cancelProgressTimer() {
        handler.removeCallbacks(progressTask);
    }

    public void setTextAndProgress() {
        long position = getCurrentPositionWhenPlaying();
        long duration = getDuration();
        // Scales the position to the bar's range, multiplying first in long arithmetic to keep
        // precision. For example, 30 000 ms of 120 000 ms on a bar with max 100 gives 25.
        int progress = duration > 0 ? (int) (position * progressBar.getMax() / duration) : 0;
        SimpleExoPlayer player = JCMediaManager.instance().simpleExoPlayer;
        setProgressAndTime(progress, player == null ? 0 : player.getBufferedPercentage(), position, duration);
    }

    /**
     * @param secProgress buffered part in percent
     */
    public void setProgressAndTime(int progress, int secProgress, long currentTime, long totalTime) {
        // A drag in progress is never overwritten, and a computed 0 leaves the bar where it is.
        if (!touchingProgressBar && progress != 0) {
            progressBar.setProgress(progress);
        }
        if (secProgress != 0) {
            // Turns a percent into the bar's range: 40 percent gives 40 on max 100 and 400 on max
            // 1000. A zero leaves the previous buffered mark in place.
            progressBar.setSecondaryProgress(secProgress * progressBar.getMax() / 100);
        }
        // Both labels switch to the hour form once the total reaches 3 600 000 ms, so they share
        // one shape.
        int parts = totalTime >= 3600000 ? 3 : 2;
        currentTimeTextView.setText(TimeKits.formatDurationMs(currentTime, parts));
        totalTimeTextView.setText(TimeKits.formatDurationMs(totalTime, parts));
    }

    public void resetProgressAndTime() {
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
        currentTimeTextView.setText(TimeKits.formatDurationMs(0, 2));
        totalTimeTextView.setText(TimeKits.formatDurationMs(0, 2));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Only drags by the user update the time label live; the seek itself waits for
            // onStopTrackingTouch. For example, progress 50 of max 100 on a 200 000 ms video shows
            // 01:40.
            currentTimeTextView.setText(TimeKits.formatDurationMs(progress * getDuration() / seekBar.getMax(), 2));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The refresh loop stops while dragging so it cannot move the thumb under the finger, and
        // the parent is told not to intercept the gesture, as a scrolling list would.
        touchingProgressBar = true;
        cancelProgressTimer();
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        touchingProgressBar = false;
        getParent().requestDisallowInterceptTouchEvent(false);
        SimpleExoPlayer player = JCMediaManager.instance().simpleExoPlayer;
        // Seeks only when this view is current and playing or paused, using the same ms formula as
        // onProgressChanged.
        if (player != null && isCurrentJcvd() && (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE)) {
            player.seekTo(seekBar.getProgress() * getDuration() / seekBar.getMax());
            onEvent(JCUserAction.ON_SEEK_POSITION);
        }
        // The loop restarts whenever the state is PLAYING or PAUSE, even if no seek happened; in
        // other states it stays stopped.
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            startProgressTimer();
        }
    }

    /**
     * In fullscreen a sideways drag on the picture seeks and an up or down drag sets the volume.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only drags on the picture in fullscreen are handled. Returning false in every case lets
        // the container's own touch handling and click listener still run.
        if (v.getId() != R.id.surface_container || currentScreen != SCREEN_WINDOW_FULLSCREEN) {
            return false;
        }
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Measured from the last ACTION_DOWN; on ACTION_DOWN itself these values are stale and
        // unused.
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                mChangePosition = false;
                mChangeVolume = false;
                downVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                downPosition = getCurrentPositionWhenPlaying();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mChangePosition && !mChangeVolume) {
                    if (Math.abs(dx) > THRESHOLD) {
                        // A sideways drag seeks only while PLAYING or PAUSE. In other states
                        // mChangePosition stays false and the choice is made again on the next
                        // move.
                        mChangePosition = currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE;
                    } else if (Math.abs(dy) > THRESHOLD) {
                        mChangeVolume = true;
                    }
                }
                if (mChangePosition) {
                    cancelProgressTimer();
                    long duration = getDuration();
                    // A drag across the full width moves by the whole duration, clamped to
                    // 0..duration. For example, with 120 000 ms, a width of 1 000 px and dx of 250
                    // px from a 30 000 ms start, the result is 60 000 ms.
                    seekTimePosition = Math.max(0, Math.min(duration, downPosition + (long) (dx * duration / getWidth())));
                    currentTimeTextView.setText(TimeKits.formatDurationMs(seekTimePosition, duration >= 3600000 ? 3 : 2));
                }
                if (mChangeVolume) {
                    int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // An upward drag (negative dy) raises the volume, and a third of the view's
                    // height spans the full range. With max 15, height 1 080 px and dy −360 px, 15
                    // is added to the start volume, then clamped to 0..max.
                    int volume = downVolume - (int) (dy * 3 * max / getHeight());
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(max, volume)), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mChangePosition) {
                    SimpleExoPlayer player = JCMediaManager.instance().simpleExoPlayer;
                    if (player != null) {
                        // The seek is applied only on release; during the move only the label
                        // changes.
                        player.seekTo(seekTimePosition);
                    }
                    startProgressTimer();
                    onEvent(JCUserAction.ON_TOUCH_SCREEN_SEEK_POSITION);
                }
                if (mChangeVolume) {
                    onEvent(JCUserAction.ON_TOUCH_SCREEN_SEEK_VOLUME);
                }
                break;
        }
        return false;
    }

    /**
     * A new player of the same class, used as the fullscreen copy.
     */
    protected JCVideoPlayer createVideoView() throws IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        // The subclass needs a public constructor taking only a Context. Without one,
        // NoSuchMethodException ends startWindowFullscreen in its catch block.
        return getClass().getConstructor(Context.class).newInstance(getContext());
    }

    /**
     * Puts a fullscreen copy over the activity's content, in landscape, and moves the picture to
     * it.
     */
    public void startWindowFullscreen() {
        Activity activity = JCUtils.scanForActivity(getContext());
        if (activity == null) {
            return;
        }
        try {
            JCVideoPlayer full = createVideoView();
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // setUp runs before putSecondFloor, while the new copy cannot yet be current, so its
            // NORMAL state does not release the shared media or the texture view.
            full.setUp(url, SCREEN_WINDOW_FULLSCREEN, objects);
            JCVideoPlayerManager.putSecondFloor(full);
            full.setUiWitStateAndScreen(currentState);
            if (currentState != CURRENT_STATE_NORMAL && currentState != CURRENT_STATE_ERROR) {
                // Moving the view reattaches it, and onSurfaceTextureAvailable hands back the
                // saved texture instead of preparing again, so playback continues in the copy.
                full.addTextureView();
            }
            // The page player's own refresh loop stops; the copy runs its own when its copied
            // state calls for one.
            cancelProgressTimer();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on the page's player when its fullscreen copy closes: the picture and the state come
     * back here.
     */
    public void goBackOnThisFloor() {
        JCVideoPlayer full = JCVideoPlayerManager.getSecondFloor();
        if (full == null) {
            return;
        }
        full.cancelProgressTimer();
        JCVideoPlayerManager.putSecondFloor(null);
        if (full.getParent() != null) {
            ((ViewGroup) full.getParent()).removeView(full);
        }
        Activity activity = JCUtils.scanForActivity(getContext());
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The picture comes back only if the copy was not in NORMAL; addTextureView detaches it
        // from the copy first. Copying the state back then restarts or stops this view's refresh
        // loop as that state requires.
        if (JCMediaManager.textureView != null && full.currentState != CURRENT_STATE_NORMAL) {
            addTextureView();
        }
        setUiWitStateAndScreen(full.currentState);
        onEvent(JCUserAction.ON_QUIT_FULLSCREEN);
    }

    /**
     * Closes this fullscreen copy.
     */
    public void downStairs() {
        JCVideoPlayer first = JCVideoPlayerManager.getFirstFloor();
        // Only the registered second-floor copy closes itself, and it does so through the first
        // floor, which restores the picture and state.
        if (JCVideoPlayerManager.getSecondFloor() == this && first != null) {
            first.goBackOnThisFloor();
        }
    }

    /**
     * Leaves fullscreen if a player is in it; true when it did.
     */
    public static boolean backPress() {
        // Returns false when no fullscreen copy is registered, so the caller handles the back
        // press itself.
        JCVideoPlayer full = JCVideoPlayerManager.getSecondFloor();
        if (full != null) {
            full.downStairs();
            return true;
        }
        return false;
    }

    public static void releaseAllVideos() {
        // Leaves fullscreen first, so the picture is back on the page player before
        // JCVideoPlayerManager.completeAll runs.
        backPress();
        JCVideoPlayerManager.completeAll();
    }
}
