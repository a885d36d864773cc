/*
 * Plays the first audio of one News item with a MediaPlayer, tracking the actual state in mState
 * and the requested state in mNextState. openAudioAync opens the stream on a background thread.
 * Calls to start or pause made before the stream is ready only record the request, and the opening
 * thread acts on it once the MediaPlayer exists. release may run while opening is in progress, so
 * both sides synchronize on the player and check for STATE_IDLE.
 */
package cn.com.ralvazo.jinyunechuang.media;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import cn.com.ralvazo.jinyunechuang.app.JinYunApplication;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.tools.LogUtils;
import cn.com.ralvazo.jinyunechuang.ui.NewsKits;

public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    static final String LOG_TAG = "AuidoPlayer";


    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    private static final int STATE_PREPARING_AYNC = 6;

    private String mUrl;
    MediaPlayer mMediaPlayer;

    int mState;
    /**
     * Defaults to playing, so a newly opened player starts on its own unless pause is called
     * first.
     */
    int mNextState = STATE_PLAYING;

    private UIMediaListener uiMediaListener;

    /**
     * Bound to the looper of the thread that constructs the player, so posted callbacks run on
     * that thread.
     */
    private Handler handler = new Handler();

    private News mNews;


    public AudioPlayer(News news) {
        mNews = news;
        // mState starts at its default 0, which is STATE_IDLE, the state _openAudio needs before
        // it opens the stream.
        mUrl = NewsKits.getFirstAudio(mNews).getAudioUrl();
        LogUtils.d("AudioPlayer", "create:" + mUrl);
    }

    public News getNews() {
        return mNews;
    }

    public boolean checkNews(News news) {
        return news == null ? false : TextUtils.equals(mNews.getNewsId(), news.getNewsId());
    }

    public int getDuration() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getDuration();
    }

    public int getCurrentPosition() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getCurrentPosition();
    }

    public void seekTo(int msec) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(msec);
        }
    }

    public void start() {
        // Only a prepared or paused player starts at once. For example, start during preparation
        // leaves mState at STATE_PREPARING, and _openAudio calls start again after preparation.
        if (mState == STATE_PREPARED || mState == STATE_PAUSED) {
            mState = STATE_PLAYING;
            mMediaPlayer.start();

            _onStart();
        }
        mNextState = STATE_PLAYING;
    }

    public void pause() {
        if (mState == STATE_PLAYING) {
            mState = STATE_PAUSED;
            mMediaPlayer.pause();

            _onStop();
        }
        // This is recorded even while preparing, so an early pause stops _openAudio from
        // auto-starting and the player waits in STATE_PREPARED.
        mNextState = STATE_PAUSED;
    }

    public synchronized void release() {
        // Read before the state is reset, because afterwards isPlaying would be false and no stop
        // event would be sent.
        boolean isPlaying = isPlaying();

        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.reset();
            } catch (Exception e) {
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // STATE_IDLE tells a thread still inside _openAudio to discard the MediaPlayer it creates.
        mState = STATE_IDLE;
        mNextState = STATE_IDLE;
        if (isPlaying) {
            _onStop();
        }
        // Cleared after _onStop so the stop event is still delivered. Callbacks already posted to
        // the handler then find no listener and do nothing.
        uiMediaListener = null;

    }

    /**
     * 正在播放，或仍在准备中但准备完成后会自动播放
     */
    public boolean isPlaying() {
        return mState == STATE_PLAYING || (mState == STATE_PREPARING && mNextState == STATE_PLAYING);
    }

    public boolean isPreparing() {
        return mState == STATE_PREPARING;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mState == STATE_PREPARING) {
            mState = STATE_PREPARED;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mState = STATE_PLAYBACK_COMPLETED;

        _onCompletion();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mState = STATE_ERROR;
        mNextState = STATE_ERROR;
        _onError();

        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    public void setUiMediaListener(UIMediaListener uiMediaListener) {
        this.uiMediaListener = uiMediaListener;
    }

    void openAudioAync() {
        _onLoading();

        // Opening runs off the calling thread because MediaPlayer.create blocks until the stream
        // is prepared.
        new Thread(new Runnable() {
            @Override
            public void run() {
                _openAudio();
            }
        }).start();
    }

    void _openAudio() {
        if (mState == STATE_IDLE) {
            mState = STATE_PREPARING;
            try {
                // MediaPlayer.create 同步完成准备，失败时返回 null
                MediaPlayer mp = MediaPlayer.create(JinYunApplication.getInstance(), Uri.parse(mUrl));
                // If create returned null, this call throws NullPointerException, and the catch
                // block reports an error and releases the player.
                mp.setOnPreparedListener(this);
                mp.setOnCompletionListener(this);
                mp.setOnErrorListener(this);
                // Because release holds the same monitor, it cannot run between the STATE_IDLE
                // check and the assignment of mMediaPlayer.
                synchronized (this) {
                    // release() ran while the stream was opening, so this player is no longer used.
                    if (mState == STATE_IDLE) {
                        mp.release();
                        return;
                    }
                    mMediaPlayer = mp;
                    if (mState == STATE_PREPARING) {
                        mState = STATE_PREPARED;
                    }

                    if (mNextState == STATE_PLAYING) {
                        start();
                    }
                }
            } catch (Exception e) {
                _onError();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        release();
                    }
                });
            }
        }

    }

    private void _onStart() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (uiMediaListener != null) {
                    uiMediaListener.onStart(AudioPlayer.this);
                }
            }
        });
    }

    /**
     * Unlike the posted events, stop and completion are delivered at once on the calling thread.
     */
    private void _onStop() {
        if (uiMediaListener != null) {
            uiMediaListener.onStop(this);
        }
    }

    private void _onCompletion() {
        if (uiMediaListener != null) {
            uiMediaListener.onComplate(this);
        }
    }

    private void _onLoading() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (uiMediaListener != null) {
                    uiMediaListener.onLoading(AudioPlayer.this);
                }
            }
        });
    }

    private void _onError() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (uiMediaListener != null) {
                    uiMediaListener.onError(AudioPlayer.this);
                }
            }
        });
    }

}
