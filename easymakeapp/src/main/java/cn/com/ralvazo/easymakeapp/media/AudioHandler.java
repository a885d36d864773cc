/*
 * Client-side front for PlayAudioService. attach binds the service; on connection this object
 * keeps the binder, registers itself as the service's media state listener and fans each event out
 * to its own listener set. Before the connection, and after a disconnect, calls do nothing or
 * return defaults. The exception is playAudio, which parks one URL and tag and replays them once
 * connected; pause and stop discard that parked request.
 */
package cn.com.ralvazo.easymakeapp.media;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.Set;

public class AudioHandler implements MediaStateListener {
    AudioBinder audioBinder;
    /**
     * A copy-on-write set lets listeners register or unregister from inside a callback loop
     * without a ConcurrentModificationException; each loop iterates a snapshot.
     */
    Set<MediaStateListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * One parked request while unbound; a non-null waitUrl marks it as pending.
     */
    Object waitTag;
    String waitUrl;

    public void attach(Context context) {
        // Binding through the application context keeps the connection from being tied to an
        // activity's lifetime.
        startService(context.getApplicationContext());
    }

    public boolean checkTag(Object tag) {
        if (audioBinder == null) {
            return false;
        }
        return audioBinder.checkTag(tag);
    }

    public long[] getProgress() {
        // Returns null while unbound, so callers must check before indexing.
        if (audioBinder == null) {
            return null;
        }
        return audioBinder.getProgress();
    }

    public boolean isPlaying() {
        if (audioBinder == null) {
            return false;
        }
        return audioBinder.isPlaying();
    }

    public boolean isPlaying(Object tag) {
        if (audioBinder == null) {
            return false;
        }
        return audioBinder.isPlaying(tag);
    }

    @Override
    public void onComplete(AudioPlayer player) {
        // Listeners are kept in a set: a listener registered twice is called once, and the
        // call order is not defined.
        for (MediaStateListener listener : listeners) {
            listener.onComplete(player);
        }
    }

    @Override
    public void onError(AudioPlayer player, Exception ex) {
        for (MediaStateListener listener : listeners) {
            listener.onError(player, ex);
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

    public void pause() {
        // Clearing the parked request keeps a later connection from starting playback the user
        // paused.
        waitUrl = null;
        waitTag = null;
        if (audioBinder == null) {
            return;
        }
        audioBinder.pause();
    }

    /**
     * Only one request is parked: a second call before connection overwrites the first.
     */
    public void playAudio(String url, Object tag) {
        if (audioBinder == null) {
            waitUrl = url;
            waitTag = tag;
        } else {
            waitUrl = null;
            waitTag = null;
            audioBinder.play(url, tag);
        }
    }

    public synchronized void registerListener(MediaStateListener listener) {
        listeners.add(listener);
    }

    public void seekTo(float seekToNum) {
        if (audioBinder == null) {
            return;
        }
        audioBinder.seekTo(seekToNum);
    }

    public void start() {
        if (audioBinder == null) {
            return;
        }
        audioBinder.start();
    }

    public void startAndSeekTo(float seekToNum) {
        if (audioBinder == null) {
            return;
        }
        audioBinder.startAndSeekTo(seekToNum);
    }

    public void startService(Context context) {
        // Despite its name, this binds rather than starts. BIND_AUTO_CREATE creates the service if
        // it is not running.
        context.bindService(new Intent(context, PlayAudioService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                //服务已连接
                AudioHandler.this.audioBinder = (AudioBinder) service;
                // The listener is set before the parked request is replayed, so that request's
                // first events reach the listeners.
                AudioHandler.this.audioBinder.setMediaStateListener(AudioHandler.this);
                if (waitUrl != null) {
                    // The binder is now set, so playAudio clears the parked fields and plays at
                    // once.
                    AudioHandler.this.playAudio(waitUrl, waitTag);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // After a disconnect every call falls back to its unbound behaviour, and playAudio
                // parks again.
                AudioHandler.this.audioBinder = null;
            }
        }, Context.BIND_AUTO_CREATE);

    }

    public void stop() {
        waitUrl = null;
        waitTag = null;
        if (audioBinder == null) {
            return;
        }
        audioBinder.stop();
    }

    public synchronized void unregisterListener(MediaStateListener listener) {
        listeners.remove(listener);
    }
}
