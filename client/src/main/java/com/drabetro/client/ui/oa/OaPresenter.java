package com.drabetro.client.ui.oa;

import android.content.Context;

import com.drabetro.client.base.BasePresenter;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Presenter of the official-account matrix page: its home, i.e. the component list and the
 * channel tabs. A failed request reaches the view as null; results after detachView are dropped.
 */
public class OaPresenter extends BasePresenter<OaContract.IOaView> implements OaContract.IOaPresenter {

    public OaPresenter(Context context) {
        super(context);
    }

    @Override
    public void getChannelList() {
        get(APIConfig.API_OA_HOMEPAGE, new Params(), response -> view.getChannelListResult(MenuNewsEntity.createMenuNewsEntityFromJson(CmsSubscriber.data(response))));
    }
}
