package com.drabetro.client.ui.live.detail;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.ui.article.BaseDetailPresenter;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Presenter of the ilive screen: signs the user in to the live page and hands over its token.
 */
public class LiveDetailPresenter extends BaseDetailPresenter<LiveDetailContract.ILiveDetailView> implements LiveDetailContract.ILiveDetailPresenter {

    public LiveDetailPresenter(Context context) {
        super(context);
    }

    /**
     * Only a code 0 answer reaches the view.
     */
    @Override
    public void getToken() {
        get(APIConfig.API_LIVE_DETAIL_TOKEN, new Params(), response -> {
            JSONObject data = data(response);
            if (data != null) {
                view.getTokenResult(data.getString("token"));
            }
        });
    }
}
