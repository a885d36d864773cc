package com.drabetro.client.data;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.model.PosterEntity;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Fetches the posters (ads) of a place.
 */
public class PosterRequest {

    public interface PosterCallback {
        void onResult(PosterEntity posterEntity);
    }

    private Context context;
    private static PosterRequest INSTANCE;

    private PosterRequest(Context context) {
        this.context = context;
    }

    /**
     * Lazily created singleton; the context from the first call is the one kept.
     */
    public static PosterRequest getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new PosterRequest(context.getApplicationContext());
        }
        return INSTANCE;
    }

    /**
     * The callback gets null when there are no posters or the request failed.
     *
     * @param type    2 the posters under a content, 3 the ad before a video
     * @param groupId the channel, or null
     */
    public void getPoster(int type, String groupId, String postId, PosterCallback callback) {
        Params params = new Params();
        params.put("type", type);
        if (groupId != null) {
            params.put("group_id", groupId);
        }
        params.put("post_id", postId);
        CloudBlobRequest.getInstance().getData(APIConfig.API_POSTER, params, String.class, CmsSubscriber.forward(context, result -> {
            JSONObject data = CmsSubscriber.data(result);
            callback.onResult(data == null ? null : data.toJavaObject(PosterEntity.class));
        }));
    }
}
