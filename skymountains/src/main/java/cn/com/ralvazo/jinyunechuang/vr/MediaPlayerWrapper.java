/*
 * Wraps an ExoPlayer behind IMediaPlayerWrapper so a caller can hand over a rendering surface and
 * control playback of one URL. Building and releasing the player happen on a background
 * HandlerThread: setSurface and release only post messages, and MediaHandler either builds a new
 * player, choosing a media source from the URL's inferred content type, or tears the current one
 * down. The getters and controls run on the caller's thread and read the volatile player field.
 * That field stays null until the first prepare message has been handled, so until then they
 * return -1 or do nothing. No other path creates the player, so a surface must be supplied before
 * anything plays.
 */
package cn.com.ralvazo.jinyunechuang.vr;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveVideoTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;

public class MediaPlayerWrapper implements IMediaPlayerWrapper, ExoPlayer.EventListener, VideoListener {

    /**
     * One thread for the whole process: the first constructed wrapper starts it and every later
     * wrapper reuses it, so prepare and release work from all wrappers runs serially on it.
     */
    static HandlerThread handlerThread;

    /**
     * User agent sent by every HTTP data source factory that buildMediaSource creates.
     */
    public static String USER_AGENT = "android_vr";

    /**
     * Static, so the adaptive track selection and data sources of every wrapper share one
     * bandwidth estimate.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();


    Context context;

    /**
     * Written only on the handler thread and read from the caller's thread; volatile makes a newly
     * built or cleared player visible there. Readers copy it to a local first, so the null check
     * and the call use the same instance even if a release clears the field in between.
     */
    volatile SimpleExoPlayer simpleExoPlayer;

    TrackSelector trackSelector;

    Surface surface;

    String url;

    Handler mMediaHandler;

    static final String LOG_TAG = "MediaPlayerWrapper";

    public MediaPlayerWrapper(Context context, String url) {
        // Keeps the application context, so neither the player nor its data sources refer to the
        // activity passed in.
        this.context = context.getApplicationContext();
        this.url = url;
        if (handlerThread == null) {
            handlerThread = new HandlerThread("MediaPlayerWrapper");
            handlerThread.start();
        }
        // Each wrapper gets its own handler on the shared looper, so its messages run in the order
        // they were sent: a release sent after a setSurface runs after that prepare.
        mMediaHandler = new MediaHandler(handlerThread.getLooper());
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        // Every call rebuilds the player: the prepare step releases any existing player, so a new
        // surface restarts playback from the beginning.
        mMediaHandler.sendEmptyMessage(WHAT_PREPARE);
    }

    @Override
    public boolean isInit() {
        return simpleExoPlayer != null;
    }

    @Override
    public boolean isPlaying() {
        SimpleExoPlayer player = simpleExoPlayer;
        // Reports the play-when-ready flag rather than the actual playback state, so it is already
        // true while the first data is still buffering after prepare.
        return player == null ? false : player.getPlayWhenReady();
    }

