/*
 * Pairs the presenter and view of the official-account page: getChannelList is the request and
 * getChannelListResult delivers its parsed menu entity.
 */
package com.drabetro.client.ui.oa;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.MenuNewsEntity;

/**
 * The official-account matrix page.
 */
public class OaContract {
    public interface IOaPresenter extends IBasePresenter<IOaView> {
        void getChannelList();
    }

    public interface IOaView extends IBaseView {
        void getChannelListResult(MenuNewsEntity menuNewsEntity);
    }
}
