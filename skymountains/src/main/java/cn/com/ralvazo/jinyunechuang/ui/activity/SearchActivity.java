/*
 * Runs a keyword search screen: typed, spoken, history, hot-word and autocomplete keywords all
 * lead into search, which records history and sends a request for result counts per content type,
 * then builds one tab for each type that has results. Selecting a tab loads that type's results
 * page by page into a RecyclerView adapter, and further pages are requested when the footer row is
 * bound, scrolled to or tapped. Two pairs of keyword fields track what is wanted against what is
 * in flight, so only one count request and one autocomplete request run at a time, and completion
 * sends a follow-up if the input moved on meanwhile. Follow-state changes for the 990000 type
 * arrive through a local broadcast, interact responses and focus callbacks, and are patched into
 * the cached categories in place.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.model.CategoryMananger;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.model.data.SearchItem;
import cn.com.ralvazo.jinyunechuang.model.data.SimpleCategory;
import cn.com.ralvazo.jinyunechuang.model.data.root.InteractBean;
import cn.com.ralvazo.jinyunechuang.model.data.root.NewsAutoCompleteBean;
import cn.com.ralvazo.jinyunechuang.model.data.root.NewsHotWordsBean;
import cn.com.ralvazo.jinyunechuang.model.data.root.SearchListBean;
import cn.com.ralvazo.jinyunechuang.model.data.root.SearchTypeBean;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.AutoCompleteRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.GetHotWordsRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.InteractRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.SearchTypeRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.TypeSearchListRequest;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;
import cn.com.ralvazo.jinyunechuang.tools.JsonKits;
import cn.com.ralvazo.jinyunechuang.tools.SPUtils;
import cn.com.ralvazo.jinyunechuang.tools.SpeechUtils;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.widget.AutoHightLightTextView;
import cn.com.ralvazo.jinyunechuang.widget.AutoNewLineLayout;
import cn.com.ralvazo.jinyunechuang.widget.HomeCategoryTabTextView;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;
import cn.com.ralvazo.jinyunechuang.widget.news.NewsItemView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Also registered as the TextWatcher of the keyword box, so every edit goes through
 * afterTextChanged and may start an autocomplete request.
 */
public class SearchActivity extends BaseActivity implements TextWatcher {
    /**
     * Intent extra holding the keywords to search as soon as the screen opens; read once in
     * setupLayout.
     */
    static final String EXTRA_KEYWORDS = "keywords";
    /**
     * SharedPreferences file and key under which the search history is stored as a JSON array of
     * strings.
     */
    static final String SP_NAME = "search";
    static final String SP_KEY_HISTORY = "history";
    /**
     * Whitelist of type ids that may get a tab; a type the server reports that is not in this list
     * is dropped even when it has results, and tab order follows the server's result order, not
     * this list.
     */
    static List<Long> typeList = new ArrayList<>();
    /**
     * Adapter view types for the footer row and for category rows; both are negative, so the view
     * types that NewsItemView returns for news rows must not equal either value or rows would get
     * the wrong holder.
     */
    static final int VIEW_TYPE_MORE = -1;
    static final int VIEW_TYPE_CATEGORY = -2;

    static {
        typeList.add(10000l);//文章
        typeList.add(20000l);//专题
        typeList.add(170000l);//视频
        typeList.add(180000l);//音频
        typeList.add(60000l);//图集
        typeList.add(190000l);//vr
        typeList.add(990000l);
    }

    /**
     * Result of one count request: the keywords it was made for, plus one entry per type that will
     * get a tab, in display order.
     */
    static class SearchResult {
        String keywords;
        List<UISearchItem> searchItems = new ArrayList();
    }

    /**
     * Per-tab state that outlives adapters: selectTab builds a new NewsAdapter around the same
     * object each time, so pages already loaded are kept when the user switches tabs and back.
     */
    static class UISearchItem {
        SearchItem item;
        List<News> newsList;
        List<SimpleCategory> categories;
        /**
         * Next page to request; it starts at 1 and is only incremented after a page arrives with
         * data.
         */
        int pageNo = 1;
        /**
         * When true the adapter adds one footer row after the data, and loadMore is allowed to
         * request the next page.
         */
        boolean haveMove;
        /**
         * Guard set before a page request and cleared when a response or completion arrives, so
         * scrolling and binding cannot send the same page twice.
         */
        boolean loadingMore;

        /**
         * Maps the type id to the tab label; an id not in the chain gives an empty label, though
         * typeList already keeps such ids out of the tabs.
         */
        String getTitle() {
            return 10000l == item.getTypeId() ? "文章" :
                    20000l == item.getTypeId() ? "专题" :
                            170000l == item.getTypeId() ? "视频" :
                                    180000l == item.getTypeId() ? "音频" :
                                            60000l == item.getTypeId() ? "图集" :
                                                    190000l == item.getTypeId() ? "VR" :
                                                            990000l == item.getTypeId() ? "津云号" : "";
        }

    }

