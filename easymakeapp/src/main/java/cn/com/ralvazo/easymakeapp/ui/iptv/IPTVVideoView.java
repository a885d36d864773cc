/*
 * Plays a TV program on a clock timeline: start and end bound the program, and playStart is the
 * clock time the stream began at. The player position is added to playStart to show the time of
 * day and to place the progress bar between start and end. A null end means live: the seek bar is
 * locked and shows the live label with the current time. Seeking does not seek the stream but
 * works out a target clock time and asks a TelevisionDelegate context to play the program from it.
 * The fullscreen copy shares these fields, and resetupWithDate pushes a new URL and time into it.
 */
package cn.com.ralvazo.easymakeapp.ui.iptv;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.iptv.Program;
import cn.com.ralvazo.easymakeapp.view.CanLockSeekBar;
import cn.com.ralvazo.easymakeapp.view.JYVideoView;
import cn.com.ralvazo.widget.vedioview.JCMediaManager;
import cn.com.ralvazo.widget.vedioview.JCUtils;
import cn.com.ralvazo.widget.vedioview.JCVideoPlayer;
import cn.com.ralvazo.widget.vedioview.JCVideoPlayerManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class IPTVVideoView extends JYVideoView {
    Calendar start;
    Calendar end;
    Calendar playStart;

    Program program;
    int duration;
    IPTVVideoView fullView;

    public IPTVVideoView(Context context) {
        super(context);
    }

    public IPTVVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected JCVideoPlayer createVideoView() {
        // The fullscreen copy gets the same timeline, lock and program so it shows the same times;
        // it is kept in fullView so resetupWithDate can update it.
        IPTVVideoView tmp = new IPTVVideoView(getContext());
        tmp.start = start;
        tmp.end = end;
        tmp.playStart = playStart;
        tmp.lock = lock;
        tmp.program = program;
        fullView = tmp;
        return tmp;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_iptv_video;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        lock = true;
    }

    @Override
    public void onEvent(int type) {
        super.onEvent(type);
        if (type == 8) {
            fullView = null;
        }
    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (null != start && null != end) {
            // Multiplies before dividing to keep precision, in long so milliseconds times progress
            // do not overflow; e.g. a 20:00 to 21:00 program is 3,600,000 ms, so progress 250 of
            // 1000 gives 900,000 ms, which is 900 s and a target of 20:15:00.
            long diff = (end.getTimeInMillis() - start.getTimeInMillis()) * seekBar.getProgress() / seekBar.getMax();
            diff /= 1000;
            Calendar c = Calendar.getInstance();
            c.setTime(start.getTime());
            c.add(Calendar.SECOND, (int) diff);
            if (getContext() instanceof TelevisionDelegate) {
                TelevisionDelegate delegate = (TelevisionDelegate) getContext();
                // Stops the current stream and shows the thumbnail before the delegate starts the
                // new one.
                JCMediaManager.instance().simpleExoPlayer.stop();
                thumbImageView.setVisibility(View.VISIBLE);
                delegate.playTelevision(program, c);
            }
        }
    }

    /**
     * Time of day only; the date is dropped from every label.
     */
    SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");

    /**
     * 切换播放地址并从指定时间开始播放
     */
    public void resetupWithDate(String url, Calendar playTime) {
        Log.i("JieCaoVideoPlayer", "resetupWithDate  [" + this.hashCode() + "] ");
        // Reuses this view rather than calling setUp: it swaps URL and start time and puts this
        // view and any fullscreen copy back into the preparing state.
        this.playStart = playTime;
        this.url = url;
        JCMediaManager.CURRENT_PLAYING_URL = url;

        JCVideoPlayerManager.putFirstFloor(this);
        initTextureView();

        if (null != fullView) {
            fullView.playStart = playTime;
            fullView.url = url;
            fullView.addTextureView();
            fullView.currentState = CURRENT_STATE_PREPARING;
        } else {
            addTextureView();
        }
        currentState = CURRENT_STATE_PREPARING;

        // Takes transient audio focus and keeps the screen on while the new stream plays.
        AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        JCUtils.scanForActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setUiWitStateAndScreen(CURRENT_STATE_PREPARING);
    }

    @Override
    public void setAllControlsVisible(int topCon, int bottomProgress, int startBtn, int loadingPro,
                                      int thumbImg, int bottomCon, int extraCon) {
        super.setAllControlsVisible(topCon, bottomProgress, startBtn, loadingPro, thumbImg, bottomCon, extraCon);
        if (thumbImg == View.VISIBLE) {
            startButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setTextAndProgress() {
        Log.i("JieCaoVideoPlayer", "setTextAndProgress  [" + this.hashCode() + "] ");
        long position = getCurrentPositionWhenPlaying() / 1000;
        Calendar c = Calendar.getInstance();
        // Live: the current clock time is shown in the total field and the bar is pinned full.
        if (null == end) {
            currentTimeTextView.setText("直播");
            totalTimeTextView.setText(format.format(c.getTime()));
            progressBar.setProgress(progressBar.getMax());
        } else {
            c.setTime(playStart.getTime());
            c.add(Calendar.SECOND, (int) position);
            currentTimeTextView.setText(format.format(c.getTime()));
            totalTimeTextView.setText(format.format(end.getTime()));
            // For 20:00 to 21:00 with playStart 20:15 and 600 s played, c is 20:25, current is
            // 1,500,000 of 3,600,000 ms and a max of 1000 gives 416; min clamps it once play runs
            // past end.
            long total = end.getTimeInMillis() - start.getTimeInMillis();
            long current = c.getTimeInMillis() - start.getTimeInMillis();
            int progress = (int) (progressBar.getMax() * current / total);
            progress = Math.min(progressBar.getMax(), progress);
            progressBar.setProgress(progress);
        }
    }

    /**
     * 包含日期的时间
     */
    public void setTvTime(Calendar start, Calendar end) {
        this.start = start;
        // Playback is taken to begin at the program start until resetupWithDate sets another time.
        playStart = start;
        this.end = end;
        // progressBar must be a CanLockSeekBar here or the cast throws ClassCastException.
        if (end == null) {
            ((CanLockSeekBar) progressBar).setLock(true);
        } else {
            ((CanLockSeekBar) progressBar).setLock(false);
        }

    }

    public void setupWithDate(String url, Program program, Calendar start, Calendar end) {
        // Program and timeline are set before super.setUp so they are in place for whatever setUp
        // triggers.
        this.program = program;
        setTvTime(start, end);
        super.setUp(url, 0);
    }

    @Override
    public void showWifiDialog() {
        // Starts playing at once instead of showing a dialog.
        startPlayLogic();
    }
}
