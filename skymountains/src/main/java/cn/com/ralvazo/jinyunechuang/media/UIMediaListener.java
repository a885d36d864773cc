/*
 * Callbacks an AudioPlayer sends on loading, start, stop, completion and error.
 */
package cn.com.ralvazo.jinyunechuang.media;

public interface UIMediaListener {
    void onStart(AudioPlayer audioPlayer);
    void onLoading(AudioPlayer audioPlayer);
    void onStop(AudioPlayer audioPlayer);
    void onComplate(AudioPlayer audioPlayer);
    void onError(AudioPlayer audioPlayer);
}