    /**
     * Starts this screen; the keywords may be null or empty, in which case no search runs and the
     * history view stays up.
     */
    public static void startMe(Context context, String keywords) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(EXTRA_KEYWORDS, keywords);
        context.startActivity(intent);
    }

    /**
     * Autocomplete state: mAutoComKeywords holds the text of the autocomplete request in flight
     * (null when none), and mAutoComBean holds the last response, shown only while it still
     * matches the current text.
     */
    private EditText mEtKeyWords;
    private ListView mLvAutoKeywords;
    private AutoCompleteAdapter mAutoComAdapter;
    private String mAutoComKeywords;
    private NewsAutoCompleteBean mAutoComBean;
    private LinearLayout mSearchTabRoot;
    private RecyclerView mRvNews;

    /**
     * Adapter of the selected tab; replaced on every tab selection, and response handlers compare
     * its keywords and type id before refreshing it.
     */
    private NewsAdapter mNewsAdapter;
    private SearchResult mSearchResult;//准备显示的搜索结果

    private View mEmptyView;
    private View mResultView;
    /**
     * mTargetKeywords is the most recent search the user asked for; mSearchingKeywords is the one
     * whose count request is in flight, or null when none is.
     */
    private String mTargetKeywords;//目标关键字
    private String mSearchingKeywords;//检索中的关键字
    //历史搜索
    private ListView mLvHistory;
    private HistoryAdapter mHistoryAdatper;
    /**
     * Most recent search first, at most 10 entries; persisted after every change.
     */
    private List<String> historys = new ArrayList();
    private AutoNewLineLayout tuijianView;//推荐关键字
    private View mTuijianTip;
    private View mCainixihuan;
    private View mClearHistory;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_seacher;
    }

    @Override
    public boolean sbIsLight() {
        return true;
    }

    @TargetApi(21)
    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // The action bar reference is not used after the cast; the other lookups bind views used
        // throughout the screen.
        JinYunActionBar bar = ((JinYunActionBar) findViewById(R.id.ab_search));
        mEtKeyWords = (EditText) findViewById(R.id.et_keywords);
        mLvAutoKeywords = (ListView) findViewById(R.id.lv_autocom);
        mSearchTabRoot = (LinearLayout) findViewById(R.id.lilay_searchtab);
        mRvNews = (RecyclerView) findViewById(R.id.rv_news);
        mEmptyView = findViewById(R.id.iv_emtpy);
        mResultView = findViewById(R.id.lilay_result);

        mEtKeyWords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action searches the trimmed text; empty text hides the
                // keyboard and shows a hint message instead.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keywords = v.getText().toString().trim();
                    if (TextUtils.isEmpty(keywords)) {
                        UIKits.hideSoftInput(SearchActivity.this);
                        showMessage(getString(R.string.jy_hint_search_keyword));
                    } else {
                        search(keywords);
                    }

                }
                // Returns true for every action id, so the editor's default handling never runs
                // for any keyboard action.
                return true;
            }
        });
        mEtKeyWords.addTextChangedListener(this);

        // Rows are given full width by default, so row layouts inflated with a null parent still
        // stretch across the list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        mRvNews.setLayoutManager(linearLayoutManager);
        mRvNews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // On downward scrolls only: if the adapter's last position currently has a
                // laid-out view, the footer or last row is on screen and the next page is
                // requested; loadMore's own guards stop repeats while a page is loading.
                super.onScrolled(recyclerView, dx, dy);
                //下翻
                if (dy > 0) {
                    //显示更多
                    View view = linearLayoutManager.findViewByPosition(mNewsAdapter.getItemCount() - 1);
                    if (view != null) {
                        mNewsAdapter.loadMore();
                    }
                }
            }
        });
        // setupHistory must run before the initial search below, because search hides mLvHistory
        // and addHistory updates the footer views that setupHistory finds.
        mAutoComAdapter = new AutoCompleteAdapter();
        mLvAutoKeywords.setAdapter(mAutoComAdapter);
        setupHistory();
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.iv_speech).setOnClickListener(this);

        String keywrods = getIntent().getStringExtra(EXTRA_KEYWORDS);
        // Searches first and only then puts the keywords in the box: by then mTargetKeywords
        // equals the text, so the TextWatcher's autocomplete check skips a request for keywords
        // already searched.
        searchAndEnterWeywords(keywrods);
        // Registers for focus-change callbacks (handled in onFocusChange) and for the
        // follow-change broadcast handled in handleReceiver.
        CategoryMananger.getInstance().registListener(this);
        registLocalReceiver("CHANGE_GUANZHU");
    }

    /**
     * Moves the keywords to the front without duplicates and keeps 10 entries; for example [a, b,
     * c] plus b gives [b, a, c], and an 11th new entry drops the oldest one.
     */
    private void addHistory(String keywords) {
        if (historys.contains(keywords)) {
            historys.remove(keywords);
        }
        historys.add(0, keywords);
        if (historys.size() > 10) {
            // After this, historys is a view of the previous list's first 10 elements rather than
            // a separate list.
            historys = historys.subList(0, 10);
        }
        // Saved before updateHistory so storage and screen both show the same list.
        saveHistory();
        updateHistory();
    }

    /**
     * Overwrites the whole stored array on every change; setupHistory reads it back with
     * JSONArray.
     */
    private void saveHistory() {
        SPUtils.putString(this, SP_NAME, SP_KEY_HISTORY, JsonKits.toJson(historys));
    }


    /**
     * Builds the history list, whose footer holds the clear button, the hot-word tip and the
     * hot-word layout; loads stored history and then requests the hot words that fill that layout.
     */
    private void setupHistory() {
        mLvHistory = (ListView) findViewById(R.id.lv_history);
        mHistoryAdatper = new HistoryAdapter();
        mLvHistory.setAdapter(mHistoryAdatper);
        View footer = View.inflate(this, R.layout.layout_search_history_footer, null);
        mLvHistory.addFooterView(footer);
        tuijianView = (AutoNewLineLayout) footer.findViewById(R.id.anll);
        mTuijianTip = footer.findViewById(R.id.relay_tuijian_tip);
        mCainixihuan = footer.findViewById(R.id.tv_tuijian_tip);
        mClearHistory = footer.findViewById(R.id.lilay_clear_history);
        //清空历史搜索
        mClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing empties the list, stores an empty array and switches the footer to its
                // no-history layout.
                historys.clear();
                saveHistory();
                updateHistory();
            }
        });
        String json = SPUtils.getString(this, SP_NAME, SP_KEY_HISTORY, null);
        if (json != null) {
            try {
                // If the stored text is not a valid JSON array the constructor throws before
                // anything is added, so the history starts empty; optString never throws for an
                // index inside the array.
                JSONArray ary = new JSONArray(json);
                int len = ary.length();
                for (int i = 0; i < len; i++) {
                    historys.add(ary.optString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        updateHistory();
        request(new GetHotWordsRequest());
    }

    /**
     * Refreshes the list and moves the hot-word section: with no history the clear row is hidden,
     * the extra tip text is shown and the top margins are 65 dp and 30 dp; with history the
     * margins shrink to 40 dp and 20 dp.
     */
    private void updateHistory() {
        mHistoryAdatper.notifyDataSetChanged();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mTuijianTip.getLayoutParams();
        ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) tuijianView.getLayoutParams();
        if (historys.isEmpty()) {
            mClearHistory.setVisibility(View.GONE);
            lp.topMargin = UIKits.dip2Px(SearchActivity.this, 65);
            mCainixihuan.setVisibility(View.VISIBLE);
            lp2.topMargin = UIKits.dip2Px(SearchActivity.this, 30);
        } else {
            mClearHistory.setVisibility(View.VISIBLE);
            lp.topMargin = UIKits.dip2Px(SearchActivity.this, 40);
            mCainixihuan.setVisibility(View.GONE);
            lp2.topMargin = UIKits.dip2Px(SearchActivity.this, 20);
        }
    }

    /**
     * Shared entry point for keywords chosen outside the text box (intent, speech, history, hot
     * words, autocomplete): hides the keyboard, searches and shows the keywords in the box.
     */
    public void searchAndEnterWeywords(String keywords) {
        UIKits.hideSoftInput(this);
        search(keywords);
        mEtKeyWords.setText(keywords);
    }

    /**
     * Empty keywords do nothing; otherwise the history and autocomplete lists are hidden even when
     * the same search is repeated.
     */
    private void search(String keywords) {
        if (!TextUtils.isEmpty(keywords)) {
            mLvHistory.setVisibility(View.GONE);
            mLvAutoKeywords.setVisibility(View.GONE);
            // A search already wanted or already in flight is not repeated; otherwise it becomes
            // the target and goes into history.
            if (!TextUtils.equals(mTargetKeywords, keywords) && !TextUtils.equals(mSearchingKeywords, keywords)) {
                mTargetKeywords = keywords;
                addHistory(keywords);
                UIKits.hideSoftInput(this);
                // Sends the request only when none is in flight; otherwise onComplate sends it
                // once the running request finishes. For example, searching a then b quickly
                // leaves b as target, the response for a is ignored, and completion of a sends b.
                if (TextUtils.isEmpty(mSearchingKeywords)) {
                    requestSearch(keywords);
                }
            }
        }
    }


    /**
     * Marks the keywords as in flight before sending, which is what makes search hold back later
     * keywords until onComplate.
     */
    private void requestSearch(String keywords) {
        mLvAutoKeywords.setVisibility(View.GONE);
        mSearchingKeywords = keywords;
        request(new SearchTypeRequest(mSearchingKeywords));
    }

    /**
     * Sends at most one autocomplete request at a time, and none for empty text or text equal to
     * the current search target; onComplate calls this again if the text changed while the request
     * ran.
     */
    private void requestAutoCom() {
        if (TextUtils.isEmpty(mAutoComKeywords)) {
            String curWords = mEtKeyWords.getText().toString().trim();
            if (!TextUtils.equals(curWords, mTargetKeywords)) {
                mAutoComKeywords = curWords;
                if (!TextUtils.isEmpty(mAutoComKeywords)) {
                    request(new AutoCompleteRequest(mAutoComKeywords, "news"));
                }
            }
        }
    }


    /**
     * Rebuilds the result area from mSearchResult: tabs are removed and recreated, and an empty or
     * missing result shows the empty view instead of the list.
     */
    private void updateSearchResult() {
        mLvHistory.setVisibility(View.INVISIBLE);
        mResultView.setVisibility(View.VISIBLE);
        mSearchTabRoot.removeAllViews();
        if (mSearchResult == null || mSearchResult.searchItems.isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
            mRvNews.setVisibility(View.INVISIBLE);
            return;
        } else {
            mRvNews.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
        // Each tab gets weight 1, so the tabs share the row width equally; the first tab is
        // selected, which starts its first page request.
        final List<UISearchItem> items = mSearchResult.searchItems;
        //添加tab
        for (final UISearchItem item : items) {
            TextView textView = createSearchTab(item);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.MATCH_PARENT, 1);
            mSearchTabRoot.addView(textView, lp);
        }
        selectTab(items.get(0));
    }

    /**
     * Creates one tab; the UISearchItem is stored as the tag so selectTab can find the tab that
     * belongs to an item by identity.
     */
    private TextView createSearchTab(final UISearchItem item) {
        TextView textView = new HomeCategoryTabTextView(this);
        textView.setText(item.getTitle());
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(UIKits.createColorState(this,
                ContextCompat.getColor(this, R.color.day_home_tab_category),
                ContextCompat.getColor(this, R.color.day_home_tab_category_seleted)));
        textView.setTag(item);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(item);
            }
        });
        return textView;
    }

    /**
     * Marks the chosen tab by disabling it and enabling the others, so a selected tab cannot be
     * clicked again.
     */
    private void selectTab(UISearchItem item) {
        int len = mSearchTabRoot.getChildCount();
        for (int i = 0; i < len; i++) {
            View v = mSearchTabRoot.getChildAt(i);
            v.setEnabled(item != v.getTag());
        }
        // Page 1 is requested only on the first visit: creating the empty list first means a later
        // visit finds it non-null and shows the cached data. The 990000 type keeps categories, the
        // others keep news.
        if (990000l == item.item.getTypeId()) {
            if (item.categories == null) {
                item.categories = new ArrayList<>();
                requestSearchNews(mSearchResult.keywords, item.item.getTypeId(), item.pageNo);
            }
        } else if (item.newsList == null) {
            item.newsList = new ArrayList<>();
            requestSearchNews(mSearchResult.keywords, item.item.getTypeId(), item.pageNo);
        }
        // A new adapter is built even when data is cached; its footer holder starts empty until
        // the footer row is created.
        mNewsAdapter = new NewsAdapter(mSearchResult.keywords, item);
        mRvNews.setAdapter(mNewsAdapter);
    }

    /**
     * The response bean class decides which onTypeSearchListRequest overload receives the data:
     * categories for 990000, news for every other type.
     */
    private void requestSearchNews(String keywrods, long typeId, int pageNo) {
        request(new TypeSearchListRequest(
                990000l == typeId ? SearchListBean.SearchJcAccountBean.class : SearchListBean.SearchNewsBean.class
                , keywrods, typeId, pageNo, PAGE_SIZE));
    }

    static final int PAGE_SIZE = 20;

    /**
     * Handles the cancel and speech buttons registered in setupLayout; other ids go only to the
     * base class.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (R.id.btn_cancel == id) {
            clickCancel();
        } else if (R.id.iv_speech == id) {
            clickSpeech();
        }
    }

    /**
     * Only non-empty recognised text leads to a search; init results and recognition errors are
     * ignored.
     */
    private void clickSpeech() {
        SpeechUtils.showRecgnizeDialog(this, new InitListener() {
            @Override
            public void onInit(int i) {

            }
        }, new SpeechUtils.SpeechListener() {
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                String speechSentence = SpeechUtils.getSpeechSentence(recognizerResult.getResultString());
                if (!TextUtils.isEmpty(speechSentence)) {
                    searchAndEnterWeywords(speechSentence);
                }
            }

            @Override
            public void onError(SpeechError speechError) {

            }
        });
    }

    private void clickCancel() {
        finish();
    }

    /**
     * Hides the keyboard before closing on every route that calls finish, not only the cancel
     * button.
     */
    @Override
    public void finish() {
        UIKits.hideSoftInput(this);
        super.finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Each edit shows or hides the cached autocomplete list straight away, and asks for new
     * suggestions only if no autocomplete request is in flight.
     */
    @Override
    public void afterTextChanged(Editable s) {
        showAutoComplete();
        if (TextUtils.isEmpty(mAutoComKeywords)) {
            requestAutoCom();
        }

    }

    /**
     * Lists the suggestions of the last autocomplete response; with no response or no result list
     * it has zero rows.
     */
    class AutoCompleteAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mAutoComBean != null && mAutoComBean.getResult() != null ? mAutoComBean.getResult().size() : 0;
        }

        @Override
        public String getItem(int position) {
            return mAutoComBean != null && mAutoComBean.getResult() != null ? mAutoComBean.getResult().get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(SearchActivity.this, R.layout.item_auto_complete_search, null);
            }
            final String keywords = getItem(position);
            AutoHightLightTextView textview = (AutoHightLightTextView) convertView.findViewById(R.id.tv_keywords);
            // Highlights the current trimmed box text inside each suggestion; tapping a suggestion
            // searches it exactly like a history entry.
            textview.setHightLightWords(mEtKeyWords.getText().toString().trim());
            textview.setText(keywords);
            textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchAndEnterWeywords(keywords);
                }
            });
            return convertView;
        }
    }

    /**
     * Each row searches its keywords when tapped; its delete icon removes that entry, saves and
     * refreshes the list.
     */
    class HistoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return historys.size();
        }

        @Override
        public String getItem(int position) {
            return historys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(SearchActivity.this, R.layout.item_search_history, null);
            }
            final String keywords = getItem(position);
            TextView tv = (TextView) convertView.findViewById(R.id.tv_history);
            View del = convertView.findViewById(R.id.icon_del);
            tv.setText(keywords);
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    historys.remove(keywords);
                    saveHistory();
                    updateHistory();
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchAndEnterWeywords(keywords);
                }
            });
            return convertView;
        }
    }

    /**
     * Runs when a request finishes, and clears the in-flight markers so the next request of that
     * kind can be sent.
     */
    @Override
    public void onComplate(AppRequest request) {
        super.onComplate(request);
        if (request instanceof SearchTypeRequest) {
            mSearchingKeywords = null;
            SearchTypeRequest sr = (SearchTypeRequest) request;
            // If the user asked for other keywords while this count request ran, the latest target
            // is requested now; a finished request that matches the target sends nothing more.
            if (!TextUtils.equals(sr.getKeywords(), mTargetKeywords)) {
                requestSearch(mTargetKeywords);
            }
        } else if (request instanceof AutoCompleteRequest) {
            String curKeywords = mAutoComKeywords;
            mAutoComKeywords = null;
            // Same catch-up for autocomplete: compares the text the request was made for with the
            // current trimmed text and asks again if they differ.
            if (!TextUtils.equals(curKeywords, mEtKeyWords.getText().toString().trim())) {
                requestAutoCom();
            }
        } else if (request instanceof TypeSearchListRequest) {
            TypeSearchListRequest r = (TypeSearchListRequest) request;
            // Clears the loading flag of the item shown now and redraws its footer, so the footer
            // returns to its idle label even when a page response brought nothing.
            mNewsAdapter.item.loadingMore = false;
            if (mNewsAdapter != null && mNewsAdapter.moreHolder != null) {
                mNewsAdapter.moreHolder.updateContent(null, true);
            }
        }

    }

    /**
     * Adds each hot word as a tappable text in the recommendation layout; tapping runs the same
     * path as a history entry.
     */
    public void onNewsHotWordsRequest(NewsHotWordsBean bean) {
        List<String> hots = bean.getResult();
        for (final String hot : hots) {
            tuijianView.addText(hot, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchActivity.this.searchAndEnterWeywords(hot);
                }
            });
        }
    }

    public void onGetHotWordsRequest(NewsHotWordsBean bean) {
        List<String> hots = bean.getResult();
        for (final String hot : hots) {
            tuijianView.addText(hot, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchActivity.this.searchAndEnterWeywords(hot);
                }
            });
        }
    }

    /**
     * A response whose keywords no longer equal the target is dropped. Otherwise each returned
     * type with a count above zero and an id in typeList becomes a tab, in the server's order.
     */
    public void onSearchTypeRequest(SearchTypeBean bean) {
        if (TextUtils.equals(mTargetKeywords, bean.getKeywords())) {
            mSearchResult = new SearchResult();
            mSearchResult.keywords = bean.getKeywords();
            List<SearchItem> items = bean.getResult();
            for (SearchItem item : items) {
                //只显示有结果的
                if (item.getCount() > 0 && typeList.contains(item.getTypeId())) {
                    UISearchItem usi = new UISearchItem();
                    usi.item = item;
                    mSearchResult.searchItems.add(usi);
                }
            }
            updateSearchResult();
        }
    }

    /**
     * Keeps the latest suggestions; showAutoComplete hides them if the box text has moved away
     * from the keywords they were made for.
     */
    public void onAutoCompleteRequest(NewsAutoCompleteBean bean) {
        mAutoComBean = bean;
        showAutoComplete();
    }


    /**
     * Appends a news page to every item of the same type in the current result, if the keywords
     * still match. A page with news moves pageNo on and keeps the footer; an empty or missing page
     * removes the footer, so with 20-item pages, page 3 coming back empty stops loading after 40
     * items.
     */
    public void onTypeSearchListRequest(SearchListBean.SearchNewsBean bean) {
        if (mSearchResult != null && TextUtils.equals(mSearchResult.keywords, bean.getKeywords())) {
            final List<News> newsList = bean.getResult();
            final List<UISearchItem> items = mSearchResult.searchItems;
            for (UISearchItem item : items) {
                if (item.item.getTypeId() == bean.getTypeId()) {
                    item.loadingMore = false;
                    if (item.newsList == null) {
                        item.newsList = new ArrayList<>();
                    }
                    if (newsList != null && !newsList.isEmpty()) {
                        item.haveMove = true;
                        item.newsList.addAll(newsList);
                        item.pageNo++;
                    } else {
                        item.haveMove = false;
                    }
                }
            }
            // Only the adapter showing the same keywords and type is refreshed; data for another
            // tab waits in its item until that tab is selected.
            if (mNewsAdapter != null && TextUtils.equals(mNewsAdapter.keywords, bean.getKeywords())
                    && mNewsAdapter.item.item.getTypeId() == bean.getTypeId()) {
                mNewsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Appends a page of categories for the 990000 type. More pages are expected only when the page
     * was full: 20 entries keep the footer, 7 remove it. A null page removes the footer and leaves
     * pageNo unchanged.
     */
    public void onTypeSearchListRequest(SearchListBean.SearchJcAccountBean bean) {
        if (mSearchResult != null && TextUtils.equals(mSearchResult.keywords, bean.getKeywords())) {
            final List<SimpleCategory> categories = bean.getResult();
            final List<UISearchItem> items = mSearchResult.searchItems;
            for (UISearchItem item : items) {
                if (item.item.getTypeId() == bean.getTypeId()) {
                    item.loadingMore = false;
                    if (item.categories == null) {
                        item.categories = new ArrayList<>();
                    }
                    if (categories == null) {
                        item.haveMove = false;
                    } else {
                        item.haveMove = categories.size() >= PAGE_SIZE;
                        item.categories.addAll(categories);
                        item.pageNo++;
                    }
                }
            }
            if (mNewsAdapter != null && TextUtils.equals(mNewsAdapter.keywords, bean.getKeywords())
                    && mNewsAdapter.item.item.getTypeId() == bean.getTypeId()) {
                mNewsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Rows are laid out as news first, then categories, then one footer row when haveMove is true;
     * getItemViewType, onBindViewHolder and getItemCount all use this order.
     */
    class NewsAdapter extends RecyclerView.Adapter {
        String keywords;
        UISearchItem item;
        /**
         * The footer holder created most recently; loadMore and onComplate update it.
         */
        MoreHolder moreHolder;

        public NewsAdapter(String keywords, UISearchItem item) {
            this.keywords = keywords;
            this.item = item;
        }

        /**
         * For example, with 3 news, no categories and haveMove true, positions 0 to 2 get their
         * news view types and position 3 gets VIEW_TYPE_MORE.
         */
        @Override
        public int getItemViewType(int position) {
            List<News> newsList = item.newsList;
            if (newsList != null) {
                if (position < newsList.size()) {
                    return NewsItemView.checkNoImage(SearchActivity.this,
                            NewsItemView.getViewType(newsList.get(position)));
                }
                // Shifts the position past the news rows so it indexes the category list.
                position -= newsList.size();
            }
            List<SimpleCategory> categories = item.categories;
            if (categories != null && position < categories.size()) {
                return VIEW_TYPE_CATEGORY;
            }
            return VIEW_TYPE_MORE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both the footer and news rows are built in an empty LinearLayout, to which the
            // holder's init adds the content and a one-pixel divider.
            if (VIEW_TYPE_MORE == viewType) {
                moreHolder = new MoreHolder(new LinearLayout(SearchActivity.this));
                return moreHolder;
            } else if (VIEW_TYPE_CATEGORY == viewType) {
                return new JcAccountHolder();
            } else {
                NewsItemView newsItemView = NewsItemView.createNewsView(SearchActivity.this, viewType);
                newsItemView.setMode(1);
                return new NewsHolder(new LinearLayout(SearchActivity.this), newsItemView);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // MoreHolder is tested first because it is also a NewsHolder; binding the footer
            // requests the next page, so reaching the end of the list loads more on its own.
            if (holder instanceof MoreHolder) {
                loadMore();
            } else {
                List<News> newsList = item.newsList;
                if (holder instanceof NewsHolder) {
                    if (position < newsList.size()) {
                        News news = newsList.get(position);
                        ((NewsHolder) holder).updateContent(news, position == getItemCount() - 1);
                    }
                } else if (holder instanceof JcAccountHolder) {
                    List<SimpleCategory> categories = item.categories;
                    // Category positions come after the news rows, so the news count is
                    // subtracted; for the 990000 type newsList stays null and the offset is 0.
                    int i = newsList != null ? newsList.size() : 0;
                    position -= i;
                    if (position < categories.size()) {
                        SimpleCategory category = categories.get(position);
                        ((JcAccountHolder) holder).updateContent(category);
                    }
                }
            }
        }

        /**
         * Data rows plus one footer row while more pages are expected; with no data and haveMove
         * false the count is 0.
         */
        @Override
        public int getItemCount() {
            List<News> news = item.newsList;
            List<SimpleCategory> categories = item.categories;
            int count = (news == null ? 0 : news.size())
                    + (categories != null ? categories.size() : 0);
            return count + (item.haveMove ? 1 : 0);
        }

        /**
         * Requests the next page only when none is loading and more are expected, and switches the
         * footer to its loading state first.
         */
        void loadMore() {
            if (!item.loadingMore && item.haveMove) {
                item.loadingMore = true;
                moreHolder.progressBar.setVisibility(View.VISIBLE);
                moreHolder.tvMore.setText("正在加载...");
                requestSearchNews(keywords, item.item.getTypeId(), item.pageNo);
            }
        }

        /**
         * Row for one category of the 990000 type: icon, highlighted name and description, and a
         * follow button whose selected state shows the follow flag.
         */
        class JcAccountHolder extends RecyclerView.ViewHolder {
            ImageView ivIcon;
            AutoHightLightTextView tvName;
            AutoHightLightTextView tvDes;
            View btnFocus;
            SimpleCategory category;

            public JcAccountHolder() {
                super(View.inflate(SearchActivity.this, R.layout.item_all_jc_account, null));
                ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
                tvName = (AutoHightLightTextView) itemView.findViewById(R.id.tv_name);
                tvDes = (AutoHightLightTextView) itemView.findViewById(R.id.tv_des);
                btnFocus = itemView.findViewById(R.id.btn_guanzhu);
            }

            /**
             * Listeners read the category field rather than the parameter, so a recycled holder
             * acts on the category bound last.
             */
            public void updateContent(SimpleCategory category) {
                this.category = category;
                ImageLoadKits.loadImage(SearchActivity.this,
                        category.getIcon(), ivIcon, R.drawable.default_jc_account, true);
                btnFocus.setSelected(category.isGuanzhu());
                tvName.setText(category.getCategoryName());
                tvDes.setText(category.getDescription());
                btnFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks to set the follow state to the opposite of what the button shows;
                        // the button is only updated when the change comes back and the list is
                        // rebound.
                        focusJcAccount(JcAccountHolder.this.category.getCategoryId(),
                                !btnFocus.isSelected());
                    }
                });
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JcAccountActivity.startMe(SearchActivity.this, JcAccountHolder.this.category);
                    }
                });
                // Name and description highlight the keywords this adapter was built for.
                tvName.setHightLightWords(keywords);
                tvDes.setHightLightWords(keywords);
            }
        }


        /**
         * Footer row showing a progress bar and a loading or load-more label.
         */
        class MoreHolder extends NewsHolder {
            ProgressBar progressBar;
            TextView tvMore;

            public MoreHolder(View itemView) {
                // The null NewsItemView is never used, because this class overrides init and never
                // calls the news binding.
                super(itemView, null);
            }

            /**
             * Called from the NewsHolder constructor before this class's own field setup, so
             * progressBar and tvMore keep the values set here only because they have no
             * initializers; adding initializers to them would reset them to null.
             */
            @Override
            void init(View itemView, NewsItemView newsItemView) {
                LinearLayout layout = (LinearLayout) itemView;
                layout.setBackgroundColor(Color.WHITE);
                layout.setOrientation(LinearLayout.VERTICAL);
                View view = View.inflate(SearchActivity.this, R.layout.item_search_more, null);
                layout.addView(view, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
                tvMore = (TextView) view.findViewById(R.id.tv_more);

                line = new View(SearchActivity.this);
                line.setBackgroundColor(ContextCompat.getColor(SearchActivity.this, R.color.day_base_line));
                layout.addView(line, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1));
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap is ignored while a page is loading, and sends a request only when
                        // the item has a news list.
                        if (item.loadingMore) {
                            return;
                        }
                        List<News> newsList = item.newsList;
                        if (newsList != null) {
                            item.loadingMore = true;
                            progressBar.setVisibility(View.VISIBLE);
                            tvMore.setText(R.string.jy_loading);
                            requestSearchNews(keywords, item.item.getTypeId(), item.pageNo);
                        }
                    }
                });
            }

            /**
             * Ignores the news argument; sets the divider width and shows the loading or idle
             * label from the item's loadingMore flag.
             */
            @Override
            public void updateContent(News news, boolean isLast) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) line.getLayoutParams();
                if (isLast) {
                    lp.leftMargin = 0;
                    lp.rightMargin = 0;
                } else {
                    lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.margin_3);
                    lp.rightMargin = lp.leftMargin;
                }
                if (item.loadingMore) {
                    progressBar.setVisibility(View.VISIBLE);
                    tvMore.setText("正在加载更多...");
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                    tvMore.setText("加载更多");
                }
            }
        }

        /**
         * Row wrapping a NewsItemView with a one-pixel divider below it.
         */
        class NewsHolder extends RecyclerView.ViewHolder {
            View line;
            NewsItemView newsItemView;

            /**
             * init is called from this constructor, so subclasses set up their views in their init
             * override.
             */
            public NewsHolder(View itemView, NewsItemView newsItemView) {
                super(itemView);
                this.newsItemView = newsItemView;
                init(itemView, newsItemView);
            }

            void init(View itemView, NewsItemView newsItemView) {
                LinearLayout layout = (LinearLayout) itemView;
                layout.setBackgroundColor(Color.WHITE);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.addView(newsItemView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                line = new View(SearchActivity.this);
                line.setBackgroundColor(ContextCompat.getColor(SearchActivity.this, R.color.day_base_line));
                layout.addView(line, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }

            /**
             * The last row's divider spans the full width; other dividers are inset by margin_3 on
             * both sides.
             */
            public void updateContent(News news, boolean isLast) {
                newsItemView.setKeywords(keywords);
                newsItemView.setNews(news);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) line.getLayoutParams();
                if (isLast) {
                    lp.leftMargin = 0;
                    lp.rightMargin = 0;
                } else {
                    lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.margin_3);
                    lp.rightMargin = lp.leftMargin;
                }
            }
        }


    }

    /**
     * Shows the suggestion list only when there is a response, the box is not empty and the
     * response's keywords contain the current text; otherwise it is hidden.
     */
    private void showAutoComplete() {
        String curWords = mEtKeyWords.getText().toString().trim();
        if (mAutoComBean != null && !TextUtils.isEmpty(curWords)) {
            if (mAutoComBean.getKeywords().contains(curWords)) {
                mLvAutoKeywords.setVisibility(View.VISIBLE);
                mAutoComAdapter.notifyDataSetChanged();
            } else {
                mLvAutoKeywords.setVisibility(View.GONE);
            }
        } else {
            mLvAutoKeywords.setVisibility(View.GONE);
        }
    }

    /**
     * On focus change, the list is redrawn only while the 990000 tab is shown, since only category
     * rows show follow state.
     */
    @Override
    public void onFocusChange() {
        super.onFocusChange();
        if (mNewsAdapter != null && 990000l == mNewsAdapter.item.item.getTypeId()) {
            mNewsAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Applies a follow change from a local broadcast carrying jcaccountid and isfocus extras;
     * isfocus defaults to false when absent.
     */
    @Override
    public void handleReceiver(Context context, String action, Intent intent) {
        super.handleReceiver(context, action, intent);
        if (TextUtils.equals("CHANGE_GUANZHU", action) && mSearchResult != null) {
            for (UISearchItem item : mSearchResult.searchItems) {
                if (990000l == item.item.getTypeId() && item.categories != null) {
                    for (SimpleCategory category : item.categories) {
                        if (TextUtils.equals(intent.getStringExtra("jcaccountid"), category.getCategoryId())) {
                            category.setGuanzhu(intent.getBooleanExtra("isfocus", false));
                            if(mNewsAdapter.item == item){
                                mNewsAdapter.notifyDataSetChanged();
                            }
                            // Only the first category with a matching id is updated.
                            break;
                        }
                    }
                    // Stops after the first 990000 item that has categories.
                    break;
                }
            }
        }
    }

    /**
     * Only interact responses about the "jcAcount" object change follow state; SET_YES means
     * followed, any other value means not followed.
     */
    @Override
    public void onInteractRequest(InteractBean bean) {
        if (TextUtils.equals("jcAcount", bean.getObject())) {
            onFocusJcAccount(bean.getObjectId(), InteractRequest.SET_YES == bean.getSet());
        }
    }

    /**
     * Sets the follow flag of the first category with id cid in the first 990000 item, and redraws
     * the list if the 990000 tab is shown; without results it does nothing.
     */
    void onFocusJcAccount(String cid, boolean isFocus) {
        if (mSearchResult == null || mSearchResult.searchItems.isEmpty()) {
            return;
        }
        List<UISearchItem> items = mSearchResult.searchItems;
        for (UISearchItem item : items) {
            if (990000l == item.item.getTypeId()) {
                List<SimpleCategory> categories = item.categories;
                if (categories != null) {
                    for (SimpleCategory category : categories) {
                        if (TextUtils.equals(cid, category.getCategoryId())) {
                            category.setGuanzhu(isFocus);
                            if (990000l == mNewsAdapter.item.item.getTypeId()) {
                                mNewsAdapter.notifyDataSetChanged();
                            }
                            break;
                        }
                    }
                }
                break;
            }
        }

    }


}
