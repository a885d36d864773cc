/*
 * Loads the first page of a channel's posts, converts them to self-media works and hands them to a
 * ShortVideoFragment nested inside this fragment's empty root. The root gets a fixed id in
 * initView so that the child transaction in afterInitView can target it. Until the reply arrives,
 * or if it fails, the root stays empty.
 */
package com.drabetro.client.ui.shotvideo;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.VideoParams;
import com.drabetro.client.databinding.FragmentEmptyBinding;
import com.drabetro.client.utils.ClassCastUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * A short-video channel (postId, else the menuEntity's id): its videos full screen, one a page
 * (ShortVideoFragment).
 */
public class ShortVideoChannelFragment extends BaseFragment<FragmentEmptyBinding> {
    private String postId;

    @Override
    protected void initData() {
        // getArguments() must be non-null. Without a "postId" argument the menuEntity's id is
        // used, or null when there is no menu.
        postId = getArguments().getString("postId", menuEntity == null ? null : menuEntity.id);
    }

    @Override
    protected void initView() {
        // A container needs an id for replace() to put the child fragment into it.
        viewBinding.getRoot().setId(android.R.id.widget_frame);
    }

    @Override
    protected void afterInitView() {
        Params params = new Params();
        params.put("menu_id", postId);
        params.put("pageindex", 1);
        params.put("pagesize", 20);
        // Only page 1 with a page size of 20 is requested, so the player pages through whatever
        // this single reply returns.
        CloudBlobRequest.getInstance().getData(APIConfig.API_NEWS_LIST, params, String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                // isAdded is checked because getChildFragmentManager throws once the fragment is
                // detached.
                if (jsonObject.getIntValue("code") != 0 || jsonObject.getJSONObject("data") == null || !isAdded()) {
                    return;
                }
                VideoParams videoParams = new VideoParams();
                videoParams.list = ClassCastUtils.newsItemList2blogWorkList(NewsItemEntity.createNewsItemEntityListFromJson(jsonObject.getJSONObject("data"), "posts"));
                ShortVideoFragment fragment = new ShortVideoFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("videoParams", videoParams);
                fragment.setArguments(bundle);
                // commitAllowingStateLoss lets the replacement go through even if the reply lands
                // after the state has been saved.
                getChildFragmentManager().beginTransaction().replace(viewBinding.getRoot().getId(), fragment).commitAllowingStateLoss();
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }
}
