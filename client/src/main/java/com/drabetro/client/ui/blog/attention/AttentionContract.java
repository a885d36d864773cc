/*
 * Pairs the requests of the self-media accounts page with the view callbacks that answer them. The
 * presenter type is generic in its view, so a narrower view extending IAttentionView can be bound.
 */
package com.drabetro.client.ui.blog.attention;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.BlogEntity;
import com.drabetro.client.data.model.BlogSortEntity;

import java.util.List;

/**
 * The self-media accounts page: accounts, categories, following and search.
 */
public class AttentionContract {
    public interface IAttentionPresenter<V extends IAttentionView> extends IBasePresenter<V> {
        /**
         * type, region and sort filter the accounts, and page with pageSize select the page.
         */
        void getAttentionList(int type, String region, String sort, int page, int pageSize);

        void getBlogCategory(int region, int page, boolean flag);

        /**
         * type 0 follows, 1 unfollows the account id.
         */
        void follow(int type, String id);

        /**
         * Starts sign-in; no result callback belongs to it in this view.
         */
        void login();

        /**
         * Search is paged by offset and limit, and is answered by searchOaListResult.
         */
        void search(int offset, int limit, String keyword);
    }

    public interface IAttentionView extends IBaseView {
        void getAttentionListResult(List<BlogEntity> list, int count);

        void getBlogCategoryResult(List<BlogSortEntity> list);

        /**
         * type is echoed back so the view knows whether a follow or an unfollow finished; message
         * carries the server's text.
         */
        void followResult(int type, boolean success, String message);

        void searchOaListResult(List<BlogEntity> list, int count);
    }
}
