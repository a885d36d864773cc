/*
 * Shows the children of one UIChannel as a two-column grid and lets the user follow or unfollow
 * each entry. createFragment serializes the channel into the arguments, and onAttach restores it
 * into mChannel before setupLayout runs. setupLayout builds the adapter and starts reLoadList,
 * which calls ChannelModel.loadChannelChildren and, back on the main thread, hands the list to
 * onLoadJYList to replace or append adapter items. loadingImageView and epfCountMediaRefrush are
 * stacked, and the list layout becomes visible only after a non-empty load, so its visibility
 * decides where errors show. Follow taps reach attentionJinyun through the adapter's delegate, and
 * follow-state changes come back through onAttention.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.AppModel;
import cn.com.ralvazo.appmodel.channel.ChannelModel;
import cn.com.ralvazo.appmodel.channel.JinYunModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadMoreHolder;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.io.Serializable;
import java.util.List;

/**
 *天山客户端中的各个区县的列表页
 */
public class CountyMediaFragmnet extends BaseFragment implements JinYunModel.JinyunStateListener, TianShanCountyAdapter.AttentionDelegate, LoadMoreHolder.LoadMoreDelegate {

    /**
     * Arguments key under which createFragment stores the serialized channel and onAttach reads it
     * back.
     */
    static final String  KEY_COUNTY_MEDIA_UICHANNEL="channel_COUNTY";
    static final int PAGE_SIZE=15;
    @BindView(R.id.iv_county_media_logo)
    LoadingImageView loadingImageView;
    @BindView(R.id.rv_county_media)
    RecyclerView rvCountyMedia;
    @BindView(R.id.epf_count_media_refrush)
    EMPtrFrameLayout epfCountMediaRefrush;
    private TianShanCountyAdapter mTianShanCountyAdapter;
    private UIChannel mChannel;
    private String mLastId;
    private boolean mHaveMore;
    /**
     * Handle of the in-flight children request; isLoading reports true while it is non-null, and
     * the posted result handler clears it.
     */
    private ENCancelable loadRequest;

    @Override
    protected int contentViewId() {
        return R.layout.activit_countymedia;
    }

