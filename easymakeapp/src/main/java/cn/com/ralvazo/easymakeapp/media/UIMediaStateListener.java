/*
 * Forwards each MediaStateListener callback to a wrapped listener on the main thread. A call made
 * on the main thread is delivered at once; a call from any other thread is posted to the main
 * looper. A null wrapped listener turns every callback into a no-op. equals treats wrappers around
 * the same listener object as equal.
 */
package cn.com.ralvazo.easymakeapp.media;

import android.os.Handler;
import android.os.Looper;

public class UIMediaStateListener implements MediaStateListener {

    /**
     * Bound to the main looper by name, so a wrapper built on any thread still delivers on the
     * main thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    MediaStateListener listener;

    public UIMediaStateListener(MediaStateListener listener) {
        this.listener = listener;
    }

    boolean checkUiThread() {
        // True means the callback can run inline with no post.
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    @Override
    public boolean equals(Object other) {
        if (null==other) return false;
        if (other==this) return true;
        if (!(other instanceof UIMediaStateListener)) return false;
        // Identity of the wrapped listener decides equality, not its own equals, so two wrappers
        // of one listener match.
        return ((UIMediaStateListener)other).listener==listener;
    }

    @Override
    public void onComplete(final AudioPlayer player) {
        if (null==listener) return;
        if (checkUiThread()) {
            listener.onComplete(player);
        } else {
            // The player is captured as final so the posted Runnable can deliver it later; posts
            // from one thread reach the main queue in the order they were made.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(player);
                }
            });
        }
    }

    @Override
    public void onError(final AudioPlayer player, final Exception e) {
        if (null==listener) return;
        if (checkUiThread()) {
            listener.onError(player, e);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(player, e);
                }
            });
        }
    }

    @Override
    public void onLoading(final AudioPlayer player) {
        if (null==listener) return;
        if (checkUiThread()) {
            listener.onLoading(player);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoading(player);
                }
            });
        }
    }

    @Override
    public void onPause(final AudioPlayer player) {
        if (null==listener) return;
        if (checkUiThread()) {
            listener.onPause(player);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPause(player);
                }
            });
        }
    }

    @Override
    public void onStart(final AudioPlayer player) {
        if (null==listener) return;
        if (checkUiThread()) {
            listener.onStart(player);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart(player);
                }
            });
        }
    }

    @Override
    public void onStop(final AudioPlayer player) {
        if (null==listener) return;
        if (checkUiThread()) {
            listener.onStop(player);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStop(player);
                }
            });
        }
    }
}
