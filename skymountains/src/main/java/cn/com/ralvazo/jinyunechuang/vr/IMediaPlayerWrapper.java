package cn.com.ralvazo.jinyunechuang.vr;

import android.view.Surface;

/**
 * Video Player
 */
public interface IMediaPlayerWrapper {
    /**
     * set the surface for the video
     *
     * @param surface surface
     */
    void setSurface(Surface surface);

    /**
     * check the player is init or not
     *
     * @return true : inited , false : not inited
     */
    boolean isInit();

    /**
     * check this player is playing now.
     *
     * @return true : playing , false : stopped
     */
    boolean isPlaying();

    /**
     * start playback
     */
    void start();

    /**
     * pause playback
     */
    void pause();

    /**
     * Releasing may happen after this call returns; the wrapper here stops reporting init only
     * once the release has run.
     */
    void release();

    /**
     * Milliseconds. The wrapper here returns -1 while no player exists, so callers test for a
     * value above zero.
     */
    long getDuration();

    long getCurrentPosition();

    void seekTo(long time);
}
