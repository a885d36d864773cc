/*
 * Plays one audio URL through an ExoPlayer instance and reports progress to a single
 * MediaStateListener. It keeps its own state in mState, plus mNextState for the state wanted once
 * loading or buffering ends. openAudio creates and prepares the ExoPlayer. MyListener maps
 * ExoPlayer state changes onto the private _on methods, and a buffering spell longer than 60
 * seconds is reported as an error. Seeks are fractions of the duration and are held in mWaitSeek
 * until playback starts. release tears down the player, drops the listener and ends the media
 * thread.
 */
package cn.com.ralvazo.easymakeapp.media;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.Nullable;

import cn.com.ralvazo.widget.tools.LogUtils;
import cn.com.ralvazo.widget.videoplayer.ExoPlayerKits;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class AudioPlayer {
    static final String LOG_TAG = "AudioPlayer";
    /**
     * Values private to this class, only ever compared with mState and mNextState.
     */
    private static final int STATE_BUFFERING = 6;
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PREPARING = 1;

    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();

    /**
     * Set only on the first READY and never reset here; it gates getCurrentPosition and
     * getDuration.
     */
    boolean isPrepared;
    /**
     * Starts at PLAYING, so a fresh open counts as playing while it prepares.
     */
    int mNextState = STATE_PLAYING;
    int mState;
    /**
     * Pending seek as a fraction of the duration. Only values above 0 are applied, so a pending
     * seek to 0 is dropped.
     */
    float mWaitSeek;
    MediaStateListener mediaStateListener;
    /**
     * Volatile so that setting it to null in release is seen by reads on other threads.
     */
    volatile SimpleExoPlayer exoPlayer;
    Object tag;
    Context context;
    /**
     * Posted 60 s after buffering begins and cancelled on any later state change or release. It
     * reports a SocketTimeoutException wrapped as a source error.
     */
    Runnable errorRunnable = new Runnable() {
        @Override
        public void run() {
            _onError(ExoPlaybackException.createForSource(new SocketTimeoutException()));
        }
    };
    private Handler mMediaHandler;
    private String mUrl;

    public AudioPlayer(Context context, String url) {
        this.context = context;
        mUrl = url;
        // A dedicated thread whose handler carries the media source events and the buffering
        // timeout.
        final HandlerThread handlerThread = new HandlerThread(LOG_TAG);
        handlerThread.start();
        mMediaHandler = new Handler(handlerThread.getLooper());
    }

    private void _onBuffing() {
        // Keeps the state held before buffering. For example, PLAYING then BUFFERING leaves
        // mNextState at PLAYING, so isPlaying stays true; a second buffering event does not
        // overwrite it.
        if (mState != STATE_PREPARING && mState != STATE_BUFFERING) {
            mNextState = mState;
        }
        mState = STATE_BUFFERING;
        if (mediaStateListener != null) {
            mediaStateListener.onLoading(this);
        }
    }

    private void _onCompletion() {
        mState = STATE_PLAYBACK_COMPLETED;
        if (mediaStateListener != null) {
            mediaStateListener.onComplete(this);
        }
    }

    private void _onError(Exception ex) {
        mState = STATE_ERROR;
        // Setting both states to ERROR makes isPlaying false and makes seekTo ignore calls.
        mNextState = STATE_ERROR;
        if (mediaStateListener != null) {
            mediaStateListener.onError(this, ex);
        }
    }

    private void _onLoading() {
        if (mediaStateListener != null) {
            mediaStateListener.onLoading(this);
        }
    }

    private void _onPause() {
        mState = STATE_PAUSED;
        if (mediaStateListener != null) {
            // The listener hears onStop for a pause; MediaStateListener.onPause is never called
            // from this class.
            mediaStateListener.onStop(this);
        }
    }

    private void _onPrepared() {
        isPrepared = true;
        // A READY after a pause leaves PAUSED in place; only loading states become PREPARED.
        if (mState == STATE_PREPARING || mState == STATE_BUFFERING) {
            mState = STATE_PREPARED;
        }
    }

    private void _onStart() {
        mState = STATE_PLAYING;
        if (mediaStateListener != null) {
            mediaStateListener.onStart(this);
        }
    }

    /**
     * Runs only from IDLE. On failure the error is reported before release, because release clears
     * the listener and ends the media thread; the player is then done.
     */
    void _openAudio() {
        if (mState != STATE_IDLE) {
            return;
        }
        mState = STATE_PREPARING;
        try {
            exoPlayer = ExoPlayerFactory.newSimpleInstance(context, new DefaultTrackSelector(context));

            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            builder.setContentType(C.CONTENT_TYPE_MUSIC);
            builder.setUsage(C.USAGE_MEDIA);
            AudioAttributes audioAttributes = builder.build();
            // False means ExoPlayer does not manage audio focus for this player.
            exoPlayer.setAudioAttributes(audioAttributes, false);
            exoPlayer.addListener(new MyListener());
            // Playing when ready makes the first READY go straight to _onStart.
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.prepare(ExoPlayerKits.buildMediaSource(context, Uri.parse(mUrl), mMediaHandler, new MyMediaSourceEventListener()));
        } catch (Exception e) {
            _onError(e);
            release();
        }
    }

    public String getAudioUrl() {
        return mUrl;
    }

    public long getCurrentPosition() {
        if (exoPlayer == null) {
            return 0;
        }
        // Both position and duration report 0 until the first READY.
        return isPrepared() ? exoPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        if (exoPlayer == null) {
            return 0;
        }
        return isPrepared() ? exoPlayer.getDuration() : 0;
    }

    public Object getTag() {
        return tag;
    }

    public boolean isPlaying() {
        // For example, PREPARING with mNextState PLAYING is true, while PREPARING after pause set
        // mNextState to PAUSED is false.
        return ((mState == STATE_PLAYING) || ((mState == STATE_PREPARING || mState == STATE_BUFFERING) && (mNextState == STATE_PLAYING)));
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    public boolean isPreparing() {
        return mState == STATE_PREPARING;
    }

    public void openAudio() {
        _onLoading();
        _openAudio();
    }

    public void pause() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
            _onPause();
        }
        // With no ExoPlayer yet, only the wanted state is recorded, which makes isPlaying false
        // while preparing.
        mNextState = STATE_PAUSED;
    }

    public synchronized void release() {

        // Read before the states are cleared, so a playing player still tells its listener it
        // stopped before the listener is dropped.
        boolean playing = isPlaying();
        mMediaHandler.removeCallbacks(errorRunnable);
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }

        if (playing) {
            _onPause();
        }
        mState = STATE_IDLE;
        mNextState = STATE_IDLE;
        mediaStateListener = null;
        // Ends the media thread; every caller drops the player once it is released.
        mMediaHandler.getLooper().quitSafely();
    }

    public void seekTo(float seekToNum) {
        // In IDLE or ERROR there is no usable ExoPlayer, so the seek is ignored.
        if (mState == STATE_IDLE || mState == STATE_ERROR) {
            return;
        }
        if (mState == STATE_PREPARING) {
            mWaitSeek = seekToNum;
        } else {
            // For example, 0.25 of a 200000 ms duration seeks to 50000 ms. While preparing, the
            // fraction is stored until playback starts.
            exoPlayer.seekTo((long) (exoPlayer.getDuration() * seekToNum));
        }
    }

    public void setMediaStateListener(MediaStateListener mediaStateListener) {
        this.mediaStateListener = mediaStateListener;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void start() {
        // Resumes only from PREPARED, PAUSED or COMPLETED. In any other state it just records
        // PLAYING as the wanted state, for the next READY to act on.
        if (mState == STATE_PREPARED || mState == STATE_PAUSED
                || mState == STATE_PLAYBACK_COMPLETED) {
            mState = STATE_PLAYING;
            mNextState = STATE_IDLE;
            exoPlayer.setPlayWhenReady(true);
            _onStart();
            // A seek held while preparing is applied now that the duration is known.
            if (mWaitSeek > 0) {
                exoPlayer.seekTo((long) (mWaitSeek * exoPlayer.getDuration()));
                mWaitSeek = 0;
            }
        }
        mNextState = STATE_PLAYING;
    }

    /**
     * Seeks at once if start reached PLAYING; otherwise the fraction waits until playback starts.
     */
    public void startAndSeekTo(float seekToNum) {
        start();
        if (STATE_PLAYING == mState) {
            exoPlayer.seekTo((long) (exoPlayer.getDuration() * seekToNum));
        } else {
            mWaitSeek = seekToNum;
        }
    }

    /**
     * Maps ExoPlayer playback states onto this class's state machine; STATE_IDLE is ignored.
     */
    class MyListener implements Player.EventListener {

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            _onError(error);
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            LogUtils.d(LOG_TAG, "onPlayerStateChanged=>" + playWhenReady + "," + playbackState);
            // Every state change cancels a pending timeout; only BUFFERING arms it again.
            // Buffering that turns READY within 60 s therefore raises no error.
            mMediaHandler.removeCallbacks(errorRunnable);
            if (playbackState == Player.STATE_READY) {
                _onPrepared();
                // READY with playWhenReady false, as after pause, only marks the player prepared.
                if (playWhenReady) {
                    _onStart();
                    if (mWaitSeek > 0) {
                        exoPlayer.seekTo((long) (mWaitSeek * exoPlayer.getDuration()));
                        mWaitSeek = 0;
                    }
                }
            } else if (playbackState == Player.STATE_ENDED) {
                _onCompletion();
            } else if (playbackState == Player.STATE_BUFFERING) {
                //缓冲60秒找不到流媒体源，则认为超时
                _onBuffing();
                mMediaHandler.postDelayed(errorRunnable, 60000);
            }
        }
    }

    /**
     * Every callback is empty; load failures reach this class through MyListener.onPlayerError
     * instead.
     */
    class MyMediaSourceEventListener implements MediaSourceEventListener {

        @Override
        public void onDownstreamFormatChanged(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {

        }

        @Override
        public void onLoadCanceled(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

        }

        @Override
        public void onLoadCompleted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

        }

        @Override
        public void onLoadError(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        }

        @Override
        public void onLoadStarted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

        }

        public void onMediaPeriodCreated(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

        }

        public void onMediaPeriodReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

        }

        public void onReadingStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

        }

        @Override
        public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {

        }
    }


}
