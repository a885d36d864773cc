/*
 * Lists the live items of one channel in a pull-to-refresh RecyclerView with paging. A refresh or
 * first load calls loadList with no cursor and replaces the list; load-more passes the
 * mCardId/mLastId cursor saved by parseNews and appends. parseNews keeps only items of UI type 4
 * and sets haveMore, which decides whether load-more is enabled and whether an empty result
 * triggers the next fetch. At most one request is tracked: reloadList cancels it and loadMore
 * waits for it. mList and mAdapter stay on the fragment, so a recreated view shows old items
 * without reloading.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsGroup;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.databinding.QuxianListItemLiveBinding;
import cn.com.ralvazo.easymakeapp.ui.MainTabFragment;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

public class LiveMoreFragment extends MainTabFragment{
    String channelId;
    PtrFrameLayout mPtr;
    RecyclerView mRv;
    LoadingImageView mLoading;
    LiveAdapter mAdapter;

    @Override
    protected int contentViewId() {
        return R.layout.quxian_fragment_live_more;
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        mLoading= (LoadingImageView) view.findViewById(R.id.iv_loading);
        mPtr= (PtrFrameLayout) view.findViewById(R.id.ptr);
        mRv= (RecyclerView) view.findViewById(R.id.rv_list);
        // The channel id comes from the page tab this fragment was made for, and every list
        // request is keyed on it.
        channelId=getPageItem().getId();
        // The adapter is reused across view recreation so it keeps serving the existing mList.
        if(mAdapter==null){
            mAdapter=new LiveAdapter();
        }
        mRv.setLayoutManager(new FullLinearLayoutManager(getContext()));
        mRv.setAdapter(new RecyclerAdapterWithHF(mAdapter));
        MyPtrHandler ptrHandler=new MyPtrHandler(){
            @Override
            public void onRefreshBegin(PtrFrameLayout ptr) {
                // A refresh ends any running load-more and disables it until the new page sets
                // haveMore, or a failed refresh restores it.
                if (ptr.isLoadingMore()) {
                    ptr.loadMoreComplete(true);
                }
                ptr.setLoadMoreEnable(false);
                reloadList();
            }
        };
        mPtr.setPtrHandler(ptrHandler);
        mPtr.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                LiveMoreFragment.this.loadMore();
            }
        });
        // Restores the load-more state from the last parsed page; it is false before any page has
        // arrived.
        mPtr.setLoadMoreEnable(haveMore);
        // mList is null only until the first page arrives, so a recreated view that already has
        // data skips the request.
        if(mList==null){
            reloadList();
        }else{
            mPtr.setVisibility(View.VISIBLE);
            if(mList.isEmpty()){
                mLoading.loadEmpty();
            }
        }

        mLoading.setClickReloadListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                reloadList();
            }
        });
    }

    /**
     * Null means nothing was ever loaded; the loading, offline and error paths use this to decide
     * whether to hide the list entirely.
     */
    List<UINews> mList=null;
    /**
     * True when the last parsed page held any item at all, live or not.
     */
    volatile boolean haveMore;
    /**
     * The paging cursor comes from the last non-null group of the latest page, and loadMore sends
     * it back.
     */
    String mLastId,mCardId;
    ENCancelable request;
    void loadList(final String cardId,final String lastId){
        // Requests pages of 10. The callback clears request first so that loadMore can start the
        // next page.
        request=NewsModel.get().loadCategoryNewsList(channelId, cardId, lastId, 10, createCallback(new Callback<List<UINewsGroup>>() {
            @Override
            public void onComplete(List<UINewsGroup> list, IError error) {
                request=null;
                if(error==null){
                    onLoadNewsList(lastId,list);
                }else{
                    onError(error);
                }
            }
        }));
    }

    /**
     * Ends both the refresh and load-more indicators, then replaces or appends items. If nothing
     * live is left, it shows the empty state when no more pages remain, or else fetches the next
     * page.
     */
    synchronized void onLoadNewsList(String lastId, List<UINewsGroup> list){
        // Both indicators are ended because this callback serves refresh and load-more alike.
        mPtr.refreshComplete();
        mLoading.loadComplete();
        if(mPtr.isLoadingMore()){
            mPtr.loadMoreComplete(true);
        }
        if(mList==null){
            mList=new ArrayList<>();
        }
        // no lastId means a fresh load, so drop the old items
        if(TextUtils.isEmpty(lastId)){
            mList.clear();
        }
        mList.addAll(parseNews(list));
        mAdapter.notifyDataSetChanged();
        mPtr.setVisibility(View.VISIBLE);
        // The empty state shows only when nothing remains to fetch. For example, a page of 10
        // non-live items leaves mList empty but haveMore true, so the branch below fetches the
        // next page instead.
        if(mList.isEmpty()&&!haveMore){
            mLoading.loadEmpty();
            mPtr.setVisibility(View.INVISIBLE);
        }
        mPtr.setLoadMoreEnable(haveMore);
        if(mList.isEmpty()&&haveMore){
            loadMore();
        }
    }

    synchronized List<UINews> parseNews(List<UINewsGroup> grpList){
        List<UINews> list= new ArrayList<>();
        // haveMore is reset before the loop, so an empty group list leaves it false and leaves the
        // cursors unchanged.
        haveMore=false;
        for(UINewsGroup g:grpList){
            if(g==null){
                continue;
            }
            List<UINews> l=g.getNewsList();
            if(l!=null){
                for(UINews r:l){
                    haveMore=true;
                    // keep only live items
                    if(4==r.getUIType()){
                        list.add(r);
                    }
                }
            }
            // Each non-null group overwrites the cursor, so the last group of the page wins.
            mCardId=g.getGroupListOrder();
            mLastId=g.getListOrder();
        }
        return list;
    }

    void reloadList(){
        // When offline, this ends the refresh spinner and shows the error view only if nothing was
        // ever loaded, leaving existing items on screen.
        if(!CommonKits.checkNetWork(getContext())){
            mPtr.refreshComplete();
            mPtr.setLoadMoreEnable(haveMore);
            if(mList==null){
                mLoading.loadError();
                mPtr.setVisibility(View.INVISIBLE);
            }
            return;
        }
        // A running load-more is cancelled so that its late page cannot append onto the fresh
        // list.
        if(request!=null){
            request.cancel();
            request=null;
        }
        if(mList==null) {
            mLoading.startLoading();
            mPtr.setVisibility(View.INVISIBLE);
        }
        // Passing no cursor makes onLoadNewsList clear mList before adding the new page.
        loadList(null,null);
    }

    void loadMore(){
        // Only one request runs at a time, so a load-more during a refresh or another load-more is
        // dropped.
        if(request!=null){
            return;
        }
        if(!CommonKits.checkNetWork(getContext())){
            mPtr.loadMoreError(null);
            return;
        }
        loadList(mCardId,mLastId);
    }

    void onError(IError error){
        // The error state shows only if the loading view is on screen, so a failed refresh over
        // existing items keeps them visible.
        if(mLoading.getVisibility()==View.VISIBLE) {
            mLoading.loadError();
        }
        if(mList==null){
            mPtr.setVisibility(View.INVISIBLE);
        }
        mPtr.refreshComplete();
        // A failed refresh re-enables the load-more that onRefreshBegin turned off, as far as
        // haveMore allows.
        mPtr.setLoadMoreEnable(haveMore);
        if(mPtr.isLoadingMore()){
            mPtr.loadMoreError(null);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling keeps a late callback from touching views that are about to be dropped.
        if(request!=null){
            request.cancel();
            request=null;
        }
        mPtr=null;
        mRv=null;
        mLoading=null;
        super.onDestroyView();
    }

    class LiveAdapter extends RecyclerView.Adapter{
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated without a parent and attached by the RecyclerView itself.
            QuxianListItemLiveBinding b= DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.quxian_list_item_live,null,false);
            return new LiveHolder(b);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if(holder instanceof LiveHolder){
                ((LiveHolder)holder).setNews(mList.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return mList==null?0:mList.size();
        }
    }

    class LiveHolder extends RecyclerView.ViewHolder{
        QuxianListItemLiveBinding binding;
        public LiveHolder(QuxianListItemLiveBinding b) {
            super(b.getRoot());
            binding=b;
        }

        public void setNews(final UINews news){
            binding.setNews(news);
            // Applies the binding right away so the row shows its new item before layout, not on a
            // later frame.
            binding.executePendingBindings();
            binding.getRoot().setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Opens the detail screen for the tapped item's id.
                    QXLiveDetailActivity.startMe(binding.getRoot().getContext(),news.getId());
                }
            });
        }
    }

}
