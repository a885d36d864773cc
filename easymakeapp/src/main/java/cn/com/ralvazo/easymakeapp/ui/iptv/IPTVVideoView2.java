/*
 * A video player driven by a TvPlayer controller. The controller supplies position, duration, time
 * labels and the progress fraction, and it handles seeks; state changes go back to it through
 * onPlaying and onPause. setUp takes the controller from objects[0] and unbinds any earlier one.
 * playLive and playBackup pass a stream URL to setTvUrl, which reuses this view and any fullscreen
 * copy without going through setUp. An empty url means no stream is loaded, so a start tap asks
 * the controller to reload after a Wi-Fi check. url is cleared on errors, by stop and
 * startLoading, and after a start tap on a playing live stream. Play starts and ends are reported
 * to IPTVAnalytics.
 */
package cn.com.ralvazo.easymakeapp.ui.iptv;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.iptv.IPTVAnalytics;
import cn.com.ralvazo.easymakeapp.iptv.IptvKits;
import cn.com.ralvazo.easymakeapp.iptv.Program;
import cn.com.ralvazo.easymakeapp.iptv.controller.IProgramHolder;
import cn.com.ralvazo.easymakeapp.iptv.controller.TvPlayer;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.JYVideoView;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.tools.DeviceUtils;
import cn.com.ralvazo.widget.vedioview.JCMediaManager;
import cn.com.ralvazo.widget.vedioview.JCUtils;
import cn.com.ralvazo.widget.vedioview.JCVideoPlayer;
import cn.com.ralvazo.widget.vedioview.JCVideoPlayerManager;
import cn.com.ralvazo.widget.videoplayer.ExoPlayerKits;

import com.google.android.exoplayer2.ExoPlaybackException;

