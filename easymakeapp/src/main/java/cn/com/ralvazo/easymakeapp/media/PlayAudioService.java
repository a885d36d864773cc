/*
 * Android service that owns at most one AudioPlayer at a time, told apart by a caller-supplied
 * tag, and is driven through the AudioBinder that onBind returns. It registers as the player's
 * listener and passes each callback on to a single mediaStateListener, releasing the player first
 * on error. Starting playback requests audio focus, and losing focus stops and releases the
 * player. Focus is given up on a permanent loss or when the service is destroyed.
 */
package cn.com.ralvazo.easymakeapp.media;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;
import android.support.annotation.Nullable;

import cn.com.ralvazo.easymakelibrary.tools.ENLog;

public class PlayAudioService extends Service implements MediaStateListener {
    private AudioPlayer audioPlayer;

    public boolean checkTag(Object tag) {
        if (null==audioPlayer) return false;
        if (null==tag) return false;
        // Tags compare with equals, so a distinct but equal tag object matches.
        return tag.equals(audioPlayer.getTag());
    }

    long[] getProgress() {
        if (null==audioPlayer) return null;
        // Position and duration, in that order, or null when there is no player.
        return new long[]{audioPlayer.getCurrentPosition(),audioPlayer.getDuration()};
    }

    boolean isPlaying(Object tag) {
        if (null==audioPlayer) return false;
        // A null tag asks whether any current player is playing.
        if (null==tag) return isPlaying();
        return tag.equals(audioPlayer.getTag()) && isPlaying();
    }

    AudioManager.OnAudioFocusChangeListener audioFocusChangeListener;

    void abandonAudioFocus() {
        // No listener means focus was never requested or has already been given up.
        if (null == audioFocusChangeListener) return;
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        am.abandonAudioFocus(audioFocusChangeListener);
        audioFocusChangeListener = null;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new AudioBinder(this);
    }

    @Override
    public void onComplete(AudioPlayer player) {
        if (null!=mediaStateListener) mediaStateListener.onComplete(player);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ENLog.d("PlayAudioService", "onCreate");
    }

    @Override
    public void onDestroy() {
        ENLog.d("PlayAudioService", "onDestroy");
        if (null != audioPlayer) {
            audioPlayer.release();
            audioPlayer = null;
        }
        stopForeground(true);
        abandonAudioFocus();
        super.onDestroy();
    }

    @Override
    public void onError(AudioPlayer player, Exception e) {
        // The player is dropped only if the failing one is still current, so a stale callback
        // cannot release a newer player.
        if (audioPlayer == player) {
            audioPlayer.release();
            audioPlayer = null;
        }
        if (null!=mediaStateListener) mediaStateListener.onError(player,e);
    }

    @Override
    public void onLoading(AudioPlayer player) {
        if (null!=mediaStateListener) mediaStateListener.onLoading(player);
    }

    @Override
    public void onPause(AudioPlayer player) {
        if (null!=mediaStateListener) mediaStateListener.onPause(player);
    }

    @Override
    public void onStart(AudioPlayer player) {
        if (null!=mediaStateListener) mediaStateListener.onStart(player);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        ENLog.d("PlayAudioService", "onStartCommand");
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onStop(AudioPlayer player) {
        if (null!=mediaStateListener) mediaStateListener.onStop(player);
    }

    void pausePlay() {
        stopForeground(true);
        if (null == audioPlayer) return;
        audioPlayer.pause();
    }

    int requestAudioFocus() {
        // Returns -1 without asking again while a listener is held, and also when the request
        // throws; otherwise it returns the AudioManager result.
        if (null != audioFocusChangeListener) return -1;
        audioFocusChangeListener = new MyOnAudioFocusChangeListener();
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int result = -1;
        try {
            result = am.requestAudioFocus(audioFocusChangeListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    void seekTo(float percent) {
        if (null == audioPlayer) return;
        audioPlayer.seekTo(percent);
    }

    MediaStateListener mediaStateListener;
    public void setMediaStateListener(MediaStateListener listener) {
        this.mediaStateListener=listener;
    }

    class MyOnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                // AUDIOFOCUS_LOSS falls through to the transient case, so a permanent loss gives
                // up focus and then stops; a transient loss only stops and releases the player and
                // keeps the listener.
                case AudioManager.AUDIOFOCUS_LOSS:
                    // 不可预知时长丢失焦点，停止播放，放弃 AudioFocus
                    abandonAudioFocus();
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // 预计短时间内重获焦点
                    stopPlay();
                    break;
                // Ducking falls through to GAIN, and neither changes playback.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // 可继续播放，但以较小音量
                case AudioManager.AUDIOFOCUS_GAIN:
                    break;
            }
        }
    }

    void showNotification() {
    }

    void startAndSeekTo(float percent) {
        if (null == audioPlayer) return;
        audioPlayer.startAndSeekTo(percent);
    }

    void startPlay() {
        showNotification();
        if (null == audioPlayer) return;
        // Focus is requested only when there is a player to resume.
        requestAudioFocus();
        audioPlayer.start();
    }

    void startPlay(String url, Object tag) {
        ENLog.d("PlayAudioService", "startPlay=>" + url);
        requestAudioFocus();
        showNotification();
        if (null != audioPlayer) {
            // Same tag: the existing player is reused and resumed if it is not playing, and the
            // url argument is ignored.
            if (null != tag && tag.equals(audioPlayer.getTag())) {
                if (!audioPlayer.isPlaying()) {
                    audioPlayer.start();
                }
                return;
            }
            // 释放播放器
            audioPlayer.release();
        }
        // Any previous player was released above; this service becomes the new player's listener
        // so its callbacks reach mediaStateListener.
        audioPlayer = new AudioPlayer(this,url);
        audioPlayer.setTag(tag);
        audioPlayer.openAudio();
        audioPlayer.setMediaStateListener(PlayAudioService.this);
    }

    void stopPlay() {
        // Leaves the foreground state even when there is no player.
        stopForeground(true);
        if (null == audioPlayer) return;
        audioPlayer.release();
        audioPlayer=null;
    }

    boolean isPlaying() {
        if (null==audioPlayer) return false;
        return audioPlayer.isPlaying();
    }
}
