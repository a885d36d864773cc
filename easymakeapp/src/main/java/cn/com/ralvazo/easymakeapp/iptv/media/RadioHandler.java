/*
 * Client-side front end that binds to PlayRadioService and sends commands through its RadioBinder.
 * Until the binding completes, each call is a no-op or returns a default. A play request made
 * before binding is queued and replayed once the connection arrives. The handler registers itself
 * as the service's listener and passes each player event to every registered listener.
 */
package cn.com.ralvazo.easymakeapp.iptv.media;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.com.ralvazo.easymakeapp.media.AudioPlayer;
import cn.com.ralvazo.easymakeapp.media.MediaStateListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class RadioHandler implements MediaStateListener {

    RadioBinder radioBinder;

    /**
     * The pending play request. Only the latest one is kept, and onServiceConnected replays it
     * when waitUrl is non-null.
     */
    RadioNotificationBean radioNotificationBean;
    String waitUrl;
    Object waitTag;
    /**
     * A copy-on-write set: duplicate listeners are ignored, and a listener can unregister itself
     * during a callback without disturbing the loop.
     */
    Set<MediaStateListener> listeners = new CopyOnWriteArraySet<>();

    public void attach(Context context) {
        // Binds through the application context, so the binding is tied to the application rather
        // than the caller.
        startService(context.getApplicationContext());
    }

    public boolean checkTag(Object tag) {
        if (radioBinder == null) return false;
        return radioBinder.checkTag(tag);
    }

    public long[] getProgress() {
        if (radioBinder == null) return null;
        return radioBinder.getProgress();
    }

    public boolean isPlaying() {
        if (radioBinder == null) return false;
        return radioBinder.isPlaying();
    }

    public boolean isPlaying(Object tag) {
        if (radioBinder == null) return false;
        return radioBinder.isPlaying(tag);
    }

    @Override
    public void onComplete(AudioPlayer player) {
        for (MediaStateListener listener : listeners) {
            listener.onComplete(player);
        }
    }

    @Override
    public void onError(AudioPlayer player, Exception e) {
        for (MediaStateListener listener : listeners) {
            listener.onError(player, e);
        }
    }

    @Override
    public void onLoading(AudioPlayer player) {
        for (MediaStateListener listener : listeners) {
            listener.onLoading(player);
        }
    }

    @Override
    public void onPause(AudioPlayer player) {
        for (MediaStateListener listener : listeners) {
            listener.onPause(player);
        }
    }

    @Override
    public void onStart(AudioPlayer player) {
        for (MediaStateListener listener : listeners) {
            listener.onStart(player);
        }
    }

    @Override
    public void onStop(AudioPlayer player) {
        for (MediaStateListener listener : listeners) {
            listener.onStop(player);
        }
    }

    /**
     * Cancels any queued play request, so a later connection does not start playback.
     */
    public void pause() {
        waitUrl = null;
        waitTag = null;
        if (radioBinder == null) return;
        radioBinder.pause();
    }

    /**
     * Without a binder the request is stored, replacing any earlier one. With a binder, the
     * pending fields are cleared and the call goes straight to the service.
     */
    public void playAudio(String url, RadioNotificationBean param, Object tag) {
        if (radioBinder == null) {
            waitUrl = url;
            radioNotificationBean = param;
            waitTag = tag;
            return;
        }
        waitUrl = null;
        waitTag = null;
        radioNotificationBean = null;
        radioBinder.play(url, param, tag);
    }

    public synchronized void registerListener(MediaStateListener listener) {
        listeners.add(listener);
    }

    public void seekTo(float position) {
        if (radioBinder == null) return;
        radioBinder.seekTo(position);
    }

    public void start() {
        if (radioBinder == null) return;
        radioBinder.start();
    }

    public void startAndSeekTo(float position) {
        if (radioBinder == null) return;
        radioBinder.startAndSeekTo(position);
    }

    public void startService(Context context){
        Intent intent = new Intent(context, PlayRadioService.class);
        context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The cast holds for a local binding, where the object is the RadioBinder returned
                // by onBind.
                radioBinder = (RadioBinder) service;
                // Hooks the handler in before the replay, so events from the queued play reach the
                // listeners.
                radioBinder.setMediaStateListener(RadioHandler.this);
                if (waitUrl != null) {
                    playAudio(waitUrl, radioNotificationBean, waitTag);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // After disconnection every command becomes a no-op again, and play requests are
                // queued.
                radioBinder = null;
            }
        }, Context.BIND_AUTO_CREATE);
    }

    /**
     * Like pause, this drops any queued request before stopping.
     */
    public void stop() {
        waitUrl = null;
        waitTag = null;
        if (radioBinder == null) return;
        radioBinder.stop();
    }

    public synchronized void unregisterListener(MediaStateListener listener) {
        listeners.remove(listener);
    }

}
