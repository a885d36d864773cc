/*
 * Exposes the service's playback controls to bound clients by passing each call unchanged to the
 * PlayRadioService it was built with. It keeps no state beyond that reference.
 */
package cn.com.ralvazo.easymakeapp.iptv.media;

import android.os.Binder;

import cn.com.ralvazo.easymakeapp.media.MediaStateListener;

public class RadioBinder extends Binder {
    PlayRadioService service;

    public RadioBinder(PlayRadioService service1) {
        service = service1;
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

    /**
     * Goes to startPlay(url, param, tag), which reuses or replaces the player by tag.
     */
    public void play(String url, RadioNotificationBean param, Object tag) {
        service.startPlay(url, param, tag);
    }

    public void seekTo(float position) {
        service.seekTo(position);
    }

    public void setMediaStateListener(MediaStateListener mediaStateListener) {
        service.setMediaStateListener(mediaStateListener);
    }

    /**
     * Goes to the service's resume path, which shows the notification and restarts the current
     * player.
     */
    public void start() {
        service.startPlay();
    }

    public void startAndSeekTo(float position) {
        service.startAndSeekTo(position);
    }

    public void stop() {
        service.stopPlay();
    }

}
