/*
 * Builds ExoPlayer media sources for a URI and creates players that share one static bandwidth
 * meter. buildMediaSource picks a source type from the URL text through getUrlType. It builds a
 * data source factory whose HTTP layer sends the fixed user agent and reports transfers to the
 * shared meter, then attaches the event listener through listen or the extractor factory's own
 * overload. createPlayer hands the player the same meter that the data sources report to.
 * isBehindLiveWindowException searches a playback error's cause chain for a live-window failure.
 */
package cn.com.ralvazo.widget.videoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public class ExoPlayerKits {

    /**
     * User agent sent by every HTTP data source built through buildHttpDataSourceFactory.
     */
    static String USER_AGENT = "android_video";
    /**
     * One meter shared by all sources and players built here, so every player's estimate mixes
     * transfers from every source created by this class.
     */
    static DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();

    private static DataSource.Factory buildDataSourceFactory(
            Context context, TransferListener transferListener) {
        // DefaultDataSourceFactory serves local, asset and content URIs itself and hands network
        // URIs to the HTTP factory; both report to the same transfer listener.
        return new DefaultDataSourceFactory(context, transferListener,
                buildHttpDataSourceFactory(transferListener));
    }

    private static HttpDataSource.Factory buildHttpDataSourceFactory(
            TransferListener transferListener) {
        return new DefaultHttpDataSourceFactory(USER_AGENT, transferListener);
    }

    public static MediaSource buildMediaSource(
            Context context, Uri uri, Handler mainHandler, MediaSourceEventListener eventListener) {
        int type = getUrlType(uri.toString());
        // Media data loads through this metered factory; DASH and SmoothStreaming manifests load
        // through a second factory with a null listener, so manifest downloads never feed the
        // bandwidth estimate.
        DataSource.Factory factory = buildDataSourceFactory(context, BANDWIDTH_METER);
        switch (type) {
            case C.TYPE_DASH:
                return listen(new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(factory),
                        buildDataSourceFactory(context, null))
                        .createMediaSource(uri), mainHandler, eventListener);
            case C.TYPE_SS:
                return listen(new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(factory),
                        buildDataSourceFactory(context, null))
                        .createMediaSource(uri), mainHandler, eventListener);
            case C.TYPE_HLS:
                return listen(new HlsMediaSource.Factory(factory)
                        .createMediaSource(uri), mainHandler, eventListener);
            // The extractor factory accepts the handler and listener directly, so this branch does
            // not go through listen.
            case C.TYPE_OTHER:
                return new ExtractorMediaSource.Factory(factory)
                        .createMediaSource(uri, mainHandler, eventListener);
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    public static ExoPlayer createPlayer(Context context) {
        return new SimpleExoPlayer.Builder(context).setBandwidthMeter(BANDWIDTH_METER)
                .setTrackSelector(new DefaultTrackSelector(context)).build();
    }

    /**
     * The served ExoPlayer's factories take no listener, so it is added to the built source.
     */
    private static MediaSource listen(MediaSource source, Handler handler, MediaSourceEventListener listener) {
        // Both the handler and the listener are required; if either is null the source is returned
        // with no listener attached.
        if (handler != null && listener != null) {
            source.addEventListener(handler, listener);
        }
        return source;
    }

    /**
     * Returns a {@link C} {@code TYPE_*} constant for a given URL. The type of the URL is inferred from
     * the file extension.
     *
     * @param url The URL whose type is to be returned.
     * @return The inferred type.
     */
    public static int getUrlType(String url) {
        // A null URL is treated as a plain progressive file rather than throwing.
        if (url == null) {
            return C.TYPE_OTHER;
        }
        // Matching is a substring test anywhere in the URL, not only at the end, and runs in this
        // order: "a.mp4?x=.m3u8" yields HLS, and a URL containing both ".mpd" and ".m3u8" yields
        // DASH.
        if (url.contains(".mpd")) {
            return C.TYPE_DASH;
        } else if (url.contains(".ism") || url.contains(".isml")) {
            return C.TYPE_SS;
        } else if (url.contains(".m3u8")) {
            return C.TYPE_HLS;
        }
        return C.TYPE_OTHER;
    }

    /**
     * Only source-type ExoPlaybackExceptions qualify, and the loop walks the whole cause chain, so
     * a BehindLiveWindowException wrapped two or more levels deep is still found; any other
     * exception returns false.
     */
    public static boolean isBehindLiveWindowException(Exception e) {
        if (e == null) {
            return false;
        }
        if (e instanceof ExoPlaybackException &&
                ((ExoPlaybackException) e).type == ExoPlaybackException.TYPE_SOURCE) {
            Throwable cause = e.getCause();
            while (cause != null) {
                if (cause instanceof BehindLiveWindowException) {
                    return true;
                }
                cause = cause.getCause();
            }
        }

        return false;
    }
}
