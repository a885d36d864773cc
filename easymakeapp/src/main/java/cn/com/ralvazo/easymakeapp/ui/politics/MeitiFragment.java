/*
 * Shows a channel's news as a pull-to-refresh list of audio items, loaded page by page through a
 * ChannelNewsListLoader built from the fragment's channel_id and type arguments. The loader
 * reports pages and cached cells to an OnLoadListener and failures to onError. Both paths feed the
 * adapter's shared cellList and then update the refresh layout and the loading view. The adapter
 * and loader outlive view recreation, while the views are rebound in setupLayout and cleared in
 * onDestroyView, so callbacks check mPtrFrameLayout for null before touching views. Tapping an
 * item opens AudioNewsActivity for its news.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.ui.news.Cell;
import cn.com.ralvazo.easymakeapp.ui.news.ChannelNewsListLoader;
import cn.com.ralvazo.easymakeapp.ui.news.NewsListLoader;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.AudioNewsActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.IError;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

public class MeitiFragment extends BaseFragment implements NewsListLoader.OnLoadErrorListener{
    @BindView(R.id.ptr)                   EMPtrFrameLayout mPtrFrameLayout ;
    @BindView(R.id.rv_list)               RecyclerView     mRvList ;
    @BindView(R.id.iv_loading)            LoadingImageView mLoadingView ;

    MeitiAdapter           mAdapter ;
    ChannelNewsListLoader  mNewsListLoader ;
    String channelId ;
    String type ;
    /**
     * Backing list for MeitiAdapter; it lives on the fragment, so items survive view recreation,
     * and setupLayout uses it to decide whether to load again.
     */
    List<Cell> cellList=new ArrayList<>();

    @Override protected int contentViewId(){
        return R.layout.layout_simple_listview ;
    }

    @Override protected void setupLayout(View view, Bundle savedInstanceState){
        Bundle bd=getArguments();
        channelId=bd.getString("channel_id");
        type=bd.getString("type");
        // Adapter and loader are created only once per fragment instance; on a later setupLayout
        // the existing ones, with the listeners registered here, are reused.
        if(mAdapter==null){
            mAdapter=new MeitiAdapter();
            mNewsListLoader=new ChannelNewsListLoader(channelId, type);
            mNewsListLoader.setErrorListener(this);
            mNewsListLoader.setLoadListener(new NewsListLoader.OnLoadListener(){
                @Override public void onLoad(final String parentId, final List<Cell> list ){
                    mAdapter.onLoad(parentId, list);
                    // The loader can report after onDestroyView has cleared the views; returning
                    // here keeps the new data in the adapter but skips all UI updates.
                    if(mPtrFrameLayout==null){
                        return;
                    }
                    mPtrFrameLayout.setVisibility(View.VISIBLE);
                    if(mPtrFrameLayout.isRefreshing()){
                        mPtrFrameLayout.refreshComplete();
                    }
                    if(mPtrFrameLayout.isLoadingMore()){
                        mPtrFrameLayout.loadMoreComplete(mNewsListLoader.haveMore());
                    }
                    // Load-more stays on only while the loader reports further pages; once
                    // haveMore() is false, pulling for more is disabled.
                    mPtrFrameLayout.setLoadMoreEnable(mNewsListLoader.haveMore());
                    if(mAdapter.getItemCount()==0){
                        mLoadingView.loadEmpty();
                    }else{
                        mLoadingView.loadComplete();
                    }
                }

                // Cached cells arrive when loadData finds no network; if nothing ends up shown,
                // the error view with its tap-to-reload replaces the empty list.
                @Override public void onLoadCache(List<Cell> list){
                    mAdapter.onLoadCache(list);
                    if(mPtrFrameLayout==null){
                        return;
                    }
                    if(mAdapter.getItemCount()>0){
                        mPtrFrameLayout.setVisibility(View.VISIBLE);
                        mLoadingView.loadComplete();
                    }else{
                        mPtrFrameLayout.setVisibility(View.INVISIBLE);
                        mLoadingView.loadError();
                    }

                }
            });
        }
        // Tapping the loading view retries through loadData, which again chooses between network
        // and cache.
        mLoadingView.setClickReloadListener(new View.OnClickListener(){
            @Override public void onClick(View v){
                loadData();
            }
        });
        mRvList.setAdapter(new RecyclerAdapterWithHF(mAdapter));
        mRvList.setLayoutManager(new FullLinearLayoutManager(getContext()));
        // A pull to refresh first ends any pending load-more and switches it off, so no page
        // append runs during the refresh; onLoad or onError switch it back on from haveMore().
        final MyPtrHandler mPtrHandler=new MyPtrHandler(){
            @Override public void onRefreshBegin(PtrFrameLayout frame){
                if(frame.isLoadingMore()){
                    frame.loadMoreComplete(false);
                }
                frame.setLoadMoreEnable(false);
                reloadList();
            }
        };
        mPtrFrameLayout.setPtrHandler(mPtrHandler);
        mPtrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener(){
            @Override public void loadMore(){
                // Skips the request while a load is running, so repeated load-more triggers do not
                // ask for the same next page twice.
                if(mNewsListLoader.isLoading()){
                    return;
                }
                mNewsListLoader.loadNextPage();
            }
        });
        mPtrFrameLayout.setLoadMoreEnable(mNewsListLoader.haveMore());
        mPtrFrameLayout.refreshComplete();
        // A rebuilt view whose cells are still held just shows the list; only an empty list starts
        // a load.
        if(cellList == null || cellList.size()==0){
            loadData();
        }else{
            mPtrFrameLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * With network and an empty list, shows the spinner and fetches the first page directly. With
     * items already shown, it starts the layout's refresh instead, which reaches reloadList
     * through onRefreshBegin. Without network only the cache is read.
     */
    protected void loadData(){
        if(CommonKits.checkNetWork(getContext())){
            if(mAdapter.getItemCount()==0){
                mLoadingView.startLoading();
                reloadList();
            }else{
                mLoadingView.loadComplete();
                mPtrFrameLayout.autoRefresh();
            }
        }else{
            mNewsListLoader.loadCache();
        }
    }

    private void reloadList(){
        CommonKits.checkNetWork(getContext());
        mNewsListLoader.refreshList();
    }


    /**
     * Resets the loader and drops the view references; callbacks that still arrive then see
     * mPtrFrameLayout as null and skip UI work.
     */
    @Override public void onDestroyView(){
        if(mNewsListLoader!=null){
            mNewsListLoader.reset();
        }
        mRvList=null;
        mPtrFrameLayout=null;
        mLoadingView=null;
        super.onDestroyView();
    }

    /**
     * The error view replaces the list only when no items are shown. With items present the list
     * stays, and only the refresh and load-more states are closed before the error is reported
     * through ErrorKits.
     */
    @Override public void onError( IError e ){
        if(mPtrFrameLayout==null){
            return;
        }
        if(mAdapter.getItemCount()==0){
            mLoadingView.loadError();
            mPtrFrameLayout.setVisibility(View.INVISIBLE);
        }
        if(mPtrFrameLayout.isRefreshing()){
            mPtrFrameLayout.refreshComplete();
        }
        if(mPtrFrameLayout.isLoadingMore()){
            mPtrFrameLayout.loadMoreComplete(mNewsListLoader.haveMore());
        }
        mPtrFrameLayout.setLoadMoreEnable(mNewsListLoader.haveMore());
        ErrorKits.showError(getContext(), e);
    }


    class MeitiAdapter extends RecyclerView.Adapter<MeitiViewHolder> {
        private void upload( final MeitiViewHolder holder, int position ) {

            // Binds one cell: the audio picture with def_audio passed as the default drawable, the
            // title, and the parent's source. The click listener is set on every bind so it
            // captures this position's cell.
            final Cell cell = cellList.get( position );
            ImageLoadKits.loadImage( getContext(), cell.getNews().getMedias().getAudioPic(), holder.mIvNewsItemImg, R.drawable.def_audio, true );
            holder.mTvNewsItemTitle.setText( cell.getNews().getTitle() );
            holder.mTvNewsItemSource.setText( cell.getNews().getParent().getSource() );
            holder.mLineNewsItem.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View view ) {
                    AudioNewsActivity.startMe( getContext(), cell.getNews(),true);
                }
            } );

        }

        @Override
        public int getItemCount() {
            return cellList.size() ;
        }

        @Override
        public void onBindViewHolder( MeitiViewHolder holder, int position ){
            upload( holder, position);
        }

        @Override
        public MeitiViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return new MeitiViewHolder( getLayoutInflater().inflate(R.layout.item_news_audio, parent, false) );
        }


        /**
         * A null parentId clears the list before adding, so the page replaces the contents;
         * otherwise cells are appended. For example, a first page of 10 with a null parentId gives
         * 10 items, then a next page of 10 with a parentId gives 20. A null or empty list still
         * notifies.
         */
        public void onLoad( String parentId, List<Cell> list ) {
            if( parentId==null ){
                cellList.clear();
            }
            if( list!=null && !list.isEmpty() ){
                cellList.addAll( list );
            }
            notifyDataSetChanged();

        }
        /**
         * The cache is used only while nothing is shown, so it never overwrites network results; a
         * non-empty cached list becomes cellList itself.
         */
        public void onLoadCache( List<Cell> list ) {
            if( !cellList.isEmpty() ){
                return ;
            }
            if( list!=null && !list.isEmpty() ){
                cellList =  list ;
            }
            notifyDataSetChanged();
        }

    }

    /**
     * The holder's four views are filled in its constructor by ButterKnife through
     * MeitiFragment$MeitiViewHolder_ViewBinding.
     */
    class MeitiViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.line_news_item)
        LinearLayout mLineNewsItem;
        @BindView(R.id.iv_news_item_img)
        ImageView mIvNewsItemImg;
        @BindView(R.id.tv_news_item_title)
        TextView mTvNewsItemTitle;
        @BindView(R.id.tv_news_item_source)
        TextView mTvNewsItemSource;
        public MeitiViewHolder( View view ) {
            super( view );
            ButterKnife.bind(this,view );
        }

    }

}
