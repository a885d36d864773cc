package com.drabetro.client.ui.oa;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Presenter of the official-account matrix page: its home, i.e. the component list and the
 * channel tabs. A failed request reaches the view as null; results after detachView are dropped.
 */
public class OaPresenter implements OaContract.IOaPresenter {
    private Context context;
    private OaContract.IOaView oaView;

    public OaPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getChannelList() {
        CloudBlobRequest.getInstance().getData(APIConfig.API_OA_HOMEPAGE, new Params(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                if (oaView == null) {
                    return;
                }
                MenuNewsEntity entity = null;
                try {
                    JSONObject jsonObject = JSON.parseObject(s);
                    if (jsonObject.getIntValue("code") == 0) {
                        entity = MenuNewsEntity.createMenuNewsEntityFromJson(jsonObject.getJSONObject("data"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                oaView.getChannelListResult(entity);
            }

            @Override
            public void onFailure(String message) {
                if (oaView != null) {
                    oaView.getChannelListResult(null);
                }
            }
        });
    }

    @Override
    public void attachView(OaContract.IOaView view) {
        oaView = view;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        oaView = null;
    }
}