    @Override
    public void start() {
        SimpleExoPlayer player = simpleExoPlayer;
        if (player != null && !player.getPlayWhenReady()) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void pause() {
        SimpleExoPlayer player = simpleExoPlayer;
        if (player != null && player.getPlayWhenReady()) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void release() {
        // Release is deferred to the handler thread like prepare, so isInit can still return true
        // right after this call.
        mMediaHandler.sendEmptyMessage(WHAT_RELEASE);
    }

    @Override
    public long getDuration() {
        SimpleExoPlayer player = simpleExoPlayer;
        // -1 means there is no player yet; once one exists ExoPlayer's own value is returned,
        // which is negative while the duration is still unknown.
        return player == null ? -1 : player.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        SimpleExoPlayer player = simpleExoPlayer;
        return player == null ? -1 : player.getCurrentPosition();
    }

    @Override
    public void seekTo(long time) {
        SimpleExoPlayer player = simpleExoPlayer;
        if (player != null) {
            player.seekTo(time);
        }
    }

    static final int WHAT_PREPARE = 1;
    static final int WHAT_RELEASE = 2;

    /**
     * The listener callbacks below are registered on each new player in the prepare step but take
     * no action.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

    }

    @Override
    public void onRenderedFirstFrame() {

    }

    public void onVideoTracksDisabled() {

    }

    class MediaHandler extends Handler {

        public MediaHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_PREPARE: {
                    // A repeated prepare clears the field before releasing the old player, so the
                    // caller's thread sees null rather than a released instance.
                    if (simpleExoPlayer != null) {
                        SimpleExoPlayer oldPlayer = simpleExoPlayer;
                        simpleExoPlayer = null;
                        oldPlayer.release();
                    }
                    // 1. Create a default TrackSelector
                    ExoTrackSelection.Factory videoTrackSelectionFactory =
                            new AdaptiveVideoTrackSelection.Factory(BANDWIDTH_METER);
                    trackSelector =
                            new DefaultTrackSelector(context, videoTrackSelectionFactory);
                    // 2. Create a default LoadControl
                    LoadControl loadControl = new DefaultLoadControl();
                    // 3. Create the player
                    simpleExoPlayer =
                            ExoPlayerFactory.newSimpleInstance(context, trackSelector, loadControl, null, false);

                    // Set before prepare, so playback begins by itself once enough is buffered,
                    // without start() being called.
                    simpleExoPlayer.setPlayWhenReady(true);


                    MediaSource mediaSource = buildMediaSource(context, Uri.parse(url));
                    simpleExoPlayer.addListener(MediaPlayerWrapper.this);
                    simpleExoPlayer.addVideoListener(MediaPlayerWrapper.this);
                    // Uses the surface stored by the latest setSurface call made before this
                    // message ran.
                    simpleExoPlayer.setVideoSurface(surface);
                    // Both flags true reset position and state, so the new source plays from its
                    // start.
                    simpleExoPlayer.prepare(mediaSource, true, true);
                }
                break;
                case WHAT_RELEASE:
                    // Clears the field before releasing, as the prepare step does, and does
                    // nothing harmful when no player exists, for example when release is sent
                    // before any surface arrived.
                    SimpleExoPlayer player = simpleExoPlayer;
                    simpleExoPlayer = null;
                    if (player != null)
                        player.release();
                    break;
            }
        }


        /**
         * The type comes from Util.inferContentType: 0 is DASH, 1 SmoothStreaming, 2 HLS and
         * C.TYPE_OTHER any other format. Any other value throws on the handler thread.
         */
        private MediaSource buildMediaSource(Context context, Uri uri) {
            int type = Util.inferContentType(uri);
            switch (type) {
                // DASH
                case C.TYPE_DASH:
                    // DASH and SmoothStreaming split their data sources: chunks load through a
                    // factory that reports to BANDWIDTH_METER, while the manifest uses a second
                    // factory with no meter, so only media downloads feed the estimate.
                    return new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(
                                    new DefaultDataSourceFactory(context, BANDWIDTH_METER,
                                            new DefaultHttpDataSourceFactory(USER_AGENT, BANDWIDTH_METER))),
                            new DefaultDataSourceFactory(context, null, new DefaultHttpDataSourceFactory(USER_AGENT, null))).createMediaSource(MediaItem.fromUri(uri));
                // SmoothStreaming
                case C.TYPE_SS:
                    return new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(
                                    new DefaultDataSourceFactory(context, BANDWIDTH_METER,
                                            new DefaultHttpDataSourceFactory(USER_AGENT, BANDWIDTH_METER))),
                            new DefaultDataSourceFactory(context, null, new DefaultHttpDataSourceFactory(USER_AGENT, null))).createMediaSource(MediaItem.fromUri(uri));
                // HLS
                case C.TYPE_HLS:
                    // HLS uses one metered factory for both playlists and segments.
                    return new HlsMediaSource.Factory(new DefaultDataSourceFactory(context, BANDWIDTH_METER,
                            new DefaultHttpDataSourceFactory(USER_AGENT, BANDWIDTH_METER))).createMediaSource(MediaItem.fromUri(uri));
                // other formats
                case C.TYPE_OTHER:
                    // Progressive files go through the extractor-based source, with mMediaHandler
                    // as its event handler and no event listener.
                    return new ExtractorMediaSource(uri, new DefaultDataSourceFactory(context, BANDWIDTH_METER,
                            new DefaultHttpDataSourceFactory(USER_AGENT, BANDWIDTH_METER)), new DefaultExtractorsFactory(),
                            mMediaHandler, null);
                default:
                    throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }
}
