/*
 * Declares only the view side of a self-media home page; the concrete MyBlogHomePresenter calls
 * these methods directly. Each method answers one kind of request.
 */
package com.drabetro.client.ui.blog.main;

import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.ContributeInfo;
import com.drabetro.client.data.model.MyHomePageEntity;

/**
 * Results of a self-media home page's requests.
 */
public class BlogHomePageContract {
    public interface IMyHomePageView extends IBaseView {
        /**
         * The entity may be null when the request failed, or an empty page whose overdueCode is
         * set.
         */
        void getMyHomePageResult(MyHomePageEntity entity);

        void getWorkDetailResult(ContributeInfo contributeInfo);

        /**
         * type is echoed so the view can tell a follow from an unfollow.
         */
        void followResult(int type, boolean success, String message);

        void deleteWorkResult(boolean success, String msg);

        void setWorkFlagResult(boolean success, String msg);

        void readResult(boolean success, String msg);
    }
}
