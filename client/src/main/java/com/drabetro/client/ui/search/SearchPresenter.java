package com.drabetro.client.ui.search;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.data.SearchRequest;
import com.drabetro.client.data.model.SearchEntity;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter of the search screen and its result pages: hot words, searches of content, users and
 * official accounts, following a user and the one-click login it needs. A failed search reaches the
 * view as null; results after detachView are dropped.
 */
public class SearchPresenter implements SearchContract.ISearchPresenter {
    private Context context;
    private SearchRequest request;
    private SearchContract.ISearchView searchView;

    public SearchPresenter(Context context) {
        this.context = context;
        request = SearchRequest.getInstance(context);
    }

    private void searchAnswer(String response) {
        if (searchView == null) {
            return;
        }
        SearchEntity entity = null;
        try {
            JSONObject jsonObject = JSON.parseObject(response);
            if (jsonObject.getIntValue("code") == 0) {
                entity = SearchEntity.createSearchEntityFromJson(jsonObject.getJSONObject("data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        searchView.searchResult(entity);
    }

    /**
     * The words are data.words of a code 0 answer; nothing reaches the view otherwise.
     */
    @Override
    public void getHotWords() {
        request.getHotWords(response -> {
            try {
                JSONObject jsonObject = JSON.parseObject(response);
                if (searchView != null && jsonObject.getIntValue("code") == 0) {
                    searchView.getHotWordsResult(jsonObject.getJSONObject("data").getJSONArray("words").toJavaList(String.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * type 0 follows, 1 unfollows; the view hears whether it worked.
     */
    @Override
    public void follow(int type, String subColumnId) {
        request.follow(type, subColumnId, response -> {
            if (searchView == null) {
                return;
            }
            boolean success = false;
            try {
                success = JSON.parseObject(response).getIntValue("code") == 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            searchView.followResult(type, success);
        });
    }

    @Override
    public void login() {
        OneClickLoginHelper.getToken(context, token -> LoginRequest.getInstance(context).oneKeyLogin(token, result -> {
            try {
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject.getIntValue("code") == 0) {
                    UserInfo user = UserInfo.userFromJSON(jsonObject.getJSONObject("data"));
                    AccountUtils.saveUserInfo(context, user);
                    CloudBlobRequest.getInstance().setToken(user.token);
                    EventBus.getDefault().post(new LoginEvent(true));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
    }

    @Override
    public void oaSearch(int pageNo, int pageSize, String keyword, int sort) {
        request.oaSearch(pageNo, pageSize, keyword, sort, this::searchAnswer);
    }

    @Override
    public void newSearch(int pageNo, int pageSize, String contentType, String keyword, int sort) {
        request.newSearch(pageNo, pageSize, contentType, keyword, sort, this::searchAnswer);
    }

    /**
     * The filtered search of the user and video pages: searchType picks the matched field, timeRange
     * the publishing period (see SearchViewModel).
     */
    @Override
    public void newSearch(int pageNo, int pageSize, String contentType, String keyword, String searchType, String timeRange) {
        Params params = new Params();
        params.put("pageindex", pageNo);
        params.put("pagesize", pageSize);
        params.put("keyword", keyword);
        params.put("search_type", searchType);
        params.put("time_range", timeRange);
        params.put("new_version", true);
        if (!"mp".equals(contentType)) {
            params.put("content_type", contentType);
        }
        CloudBlobRequest.getInstance().getData("mp".equals(contentType) ? APIConfig.API_MP_SEARCH : APIConfig.API_SEARCH, params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                searchAnswer(s);
            }

            @Override
            public void onFailure(String message) {
                searchAnswer(message);
            }
        });
    }

    @Override
    public void attachView(SearchContract.ISearchView view) {
        searchView = view;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        searchView = null;
    }
}