    /**
     * 创建新的县市fragmnet，并且把传递过来的参数都全面拷贝过来
     */
    public static CountyMediaFragmnet createFragment(UIChannel channel){
        ChannelModel.get().getChannelType().isJYHome(channel.getStyle());
        // The next line writes into the new instance's arguments Bundle, so it relies on
        // newInstance having attached one.
        CountyMediaFragmnet fragment=BaseFragment.newInstance(CountyMediaFragmnet.class, channel.getName());
        Serializable serialize = AppModel.getSerializer().toSerialize(channel);
        fragment.getArguments().putSerializable(KEY_COUNTY_MEDIA_UICHANNEL,serialize);
        return fragment;
    }
    @Override
    protected void setupLayout(View targetView, Bundle savedInstanceState) {
        // Tapping the loading image after an error retries the first load.
        loadingImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadSKYCountyMediaList();
            }
        });
        // Created before the first reload so onLoadJYList always finds an adapter when results
        // arrive.
        mTianShanCountyAdapter = new TianShanCountyAdapter(getContext(),0);
        reloadSKYCountyMediaList();
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(),2);
        rvCountyMedia.setLayoutManager(gridLayoutManager);
        mTianShanCountyAdapter.setAttentionDelegate(this);
        // Wrapping the adapter in RecyclerAdapterWithHF gives the pull layout an adapter it can
        // add its load-more footer to.
        RecyclerAdapterWithHF headerAndFooterAdapter=new RecyclerAdapterWithHF(mTianShanCountyAdapter);
        rvCountyMedia.setAdapter(headerAndFooterAdapter);
        epfCountMediaRefrush.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Returning false means a pull never starts a refresh, so onRefreshBegin stays
                // empty and only load-more is used.
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }
        });
        // The footer calls this fragment's loadMore, which shares reLoadList with the first load.
        epfCountMediaRefrush.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                CountyMediaFragmnet.this.loadMore();
            }
        });

        //这里订阅


        JinYunModel.addJinyunStateListener(this);
    }

    @Override
    public void onDestroyView() {
        // Pairs with addJinyunStateListener in setupLayout, so the model keeps no fragment whose
        // view is gone.
        JinYunModel.removeJinyunStateListener(this);
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The arguments must come from createFragment; without them getArguments() returns null
        // and this line throws.
        Serializable channel = getArguments().getSerializable(KEY_COUNTY_MEDIA_UICHANNEL);
        mChannel = AppModel.getSerializer().toChannel(channel);
        Log.d("CountyMediaFragmnet", "onAttach:区县融媒获取的 "+mChannel.getId()+mChannel.getName());
    }

    /**
     * 重新加载县市框的数据
     */
    private void reloadSKYCountyMediaList() {
        // Without network no request is sent; the loading image shows its error state and can be
        // tapped to retry.
        boolean netWork = CommonKits.checkNetWork(getContext());
       if (netWork){
           reLoadList(null);
       }else {
           loadingImageView.loadError();
       }
    }

    @Override
    public boolean haveMore() {
        return mHaveMore;
    }

    @Override
    public boolean isLoading() {
        // True from the moment reLoadList stores the handle until the posted Runnable clears it,
        // on success or on error.
        return loadRequest !=null;
    }

    @Override
    public void loadMore() {
        // mLastId stays null until a page has set it, so a load-more before that reloads from
        // scratch and replaces the list.
        if (CommonKits.checkNetWork(getContext())){
            reLoadList(mLastId);
        }else
        epfCountMediaRefrush.loadMoreError(null);
    }

    /**
     * 加载数据
     */
    private void reLoadList(String page) {
        //下一页为null,说明只刷新数据
        //第一次加载天山数据的获取方法

        loadRequest = ChannelModel.get().loadChannelChildren(mChannel.getId(), new Callback<List<UIChannel>>() {
            @Override
            public void onComplete(List<UIChannel> result, IError error) {

                // page is not sent with the request; it only travels to onLoadJYList to choose
                // between replacing and appending. Posting to the main looper keeps adapter and
                // view changes on the UI thread whichever thread delivers onComplete.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared first so isLoading turns false on both paths, letting the next
                        // load-more through.
                        CountyMediaFragmnet.this.loadRequest =null;
                        if (error==null){
                            onLoadJYList(page,result);
                        }else {
                            // A failed load-more puts the footer into its error state.
                            if (epfCountMediaRefrush.isLoadingMore()){
                                epfCountMediaRefrush.loadMoreError(null);
                            }
                            if (epfCountMediaRefrush.getVisibility()!=View.VISIBLE){  //由于这里是层叠布局，所以用是否显示作为状态的标记
                                loadingImageView.loadError();//如果显示，就不显示这个错了
                            }
                        }
                    }
                });


            }
        });
        if (loadRequest !=null){

        }

    }

    /**
     * 下一页==null,说明刷新了数据
     * 下一页！=null，说明加载更多数据
     */
    private void onLoadJYList(String nextPage, List<UIChannel> result) {
        // A null nextPage means a first load or a reload, so the list is replaced; otherwise the
        // page is appended.
        if (nextPage==null){
            mTianShanCountyAdapter.setList(result);
        }else {
            mTianShanCountyAdapter.addList(result);
        }
        // The count is taken after the update, so an empty refresh shows the empty state while an
        // empty append keeps the earlier items.
        if (mTianShanCountyAdapter.getItemCount()==0){
            loadingImageView.loadEmpty();
        }else {
            loadingImageView.loadComplete();
            // Showing the list here is what later error handling reads as content already being on
            // screen.
            epfCountMediaRefrush.setVisibility(View.VISIBLE);

        }
         if (epfCountMediaRefrush.isLoadingMore()){
             epfCountMediaRefrush.loadMoreComplete(true);
         }
           // Load-more is enabled only when a page holds at least 9999 children; a page of 15
           // turns it off, and so does an empty or null result. In the enabled case the last
           // child's id becomes mLastId for the next loadMore.
           if (result!=null&& !result.isEmpty()&&result.size()>=9999){
               UIChannel uiChannel = result.get(result.size() - 1);
               mLastId=uiChannel.getId();
               setHaveMore(true);
           }else {
               setHaveMore(false);
           }
    }

    /**
     * Only toggles the pull layout's load-more footer.
     */
    void setHaveMore(boolean more){
        epfCountMediaRefrush.setLoadMoreEnable(more);
    }
    @Override
    public void onAttention(String id, final boolean isCancel) {
       // Listener callbacks from JinYunModel are re-posted to the UI thread before the adapter
       // updates the label.
       getActivity().runOnUiThread(new Runnable() {
           @Override
           public void run() {
               if (mTianShanCountyAdapter!=null){
                   mTianShanCountyAdapter.setAttention(id,isCancel);
               }
           }
       });
    }

    /**
     * 关注，更新之前是检查网络
     * 失败弹出提示
     */
    @Override
    public void attentionJinyun(UIChannel data) {
      // Without network the tap is ignored silently, with no request and no message.
      boolean netWorkable= CommonKits.checkNetWork(getContext());
      if (!netWorkable)
          return;//无网络不进行再次点击
       // The current follow state is sent, so the model can tell whether this tap follows or
       // unfollows; only failures are handled here, through ErrorKits.
       boolean isFollowed = data.getInteractive().isFollowed();
       //发出订阅或取消的请求
        JinYunModel.attentionJinyun(data.getId(), isFollowed, createCallback(new Callback<Void>() {
            @Override
            public void onComplete(Void result, IError error) {
                  if (error!=null)
                      ErrorKits.showError(getContext(),error);

            }
        }));


    }



}
