/*
 * Declares the calls between the search screens and their presenter: the view asks for hot words,
 * a search or a follow, and the presenter answers through the matching result callbacks.
 */
package com.drabetro.client.ui.search;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.SearchEntity;

import java.util.List;

public class SearchContract {

    public interface ISearchPresenter extends IBasePresenter<ISearchView> {
        void getHotWords();

        void follow(int type, String subColumnId);

        void login();

        void oaSearch(int pageNo, int pageSize, String keyword, int sort);

        /***
         * 搜索
         * @param pageNo
         * @param pageSize
         * @param keyword
         */
        void newSearch(int pageNo, int pageSize, String contentType, String keyword, int sort);

        void newSearch(int pageNo, int pageSize, String contentType, String keyword, String searchType, String timeRange);
    }

    public interface ISearchView extends IBaseView {

        void getHotWordsResult(List<String> hotWords);

        void searchResult(SearchEntity searchEntity);

        void followResult(int type, boolean followState);
    }
}
