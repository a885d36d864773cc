/*
 * Plays one channel either live or as a replay of a past program. It fetches a stream URL through
 * IPTVLoader, hands the URL to an AudioPlayer, and relays that player's state events to a
 * RadioListener and to IPTVAnalytics. ProgramHolderImpl keeps the channel and current program,
 * startTime and endTime bound the program being replayed, and playTime marks the last seek point.
 * MyProgressThread counts milliseconds from the program start. Each load cancels any pending URL
 * request and releases the current player first.
 */
package cn.com.ralvazo.easymakeapp.iptv.radio;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import cn.com.ralvazo.easymakeapp.iptv.IPTVAnalytics;
import cn.com.ralvazo.easymakeapp.iptv.IPTVLoader;
import cn.com.ralvazo.easymakeapp.iptv.Program;
import cn.com.ralvazo.easymakeapp.iptv.TvChannel;
import cn.com.ralvazo.easymakeapp.iptv.controller.IProgramHolder;
import cn.com.ralvazo.easymakeapp.iptv.controller.ProgramHolderImpl;
import cn.com.ralvazo.easymakeapp.iptv.controller.ProgressThread;
import cn.com.ralvazo.easymakeapp.media.AudioPlayer;
import cn.com.ralvazo.easymakeapp.media.MediaStateListener;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.tools.DeviceUtils;
import cn.com.ralvazo.widget.tools.LogUtils;
import cn.com.ralvazo.widget.videoplayer.ExoPlayerKits;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RadioPlayer implements RadioController {
    /**
     * Program start and end strings must match this pattern; if either fails to parse, playProgram
     * returns false.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Formats the clock text for the progress and total labels.
     */
    SimpleDateFormat seekFormat = new SimpleDateFormat("HH:mm:ss");

    Context context;
    ProgramHolderImpl programHolder;
    /**
     * startTime and endTime are null while live. playTime is null when a replay runs from its
     * start.
     */
    Calendar startTime;
    Calendar playTime;
    Calendar endTime;

    AudioPlayer audioPlayer;
    /**
     * Non-null only between a load call and its callback; isRadioPlaying counts it as playing.
     */
    ENCancelable loadUrlRequest;
    /**
     * Set before focus is requested and cleared when focus is abandoned. Both focus methods check
     * it, so focus is requested only once until it is abandoned.
     */
    AudioManager.OnAudioFocusChangeListener audioFocusChangeListener;

    MyProgressThread progressThread;
    RadioListener radioListener;

    /**
     * The channel is fixed for the life of the player. The progress thread is created here but
     * only started by the first playAudio.
     */
    public RadioPlayer(Context context, TvChannel channel) {
        this.context = context;
        this.programHolder = new ProgramHolderImpl(channel);
        this.progressThread = new MyProgressThread();
    }

    void _onEnd() {
        IPTVAnalytics.endPlayRadio();
    }

    /**
     * A missing program or seek point is reported as an empty string. After playProgram, playTime
     * is null, so a replay from the start reports an empty time.
     */
    void _onStart() {
        Program program = programHolder().getCurProgram();
        IPTVAnalytics.playRadio(programHolder().getChannel().getId(), program == null ? "" : program.getId(), program == null ? "" : program.getText(),
                playTime != null ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(playTime.getTime()) : "",
                programHolder().isLive());
    }

    void abandonAudioFocus() {
        if (audioFocusChangeListener == null) {
            return;
        }

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(audioFocusChangeListener);
        audioFocusChangeListener = null;
    }

    /**
     * Compares ids with TextUtils.equals, so two null ids match. A null channel returns false.
     */
    boolean checkChannel(TvChannel channel) {
        if (channel == null) {
            return false;
        }

        return TextUtils.equals(programHolder.getChannel().getId(), channel.getId());
    }

    public long getCurrentPositionWhenPlaying() {
        return progressThread.getCurPosition();
    }

    public long getDuration() {
        return progressThread.getDuration();
    }

    /**
     * Live, or no program bounds, reports 1.0. Otherwise it is position over duration, capped at
     * 1: for example, 1800000 ms into a 3600000 ms program gives 0.5.
     */
    @Override
    public float getProgress() {
        if (isLive()) {
            return 1.0f;
        }

        if (startTime == null || endTime == null) {
            return 1.0f;
        }


        return Math.min(getCurrentPositionWhenPlaying() * 1.0f / getDuration(), 1.0f);
    }

    /**
     * For a replay, shows the wall-clock time reached: a start of 08:00:00 plus 90000 ms shows
     * 08:01:30. The int cast limits the offset to about 24.8 days.
     */
    @Override
    public String getProgressText() {
        if (isLive()) {
            return "直播";
        }

        long time = getCurrentPositionWhenPlaying();
        if (startTime == null) {
            return seekFormat.format(time);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startTime.getTime());
        calendar.add(Calendar.MILLISECOND, (int)time);
        return seekFormat.format(calendar.getTime());
    }

    /**
     * When live or when the end is unknown, shows the current time, so this label advances with
     * the clock.
     */
    @Override
    public String getTotalText() {
        Calendar calendar = isLive() || endTime == null ? Calendar.getInstance() : endTime;
        return seekFormat.format(calendar.getTime());
    }

    public boolean isLive() {
        return programHolder.isLive();
    }

    public boolean isPlaying() {
        return audioPlayer == null ? false : audioPlayer.isPlaying();
    }

    /**
     * Also true while a URL request is pending, before any player exists.
     */
    @Override
    public boolean isRadioPlaying() {
        boolean result = isPlaying() || loadUrlRequest != null;
        LogUtils.d("RadioPlayer", "isRadioPlaying=>" + result);
        return result;
    }

    /**
     * Fetches and plays a replay URL for the given window. When offline it stops and returns
     * without calling loadError, unlike playLive.
     */
    void loadBackUrl(Date startTime, Date endTime) {
        if (loadUrlRequest != null) {
            loadUrlRequest.cancel();
            loadUrlRequest = null;
        }

        stop();

        if (!DeviceUtils.isNetworkConnection(context)) {
            return;
        }

        if (radioListener != null) {
            radioListener.startLoading();
        }

        loadUrlRequest = IPTVLoader.get(context).loadOnlineBackPlayUrl(programHolder.getChannel().getId(), true, startTime, endTime, new Callback<String>() {
            @Override
            public void onComplete(String data, IError error) {
                // The request is cleared before playAudio, so from here isRadioPlaying depends
                // only on the player.
                loadUrlRequest = null;
                if (error == null) {
                    playAudio(data);
                } else if (radioListener != null) {
                    radioListener.loadError();
                }
            }
        });
    }

    /**
     * There is no network check here; playLive performs it before calling.
     */
    void loadLiveUrl() {
        if (loadUrlRequest != null) {
            loadUrlRequest.cancel();
            loadUrlRequest = null;
        }

        stop();

        if (radioListener != null) {
            radioListener.startLoading();
        }

        loadUrlRequest = IPTVLoader.get(context).loadOnlinePlayUrl(programHolder.getChannel().getId(), true, new Callback<String>() {
            @Override
            public void onComplete(String data, IError error) {
                loadUrlRequest = null;
                if (error == null) {
                    playAudio(data);
                } else if (radioListener != null) {
                    radioListener.loadError();

                }
            }
        });
    }

    /**
     * Cancels any pending load. With no player, it reports onPause directly. For live, the player
     * is released instead of paused, so play() fetches a fresh live URL; a replay just pauses.
     */
    @Override
    public void pause() {
        if (loadUrlRequest != null) {
            loadUrlRequest.cancel();
            loadUrlRequest = null;
        }

        if (audioPlayer == null) {
            if (radioListener != null) {
                radioListener.onPause(this);
            }
            return;
        }

        if (isLive()) {
            audioPlayer.release();
            audioPlayer = null;
        } else {
            audioPlayer.pause();
        }
    }

    /**
     * With no player, a recorded position is resumed through a seek, which fetches a new URL
     * starting there. Otherwise the current program replays from its start.
     */
    @Override
    public void play() {
        if (isLive()) {
            playLive();
            return;
        }

        if (audioPlayer == null) {
            if (progressThread.getCurPosition() > 0) {
                seekProgress(progressThread.getCurPosition());
            } else {
                playProgram(programHolder.getCurProgram());
            }
            return;
        }

        audioPlayer.start();
    }

    /**
     * Progress counting is switched on only for replays. Focus is taken before the new player
     * opens.
     */
    void playAudio(String url) {
        if (this.audioPlayer != null) {
            this.audioPlayer.release();
        }

        if (!progressThread.isRunning()) {
            progressThread.start();
        }
        progressThread.setProgressing(!isLive());

        requestAudioFocus();
        this.audioPlayer = new AudioPlayer(context, url);
        this.audioPlayer.setMediaStateListener(new MyMediaStateListener());
        this.audioPlayer.openAudio();
        this.audioPlayer.start();
    }

    /**
     * Does nothing when the holder has no previous program.
     */
    @Override
    public void playLast(boolean isCurChannel) {
        Program program = programHolder.getLastProgram(isCurChannel);
        if (program == null) {
            return;
        }

        stop();
        playProgram(program);
    }

    /**
     * Offline, it reports loadError and keeps the current state. Otherwise it clears the program
     * and time bounds, resets progress to 0 of Integer.MAX_VALUE ms, sends loadProgram(null), and
     * loads the live URL.
     */
    public void playLive() {
        if (!DeviceUtils.isNetworkConnection(context)) {
            if (radioListener != null) {
                radioListener.loadError();
            }
            return;
        }
        programHolder.setProgram(null);
        startTime = endTime = playTime = null;
        progressThread.setupTime(0, Integer.MAX_VALUE);
        if (radioListener != null) {
            radioListener.loadProgram(null);
        }
        loadLiveUrl();
    }

    /**
     * Ignored while live. The position resets to 0. If there is no next program, or the next one
     * has a positive time flag against now, the listener gets onPause instead of playback.
     */
    @Override
    public void playNext(boolean isCurChannel) {
        if (isLive())return;
        stop();
        progressThread.setCurPosition(0);
        Program program = programHolder.getNextProgram(isCurChannel);
        if (program == null || program.getTimeFlag(Calendar.getInstance()) > 0) {
            if (radioListener != null) {
                radioListener.onPause(this);
            }
        } else {
            playProgram(program);
        }
    }

    /**
     * Returns false for null, offline, a positive time flag, or unparsable times. A live program
     * switches to playLive and returns true. Otherwise it stores the bounds, sets the duration to
     * end minus start (08:00 to 09:00 gives 3600000 ms), sends loadProgram and fetches the replay
     * URL.
     */
    @Override
    public boolean playProgram(Program program) {
        if (program == null) {
            return false;
        }

        if (!DeviceUtils.isNetworkConnection(context)) {
            return false;
        }

        if (program.isLive()) {
            playLive();
            return true;
        }

        if (program.getTimeFlag(Calendar.getInstance()) > 0) {
            return false;
        }

        Calendar startTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        try {
            startTime.setTime(format.parse(program.getStartTime()));
            endTime.setTime(format.parse(program.getEndTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        this.programHolder.setProgram(program);
        this.playTime = null;
        this.startTime = startTime;
        this.endTime = endTime;
        this.progressThread.setupTime(0, endTime.getTimeInMillis() - startTime.getTimeInMillis());
        if (this.radioListener != null) {
            this.radioListener.loadProgram(program);
        }
        loadBackUrl(startTime.getTime(), endTime.getTime());
        return true;
    }

    @Override
    public void playRadio(TvChannel channel) {

    }

    @Override
    public IProgramHolder programHolder() {
        return programHolder;
    }

    /**
     * Stops the progress thread, cancels loading, frees the player and sends onStop. It then drops
     * the listener so later events reach no one, and abandons focus.
     */
    public void release() {
        if (progressThread != null) {
            progressThread.stopMe();
        }

        if (loadUrlRequest != null) {
            loadUrlRequest.cancel();
            loadUrlRequest = null;
        }

        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }

        if (radioListener != null) {
            radioListener.onStop(this);
        }
        radioListener = null;
        abandonAudioFocus();
    }

    /**
     * Returns -1 when focus was already requested or when the request throws. The listener stays
     * set after an exception, so later calls also return -1 until focus is abandoned.
     */
    int requestAudioFocus() {
        if (audioFocusChangeListener != null) {
            return -1;
        }

        audioFocusChangeListener = new MyOnAudioFocusChangeListener();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        try {
            return audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * For example, 0.25 of a 3600000 ms program seeks to 900000 ms.
     */
    @Override
    public void seekProgress(float progress) {
        seekProgress((long) (getDuration() * progress));
    }

    /**
     * Positions at or past the end move on to the next program. The URL window is truncated to
     * whole seconds (90500 ms becomes start plus 90 s), while the progress thread keeps the exact
     * milliseconds.
     */
    @Override
    public void seekProgress(long position) {
        if (isLive()) {
            return;
        }

        if (startTime == null) {
            return;
        }

        if (position >= progressThread.getDuration()) {
            playNext(true);
            return;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startTime.getTime());
        calendar.add(Calendar.SECOND, (int) (position/1000L));
        playTime = calendar;
        this.progressThread.setupTime(position, this.progressThread.getDuration());
        loadBackUrl(playTime.getTime(), endTime.getTime());
    }

    /**
     * start() uses this overload to resume at playTime. The offset is measured from startTime, and
     * unlike the long overload there is no end-of-program check.
     */
    public void seekProgress(Calendar calendar) {
        if (isLive()) {
            return;
        }

        if (startTime == null) {
            return;
        }

        playTime = calendar;
        this.progressThread.setupTime(calendar.getTimeInMillis() - startTime.getTimeInMillis(), this.progressThread.getDuration());
        loadBackUrl(playTime.getTime(), endTime.getTime());
    }

    public void setRadioListener(RadioListener listener) {
        radioListener = listener;
    }

    /**
     * Unlike play(), does nothing when already playing. With no player, it resumes from playTime
     * rather than from the progress thread's position.
     */
    public void start() {
        if (isPlaying()) {
            return;
        }

        if (isLive()) {
            playLive();
            return;
        }

        if (audioPlayer == null) {
            if (playTime == null) {
                playProgram(programHolder.getCurProgram());
            } else {
                seekProgress(playTime);
            }
            return;
        }

        audioPlayer.start();
    }

    /**
     * Always reports the end to analytics, even if nothing played. It leaves pending loads, focus
     * and the listener untouched.
     */
    public void stop() {
        _onEnd();
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    /**
     * Frees the player and sends onStop, but a pending URL request is not cancelled, and its
     * callback can still start playback.
     */
    @Override
    public void stopRadio() {
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        if (radioListener != null) {
            radioListener.onStop(this);
        }
    }

    /**
     * Relays each player event to the listener with this RadioPlayer as the source, and records
     * start or end in analytics.
     */
    class MyMediaStateListener implements MediaStateListener {

        @Override
        public void onComplete(AudioPlayer player) {
            if (radioListener != null) {
                radioListener.onComplete(RadioPlayer.this);
            }
            _onEnd();
        }

        @Override
        public void onError(AudioPlayer player, Exception e) {
            // Releases the player only when the error comes from the current one, so a late error
            // from a replaced player leaves the new player alone.
            if (audioPlayer == player) {
                audioPlayer.release();
                audioPlayer = null;
            }
            _onEnd();
            // A behind-live-window error restarts through start(), which fetches a fresh URL when
            // live; all other errors go to onError.
            if (ExoPlayerKits.isBehindLiveWindowException(e)) {
                start();
                return;
            } else if (radioListener != null) {
                radioListener.onError(RadioPlayer.this);
            }

        }

        @Override
        public void onLoading(AudioPlayer player) {
            if (radioListener != null) {
                radioListener.onLoading(RadioPlayer.this);
            }
        }

        @Override
        public void onPause(AudioPlayer player) {
            if (radioListener != null) {
                radioListener.onPause(RadioPlayer.this);
            }
            _onEnd();
        }

        @Override
        public void onStart(AudioPlayer player) {
            if (radioListener != null) {
                radioListener.onStart(RadioPlayer.this);
            }
            _onStart();
        }

        @Override
        public void onStop(AudioPlayer player) {
            if (radioListener != null) {
                radioListener.onStop(RadioPlayer.this);
            }
            _onEnd();
        }
    }

    class MyOnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {

        /**
         * Every loss, including transient and duck, releases the player and abandons focus, so
         * playback does not resume when focus returns. onStop is sent only if a player existed.
         */
        @Override
        public void onAudioFocusChange(int focusChange) {
            LogUtils.d("RadioPlayer", "onAudioFocusChange=>" + focusChange);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (audioPlayer != null) {
                        audioPlayer.release();
                        audioPlayer = null;
                        if (radioListener != null) {
                            radioListener.onStop(RadioPlayer.this);
                        }
                    }
                    abandonAudioFocus();
                    break;
            }
        }
    }

    /**
     * Ties ProgressThread to this player: it reads the play state from isPlaying and advances with
     * playNext(true).
     */
    class MyProgressThread extends ProgressThread {

        @Override
        protected boolean isPlaying() {
            return RadioPlayer.this.isPlaying();
        }

        @Override
        protected void playNext() {
            RadioPlayer.this.playNext(true);
        }
    }
}
