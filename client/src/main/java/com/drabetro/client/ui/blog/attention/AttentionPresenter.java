/*
 * Presenter that sends blog requests through the BlogRequest and LoginRequest singletons, parses
 * each JSON reply with fastjson and hands the parsed results to the attached view. attachView sets
 * the view and detachView clears it, and every callback checks it for null first, so replies that
 * arrive after detach are dropped. getAttentionList and getBlogCategory call the view only when
 * the reply code is 0, while follow and search also report failures. login reports nothing to the
 * view, and every parse exception is caught and printed.
 */
package com.drabetro.client.ui.blog.attention;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.data.BlogRequest;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.data.model.BlogEntity;
import com.drabetro.client.data.model.BlogSortEntity;
import com.drabetro.client.data.model.MpRegion;
import com.drabetro.client.data.model.SearchEntity;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AttentionPresenter implements AttentionContract.IAttentionPresenter<AttentionContract.IAttentionView> {
    /**
     * Read when each reply arrives, not when the request is sent, so clearing it in detachView
     * silences requests still in flight.
     */
    private AttentionContract.IAttentionView attentionView;

    private Context context;
    private BlogRequest blogrequest;
    private LoginRequest loginRequest;


    public static final int TYPE_FOLLOW = 0;
    public static final int TYPE_CANCEL_FOLLOW = 1;


    public AttentionPresenter(Context context) {
        this.context = context;
        blogrequest = BlogRequest.getInstance(context);
        loginRequest = LoginRequest.getInstance(context);
    }

    @Override
    public void attachView(AttentionContract.IAttentionView view) {
        this.attentionView = view;

    }

    @Override
    public void detachView(LifecycleOwner owner) {
        this.attentionView = null;
    }

    @Override
    public void getAttentionList(int type, String region, String sort, int page, int pageSize) {
        blogrequest.getAttentionList(type, region, sort, page, pageSize, ret -> {
            // The view may have been detached while the request was pending.
            if (null == attentionView) return;
            try {
                JSONObject parseObject = JSON.parseObject(ret);
                if (parseObject.getIntValue("code") == 0) {
                    JSONArray follow_mps = parseObject.getJSONObject("data").getJSONArray("follow_mps");
                    // Passed through unchanged even when the filter below drops entries, so it can
                    // be larger than the delivered list.
                    int count = parseObject.getJSONObject("data").getIntValue("count");
                    List<BlogEntity> blogEntities = new ArrayList<>();
                    for (int i = 0; i < follow_mps.size(); i++) {
                        BlogEntity blogEntity = BlogEntity.createBlogInfoFromJson(follow_mps.getJSONObject(i));
                        // With type 1, only entries whose isFollow is true are kept, and any other
                        // type keeps all of them. For example, three entries with one unfollowed
                        // give a list of two under type 1, while count stays at the server's
                        // value.
                        if (1 == type) {
                            if (true == blogEntity.isFollow)
                                blogEntities.add(blogEntity);
                        } else {
                            blogEntities.add(blogEntity);
                        }
                    }
                    attentionView.getAttentionListResult(blogEntities, count);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    @Override
    public void getBlogCategory(int region, int page, boolean flag) {
        // flag picks the source: true reads data.regions from the matrix request and maps each
        // region to a BlogSortEntity of regionId and alias, while false reads data.catalogs
        // directly.
        if (flag) {
            blogrequest.getMatrixBlogCategory(region, page, ret -> {
                if (null == attentionView) return;
                try {
                    JSONObject parseObject = JSON.parseObject(ret);
                    if (parseObject.getIntValue("code") == 0) {
                        JSONArray follow_mps = parseObject.getJSONObject("data").getJSONArray("regions");
                        List<BlogSortEntity> blogSortList = new ArrayList<>();
                        // A missing or empty regions array still delivers an empty list to the
                        // view.
                        if (null != follow_mps && follow_mps.size() > 0) {
                            for (int i = 0; i < follow_mps.size(); i++) {
                                MpRegion mpRegion= MpRegion.createMpRegionEntityFromJson(follow_mps.getJSONObject(i));
                                BlogSortEntity blogSortEntity=new BlogSortEntity(mpRegion.regionId,mpRegion.alias);
                                blogSortList.add(blogSortEntity);
                            }
                        }
                        attentionView.getBlogCategoryResult(blogSortList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
        } else {
            blogrequest.getBlogCategory(region, page, ret -> {
                if (null == attentionView) return;
                try {
                    JSONObject parseObject = JSON.parseObject(ret);
                    if (parseObject.getIntValue("code") == 0) {
                        JSONArray follow_mps = parseObject.getJSONObject("data").getJSONArray("catalogs");
                        List<BlogSortEntity> blogSortList = new ArrayList<>();
                        // Unlike the regions branch, a missing catalogs array throws here, the
                        // exception is caught, and the view is not called.
                        for (int i = 0; i < follow_mps.size(); i++) {
                            BlogSortEntity blogSortEntity = BlogSortEntity.createBlogSortFromJson(follow_mps.getJSONObject(i));
                            blogSortList.add(blogSortEntity);
                        }
                        attentionView.getBlogCategoryResult(blogSortList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
        }
    }

    @Override
    public void follow(int type, String id) {
        blogrequest.follow(type, id, ret -> {
            if (null == attentionView) return;
            // Declared outside the try so the catch can still pass on any message read before the
            // failure, or null if parsing itself failed.
            String msg = null;
            try {
                JSONObject parseObject = JSON.parseObject(ret);
                msg = parseObject.getString("message");
                int errorcode = parseObject.getIntValue("code");
                // A code of 0 is success with no message to show.
                if (errorcode == 0) {
                    attentionView.followResult(type, true, null);
                } else if (20029 == errorcode) {// reported as followed, passing the server message along
                    attentionView.followResult(type, true, msg);
                } else {
                    attentionView.followResult(type, false, msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Even when the reply cannot be parsed, the view still gets a result, marked as
                // not followed.
                attentionView.followResult(type, false, msg);
            }

        });
    }

    @Override
    public void login() {
        // Login runs in two steps: a token from OneClickLoginHelper, then oneKeyLogin. The view is
        // checked at each step because either may complete after detach.
        OneClickLoginHelper.getToken(context, token -> {
            if (null == attentionView) return;
            attentionView.showLoading();
            LoginRequest loginRequest = LoginRequest.getInstance(context);
            loginRequest.oneKeyLogin(token, result -> {
                if (null == attentionView) return;
                // Hidden before parsing, so the loading state ends on failed or unparsable replies
                // too.
                attentionView.hideLoading();
                try {
                    JSONObject jsonObject = JSON.parseObject(result);
                    if (jsonObject.getIntValue("code") == 0) {
                        UserInfo user = UserInfo.userFromJSON(jsonObject.getJSONObject("data"));
                        // On success the user is saved, a LoginEvent(true) is posted on the
                        // default EventBus and the token is handed to CloudBlobRequest. On any
                        // other code nothing happens beyond hiding the loading state.
                        AccountUtils.saveUserInfo(context, user);
                        EventBus.getDefault().post(new LoginEvent(true));
                        CloudBlobRequest.getInstance().setToken(user.token);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
    }

    @Override
    public void search(int offset, int limit, String keyword) {
        blogrequest.searchOA(offset, limit, keyword, ret -> {

            try {
                // The null check sits inside the try and returns before hideLoading, so a detached
                // view is never touched.
                if (null == attentionView) return;
                attentionView.hideLoading();
                JSONObject data = JSON.parseObject(ret);
                if (data.getIntValue("code") == 0) {
                    SearchEntity mSearchEntity = SearchEntity.createSearchEntityFromJson(data.getJSONObject("data"));
                    attentionView.searchOaListResult(mSearchEntity.followMps, mSearchEntity.count);
                    // The return skips the fallback below. A non-zero code or an exception falls
                    // through to an empty result of null and 0, and an exception also shows the
                    // raw reply in a toast.
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                CustomToastUtils.show(context, ret);
            }
            attentionView.searchOaListResult(null, 0);
        });
    }


}
