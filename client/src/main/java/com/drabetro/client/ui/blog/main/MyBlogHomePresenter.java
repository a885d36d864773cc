/*
 * Loads a self-media home page and follows its account, passing each answer to the bound view. The
 * three home-page requests share one parser, homePageAnswer, so the public account page, the
 * user's own works and the user's blog info all arrive through getMyHomePageResult in the same
 * shape. Following has its own small parser. Both parsers return early when the view is null.
 */
package com.drabetro.client.ui.blog.main;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.base.BasePresenter;
import com.drabetro.client.data.BlogRequest;
import com.drabetro.client.data.model.BlogWorksEntity;
import com.drabetro.client.data.model.MyHomePageEntity;

import java.util.ArrayList;

/**
 * Presenter of a self-media home page: the account with a page of its works, the signed-in user's
 * own works, and following the account. Results after detachView are dropped.
 */
public class MyBlogHomePresenter extends BasePresenter<BlogHomePageContract.IMyHomePageView> {
    /**
     * The shared BlogRequest instance is taken once and used for every call.
     */
    private BlogRequest request;

    public MyBlogHomePresenter(Context context) {
        super(context);
        request = BlogRequest.getInstance(context);
    }

    /**
     * Code 0 gives the page with its works; code 20060 (an expired reporter) an empty page carrying
     * that code; anything else null.
     */
    private void homePageAnswer(String response) {
        // view is null after detachView, so late answers are dropped without a callback.
        if (view == null) {
            return;
        }
        MyHomePageEntity entity = null;
        try {
            JSONObject jsonObject = JSON.parseObject(response);
            int code = jsonObject.getIntValue("code");
            if (code == 0) {
                JSONObject data = jsonObject.getJSONObject("data");
                // The contents array is removed before toJavaObject so the generic mapping skips
                // it, and each work is built by createBlogWorksEntityFromJson instead.
                JSONArray contents = (JSONArray) data.remove("contents");
                entity = data.toJavaObject(MyHomePageEntity.class);
                // On code 0 the contents list is never null; it stays empty when the answer has no
                // contents array.
                entity.contents = new ArrayList<>();
                for (int i = 0; contents != null && i < contents.size(); i++) {
                    entity.contents.add(BlogWorksEntity.createBlogWorksEntityFromJson(contents.getJSONObject(i)));
                }
            } else if (code == 20060) {
                entity = new MyHomePageEntity();
                entity.overdueCode = code;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached once for each answer while a view is bound, whatever happened in the parsing.
        view.getMyHomePageResult(entity);
    }

    public void getHomePageWorks(String workType, String contentType, String blogId, int pageNo, int pageSize) {
        // The answer goes to homePageAnswer, so its codes and null cases apply here as well.
        request.getBlogMain(workType, contentType, blogId, pageNo, pageSize, this::homePageAnswer);
    }

    public void getPersonalHomePageWorks(String workType, String status, int pageNo, int pageSize) {
        request.getPersonalBlogMain(workType, status, pageNo, pageSize, this::homePageAnswer);
    }

    public void getPersonalBlogInfo(int type) {
        request.getPersonalBlogInfo(type, this::homePageAnswer);
    }

    /**
     * type 0 follows, 1 unfollows; code 20029 (already followed) also counts as done.
     */
    public void follow(int type, String blogId) {
        // The answer is parsed here rather than in homePageAnswer and goes to followResult.
        request.follow(type, blogId, response -> {
            if (view == null) {
                return;
            }
            try {
                JSONObject jsonObject = JSON.parseObject(response);
                int code = jsonObject.getIntValue("code");
                // Example: code 20029 gives success true, code 500 false; the message always comes
                // from the answer.
                view.followResult(type, code == 0 || code == 20029, jsonObject.getString("message"));
            } catch (Exception e) {
                // When the answer cannot be parsed, the raw response string goes to the view as
                // the message.
                view.followResult(type, false, response);
            }
        });
    }
}
