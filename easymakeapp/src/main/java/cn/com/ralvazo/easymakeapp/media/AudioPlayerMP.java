/*
 * Wraps one Android MediaPlayer for a single URL and tracks it in mState, while mNextState holds
 * what the caller last asked for, so a request made too early is honoured later. openAudioAsync
 * runs _openAudio on a new thread. That method claims the IDLE to PREPARING step under the object
 * lock, then configures and prepares the player. onPrepared starts playback if start() was called
 * meanwhile, and start() applies any seek parked in mWaitSeek. release() tears the player down and
 * returns the fields to IDLE; onError also ends in release().
 */
package cn.com.ralvazo.easymakeapp.media;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;

import cn.com.ralvazo.widget.tools.LogUtils;

public class AudioPlayerMP implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener {

    static final String LOG_TAG = "AuidoPlayer";
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    /**
     * Volatile because _openAudio writes it on a worker thread while the public methods read it on
     * the caller's thread.
     */
    volatile int mState;
    /**
     * Starts as STATE_PLAYING, so a player opened with no start() or pause() call begins playing
     * as soon as onPrepared runs.
     */
    int mNextState = 3;
    MediaPlayer mMediaPlayer;
    private String mUrl;
    boolean isPrepared;
    /**
     * Fraction of the duration, from 0 to 1, to seek to once playback starts; 0 means no seek is
     * pending.
     */
    float mWaitSeek;

    MediaStateListener mediaStateListener;
    Object tag;

    public AudioPlayerMP(String url) {
        mUrl = url;
    }

    // Listener callbacks are not dispatched by this player.
    private void _onCompletion() {
    }

    private void _onError() {
        handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    private void _onLoading() {
        handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    private void _onPause() {
    }

    private void _onStart() {
        handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * this player.
     */
    private Handler handler = new Handler();

    void _openAudio() {
        MediaPlayer player;
        // The lock makes the IDLE check and the move to PREPARING one step, so two concurrent
        // opens cannot both create a player.
        synchronized (this) {
            if (mState != STATE_IDLE)
                return;
            mState = STATE_PREPARING;
            player = new MediaPlayer();
            mMediaPlayer = player;
        }
        try {
            // From API 21 AudioAttributes replace the stream-type call; both branches route
            // playback as music.
            if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
                player.setAudioAttributes(
                        new AudioAttributes.Builder()
                                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                                .build()
                );
            } else {
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.setDataSource(mUrl);
            // prepare() blocks until the source is ready, which is why openAudioAsync calls this
            // off the calling thread.
            player.prepare();
        } catch (Exception ex) {
            synchronized (this) {
                // The player was already released elsewhere; nothing left to clean up here.
                if (mMediaPlayer != player)
                    return;
                // Reports the failure and returns the player to IDLE, so a later open can try
                // again.
                _onError();
                release();
            }
        }
    }

    public String getAudioUrl() {
        return mUrl;
    }

    public int getCurrentPosition() {
        if (null == mMediaPlayer) return 0;
        // A player that exists but is not yet prepared also reports 0.
        if (isPrepared()) {
            return mMediaPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    public int getDuration() {
        if (null == mMediaPlayer) return 0;
        if (isPrepared()) {
            return mMediaPlayer.getDuration();
        } else {
            return 0;
        }
    }

    public Object getTag() {
        return tag;
    }

    public boolean isPlaying() {
        // A player still preparing with a pending start counts as playing, so callers see the
        // requested state rather than the passing one.
        return mState == STATE_PLAYING || (mState == STATE_PREPARING && mNextState == STATE_PLAYING);
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    public boolean isPreparing() {
        return mState == STATE_PREPARING;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mState = STATE_PLAYBACK_COMPLETED;
        _onCompletion();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        mState = STATE_ERROR;
        mNextState = STATE_ERROR;
        _onError();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        release();
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Ignores callbacks from a player that release() has since dropped or that a newer player
        // has replaced.
        if (mediaPlayer != mMediaPlayer) return;
        isPrepared = true;
        if (mState == STATE_PREPARING) {
            mState = STATE_PREPARED;
        }
        // Honours a start() that arrived during preparation; start() now sees STATE_PREPARED and
        // plays.
        if (mNextState == STATE_PLAYING) start();
    }

    /**
     * _onLoading posts first, and the blocking open then runs on its own thread, so this returns
     * before preparation ends.
     */
    void openAudioAsync() {
        _onLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                _openAudio();
            }
        }).start();
    }

    public void pause() {
        LogUtils.e("mylog", "pause", new Exception());
        if (mState == STATE_PLAYING) {
            mState = STATE_PAUSED;
            mNextState = STATE_IDLE;
            mMediaPlayer.pause();
            _onPause();
        }
        // Whatever the state, the request ends as PAUSED, so a pause during preparation keeps
        // onPrepared from starting playback.
        mNextState = STATE_PAUSED;
    }

    public synchronized void release() {
        LogUtils.e("mylog", "release", new Exception());
        // Read before the state fields are cleared below, since isPlaying depends on them.
        boolean playing = isPlaying();
        if (null != mMediaPlayer) {
            try {
                // Any exception from reset() is dropped so that release() and the field resets
                // below still run.
                mMediaPlayer.reset();
            } catch (Exception ex) {
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        isPrepared = false;
        mState = STATE_IDLE;
        mNextState = STATE_IDLE;
        if (playing) {
            _onPause();
        }
        mediaStateListener = null;
    }

    public void seekTo(float percent) {
        // In IDLE or ERROR there is nothing to seek and the request is dropped; while preparing
        // the request is kept for start(); otherwise the seek happens now, e.g. 0.25 of a 200000
        // ms track goes to 50000 ms.
        if (mState == STATE_IDLE || mState == STATE_ERROR) ;
        else if (mState == STATE_PREPARING) {
            mWaitSeek = percent;
        } else {
            mMediaPlayer.seekTo((int) (mMediaPlayer.getDuration() * percent));
        }
    }

    public void setMediaStateListener(MediaStateListener listener) {
        mediaStateListener = listener;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void start() {
        // Only these states have a prepared player; from IDLE, PREPARING or ERROR only the request
        // below is recorded.
        if (mState == STATE_PREPARED || mState == STATE_PAUSED || mState == STATE_PLAYBACK_COMPLETED) {
            mState = STATE_PLAYING;
            mNextState = STATE_IDLE;
            mMediaPlayer.start();
            _onStart();
            // A pending seek of exactly 0 counts as none and is skipped.
            if (mWaitSeek > 0) {
                mMediaPlayer.seekTo((int) (mWaitSeek * mMediaPlayer.getDuration()));
                mWaitSeek = 0;
            }
        }
        // Also set when nothing played, so onPrepared starts playback if the player was still
        // preparing.
        mNextState = STATE_PLAYING;
    }

    public void startAndSeekTo(float percent) {
        start();
        // If start() could not play yet, the percent waits in mWaitSeek until the start that
        // onPrepared triggers.
        if (STATE_PLAYING == mState) {
            mMediaPlayer.seekTo((int) (mMediaPlayer.getDuration() * percent));
        } else {
            mWaitSeek = percent;
        }
    }
}
