/*
 * Sends search-screen requests through one SearchRequest and turns their JSON answers into view
 * calls. The three search methods share searchAnswer, which hands the view a SearchEntity built
 * from a code 0 answer, or null. Hot words and follow report through their own callbacks. Login
 * fetches a one-click token and logs in with it; on a code 0 answer it stores the user, sets the
 * request token and posts a LoginEvent, and it makes no view call.
 */
package com.drabetro.client.ui.search;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.base.BasePresenter;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.data.SearchRequest;
import com.drabetro.client.data.model.SearchEntity;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter of the search screen and its result pages: hot words, searches of content, users and
 * official accounts, following a user and the one-click login it needs. A failed search reaches the
 * view as null; results after detachView are dropped.
 */
public class SearchPresenter extends BasePresenter<SearchContract.ISearchView> implements SearchContract.ISearchPresenter {
    /**
     * Obtained once, from getInstance, with the context given to the constructor.
     */
    private SearchRequest request;

    public SearchPresenter(Context context) {
        super(context);
        request = SearchRequest.getInstance(context);
    }

    private void searchAnswer(String response) {
        // Checked before parsing, so an answer for a detached view costs no work.
        if (view == null) {
            return;
        }
        SearchEntity entity = null;
        try {
            JSONObject jsonObject = JSON.parseObject(response);
            if (jsonObject.getIntValue("code") == 0) {
                // A non-zero code and text that fails to parse both leave entity null, which the
                // view receives just as it would for a failed request.
                entity = SearchEntity.createSearchEntityFromJson(jsonObject.getJSONObject("data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.searchResult(entity);
    }

    /**
     * The words are data.words of a code 0 answer; nothing reaches the view otherwise.
     */
    @Override
    public void getHotWords() {
        request.getHotWords(response -> {
            try {
                JSONObject jsonObject = JSON.parseObject(response);
                if (view != null && jsonObject.getIntValue("code") == 0) {
                    // A missing data or words entry throws and is caught, so the view hears
                    // nothing at all.
                    view.getHotWordsResult(jsonObject.getJSONObject("data").getJSONArray("words").toJavaList(String.class));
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
            if (view != null) {
                // type is passed back unchanged so the view can tell whether the answer is for a
                // follow or an unfollow.
                view.followResult(type, CmsSubscriber.code(response) == 0);
            }
        });
    }

    @Override
    public void login() {
        // The login request starts only inside the token callback, with the token it delivers.
        OneClickLoginHelper.getToken(context, token -> LoginRequest.getInstance(context).oneKeyLogin(token, result -> {
            try {
                JSONObject jsonObject = JSON.parseObject(result);
                // The user is saved and the request token set before LoginEvent is posted, so
                // subscribers find the login state already in place.
                if (jsonObject.getIntValue("code") == 0) {
                    UserInfo user = UserInfo.userFromJSON(jsonObject.getJSONObject("data"));
                    AccountUtils.saveUserInfo(context, user);
                    CloudBlobRequest.getInstance().setToken(user.token);
                    // A non-zero code or a bad answer posts nothing, and the user stays logged
                    // out.
                    EventBus.getDefault().post(new LoginEvent(true));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
    }

    @Override
    public void oaSearch(int pageNo, int pageSize, String keyword, int sort) {
        // Each search forwards its arguments unchanged to SearchRequest and routes the answer
        // through searchAnswer.
        request.oaSearch(pageNo, pageSize, keyword, sort, this::searchAnswer);
    }

    @Override
    public void newSearch(int pageNo, int pageSize, String contentType, String keyword, int sort) {
        request.newSearch(pageNo, pageSize, contentType, keyword, sort, this::searchAnswer);
    }

    /**
     * Variant that filters by search type and time range instead of taking a numeric sort.
     */
    @Override
    public void newSearch(int pageNo, int pageSize, String contentType, String keyword, String searchType, String timeRange) {
        request.newSearch(pageNo, pageSize, contentType, keyword, searchType, timeRange, this::searchAnswer);
    }
}
