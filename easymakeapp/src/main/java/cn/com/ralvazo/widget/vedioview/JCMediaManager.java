/*
 * Drives the one ExoPlayer behind all JCVideoPlayer views and relays its callbacks to the player
 * returned by JCVideoPlayerManager.getCurrentJcvd. JCVideoPlayer.prepareVideo sets
 * CURRENT_PLAYING_URL, clears savedSurfaceTexture and installs a new textureView with this object
 * as its listener. When that view's surface arrives, it is stored and prepare builds a player on
 * it. Later moves of the same view between containers get the saved texture back instead of a new
 * player.
 */
package cn.com.ralvazo.widget.vedioview;

import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import cn.com.ralvazo.widget.videoplayer.ExoPlayerKits;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * The one ExoPlayer of the app and the TextureView it draws on. Playback of CURRENT_PLAYING_URL
 * starts when a new texture view gets its surface; the surface is kept while the view moves
 * between players (fullscreen and back).
 */
public class JCMediaManager implements TextureView.SurfaceTextureListener, Player.Listener {

    /**
     * These are static so the views and this manager share them: the url that prepare reads, the
     * one texture view in use, and the texture that survives moves between containers.
     */
    public static String CURRENT_PLAYING_URL;
    public static JCResizeTextureView textureView;
    public static SurfaceTexture savedSurfaceTexture;

    private static JCMediaManager manager;

    public SimpleExoPlayer simpleExoPlayer;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays false until the first STATE_READY after prepare. This separates the initial load from
     * later rebuffering.
     */
    private boolean prepared;
    private Surface videoSurface;

    public static JCMediaManager instance() {
        if (manager == null) {
            manager = new JCMediaManager();
        }
        return manager;
    }

    void prepare() {
        // The previous player and Surface are released before a new one is built, so only one
        // player exists through this path.
        releaseMediaPlayer();
        prepared = false;
        simpleExoPlayer = (SimpleExoPlayer) ExoPlayerKits.createPlayer(textureView.getContext().getApplicationContext());
        simpleExoPlayer.addListener(this);
        // Wraps savedSurfaceTexture, so onSurfaceTextureAvailable must store the texture before
        // calling prepare.
        videoSurface = new Surface(savedSurfaceTexture);
        simpleExoPlayer.setVideoSurface(videoSurface);
        simpleExoPlayer.prepare(ExoPlayerKits.buildMediaSource(textureView.getContext(), Uri.parse(CURRENT_PLAYING_URL), mainHandler, null));
        simpleExoPlayer.setPlayWhenReady(true);
    }

    public void releaseMediaPlayer() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.release();
            simpleExoPlayer = null;
        }
        if (videoSurface != null) {
            videoSurface.release();
            videoSurface = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A null saved texture means a fresh view from initTextureView, so its texture is kept and
        // playback starts. Otherwise the view was moved to another container and gets the saved
        // texture back, so the player keeps drawing without preparing again.
        if (savedSurfaceTexture == null) {
            savedSurfaceTexture = surface;
            prepare();
        } else {
            textureView.setSurfaceTexture(savedSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * Kept alive (false) while playing so another view can take the surface over.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returns true, letting the view release the texture, only after initTextureView has set
        // savedSurfaceTexture to null.
        return savedSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        JCVideoPlayer player = JCVideoPlayerManager.getCurrentJcvd();
        if (player == null) {
            return;
        }
        if (state == Player.STATE_READY) {
            // The first READY is reported as prepared and any later READY ends buffering.
            // BUFFERING before that first READY is ignored, so the view stays in PREPARING.
            if (!prepared) {
                prepared = true;
                player.onPrepared();
            } else {
                player.onBuffering(false);
            }
        } else if (state == Player.STATE_BUFFERING && prepared) {
            player.onBuffering(true);
        } else if (state == Player.STATE_ENDED) {
            player.onAutoCompletion();
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        JCVideoPlayer player = JCVideoPlayerManager.getCurrentJcvd();
        if (player != null) {
            player.onPlayerError(error);
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        if (textureView != null) {
            textureView.setVideoSize(new Point(videoSize.width, videoSize.height));
        }
    }
}
