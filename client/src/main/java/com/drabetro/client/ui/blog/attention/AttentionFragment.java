/*
 * Shows a two-pane blog list, with categories on the left and a paged list of blogs on the right,
 * plus a search overlay that has its own paged list. Each request goes through the presenter, and
 * its result comes back through a callback: getBlogCategoryResult rebuilds the categories,
 * getAttentionListResult and searchOaListResult fill the two lists, and followResult applies a
 * follow toggle. The shared fields pageNo, currentPos, currentFollowPos and isSearchPage carry
 * state between each request and its callback. EventBus events keep follow flags and the login
 * state in step with other screens. afterInitView relies on the arguments and adapters that
 * initData sets up.
 */
package com.drabetro.client.ui.blog.attention;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpFragment;
import com.drabetro.client.data.model.BlogEntity;
import com.drabetro.client.data.model.BlogSortEntity;
import com.drabetro.client.databinding.FragmentAttentionBinding;
import com.drabetro.client.event.AttentionEvent;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.DialogUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.common.NetworkUtil;
import com.drabetro.common.StringUtils;
import com.drabetro.keyboard.KeyboardUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionFragment extends BaseMvpFragment<FragmentAttentionBinding, AttentionContract.IAttentionPresenter>
        implements AttentionContract.IAttentionView, LoadingView.OnLoadClickListener, OnRefreshLoadMoreListener, TextWatcher,
        TextView.OnEditorActionListener {
    /**
     * The literal list types 1, 2 and 3 passed to getAttentionList in this class have the same
     * values as these constants; TYPE_MINE is also the category kind requested from
     * getBlogCategory.
     */
    public static final int TYPE_MINE = 1;
    public static final int TYPE_RECOMMEND = 2;
    public static final int TYPE_ALL = 3;
    /**
     * Ids of the two fixed entries that createDefaultCategory puts first; changeCategory and
     * loadData pick these entries by position, not by id.
     */
    private static final String MINE_ID = "-1";
    private static final String RECOMMEND_ID = "-2";
    private Dialog loadDialog;
    /**
     * Next page of the category list to request; it starts at 1 and is advanced only when a
     * non-empty page arrives.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Position of the item whose follow request is still pending; followResult reads it, so a
     * second tap before the result arrives replaces it.
     */
    private int currentFollowPos;
    private AttentionAdapter attentionAdapter, searchAdapter;
    private BlogSortAdapter blogSortAdapter;
    /**
     * Index into blogSortAdapter of the selected category; in normal mode 0 is the user's own
     * follow list and 1 is the recommendation list.
     */
    private int currentPos;
    /**
     * Set to true when a list request is sent and to false when a list or search result arrives.
     */
    private boolean isLoading;
    /**
     * Category position to select once the categories have loaded; it comes from the arguments or,
     * in matrix mode, from the entry whose id matches id.
     */
    private int firstIndex = 0;
    /**
     * When true there are no fixed entries, every list request uses type 3, and no login is needed
     * to load.
     */
    private boolean isFromMatrixProvider = false;
    private String id = "", type = "", keyword;
    private boolean isSearchPage = false;
    /**
     * Paging for the search overlay, kept apart from pageNo so that leaving search does not
     * disturb the category list.
     */
    private int searchPageIndex = 1, searchPageSize = 20;

    @Override
    protected AttentionContract.IAttentionPresenter createPresenter() {
        return new AttentionPresenter(activity);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        super.initData();
        // With no arguments every field keeps its default: first index 0, normal mode and empty
        // strings.
        Bundle bundle = getArguments();
        if (bundle != null) {
            firstIndex = bundle.getInt("firstIndex", 0);
            isFromMatrixProvider = bundle.getBoolean("isFromMatrixProvider", false);
            type = bundle.getString("type", "");
            id = bundle.getString("id", "");
            keyword = bundle.getString("keyword", "");
        }
        currentPos = 0;
        // Unregistered in onDestroy; both onMessageEvent overloads depend on this registration.
        EventBus.getDefault().register(this);
        loadDialog = DialogUtils.getInstance(activity).createProgressDialog("");
        attentionAdapter = new AttentionAdapter(R.layout.attention_item_view);
        searchAdapter = new AttentionAdapter(R.layout.attention_item_view);
        blogSortAdapter = new BlogSortAdapter(R.layout.blog_sort_item_view);
        // Shows the fixed entries until the server categories arrive; in matrix mode this list is
        // empty.
        blogSortAdapter.setList(createDefaultCategory());
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        ViewUtils.setBackground(activity, viewBinding.rlSearch, 0, R.color.sixLevelsBackground, R.color.sixLevelsBackground, 16, 0);
        viewBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        viewBinding.loadingView.setLoadClickListener(this);
        viewBinding.rightRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.rightRecyclerView.setAdapter(attentionAdapter);
        viewBinding.rightRecyclerView.addItemDecoration(new AttentionItemDecoration(getResources().getDimensionPixelSize(R.dimen.qb_px_16), getResources().getDimensionPixelSize(R.dimen.qb_px_24)));

        viewBinding.searchRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.searchRecyclerView.setAdapter(searchAdapter);
        viewBinding.searchRecyclerView.addItemDecoration(new AttentionItemDecoration(getResources().getDimensionPixelSize(R.dimen.qb_px_16), getResources().getDimensionPixelSize(R.dimen.qb_px_24)));
        // Following requires login; if the user is logged out, the login flow starts and no follow
        // request is sent.
        searchAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.llAttention) {
                if (!AccountUtils.isLogin(activity)) {
                    OneClickLoginHelper.login(activity);
                    return;
                }
                follow(position);
            }
        });
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            BlogEntity blogEntity = searchAdapter.getItem(position);
            Intent intent = new Intent();
            ActivityUtils.startBlogHomePageActivity(activity, intent, blogEntity.id);
        });
        // Refresh restarts from page 1, while load more reuses searchPageIndex, which
        // searchOaListResult has already advanced past the last page received.
        viewBinding.searchSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            searchPageIndex = 1;
            search();
        });
        viewBinding.searchSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            search();
        });

        // A tap outside the field dismisses the keyboard and drops focus from the search box.
        viewBinding.backgroundLayout.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(activity);
            viewBinding.etSearch.clearFocus();
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.tvSearchClean.setOnClickListener(v -> {
            viewBinding.etSearch.setText("");
            ClickTracker.trackViewOnClick(v);
        });
        // Leaving search hides the overlay, clears isSearchPage so that follow and event updates
        // go to the main list again, and reloads page 1 of the current category.
        viewBinding.tvBack.setOnClickListener(v -> {
            viewBinding.searchFrameLayout.setVisibility(View.GONE);
            viewBinding.etSearch.setText("");
            viewBinding.tvBack.setVisibility(View.GONE);
            isSearchPage = false;
            pageNo = 1;
            loadData();
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.etSearch.addTextChangedListener(this);
        viewBinding.etSearch.setOnEditorActionListener(this);
        // A keyword passed in the arguments starts a search straight away; setText also runs
        // afterTextChanged, which writes the same text back into keyword.
        if (!StringUtils.isEmpty(keyword)) {
            searchPageIndex = 1;
            viewBinding.etSearch.setText(keyword);
            search();
        }

        viewBinding.leftRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.leftRecyclerView.setAdapter(blogSortAdapter);
        attentionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.llAttention) {
                if (!AccountUtils.isLogin(activity)) {
                    OneClickLoginHelper.login(activity);
                    return;
                }
                follow(position);
            }
        });
        attentionAdapter.setOnItemClickListener((adapter, view, position) -> {
            BlogEntity blogEntity = attentionAdapter.getItem(position);
            Intent intent = new Intent();
            ActivityUtils.startBlogHomePageActivity(activity, intent, blogEntity.id);
        });
        // Tapping the category that is already selected does nothing, so the list is not reloaded.
        blogSortAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (currentPos != position) {
                changeCategory(position);
            }
        });
        if (!isNetworkConnected()) {
            viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.NO_NETWORK);
        } else {
            // Categories are always requested here, with the last flag true only for matrix mode
            // with type "region". Outside matrix mode, page 1 of the user's own list is requested
            // at once; in matrix mode the first list request waits for getBlogCategoryResult to
            // pick a category.
            if (isFromMatrixProvider || AccountUtils.isLogin(activity)) {
                viewBinding.loadingView.setVisibility(View.GONE);
                mPresenter.getBlogCategory(TYPE_MINE, 1000, isFromMatrixProvider && "region".equals(type));
                isLoading = true;
                setLoadingViewLayout(false);
                if (!isFromMatrixProvider)
                    mPresenter.getAttentionList(1, null, null, pageNo, pageSize);
            } else {
                viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.ATTENTION);
            }
        }

    }

    /**
     * Returns the two fixed entries, with the first already selected, so positions 0 and 1 are
     * always these in normal mode; in matrix mode it returns an empty list.
     */
    private ArrayList<BlogSortEntity> createDefaultCategory() {
        ArrayList<BlogSortEntity> defaultCategory = new ArrayList<>();
        if (isFromMatrixProvider) return defaultCategory;
        defaultCategory.add(new BlogSortEntity(MINE_ID, getString(R.string.my_attention), true));
        defaultCategory.add(new BlogSortEntity(RECOMMEND_ID, getString(R.string.recommendation)));
        return defaultCategory;
    }

    /**
     * The request is a cancel if the item is already followed and a follow otherwise, taken from
     * whichever list is on screen.
     */
    private void follow(int position) {
        currentFollowPos = position;
        BlogEntity blogEntity;
        if (isSearchPage)
            blogEntity = searchAdapter.getItem(position);
        else
            blogEntity = attentionAdapter.getItem(position);
        if (blogEntity.isFollow) {
            mPresenter.follow(AttentionPresenter.TYPE_CANCEL_FOLLOW, blogEntity.id);
        } else {
            mPresenter.follow(AttentionPresenter.TYPE_FOLLOW, blogEntity.id);
        }
    }

    /**
     * Clears every selection flag, marks the tapped entry, resets to page 1 and requests the list.
     * For example, position 2 in normal mode sends type 3 with that category's id as the second
     * argument, while in matrix mode with type "region" the id goes in the third argument instead.
     */
    private void changeCategory(int position) {
        pageNo = 1;
        for (int i = 0; i < blogSortAdapter.getItemCount(); i++) {
            BlogSortEntity item = blogSortAdapter.getItem(i);
            item.isSelected = false;
        }
        BlogSortEntity item1 = blogSortAdapter.getItem(position);
        item1.isSelected = true;
        viewBinding.tvTitle.setText(blogSortAdapter.getItem(position).alias);
        blogSortAdapter.notifyDataSetChanged();
        currentPos = position;
        isLoading = true;
        if (isFromMatrixProvider) {
            if ("region".equals(type))
                mPresenter.getAttentionList(3, null, blogSortAdapter.getItem(currentPos).id, pageNo, pageSize);
            else
                mPresenter.getAttentionList(3, blogSortAdapter.getItem(currentPos).id, null, pageNo, pageSize);
        } else {
            if (position == 0) {
                mPresenter.getAttentionList(1, null, null, pageNo, pageSize);
            } else if (position == 1) {
                mPresenter.getAttentionList(2, null, null, pageNo, pageSize);
            } else {
                mPresenter.getAttentionList(3, blogSortAdapter.getItem(currentPos).id, null, pageNo, pageSize);
            }
        }
    }

    /**
     * Uses the same mapping from category to request as changeCategory, but keeps the current
     * selection and pageNo; refresh sets pageNo to 1 first, and load more uses the page already
     * advanced by the last result.
     */
    private void loadData() {
        isLoading = true;
        if (isFromMatrixProvider) {
            if ("region".equals(type))
                mPresenter.getAttentionList(3, null, blogSortAdapter.getItem(currentPos).id, pageNo, pageSize);
            else
                mPresenter.getAttentionList(3, blogSortAdapter.getItem(currentPos).id, null, pageNo, pageSize);
        } else {
            if (currentPos == 0) {
                mPresenter.getAttentionList(1, null, null, pageNo, pageSize);
            } else if (currentPos == 1) {
                mPresenter.getAttentionList(2, null, null, pageNo, pageSize);
            } else {
                mPresenter.getAttentionList(3, blogSortAdapter.getItem(currentPos).id, null, pageNo, pageSize);
            }
        }
    }

    @Override
    public void showLoading() {
        if (loadDialog != null) {
            loadDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadDialog != null) {
            // Only hides the dialog so it can be shown again; onDestroy dismisses it.
            loadDialog.hide();
        }
    }

    @Override
    public boolean isNetworkConnected() {
        return NetworkUtil.isNetworkAvailable(activity);
    }

    /**
     * An empty page after page 1 just ends paging. An empty first page shows the placeholder
     * instead: the follow prompt for the user's own list in normal mode, and the no-content view
     * otherwise.
     */
    @Override
    public void getAttentionListResult(List<BlogEntity> blogEntities, int count) {
        isLoading = false;
        viewBinding.smartRefreshLayout.finishRefresh();
        viewBinding.smartRefreshLayout.finishLoadMore();
        if (blogEntities == null || blogEntities.size() == 0) {
            if (pageNo > 1) return;
            viewBinding.loadingView.setLoadViewStyle(currentPos == 0 && !isFromMatrixProvider ? LoadingView.Type.ATTENTION : LoadingView.Type.NO_CONTENT);
            viewBinding.loadingView.setVisibility(View.VISIBLE);
            viewBinding.rightRecyclerView.setVisibility(View.GONE);
            attentionAdapter.setList(null);
        } else {
            viewBinding.loadingView.setVisibility(View.GONE);
            viewBinding.rightRecyclerView.setVisibility(View.VISIBLE);
            // Page 1 replaces the list and later pages are appended; pageNo then points to the
            // next page.
            if (pageNo == 1) {
                attentionAdapter.setList(blogEntities);
            } else {
                attentionAdapter.addData(blogEntities);
            }
            pageNo++;
            // Paging stops once the loaded count reaches the server total. For example, with a
            // total of 45 and pages of 20, the third page brings 45 items and no more pages are
            // requested.
            viewBinding.smartRefreshLayout.setNoMoreData(count == attentionAdapter.getItemCount());
            viewBinding.tvTitle.setText(blogSortAdapter.getItem(currentPos).alias);
        }
    }

    /**
     * Inserts the fixed entries at the front of the list passed in, which changes that list, and
     * uses the result as the category list.
     */
    @Override
    public void getBlogCategoryResult(List<BlogSortEntity> sortEntities) {
        ArrayList<BlogSortEntity> defaultCategory = createDefaultCategory();
        sortEntities.addAll(0, defaultCategory);
        blogSortAdapter.setList(sortEntities);
        // In matrix mode the entry whose id equals the id argument is selected after a 400 ms
        // delay; if no entry matches, no category is selected and no list is requested.
        if (isFromMatrixProvider) {
            for (int i = 0; i < blogSortAdapter.getItemCount(); i++) {
                if (!StringUtils.isEmpty(blogSortAdapter.getData().get(i).id)) {
                    if (!id.equals("")) {
                        if (blogSortAdapter.getData().get(i).id.equals(id)) {
                            firstIndex = i;
                            new Handler().postDelayed(() -> {
                                changeCategory(firstIndex);
                                viewBinding.leftRecyclerView.smoothScrollToPosition(firstIndex);
                            }, 400);
                        }
                    }
                }
            }
        } else {
            // In normal mode a non-zero first index from the arguments is selected after the same
            // delay; index 0 was already loaded in afterInitView.
            if (firstIndex != 0) {
                new Handler().postDelayed(() -> {
                    changeCategory(firstIndex);
                    viewBinding.leftRecyclerView.smoothScrollToPosition(firstIndex);
                }, 400);
            }
        }
    }

    /**
     * On success the item at currentFollowPos gets its follow flag from the request type and is
     * redrawn; the server message is shown as a toast whether or not the request succeeded.
     */
    @Override
    public void followResult(int type, boolean success, String message) {
        if (success) {
            BlogEntity blogEntity;
            if (isSearchPage)
                blogEntity = searchAdapter.getItem(currentFollowPos);
            else
                blogEntity = attentionAdapter.getItem(currentFollowPos);
            blogEntity.isFollow = type == AttentionPresenter.TYPE_FOLLOW;
            if (isSearchPage)
                searchAdapter.setData(currentFollowPos, blogEntity);
            else
                attentionAdapter.setData(currentFollowPos, blogEntity);
            // The placeholder style is updated when the main list has no items, using the same
            // rule as getAttentionListResult for the user's own list.
            if (attentionAdapter.getItemCount() == 0) {
                viewBinding.loadingView.setLoadViewStyle(currentPos == 0 ? LoadingView.Type.ATTENTION : LoadingView.Type.NO_CONTENT);
            }
            if (!blogEntity.isFollow) {
                CustomToastUtils.showCenterToastCover(activity, getString(R.string.cancel_follow_success));
            }
        }
        CustomToastUtils.show(activity, message);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadClick(LoadingView.Type type) {
        mPresenter.login();
    }

    /**
     * Brings in a follow change made elsewhere. Only the list on screen is searched, and only the
     * first item with the same id is changed and redrawn; an id that is not found is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AttentionEvent event) {
        if (event == null) return;
        if (null == attentionAdapter) return;
        List<BlogEntity> data = attentionAdapter.getData();
        if (isSearchPage) data = searchAdapter.getData();
        if (data == null || data.size() == 0) return;
        BlogEntity entity = null;
        int position = -1;
        for (int i = 0; i < data.size(); i++) {
            entity = data.get(i);
            if (entity.id.equals(event.id)) {
                entity.isFollow = event.isFollow;
                position = i;
                break;
            }
        }
        if (position == -1) return;
        if (isSearchPage)
            searchAdapter.setData(position, entity);
        else
            attentionAdapter.setData(position, entity);
    }

    /**
     * On login the screen resets to the first category, page 1, and reloads the categories and,
     * outside matrix mode, the list. On logout both lists are cleared and a full-width login
     * prompt is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        if (event == null) return;
        if (event.isLoggedIn) {
            if (mPresenter != null) {
                pageNo = 1;
                setLoadingViewLayout(false);
                currentPos = 0;
                viewBinding.loadingView.setVisibility(View.GONE);
                mPresenter.getBlogCategory(TYPE_MINE, 1000, isFromMatrixProvider && "region".equals(type));
                if (!isFromMatrixProvider)
                    loadData();
            }
        } else {
            attentionAdapter.setList(null);
            blogSortAdapter.setList(createDefaultCategory());
            setLoadingViewLayout(true);
            viewBinding.loadingView.setVisibility(View.VISIBLE);
            viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.ATTENTION);
            viewBinding.loadingView.setBtnText(R.string.login_now);
        }
    }

    /**
     * Full width uses a start margin of 0; otherwise the start margin is the qb_px_91 dimension.
     */
    private void setLoadingViewLayout(boolean setWidthAll) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) viewBinding.loadingView.getLayoutParams();
        if (setWidthAll)
            lp.setMarginStart(0);
        else
            lp.setMarginStart(getResources().getDimensionPixelSize(R.dimen.qb_px_91));
        viewBinding.loadingView.setLayoutParams(lp);
    }

    /**
     * Unregisters from EventBus, which initData registered, and dismisses the dialog so it is not
     * left attached once the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadData();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Keeps keyword equal to the box text, which search sends to the presenter, and shows the
     * clear button only while there is text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        keyword = viewBinding.etSearch.getText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            viewBinding.tvSearchClean.setVisibility(View.VISIBLE);
        } else {
            viewBinding.tvSearchClean.setVisibility(View.GONE);
        }
    }

    /**
     * Consumes only the search action, and only when there is text; any other action returns
     * false, so the default handling still runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(viewBinding.etSearch.getText().toString())) {
                KeyboardUtils.hideSoftInput(activity);
                searchPageIndex = 1;
                search();
                return true;
            }
        }
        return false;
    }

    /**
     * An empty box sends nothing. Otherwise the overlay opens, isSearchPage is set so that follow
     * updates go to the search list, and the current searchPageIndex is requested.
     */
    private void search() {
        if (TextUtils.isEmpty(viewBinding.etSearch.getText().toString())) return;
        isSearchPage = true;
        viewBinding.searchFrameLayout.setVisibility(View.VISIBLE);
        viewBinding.searchLoadingView.setVisibility(View.VISIBLE);
        viewBinding.tvBack.setVisibility(View.VISIBLE);
        KeyboardUtils.hideSoftInput(activity);
        mPresenter.search(searchPageIndex, searchPageSize, keyword);
    }

    /**
     * Works like getAttentionListResult for the overlay: an empty later page ends paging, an empty
     * first page shows the no-content view, and paging stops once the loaded count equals the
     * server total.
     */
    @Override
    public void searchOaListResult(List<BlogEntity> lists, int count) {
        isLoading = false;
        viewBinding.searchSmartRefreshLayout.finishRefresh();
        viewBinding.searchSmartRefreshLayout.finishLoadMore();
        if (lists == null || lists.isEmpty()) {
            if (searchPageIndex > 1) return;
            viewBinding.searchLoadingView.setLoadViewStyle(LoadingView.Type.NO_CONTENT);
            viewBinding.searchLoadingView.setVisibility(View.VISIBLE);
            searchAdapter.setList(null);
        } else {
            viewBinding.searchLoadingView.setVisibility(View.GONE);
            if (searchPageIndex == 1) {
                searchAdapter.setList(lists);
            } else {
                searchAdapter.addData(lists);
            }
            searchPageIndex++;
            viewBinding.searchSmartRefreshLayout.setNoMoreData(count == searchAdapter.getItemCount());
        }
    }
}
