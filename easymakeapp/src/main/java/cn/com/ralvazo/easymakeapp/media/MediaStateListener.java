/*
 * Callbacks for loading, start, pause, stop, completion and failure of an AudioPlayer; onError
 * also carries the exception.
 */
package cn.com.ralvazo.easymakeapp.media;

public interface MediaStateListener {
    abstract void onStart(AudioPlayer player);

    abstract void onStop(AudioPlayer player);

    abstract void onPause(AudioPlayer player);

    abstract void onComplete(AudioPlayer player);

    abstract void onError(AudioPlayer player, Exception e);

    abstract void onLoading(AudioPlayer player);
}
