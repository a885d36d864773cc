package com.drabetro.client.matomo;

import android.content.Context;

import com.drabetro.client.utils.SwitchServerUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Reports content events (view, like, share, collect) to the Matomo tracker on the statistics
 * host, one request per event, with the acting user and the content id.
 */
public class MatomoUtils {
    public static final String MATOMO_PV = "pv";
    public static final String MATOMO_LIKE = "like";
    public static final String MATOMO_SHARE = "share";
    public static final String MATOMO_COLLECTION = "collection";
    private static final MatomoUtils INSTANCE = new MatomoUtils();

    public static MatomoUtils getInstance() {
        return INSTANCE;
    }

    public void MatomoTJ(Context context, String action, String userId, String postId) {
        Params params = new Params();
        params.put("rec", 1);
        params.put("action_name", action);
        params.put("uid", userId);
        params.put("url", postId);
        CloudBlobRequest.getInstance().tjData(SwitchServerUtils.getTjDomain(context) + "/matomo.php", params);
    }
}
