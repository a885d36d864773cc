/*
 * Each public method fills a Params set and hands it to send, which adds event, track_id and the
 * current user id, then posts everything to the statistics host's /v1/track path through
 * CloudBlobRequest.tjData. Both read-duration methods use the read_duration event; the second also
 * sends percent.
 */
package com.drabetro.client.matomo;

import android.content.Context;

import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.SwitchServerUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Reports app and content events to the statistics host; trackId is the tracking id the server
 * gave the content (or the app, for install and launch).
 */
public class StatisticalUtils {
    public static final String STATISTICAL_INSTALL = "install";
    public static final String STATISTICAL_LAUNCH = "launch";
    public static final String STATISTICAL_VIEW = "view";
    public static final String STATISTICAL_CLICK = "click";
    public static final String STATISTICAL_LIKE = "like";
    public static final String STATISTICAL_SHARE = "share";
    private static final String READ_DURATION = "read_duration";
    private static final StatisticalUtils INSTANCE = new StatisticalUtils();

    public static StatisticalUtils getInstance() {
        return INSTANCE;
    }

    public void StatisticalTJ(Context context, String event, String trackId) {
        // An empty Params set means the event carries only the fields send adds.
        send(context, event, trackId, new Params());
    }

    /**
     * duration in seconds.
     */
    public void StatisticalTJReadDuration(Context context, String trackId, long duration) {
        Params params = new Params();
        params.put("duration", duration);
        // duration goes out exactly as given; no unit conversion happens here.
        send(context, READ_DURATION, trackId, params);
    }

    /**
     * percent is the read part, 0..1.
     */
    public void StatisticalTJReadDurationAndPercent(Context context, String trackId, long duration, double percent) {
        Params params = new Params();
        params.put("duration", duration);
        // percent is passed through unchecked, so a value outside 0..1 reaches the server as is.
        params.put("percent", percent);
        send(context, READ_DURATION, trackId, params);
    }

    private void send(Context context, String event, String trackId, Params params) {
        params.put("event", event);
        params.put("track_id", trackId);
        params.put("user_id", AccountUtils.getUserId(context));
        // The path is appended to the host from SwitchServerUtils, so switching servers changes
        // where events go.
        CloudBlobRequest.getInstance().tjData(SwitchServerUtils.getTjDomain(context) + "/v1/track", params);
    }
}
