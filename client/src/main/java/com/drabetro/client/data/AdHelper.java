package com.drabetro.client.data;

import android.app.Activity;
import android.content.Context;

import com.drabetro.client.config.APIConfig;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.data.model.PosterEntity;
import com.drabetro.client.view.advertisement.FloatDialogView;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Which posters the user has closed, per content, and the pop-up ad of a channel.
 */
public class AdHelper {

    private static String key(String postId, String posterId) {
        return APPConfig.AD_CACHE_NAME + postId + "_" + posterId;
    }

    /**
     * False once the user has closed this poster under this content.
     */
    public static boolean isAdShow(Context context, String postId, String posterId) {
        return !SharedPreferencesHelper.getInstance(context).getKeyBooleanValue(key(postId, posterId), false);
    }

    public static void saveAd(Context context, String postId, String posterId) {
        SharedPreferencesHelper.getInstance(context).saveKey(key(postId, posterId), true);
    }

    /**
     * Shows the channel's pop-up ad in the view, once per launch (MainActivity clears the
     * "bigPopupAdNoShow" flags at start).
     */
    public static void getAd(Activity activity, boolean isMp, String menuId, FloatDialogView view) {
        String shownKey = "bigPopupAdNoShow" + menuId;
        if (SharedPreferencesHelper.getInstance(activity).getKeyBooleanValue(shownKey, false)) {
            return;
        }
        Params params = new Params();
        params.put("group_id", menuId);
        params.put("mp", isMp);
        CloudBlobRequest.getInstance().getData(APIConfig.API_POSTER_SYSTEM, params, String.class, CmsSubscriber.forwardData(activity, data -> {
            PosterEntity entity = data.toJavaObject(PosterEntity.class);
            if (entity != null && entity.detail != null && !entity.detail.isEmpty() && !activity.isFinishing()) {
                view.bindData(entity.detail.get(0));
                SharedPreferencesHelper.getInstance(activity).saveKey(shownKey, true);
            }
        }));
    }
}
