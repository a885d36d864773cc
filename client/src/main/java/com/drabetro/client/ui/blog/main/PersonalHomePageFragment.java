/*
 * Shows one blog's works as a paged, pull-to-refresh list. With no blogId it lists the user's own
 * works filtered by review status; with a blogId it lists that blog's works filtered by content
 * type. initData reads the arguments and picks the four tab labels, and afterInitView wires the
 * list, the tab row and the first delayed fetch. fetchData sends the shared fields status, secTab,
 * workType and pageNo to one of two presenter calls, and getMyHomePageResult replaces or appends
 * rows. EventBus handlers patch rows by postId between the register in initData and the unregister
 * in onDestroy.
 */
package com.drabetro.client.ui.blog.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpFragment;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.BlogWorksEntity;
import com.drabetro.client.data.model.ContributeInfo;
import com.drabetro.client.data.model.ContributeReleaseEntity;
import com.drabetro.client.data.model.MyHomePageEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.VideoParams;
import com.drabetro.client.databinding.PersonalHomePageFragmentBinding;
import com.drabetro.client.event.AttentionEvent;
import com.drabetro.client.event.CollectEvent;
import com.drabetro.client.event.LikeEvent;
import com.drabetro.client.ui.news.NewsMultiAdapter;
import com.drabetro.client.ui.shotvideo.DataType;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.ClassCastUtils;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.view.loading.LoadingView2;
import com.drabetro.client.view.refresh.CustomRefreshHeader;
import com.drabetro.common.StringUtils;
import com.drabetro.common.ToastUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalHomePageFragment extends BaseMvpFragment<PersonalHomePageFragmentBinding,MyBlogHomePresenter> implements BlogHomePageContract.IMyHomePageView, OnRefreshLoadMoreListener{

    private NewsMultiAdapter multiAdapter;
    /**
     * Review-status filter sent only in personal mode; selSecondTab keeps it in step with secTab.
     */
    private String status = "0";
    private ContributeReleaseEntity entity;
    /**
     * Next page to request. It is reset to 1 on refresh or tab change, and only a non-empty result
     * advances it.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Tab labels, matched by index to tvOne through tvFour in afterInitView.
     */
    private ArrayList<String> secondList;
    private ArrayList<TextView>textViews;
    /**
     * The value "10000" hides the tab row, so no filter is ever chosen.
     */
    private String firstTabId = "";
    private String blogId;
    /**
     * Content-type filter sent only when blogId is set.
     */
    private String secTab = "";
    /**
     * Each assignment in this class sets "-1", so both fetch paths always send it.
     */
    private String workType = "-1";
    /**
     * Row index used by setWorkFlagResult and deleteWorkResult; it must point at a valid row
     * before either result arrives.
     */
    private int pos = -1;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected MyBlogHomePresenter createPresenter() {
        return new MyBlogHomePresenter(activity);
    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to "14" only when the key is absent; with no bundle at all, the field
            // keeps its "" default.
            firstTabId = bundle.getString("firstTabId", "14");
            blogId = bundle.getString("blogId", "");
        }
        secondList = new ArrayList<>();
        textViews = new ArrayList<>();
        // A given blogId means another blog's works, labelled by content type; otherwise the
        // labels are review states.
        if(!StringUtils.isEmpty(blogId)){
            secondList.add(getString(R.string.all));
            secondList.add(getString(R.string.article));
            secondList.add(getString(R.string.atlas));
            secondList.add(getString(R.string.svideo));
        }else{
            secondList.add(getString(R.string.all));
            secondList.add(getString(R.string.passed));
            secondList.add(getString(R.string.to_be_reviewed));
            secondList.add(getString(R.string.rejected_));
        }
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        CustomRefreshHeader header = new CustomRefreshHeader(activity);
        header.findViewById(R.id.flHeader).setBackgroundColor(ContextCompat.getColor(activity,R.color.fiveLevelsBackground));
        viewBinding.smartRefreshLayout.setRefreshHeader(header);
        viewBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        viewBinding.smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        multiAdapter = new NewsMultiAdapter(blogId,-1,false,false);
        // In this branch textViews stays empty, so status stays "0" and secTab stays "".
        if ("10000".equals(firstTabId)) {
            viewBinding.secTab.setVisibility(View.GONE);
            workType = "-1";
        }else{
            workType = "-1";
            viewBinding.secTab.setVisibility(View.VISIBLE);
            textViews.add(viewBinding.tvOne);
            textViews.add(viewBinding.tvTwo);
            textViews.add(viewBinding.tvThree);
            textViews.add(viewBinding.tvFour);
            // Relies on secondList holding at least four labels, which both branches of initData
            // provide.
            for (int i = 0; i < textViews.size(); i++) {
                textViews.get(i).setText(secondList.get(i));
                final int selIndex = i;
                // Switching tab restarts at page 1 and clears the no-more-data flag, so load-more
                // works again for the new filter.
                textViews.get(i).setOnClickListener(v->{
                    selSecondTab(selIndex);
                    pageNo = 1;
                    viewBinding.smartRefreshLayout.setNoMoreData(false);
                    fetchData();
                    ClickTracker.trackViewOnClick(v);
                });
            }
            // Selects the first tab before the first fetch, so the request starts with the "0" and
            // "" filters.
            selSecondTab(0);
        }

        viewBinding.recyclerView.setAdapter(multiAdapter);
        multiAdapter.addChildClickViewIds(R.id.tvMore);
        // Copies the current status onto the tapped item and sets mp before the detail screen is
        // opened with it.
        multiAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsItemEntity entity = multiAdapter.getItem(position);
            entity.contributeStatus = status;
            entity.mp = true;
            ActivityUtils.startDetailActivity(activity,new Intent(),entity);
        });
        multiAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tvMore) {
                NewsItemEntity entity = multiAdapter.getItem(position);
            }
        });
        viewBinding.loadingView.setLoadingLayout();
        // On a retry tap the loading layout comes back and the current page is fetched again.
        viewBinding.loadingView.setLoadClickListener(()->{
            viewBinding.loadingView.setLoadingLayout();
            fetchData();
        });
        // The first fetch runs 200 ms later on the main thread, not directly inside view setup.
        new Handler(Looper.getMainLooper()).postDelayed(this::fetchData, 200);
    }

    private void fetchData() {
        // Both calls use the current pageNo. The personal call filters by status, and the blog
        // call by secTab and blogId.
        if(StringUtils.isEmpty(blogId)){
            mPresenter.getPersonalHomePageWorks(workType, status, pageNo, pageSize);
        }else{
            mPresenter.getHomePageWorks(workType, secTab,blogId, pageNo, pageSize);
        }
    }

    private void selSecondTab(int selIndex) {
        // Each index sets both filters, though only one is sent, depending on mode. For example,
        // index 2 gives status "10" and secTab "image".
        switch (selIndex) {
            case 0:
                status = "0";
                secTab = "";
                break;
            case 1:
                status = String.valueOf(14);
                secTab = "article";
                break;
            case 2:
                status = String.valueOf(10);
                secTab = "image";
                break;
            case 3:
                status = String.valueOf(13);
                secTab = "svideo";
                break;
            default:
                status = "0";
                secTab = "";
        }
        // Only the selected tab gets the theme colour in bold; the others fall back to tertiary
        // text in normal weight.
        for (int j = 0; j < textViews.size(); j++) {
            if(j == selIndex){
                textViews.get(j).setTextColor(Color.parseColor(AppData.getThemeColor(activity)));
                textViews.get(j).setTypeface(TypefaceUtils.getBoldTypeface(activity));
            }else{
                textViews.get(j).setTextColor(ContextCompat.getColor(activity, R.color.tertiaryText));
                textViews.get(j).setTypeface(TypefaceUtils.getNormalTypeface(activity));
            }
        }
    }

    /**
     * Bundles the list position, the current page and status, and the whole list converted to blog
     * works; blogId takes the tapped item's postId.
     */
    private VideoParams createParams(int pos) {
        VideoParams params = new VideoParams();
        params.dataType = DataType.PERSONAL_BLOG;
        params.pageNo = pageNo;
        params.status = status;
        params.blogId = multiAdapter.getItem(pos).postId;
        params.list = ClassCastUtils.newsItemList2blogWorkList(multiAdapter.getData());
        params.pos = pos;
        return params;
    }

    @Override
    public void getWorkDetailResult(ContributeInfo info) {
        if(info != null){
            entity.setPayLoad(info.payload);
        }
    }

    @Override
    public void setWorkFlagResult(boolean result, String msg) {
        // The message is shown whether or not the call succeeded; only success flips workFlag on
        // row pos and redraws that row.
        ToastUtils.show(activity,msg);
        if(result){
            boolean workFlag = multiAdapter.getData().get(pos).workFlag;
            multiAdapter.getData().get(pos).workFlag = !workFlag;
            multiAdapter.notifyItemChanged(pos);
        }
    }

    @Override
    public void deleteWorkResult(boolean result, String msg) {
        ToastUtils.show(activity,msg);
        // On success row pos is removed from the adapter; the message is shown either way.
        if(result){
            multiAdapter.removeAt(pos);
        }
    }

    @Override
    public void getMyHomePageResult(MyHomePageEntity pageEntity) {
        // Both indicators are stopped first, so either a pull-to-refresh or a load-more gesture
        // ends here.
        viewBinding.smartRefreshLayout.finishLoadMore();
        viewBinding.smartRefreshLayout.finishRefresh();
        if(pageEntity != null && pageEntity.contents != null && pageEntity.contents.size() != 0){
            viewBinding.loadingView.setLoadSuccessLayout();
            // Page 1 replaces the list and later pages append to it. For example, with
            // contentCount 45 and pageSize 20, three pages give 20, 40 and then 45 rows, and
            // no-more-data is set after the third.
            if(pageNo == 1){
                multiAdapter.setList(ClassCastUtils.blogWorkList2newsItemList(pageEntity.contents, firstTabId,blogId));
            }else{
                multiAdapter.addData(ClassCastUtils.blogWorkList2newsItemList(pageEntity.contents, firstTabId,blogId));
            }
            if(multiAdapter.getItemCount() == pageEntity.contentCount){
                viewBinding.smartRefreshLayout.setNoMoreData(true);
            }
            pageNo++;
        }else{
            // An empty later page leaves the rows, pageNo and the no-more-data flag as they are;
            // only an empty first page clears the list and shows the no-content view.
            if(pageNo == 1){
                viewBinding.loadingView.setLoadViewStyle(LoadingView2.Type.NO_CONTENT);
                multiAdapter.setList(new ArrayList<>());
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        fetchData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData so this fragment no longer receives events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AttentionEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LikeEvent event) {
        if(event == null ){
            return;
        }
        if(multiAdapter == null){
            return;
        }
        // Exits at the first row whose postId matches and moves likeCount by exactly one in the
        // direction of the new state.
        List<NewsItemEntity> data = multiAdapter.getData();
        if(data == null || data.size() == 0){
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            NewsItemEntity item = data.get(i);
            if(item.postId.equals(event.id)){
                item.isLiked = event.isLiked;
                if(item.isLiked){
                    item.likeCount++;
                }else{
                    item.likeCount--;
                }
                multiAdapter.setData(i,item);
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CollectEvent event) {
        if(event == null ){
            return;
        }
        if(multiAdapter == null){
            return;
        }
        List<NewsItemEntity> data = multiAdapter.getData();
        if(data == null || data.size() == 0){
            return;
        }
        // Same matching rule as for likes, applied to isCollect and collectCount.
        for (int i = 0; i < data.size(); i++) {
            NewsItemEntity item = data.get(i);
            if(item.postId.equals(event.id)){
                item.isCollect = event.isCollect;
                if(item.isCollect){
                    item.collectCount++;
                }else{
                    item.collectCount--;
                }
                multiAdapter.setData(i,item);
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BlogWorksEntity entity) {
        if(entity == null ){
            return;
        }
        if(multiAdapter == null){
            return;
        }
        List<NewsItemEntity> data = multiAdapter.getData();
        if(data == null || data.size() == 0){
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            NewsItemEntity item = data.get(i);
            // A work flagged as deleted drops its row; otherwise only popupResult is copied and
            // the row is redrawn.
            if(item.postId.equals(entity.postId)){
                if(entity.delete){
                    multiAdapter.removeAt(i);
                }else{
                    item.popupResult = entity.popupResult;
                    multiAdapter.setData(i,item);
                }
                return;
            }
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // This path can run before the presenter exists, so it returns early rather than fetching.
        if(mPresenter == null) return;
        pageNo = 1;
        fetchData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-down gesture restarts from page 1; getMyHomePageResult then replaces the list.
        pageNo = 1;
        fetchData();
    }

    @Override
    public void followResult(int type, boolean success, String msg) {

    }

    @Override
    public void readResult(boolean isRead, String msg) {

    }
}
