/*
 * Shows the single live item of a channel. loadLive fetches the first page, and onLoad(List) takes
 * the first item of the first group. If that item is live (UI type 4), onLoad(UINews) puts a
 * LiveDetailFragment for it into R.id.fl_live_detail. An error, an empty page or a non-live first
 * item shows the empty state, and tapping it reloads.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.os.Bundle;
import android.view.View;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsGroup;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.MainTabFragment;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

public class LiveSingleFragment extends MainTabFragment{
    LoadingImageView mLoading;
    String channelId;
    ENCancelable request;
    IError error;

    @Override
    protected int contentViewId() {
        return R.layout.quxian_fragment_live_single;
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        channelId=getPageItem().getId();
        mLoading= (LoadingImageView) view.findViewById(R.id.iv_loading);
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLive();
            }
        });
        // On a recreated view the child may already exist under this tag. It is then asked to
        // reloadUI instead of the channel being fetched again.
        LiveDetailFragment f= (LiveDetailFragment) getChildFragmentManager().findFragmentByTag("LiveDetailFragment");
        if(f==null){
            loadLive();
        }else{
            f.reloadUI();
        }
    }

    void loadLive(){
        mLoading.startLoading();
        request=NewsModel.get().loadCategoryNewsList(channelId, null, null, 10, createCallback(new Callback<List<UINewsGroup>>() {
            @Override
            public void onComplete(List<UINewsGroup> list, IError error) {
                // request is cleared before the result is handled, so onDestroyView does not
                // cancel a finished request.
                request=null;
                if(error==null){
                    onLoad(list);
                }else{
                    onError();
                }
            }
        }));
    }

    void onLoad(List<UINewsGroup> list){
        if(list!=null&&!list.isEmpty()){
            List<UINews> newsList=list.get(0).getNewsList();
            if(newsList==null||newsList.isEmpty()){
                onError();
                return;
            }
            UINews news=newsList.get(0);
            // only a live item can be shown here
            if(4==news.getUIType()){
                onLoad(news);
            }else{
                onError();
            }
        }else{
            onError();
        }
    }

    void onLoad(UINews news){
        mLoading.loadComplete();
        // Replace keeps only one detail child. State loss is allowed because the callback can
        // arrive after the state was saved, when a plain commit would throw.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_live_detail,LiveDetailFragment.create(news.getId()),"LiveDetailFragment").commitAllowingStateLoss();
    }

    void onError(){
        mLoading.loadEmpty();
    }

    @Override
    public void onDestroyView() {
        // Cancelled so that a late result does not touch the view being destroyed.
        if(request!=null){
            request.cancel();
            request=null;
        }
        super.onDestroyView();
    }
}
