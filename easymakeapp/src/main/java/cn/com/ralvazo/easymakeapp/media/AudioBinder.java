/*
 * A Binder that exposes PlayAudioService to bound clients; AudioHandler casts the received IBinder
 * to this type. Each method forwards one call to the service, some under different names: pause
 * goes to pausePlay, play and start go to startPlay, and stop goes to stopPlay.
 */
package cn.com.ralvazo.easymakeapp.media;

import android.os.Binder;

public class AudioBinder extends Binder {
    /**
     * Never null-checked, so the constructor argument must not be null.
     */
    PlayAudioService service;

    public AudioBinder(PlayAudioService audioService) {
        service = audioService;
    }

    public boolean checkTag(Object tag) {
        return service.checkTag(tag);
    }

    public long[] getProgress() {
        return service.getProgress();
    }

    public boolean isPlaying() {
        return service.isPlaying();
    }

    public boolean isPlaying(Object tag) {
        return service.isPlaying(tag);
    }

    public void pause() {
        service.pausePlay();
    }

    public void play(String url, Object tag) {
        service.startPlay(url, tag);
    }

    public void seekTo(float seekToNum) {
        service.seekTo(seekToNum);
    }

    public void setMediaStateListener(MediaStateListener mediaStateListener) {
        service.setMediaStateListener(mediaStateListener);
    }

    public void start() {
        service.startPlay();
    }

    public void startAndSeekTo(float seekToNum) {
        service.startAndSeekTo(seekToNum);
    }

    public void stop() {
        service.stopPlay();
    }
}
