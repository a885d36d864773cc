/*
 * Shows the questions of one section in a pull-to-refresh RecyclerView. When the isRecent argument
 * is true, a header with ask and query-result actions sits above the list. Loading runs in stages:
 * loadList checks the network and fetches sections, initSectionId picks the section id, and
 * loadNewestCommentList creates or reuses a paging loader for that section. The loader then
 * reports through onLoadCache, onLoad or onError, which update questionList, the adapter, the
 * refresh and load-more indicators and the loading view. Pull-to-refresh requests the first page
 * again, and loadMore requests the next page.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakeapp.view.recyclerview.JinYunOnChildAttachStateChangeListener;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.politics.Question;
import cn.com.ralvazo.easymakelibrary.bean.politics.Section;
import cn.com.ralvazo.widget.tools.DeviceUtils;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

public class NewestCommentFragment extends BaseFragment implements QuestionListLoader.OnLoadErrorListener, QuestionListLoader.OnLoadListener, OnLoadMoreListener {

    @BindView(R.id.ptr)
    EMPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.iv_loading)
    LoadingImageView mIvLoading;

    private QuestionListLoader mQuestionListLoader;
    private NewestCommentAdapter mAdapter;
    private SectionListLoader sectionListLoader;
    /**
     * Holds the list last delivered by a loader; item clicks index into it, so it must stay in
     * step with the adapter's list.
     */
    private List<Question> questionList;
    private HeaderViewHolder headerViewHolder;

    private String channelId;
    private String sectionId;
    /**
     * Holds the section id the current question loader was built with; it is compared with
     * sectionId to decide whether a new loader is needed.
     */
    private String loaderSectionId;
    private boolean isRecent;


    @Override
    protected int contentViewId() {
        return R.layout.layout_simple_listview;
    }

    @Override
    protected void setupLayout(View v, Bundle savedInstanceState) {
        // getArguments must be non-null here. A missing isRecent counts as false.
        Bundle data = getArguments();
        channelId = data.getString("channel_id");
        sectionId = data.getString("section_id");
        isRecent = data.getBoolean("isRecent");
        initList();
    }

    private void initList() {
        // mAdapter and headerViewHolder are created once per fragment instance and reused when the
        // view is built again; the view wiring below runs every time.
        if(mAdapter==null){
            mAdapter = new NewestCommentAdapter(getContext(), new ArrayList<Question>(), isRecent?NewestCommentAdapter.TYPE_NEWEST_COMMENT:NewestCommentAdapter.TYPE_ALL_COMMENT);
            mAdapter.setOnItemClickListener(new NewestCommentAdapter.OnClickListener() {
                @Override
                public void onItemClicked(View view, int position) {
                    Intent intent = new Intent(getContext(), QuestionDetailActivity.class);
                    intent.putExtra("channel_id",channelId);
                    // Only in isRecent mode is there a header, and the click position counts it,
                    // so position 1 becomes index 0 of questionList.
                    if (isRecent) {
                        position--;
                    }
                    final Question question = questionList.get(position);
                    intent.putExtra("question_id",question.getQuestionId());
                    intent.putExtra("external",question.getExternal());
                    getActivity().startActivity(intent);
                }
            });
        }
        if(isRecent){
            if(headerViewHolder==null){
                headerViewHolder = new HeaderViewHolder(getLayoutInflater().inflate(R.layout.layout_newest_comment_header,null));
            }
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mIvLoading.getLayoutParams();
            // Pushes the loading indicator 75dp down, below the header; on a screen with density 2
            // this is 150 pixels.
            params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75, getResources().getDisplayMetrics());
            mAdapter.setHeaderViewHolder(headerViewHolder);
        }
        mPtrFrameLayout.setVisibility(View.VISIBLE);
        mRvList.setAdapter(new RecyclerAdapterWithHF(mAdapter));
        mIvLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadList();
            }
        });
        mRvList.addOnChildAttachStateChangeListener(new JinYunOnChildAttachStateChangeListener());
        FullLinearLayoutManager manager = new FullLinearLayoutManager(getContext());
        mRvList.setLayoutManager(manager);
        mPtrFrameLayout.setPtrHandler(new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Load-more is turned off while a pull refresh runs; onLoad or onError turns it
                // back on from the loader's haveMore().
                mPtrFrameLayout.setLoadMoreEnable(false);
                reloadList();
            }
        });
        mPtrFrameLayout.refreshComplete();
        mPtrFrameLayout.setOnLoadMoreListener(this);
        // Loads only when nothing is held yet, so rebuilding the view after a successful load
        // keeps the existing data instead of fetching again.
        if (questionList == null || questionList.size() == 0) {
            loadList();
        }
    }

    private void initSectionId(List<Section> sectionList) {
        // A null or empty section list keeps the sectionId from the arguments; otherwise the first
        // section's id wins. Cached and fresh section results both come through here, so
        // loadNewestCommentList may run twice for one load.
        if(sectionList != null && sectionList.size() != 0) {
            sectionId = sectionList.get(0).getSectionId();
        }
        loadNewestCommentList();
    }

    private void loadList() {
        if(CommonKits.checkNetWork(getContext())){
            mIvLoading.startLoading();
            // The section loader and its listeners are created once and reused by later loadList
            // calls, such as the reload button.
            if (sectionListLoader == null) {
                sectionListLoader = new SectionListLoader();
                sectionListLoader.setLoadListener(new SectionListLoader.OnLoadListener() {
                    @Override
                    public void onLoad(List<Section> list) {
                        initSectionId(list);
                    }

                    @Override
                    public void onLoadCache(List<Section> list) {
                        initSectionId(list);
                    }
                });
                sectionListLoader.setErrorListener(new SectionListLoader.OnLoadErrorListener() {
                    @Override
                    public void onError(IError error) {
                        NewestCommentFragment.this.onError(error);
                    }
                });
            }
            sectionListLoader.load();
        } else {
            mIvLoading.loadError();
        }
    }

    private void loadNewestCommentList() {
        if(mQuestionListLoader == null || !TextUtils.equals(sectionId, loaderSectionId)){
            // Pages hold 10 items. The loader is created with the sectionId current at that
            // moment, and is created again when the section id changes.
            if (mQuestionListLoader != null) {
                mQuestionListLoader.release();
            }
            loaderSectionId = sectionId;
            mQuestionListLoader = new NewestQuestionListLoader(sectionId,10);
            mQuestionListLoader.setErrorListener(this);
            mQuestionListLoader.setLoadListener(this);
            mPtrFrameLayout.setLoadMoreEnable(mQuestionListLoader.haveMore());
        }
        mQuestionListLoader.refreshList();
    }
    private void reloadList() {
        if (CommonKits.checkNetWork(getContext())){
            // Before any question loader exists, a pull refresh falls back to the full
            // section-then-question load.
            if (mQuestionListLoader == null) {
                loadList();
            } else {
                mQuestionListLoader.refreshList();
            }
        } else {
            // When offline, the refresh and load-more indicators are closed at once, so the list
            // does not stay in a loading state.
            if (mPtrFrameLayout.isRefreshing()) {
                mPtrFrameLayout.refreshComplete();
            }
            if (mPtrFrameLayout.isLoadingMore()) {
                mPtrFrameLayout.loadMoreComplete(mQuestionListLoader.haveMore());
            }
        }
    }

    @Override
    public void loadMore() {
        // Ignores a load-more request while a page request is still running, so the same page is
        // not requested twice.
        if (mQuestionListLoader.isLoading()) {
            return;
        }
        mQuestionListLoader.loadNextPage();
    }

    @Override
    public void onDestroyView() {
        // The header holder is detached from the adapter and its view removed from the old parent.
        // The same holder is added again when the view is rebuilt, and a view can have only one
        // parent.
        mAdapter.setHeaderViewHolder(null);
        release();
        if (headerViewHolder != null) {
            ViewGroup parent = (ViewGroup) headerViewHolder.itemView.getParent();
            if (parent != null){
                parent.removeView(headerViewHolder.itemView);
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onError(IError error) {
        // Only an empty list switches to the error view; items already shown stay visible and only
        // the error message appears. Without a header, the list area is hidden, so the error state
        // shows on its own.
        if (questionList == null || questionList.size() == 0) {
            mIvLoading.loadError();
            if (headerViewHolder == null) {
                mPtrFrameLayout.setVisibility(View.INVISIBLE);
            }
        }
        if(mPtrFrameLayout.isRefreshing()) {
            mPtrFrameLayout.refreshComplete();
        }
        // mQuestionListLoader is still null when the section request failed, so load-more state is
        // updated only once a question loader exists.
        if (mQuestionListLoader != null) {
            if (mPtrFrameLayout.isLoadingMore()) {
                mPtrFrameLayout.loadMoreComplete(mQuestionListLoader.haveMore());
            }
            mPtrFrameLayout.setLoadMoreEnable(mQuestionListLoader.haveMore());
        }
        ErrorKits.showError(getContext(),error);

    }

    @Override
    public void onLoad(String channelId, String sectionId, int replyCount, List<Question> questionList) {
        // The fragment and the adapter keep the same list object, so click positions resolve
        // against exactly what is displayed.
        this.questionList = questionList;
        if(mPtrFrameLayout.isRefreshing()) {
            mPtrFrameLayout.refreshComplete();
        }
        mAdapter.onLoad(channelId,sectionId, replyCount,questionList);
        if (mPtrFrameLayout.isLoadingMore()) {
            mPtrFrameLayout.loadMoreComplete(mQuestionListLoader.haveMore());
        }
        mPtrFrameLayout.setLoadMoreEnable(mQuestionListLoader.haveMore());

        // With a header the count is at least 1, so this branch runs only when there is no header
        // and no question.
        if(mAdapter.getItemCount() == 0) {
            if (headerViewHolder == null) {
                mPtrFrameLayout.setVisibility(View.INVISIBLE);
            }
            mIvLoading.loadEmpty();
        }else {
            mPtrFrameLayout.setVisibility(View.VISIBLE);
            mIvLoading.loadComplete();
        }
    }

    @Override
    public void onLoadCache(List<Question> questionList) {
        // Being offline with no cached items counts as an error. Otherwise a null list is replaced
        // by an empty one, so later clicks can index it.
        if(!DeviceUtils.isNetworkConnection(getContext()) && (questionList == null || questionList.size() == 0)) {
            mIvLoading.loadError();
            if (headerViewHolder == null) {
                mPtrFrameLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            this.questionList = questionList == null? new ArrayList<Question>():questionList;
            // The adapter's onLoad uses only the list, so the other arguments have no effect on
            // the display.
            mAdapter.onLoad(sectionId,null,10,questionList);
            // The threshold is the header row alone: with a header, a count of 2 means one cached
            // question. Cached items are shown at once and autoRefresh then fetches fresh data.
            // With no cached items, the first page is requested while the loading view runs.
            if (mAdapter.getItemCount() > (headerViewHolder == null?0:1)) {
                mPtrFrameLayout.setVisibility(View.VISIBLE);
                mIvLoading.loadComplete();
                mPtrFrameLayout.autoRefresh();
            } else {
                mQuestionListLoader.refreshList();
                mIvLoading.startLoading();
            }
        }
    }

    public void release(){
        if (mQuestionListLoader != null) {
            mQuestionListLoader.release();
        }
        if (sectionListLoader != null){
            sectionListLoader.release();
        }
    }

    /**
     * Holds the header row's two actions. It is an inner class, so its click handler can read the
     * fragment's channelId and context.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.line_ask_question)
        LinearLayout mLineAskQuestion;
        @BindView(R.id.line_query_result)
        LinearLayout mLineQueryResult;

        public HeaderViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
        @OnClick({R.id.line_ask_question, R.id.line_query_result})
        public void onClick(View v){
            Intent intent = null;
            // The ask-question screen receives channel_id; the query-result screen gets no extras.
            // Any other id leaves intent null, so nothing starts.
            switch (v.getId()){
                case R.id.line_ask_question:
                    intent = new Intent(getContext(), AskQuestionActivity.class);
                    intent.putExtra("channel_id",channelId);
                    break;
                case R.id.line_query_result:
                    intent = new Intent(getContext(), QueryResultActivity.class);
                    break;
            }
            if (intent != null) {
                getActivity().startActivity(intent);
            }
        }
    }
}