import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IPTVVideoView2 extends JYVideoView {
    /**
     * Null until setUp; most methods return early or use a fallback while it is null.
     */
    TvPlayer tvPlayer;

    public IPTVVideoView2(Context context) {
        super(context);
    }

    public IPTVVideoView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set by createVideoView and cleared by goBackOnThisFloor; while it is set, URL and state
     * changes also go to it.
     */
    public IPTVVideoView2 fullView;

    ProgressBar loading;

    @Override
    protected JCVideoPlayer createVideoView() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        JCVideoPlayer jcVideoPlayer = super.createVideoView();
        // The cast throws ClassCastException unless super.createVideoView builds an
        // IPTVVideoView2.
        return fullView = (IPTVVideoView2) jcVideoPlayer;
    }

    @Override
    public long getCurrentPositionWhenPlaying() {
        if (tvPlayer == null) {
            return 0;
        }
        return tvPlayer.getCurrentPositionWhenPlaying();
    }

    @Override
    public long getDuration() {
        return tvPlayer == null ? 1 : tvPlayer.getDuration();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_iptv_video;
    }

    @Override
    public void goBackOnThisFloor() {
        super.goBackOnThisFloor();
        fullView = null;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Own spinner from the layout, shown and hidden by setAllControlsVisible and
        // setUiWitStateAndScreen.
        loading = (ProgressBar) findViewById(R.id.loading);
        lock = true;
    }

    public void loadUrlAndPlay() {

        // Does nothing without a controller or network, and reloads only when the Wi-Fi check
        // reports true.
        if (null == tvPlayer) {
            return;
        }
        if (CommonKits.checkNetWork(getContext())) {
            IptvKits.checkWifi(getContext(), new Callback<Boolean>() {
                @Override
                public void onComplete(Boolean aBoolean, IError error) {
                    if (aBoolean) {
                        tvPlayer.reloadUrl();
                    }
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.en_video_start) {
            // With no stream loaded, start asks the controller for a URL instead of letting the
            // base class play nothing.
            if (TextUtils.isEmpty(url)) {
                loadUrlAndPlay();
                return;
            }
        }

        // Captured before super.onClick, which may change currentState.
        int playerState = currentState;
        boolean playBegin = playerState == CURRENT_STATE_PLAYING;

        if (v.getId() == R.id.thumb) {
            return;
        }
        super.onClick(v);
        if (v.getId() == R.id.en_video_start) {
            // Clearing url makes the next start tap fetch a fresh live URL instead of resuming the
            // old one.
            if (playBegin && tvPlayer.isLive()) {
                url = null;
            }
        }

    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        // Clearing url makes the next start tap reload through the controller.
        url = null;
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        super.onPlayerError(error);
        // Falling behind the live window is recovered by reloading the URL when the network is up;
        // offline, or for any other error, it is reported as onError(-10000, -10000), which also
        // clears url.
        if (ExoPlayerKits.isBehindLiveWindowException(error)) {
            if (null == tvPlayer) {
                return;
            } else {
                if (DeviceUtils.isNetworkConnection(getContext())) {
                    tvPlayer.reloadUrl();
                    setUiWitStateAndScreen(CURRENT_STATE_PREPARING);
                    return;
                }
            }
        }
        onError(-10000, -10000);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (null == tvPlayer) {
            return;
        }
        // Sends the position as a fraction, e.g. progress 300 of max 1000 gives 0.3.
        tvPlayer.seekProgress(seekBar.getProgress() * 1.0f / seekBar.getMax());
    }

    public void playBackup(String url) {
        // Playback streams show the progress bar; live streams hide it.
        progressBar.setVisibility(VISIBLE);
        setTvUrl(url);
    }

    public void playLive(String url) {
        progressBar.setVisibility(INVISIBLE);
        setTvUrl(url);
    }

    @Override
    public void resetProgressAndTime() {
        // Redraws from the controller instead of resetting to zero.
        setTextAndProgress();
    }

    @Override
    public void setAllControlsVisible(int topCon, int bottomProgress, int startBtn, int loadingPro,
                                      int thumbImg, int bottomCon, int extraCon) {
        // Does not call super. bottomContainer follows the bottomProgress argument, and the
        // loading argument drives this view's own spinner.
        thumbImageView.setVisibility(thumbImg);
        bottomContainer.setVisibility(bottomProgress);
        startButton.setVisibility(startBtn);
        topContainer.setVisibility(topCon);

        loading.setVisibility(loadingPro);
    }


    @Override
    public void setTextAndProgress() {
        if (null == tvPlayer) {
            currentTimeTextView.setText("");
            totalTimeTextView.setText("");
            progressBar.setVisibility(INVISIBLE);
        } else {
            currentTimeTextView.setText(tvPlayer.getStartTimeText());
            totalTimeTextView.setText(tvPlayer.getEndTimeText());
            if (tvPlayer.isLive()) {
                progressBar.setVisibility(INVISIBLE);
            } else {
                progressBar.setVisibility(VISIBLE);
                // Fraction times max, e.g. 0.42 of 1000 gives 420; min clamps a fraction above 1.
                int progress = (int) (tvPlayer.getProgress() * progressBar.getMax());
                progress = Math.min(progressBar.getMax(), progress);
                progressBar.setProgress(progress);
            }
        }
    }

    public void setTvPlayer(TvPlayer player) {
        thumbImageView.setImageDrawable(new ColorDrawable(Color.BLACK));
        thumbImageView.setVisibility(View.VISIBLE);
        // Null url, so nothing plays until setTvUrl. The fullscreen call runs setUp with type 0 on
        // fullView, so the controller ends up bound to the fullscreen copy.
        setUp(null, 0, player);
        if (null != fullView) {
            fullView.setTvPlayer(tvPlayer);
        }
    }

    public void setTvUrl(String url) {
        this.url = url;
        // Marks this URL as the one playing and puts this view first before building the texture
        // view.
        JCMediaManager.CURRENT_PLAYING_URL = url;
        JCVideoPlayerManager.putFirstFloor(this);
        initTextureView();

        // In fullscreen the texture view goes into the fullscreen copy, not this one.
        if (null != fullView) {
            fullView.url = url;
            fullView.addTextureView();
            fullView.currentState = CURRENT_STATE_PREPARING;
        } else {
            addTextureView();
        }
        currentState = CURRENT_STATE_PREPARING;

        AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        JCUtils.scanForActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setUiWitStateAndScreen(CURRENT_STATE_PREPARING);
    }

    void _onStart() {
        if (null == tvPlayer) {
            return;
        }
        IProgramHolder programHolder = tvPlayer.getProgramHolder();
        Program program = programHolder.getCurProgram();

        Date time = tvPlayer.getPlayTime();
        // Stays empty when the controller has no play time; program id and text likewise become
        // empty for a null program.
        String timeStr = "";
        if (time != null) {
            timeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time);
        }

        IPTVAnalytics.playTv(programHolder.getChannel().getId(), program == null ? "" : program.getId(),
                program == null ? "" : program.getText(), timeStr, programHolder.isLive());
    }

    @Override
    public void setUiWitStateAndScreen(int state) {
        super.setUiWitStateAndScreen(state);
        if (null == tvPlayer) {
            return;
        }
        // Playing marks the controller playing, hides the spinner and logs a start. Auto-complete
        // ends the log, pauses and blacks the thumbnail. Any other state, including the preparing
        // state set by setTvUrl, ends the log and pauses the controller.
        switch (state) {
            case CURRENT_STATE_PLAYING:
                tvPlayer.onPlaying();
                loading.setVisibility(GONE);
                _onStart();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                IPTVAnalytics.endPlayTv();
                tvPlayer.onPause();
                thumbImageView.setImageDrawable(new ColorDrawable(Color.BLACK));
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                loading.setVisibility(VISIBLE);
                // falls through: this state also ends the play statistics
            default:
                IPTVAnalytics.endPlayTv();
                tvPlayer.onPause();
                break;
        }
    }


    @Override
    public void setUp(String url, int type, Object... objects) {
        super.setUp(url, type, objects);
        // objects must hold a TvPlayer first; an empty array throws
        // ArrayIndexOutOfBoundsException.
        TvPlayer tp = (TvPlayer) objects[0];
        // Unbinds the previous controller so it no longer drives this view.
        if (null != tvPlayer && tvPlayer != tp) {
            tvPlayer.setVideoView(null);
        }
        tvPlayer = tp;
        // For type 2 the controller is kept but not bound to this view.
        if (type != 2) {
            tvPlayer.setVideoView(this);
        }
        resetProgressAndTime();
    }

    @Override
    public void showWifiDialog() {
        // Starts playing at once instead of showing a dialog.
        startPlayLogic();
    }

    public void startLoading() {
        url = null;
        // Deferred to a later pass of the UI thread. This view is paused in both branches, but
        // when in fullscreen the placeholder and bar go on the fullscreen copy.
        post(new Runnable() {
            @Override
            public void run() {
                if (null == fullView) {
                    pause();
                    thumbImageView.setImageResource(R.drawable.def_live_video);
                    startButton.setVisibility(INVISIBLE);
                    progressBar.setVisibility(VISIBLE);
                } else {
                    pause();
                    fullView.thumbImageView.setImageResource(R.drawable.def_live_video);
                    fullView.startButton.setVisibility(INVISIBLE);
                    fullView.progressBar.setVisibility(VISIBLE);
                }
            }
        });

    }

    public void stop() {
        url = null;
        thumbImageView.setImageDrawable(new ColorDrawable(Color.BLACK));
        // Both views get a black thumbnail, lose their URL and return to the normal state.
        if (null == fullView) {
            pause();
        } else {
            fullView.url = null;
            fullView.pause();
            fullView.thumbImageView.setImageDrawable(new ColorDrawable(Color.BLACK));
            fullView.setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
        }
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
    }
}
