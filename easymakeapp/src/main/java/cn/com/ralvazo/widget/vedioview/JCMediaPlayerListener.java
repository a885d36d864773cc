package cn.com.ralvazo.widget.vedioview;

import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * What JCMediaManager tells the player on screen about the media.
 */
public interface JCMediaPlayerListener {

    void onPrepared();

    void onAutoCompletion();

    void onBuffering(boolean buffering);

    void onError(int what, int extra);

    void onPlayerError(ExoPlaybackException error);

    /**
     * 0 普通, 1 列表, 2 全屏, 3 小窗
     */
    int getScreenType();
}
