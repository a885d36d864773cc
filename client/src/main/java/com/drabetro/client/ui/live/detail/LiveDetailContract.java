package com.drabetro.client.ui.live.detail;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;

/**
 * The ilive screen's sign-in token for the live page.
 */
public class LiveDetailContract {
    public interface ILiveDetailPresenter extends IBasePresenter<ILiveDetailView> {
        void getToken();
    }

    public interface ILiveDetailView extends IBaseView {
        void getTokenResult(String token);
    }
}
