/*
 * Search screen that starts on a hot-word list and, once a query is submitted, replaces it with a
 * category pager of results. Text typed into the field is mirrored into keyword by
 * afterTextChanged, and search() sends that keyword with the current sort to the presenter. The
 * presenter answers through searchResult, which builds the pager in initTab. The sort order lives
 * in a SearchViewModel shared with the result pages, and each change to it restyles the two sort
 * tabs and runs the search again. An optional word extra is shown as a hint and used as the query
 * when the field is submitted empty, and an isOaSearch extra narrows results to the mp category.
 */
package com.drabetro.client.ui.search;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.SearchEntity;
import com.drabetro.client.databinding.ActivitySearchBinding;
import com.drabetro.client.ui.search.adapter.SearchMainAdapter;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.MultipleTextView;
import com.drabetro.client.view.viewpager.CustomViewPager;
import com.drabetro.common.StatusBarHelper;
import com.drabetro.keyboard.KeyboardUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.List;

/**
 * Acts as its own text watcher, editor-action listener and hot-word click listener, so each of
 * these routes into a search ends in search().
 */
public class SearchActivity extends BaseMvpActivity<ActivitySearchBinding, SearchContract.ISearchPresenter>
        implements SearchContract.ISearchView, TextWatcher, MultipleTextView.OnItemClickListener,  TextView.OnEditorActionListener {
    /**
     * Values held by the view model's sort state; getState maps Newest to sort code 1 and anything
     * else to 0, and the result fragment compares against Newest in the same way.
     */
    public static final String MostRelevant = "MostRelevant";
    public static final String Newest = "Newest";
    public SearchViewModel viewModel;
    /**
     * Never changed in this class, so every request sent from the activity asks for the first page
     * of 20.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Hint text taken from the launching intent; it stays null when the extra is absent, and then
     * no hint is set and no automatic focus happens.
     */
    private String word;
    /**
     * Mirrors the field's current text and is updated on every edit by afterTextChanged; search()
     * sends this value to the presenter.
     */
    private String keyword;
    /**
     * When true, results are narrowed to the category whose key is mp and are shown with a single
     * hint line instead of the tab indicator.
     */
    private boolean isOaSearch = false;

    @Override
    protected void initData() {
        super.initData();
        // Scoped to this activity, so fragments that request SearchViewModel with the activity as
        // owner get this same instance and read the same sort state.
        viewModel =new ViewModelProvider(
                this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(
                        getApplication()
                )
        ).get(SearchViewModel.class);
        // The default sort is Newest. The observer registered later receives this value and calls
        // search(), which does nothing while the field is still empty.
        viewModel.changeState(Newest);
        Intent intent = getIntent();
        if (intent != null) {
            word = intent.getStringExtra("word");
            isOaSearch = intent.getBooleanExtra("isOaSearch", false);
        }
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        ViewUtils.setBackground(activity, viewBinding.rlSearch, 0,
                R.color.sixLevelsBackground, R.color.sixLevelsBackground, 16, 0);
        viewBinding.ivMostRelevantArrow.setColorFilter(Color.parseColor(AppData.getThemeColor(activity)));

        // 设置搜索栏状态栏高度
        LinearLayout.LayoutParams searchBarLayout = (LinearLayout.LayoutParams) viewBinding.llSearchBar.getLayoutParams();
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(activity);
        // Pushes the search bar down by the status bar height so the bar is not drawn under the
        // status bar.
        searchBarLayout.topMargin = statusBarHeight;

        viewBinding.tvBack.setOnClickListener(v -> {
            finish();
            ClickTracker.trackViewOnClick(v);
        });

        // Clearing the field also fires afterTextChanged with empty text; this handler
        // additionally closes the sort panel.
        viewBinding.tvSearchClean.setOnClickListener(v -> {
            viewBinding.etSearch.setText("");
            viewBinding.hotSearchView.setVisibility(View.VISIBLE);
            viewBinding.rlSearchContent.setVisibility(View.GONE);
            viewBinding.llMostRelevantPack.setVisibility(View.GONE);
            ClickTracker.trackViewOnClick(v);
        });

        viewBinding.etSearch.setOnClickListener(v -> {
            viewBinding.llMostRelevantPack.setVisibility(View.GONE);
            ClickTracker.trackViewOnClick(v);
        });

        viewBinding.etSearch.addTextChangedListener(this);
        viewBinding.etSearch.setOnEditorActionListener(this);

        viewBinding.hotSearchView.setOnItemClickListener(this);
        mPresenter.getHotWords();
        if (word != null) {
            // Shown only as a hint, not as text, so the field stays empty. onEditorAction falls
            // back to this word when an empty field is submitted.
            viewBinding.etSearch.setHint(word);
            // Focus and the soft keyboard are deferred by 50 ms instead of being requested inline
            // during view setup.
            new Handler().postDelayed(() ->  {
                viewBinding.etSearch.requestFocus();
                KeyboardUtils.showSoftInput(viewBinding.etSearch, this);
            }, 50);
        }

        // Tapping the background dismisses the keyboard and focus without touching the query or
        // the results.
        viewBinding.backgroundLayout.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(activity);
            viewBinding.etSearch.clearFocus();
            ClickTracker.trackViewOnClick(v);
        });

        // Fires for the initial Newest value and for every tab click. Each branch highlights the
        // chosen tab, shows its label on the sort button and repeats the search with the new sort
        // code.
        viewModel.getMostRelevantState().observe(this, mostRelevantState -> {
            if (viewModel.getMostRelevantState().getValue() != null) {
                switch (viewModel.getMostRelevantState().getValue()) {
                    case MostRelevant: {
                        viewBinding.tvNewestTab.setTextColor(getResources().getColor(R.color.fly_item_tx2, null));
                        viewBinding.tvMostRelevantTab.setTextColor(Color.parseColor(AppData.getThemeColor(this)));

                        viewBinding.tvMostRelevantTab.setBackground(getMostRelevantTabSelectBackground());
                        viewBinding.tvNewestTab.setBackground(null);
                        viewBinding.tvMostRelevantText.setText(getResources().getText(R.string.most_relevant));
                        search();
                    } break;
                    case Newest: {
                        viewBinding.tvNewestTab.setTextColor(Color.parseColor(AppData.getThemeColor(this)));
                        viewBinding.tvMostRelevantTab.setTextColor(getResources().getColor(R.color.fly_item_tx2, null));

                        viewBinding.tvNewestTab.setBackground(getMostRelevantTabSelectBackground());
                        viewBinding.tvMostRelevantTab.setBackground(null);
                        viewBinding.tvMostRelevantText.setText(getResources().getText(R.string.newest));
                        search();
                    } break;
                }
            }
        });

        viewBinding.tvMostRelevantText.setTextColor(Color.parseColor(AppData.getThemeColor(this)));
        // The label and the arrow both toggle the sort panel between shown and hidden.
        viewBinding.tvMostRelevantText.setOnClickListener(v ->  {
            viewBinding.llMostRelevantPack.setVisibility(viewBinding.llMostRelevantPack.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            KeyboardUtils.hideSoftInput(activity);
            ClickTracker.trackViewOnClick(v);
        });

        viewBinding.ivMostRelevantArrow.setOnClickListener(v ->  {
            viewBinding.llMostRelevantPack.setVisibility(viewBinding.llMostRelevantPack.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            KeyboardUtils.hideSoftInput(activity);
            ClickTracker.trackViewOnClick(v);
        });

        // The overlay behind the panel closes the panel when tapped.
        viewBinding.obscuration.setOnClickListener(v -> {
            viewBinding.llMostRelevantPack.setVisibility(View.GONE);
            ClickTracker.trackViewOnClick(v);
        });

        // Only the view model state changes here; the observer does the restyling and starts the
        // new search.
        viewBinding.tvMostRelevantTab.setOnClickListener(v -> {
            viewModel.changeState(MostRelevant);
            viewBinding.llMostRelevantPack.setVisibility(View.GONE);
            ClickTracker.trackViewOnClick(v);
        });

        viewBinding.tvNewestTab.setOnClickListener(v -> {
            viewModel.changeState(Newest);
            viewBinding.llMostRelevantPack.setVisibility(View.GONE);
            ClickTracker.trackViewOnClick(v);
        });
    }

    /**
     * 热搜词返回
     *
     * @param hotWords
     */
    @Override
    public void getHotWordsResult(List<String> hotWords) {
        viewBinding.hotSearchView.initHotWords(hotWords);
    }

    @Override
    public void searchResult(SearchEntity searchEntity) {
        // A missing response or category list leaves the current view untouched, whether that is
        // the hot words or earlier results.
        if (searchEntity == null || searchEntity.categoryList == null) {
            return;
        }
        viewBinding.hotSearchView.setVisibility(View.GONE);
        viewBinding.rlSearchContent.setVisibility(View.VISIBLE);
        initTab(searchEntity);
    }

    private void initTab(SearchEntity searchEntity) {
        List<MenuEntity> menuEntities = searchEntity.categoryList;
        if (menuEntities != null) {
            // In OA mode every category except key mp is removed from the response's own list
            // before the adapter sees it. Outside OA mode the predicate is false for every entry,
            // so nothing is removed.
            menuEntities.removeIf(menuEntity -> isOaSearch && !"mp".equals(menuEntity.key));
        }

        // A new pager is built for every result. A ViewPager that hosts fragment pages needs an
        // id, and a freshly generated one keeps it distinct from pagers left by earlier searches.
        CustomViewPager cusViewPager = new CustomViewPager(activity);
        cusViewPager.setId(View.generateViewId());
        SearchMainAdapter adapter = new SearchMainAdapter(getSupportFragmentManager(), menuEntities, keyword);
        cusViewPager.setAdapter(adapter);

        if (isOaSearch) {
            viewBinding.magicIndicator.setVisibility(View.GONE);
            viewBinding.oaSearchHint.setVisibility(View.VISIBLE);
            // Example: keyword tax gives the about string, then tax wrapped in curly quotes, then
            // the result label.
            viewBinding.oaSearchHint.setText(getString(R.string.about) + "“"
                    + keyword + "”" + getString(R.string.oa_search_result_label));
        } else {
            viewBinding.oaSearchHint.setVisibility(View.GONE);
            viewBinding.magicIndicator.setVisibility(View.VISIBLE);
            viewBinding.magicIndicator.setIndicatorColor(Color.parseColor(AppData.getThemeColor(this)));
            viewBinding.magicIndicator.showIndicator(true);
            // Binds the tab strip to the same filtered category list and to the new pager.
            viewBinding.magicIndicator.init(activity, menuEntities, cusViewPager);
            viewBinding.magicIndicator.setStyle(false);
        }

        // Any pager from a previous search is dropped before the new one is added, so the
        // container holds a single result pager.
        viewBinding.viewPagerContainer.removeAllViews();
        viewBinding.viewPagerContainer.addView(cusViewPager);
    }

    @Override
    public void followResult(int position, boolean followState) {

    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    protected SearchContract.ISearchPresenter createPresenter() {
        return new SearchPresenter(activity);
    }

    @Override
    public void showLoading() {
        viewBinding.loadingView.setVisibility(View.VISIBLE);
        viewBinding.loadingView.setLoadingLayout();
    }

    @Override
    public void hideLoading() {
        viewBinding.loadingView.setLoadSuccessLayout();
        viewBinding.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit, including programmatic setText calls, so keyword is already current
        // when onItemClick or onEditorAction call search() right after setting text.
        keyword = viewBinding.etSearch.getText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            viewBinding.tvSearchClean.setVisibility(View.VISIBLE);
        } else {
            // Emptying the field brings back the hot-word list and hides the results area. The old
            // pager stays in its container until the next search replaces it.
            viewBinding.tvSearchClean.setVisibility(View.GONE);
            viewBinding.hotSearchView.setVisibility(View.VISIBLE);
            viewBinding.rlSearchContent.setVisibility(View.GONE);
        }
    }

    private void search() {
        // Guards on the field rather than on keyword; the two match because afterTextChanged keeps
        // keyword in step with the field.
        if (TextUtils.isEmpty(viewBinding.etSearch.getText().toString())) {
            return;
        }
        KeyboardUtils.hideSoftInput(activity);
        // Each submitted query is recorded in the hot-word view's history before the request is
        // sent.
        viewBinding.hotSearchView.addHistory(keyword);
        // Always asks for page 1 with an empty content type; sort is 1 for Newest and 0 otherwise.
        mPresenter.newSearch(pageNo, pageSize, "", keyword,getState());
    }

    private int getState() {
        // A null state also yields 0.
        return Newest.equals(viewModel.getMostRelevantState().getValue())
                ? 1
                : 0;
    }

    @Override
    public void onItemClick(int position, String text) {
        // The tapped word is added to history here and again by search(), because setText has
        // already copied it into keyword.
        viewBinding.hotSearchView.addHistory(text);
        viewBinding.etSearch.setText(text);
        viewBinding.etSearch.setSelection(text.length());
        search();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // An empty field with a hint word searches for the hint: word is copied into keyword
            // and into the field, so both the query and the history use it.
            if (TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(word)) {
                keyword = word;
                viewBinding.etSearch.setText(word);
                viewBinding.etSearch.setSelection(word.length());
                search();
                return true;
            }

            // Otherwise a non-empty field is searched and true consumes the action. Any other
            // action, or an empty field with no hint, returns false and is left to default
            // handling.
            if (!TextUtils.isEmpty(viewBinding.etSearch.getText().toString())) {
                KeyboardUtils.hideSoftInput(activity);
                search();
                return true;
            }
        }
        return false;
    }

    private Drawable getMostRelevantTabSelectBackground() {
        // The selected-tab shape is recoloured with the colour from getThemeColorWithAlpha10 and
        // used as the background of whichever sort tab is active.
        GradientDrawable b = (GradientDrawable) getResources().getDrawable(R.drawable.search_tab_select_button);
        b.setColor(Color.parseColor(AppData.getThemeColorWithAlpha10(this)));
        return b;
    }
}
