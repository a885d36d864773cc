/*
 * Runs the search screen's input bar against the activity's views: it watches the keyword field,
 * swaps the clear and voice buttons, and switches the history and auto-complete lists. Typing
 * trims the text, passes it to the delegate's keywordsChange, and asks AutoCompleteLoader for
 * suggestions, whose results come back through onLoadAutoComplete. Searches from the keyboard, the
 * history, hot keywords, suggestions or voice all end in trySearchKeyword. That method records
 * history and calls the delegate's search. showHistory must run before any search for that search
 * to be recorded, because it is what loads the SearchHistory for the type.
 */
package cn.com.ralvazo.easymakeapp.ui.search;

import android.Manifest;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.model.search.AutoCompleteLoader;
import cn.com.ralvazo.easymakeapp.model.search.SearchHistory;
import cn.com.ralvazo.easymakeapp.utils.TextKits;
import cn.com.ralvazo.easymakeapp.utils.VoiceToWords;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.widget.tools.PermissionKits;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the field's watcher and editor listener, the auto-complete loader's callback and the
 * voice result listener all at once.
 */
public class SearchBar implements TextWatcher, TextView.OnEditorActionListener, AutoCompleteLoader.OnLoadAutoCompleteListener, VoiceToWords.OnVoiceToWordsListener{

    /**
     * Intent extra key under which a caller passes the first keywords to search.
     */
    static final String EXTRA_KEYWORDS = "keywords";
    /**
     * Tag under which the result fragment is added and looked up again.
     */
    public static final String SEARCH_FRAGMENT_TAG = "search_fragment";

    /**
     * search receives the keywords to run, while keywordsChange receives the trimmed field text on
     * every edit, including an empty string.
     */
    public interface SearchDelegate{
        void search(String keywords);
        void keywordsChange(String keywords);
    }


    @BindView(R.id.et_keywords)
    EditText mEtKeywords;

    @BindView(R.id.iv_clean_edit)
    View mBtnClear;

    @BindView(R.id.iv_search_input_speak)
    View mBtnSpeak;

    @BindView(R.id.lv_history)
    ListView mLvHistory;

    @BindView(R.id.lv_auto_complete)
    ListView mLvAutoComplete;

    /**
     * Set when voice input starts and cleared on the next touch, so text that voice input put in
     * keeps the speak button showing instead of the clear button.
     */
    private boolean showVoice;

    /**
     * Passed to the loader and to SearchHistory. A value of 0 also turns on speech and hot
     * keywords, and a value of 2 lifts the ten-row suggestion cap.
     */
    int type;

    private boolean supportSpeak;
    private VoiceToWords mVoiceToWords;

    private HotKeywordsView mHotKeywordsView;

    private HistoryAdapter mHistoryAdapter;

    Activity activity;
    SearchDelegate searchDelegate;

    /**
     * Main-thread handler, so loader callbacks can update the adapter and list visibility on the
     * UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    AutoCompleteLoader autoCompleteLoader;
    private SearchHistory mSearchHistory;

    /**
     * While true, an empty suggestion result does not bring the history list back over the search
     * results. showHistory resets it.
     */
    private boolean isSearched;

    /**
     * Speech is offered by default only for type 0.
     */
    public SearchBar(Activity activity, int type){
        this(activity, type, type == 0);
    }

    public SearchBar(Activity activity, int type, boolean supportSpeak) {
        this.activity = activity;
        this.type = type;
        this.supportSpeak = supportSpeak;
        this.autoCompleteLoader = new AutoCompleteLoader(type, this);
        // ButterKnife looks the views up in the activity's layout, so the activity's content must
        // already be set. None of the bound fields used below exist before this call.
        ButterKnife.bind(this, activity);

        mBtnSpeak.setVisibility(this.supportSpeak ? View.VISIBLE : View.GONE);

        // Both watchers run on each edit: this object updates buttons, highlight and delegate, and
        // mAutoTextWatcher starts loading. They are kept apart so the loader alone can be
        // detached.
        mEtKeywords.addTextChangedListener(this);
        mEtKeywords.addTextChangedListener(mAutoTextWatcher);
        mEtKeywords.setOnEditorActionListener(this);

        //触摸输入框后有输入时显示清除按钮而非语音按钮
        mEtKeywords.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the press itself resets the flag, so the next edit shows the clear button.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showVoice = false;
                }
                // Returning false lets the EditText still handle the touch for focus and the
                // cursor.
                return false;
            }
        });

        mHistoryAdapter = new HistoryAdapter();
        mLvHistory.setAdapter(mHistoryAdapter);
        mAutoCompleteAdapter = new AutoCompleteAdapter();
        mLvAutoComplete.setAdapter(mAutoCompleteAdapter);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the whole field rather than the changed range, so highlight and delegate always
        // see the full current text.
        String keywords = mEtKeywords.getText().toString();

        mAutoCompleteAdapter.setHighKey(keywords.trim());

        if (searchDelegate != null) {
            searchDelegate.keywordsChange(keywords.trim());
        }

        // Clearing the field, by hand or with the clear button, stops pending suggestions and
        // shows the history again.
        if (TextUtils.isEmpty(keywords)) {
            mBtnSpeak.setVisibility(supportSpeak ? View.VISIBLE : View.GONE);
            mBtnClear.setVisibility(View.GONE);

            cancelAuto();
            showHistory(type);
        }else{
            if(showVoice){
                mBtnSpeak.setVisibility(View.VISIBLE);
                mBtnClear.setVisibility(View.GONE);
            }else{
                mBtnClear.setVisibility(View.VISIBLE);
                mBtnSpeak.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Cancels any pending load and hides the list. onLoadAutoComplete can still show results
     * afterwards if the field is not empty.
     */
    void cancelAuto(){

        autoCompleteLoader.cancel();

        mLvAutoComplete.setVisibility(View.GONE);
    }

    /**
     * Empty input, for example after trimming "   ", cancels instead of querying the loader.
     */
    void loadAutoComplete(final String keywords) {


        if(TextUtils.isEmpty(keywords)){
            cancelAuto();
            return;
        }


        autoCompleteLoader.loadAutoComplete(keywords);

    }

    /**
     * Kept as its own object so searchAndChangeEdit can remove it while it sets the text itself.
     */
    private TextWatcher mAutoTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            loadAutoComplete(mEtKeywords.getText().toString().trim());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Hides the keyboard first so it does not stay open after the activity finishes.
     */
    @OnClick(R.id.btn_cancel_search)
    public void cancel(View view) {
        ViewKits.hideSoftInput(activity);
        activity.finish();
    }

    /**
     * Only the search action runs a search, with the trimmed text. An empty field gets a toast
     * instead.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String keyword = mEtKeywords.getText().toString().trim();

        if (actionId == EditorInfo.IME_ACTION_SEARCH ) {
            if (TextUtils.isEmpty(keyword)) {
                DialogKits.get(activity).showToast("请输入关键字");
                return true;
            }

            trySearchKeyword(keyword);

        }

        // Returns true for every action, so the editor's default handling never runs.
        return true;
    }

    @OnClick(R.id.iv_clean_edit)
    public void clearEdit(View view) {
        mEtKeywords.setText("");
    }

    /**
     * If the permission check returns true, voice input starts at once. Otherwise the listener
     * starts it when the permission result arrives. In both cases one VoiceToWords is built the
     * first time and reused after that.
     */
    @OnClick(R.id.iv_search_input_speak)
    public void clickSpeak(View v) {

        if (PermissionKits.checkAndRequestPremissions(activity, new PermissionKits.OnRequestPmListener() {
            @Override
            public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
                showVoice = true;
                if (mVoiceToWords == null) {
                    mVoiceToWords = new VoiceToWords(activity);
                    mVoiceToWords.setVoiceToWordsListener(SearchBar.this);
                }
                mVoiceToWords.inputVoice(activity);
            }
        }, Manifest.permission.RECORD_AUDIO)) {

            showVoice = true;
            if (mVoiceToWords == null) {
                mVoiceToWords = new VoiceToWords(activity);
                mVoiceToWords.setVoiceToWordsListener(SearchBar.this);
            }
            mVoiceToWords.inputVoice(activity);
        }

    }

    /**
     * Puts the keywords in the field and searches them, with no suggestions loaded. The other
     * watcher still fires, so the highlight and keywordsChange follow the new text. Empty input is
     * ignored.
     */
    public void searchAndChangeEdit(String keywords) {
        if (TextUtils.isEmpty(keywords)) return;

        mEtKeywords.removeTextChangedListener(mAutoTextWatcher);

        mEtKeywords.setText(keywords);
        // Moves the cursor to the end of the new text, for example to position 5 for "shoes".
        mEtKeywords.setSelection(keywords.length());

        trySearchKeyword(keywords);

        // Put back only after the search, so the setText above never starts a suggestion request.
        mEtKeywords.addTextChangedListener(mAutoTextWatcher);

    }

    /**
     * Common end of every search path. It hides suggestions and the keyboard, records the
     * keywords, hides the history list, and then hands off to the delegate.
     */
    void trySearchKeyword(String keywords) {
        if (TextUtils.isEmpty(keywords)) {
            DialogKits.get(activity).showToast("请输入关键字");
            return;
        }

        cancelAuto();

        ViewKits.hideSoftInput(activity);


        //添加历史记录
        if (mSearchHistory != null) {
            mSearchHistory.addHistory(keywords);
            mClearHistoryView.setVisibility(View.VISIBLE);
        }
        mLvHistory.setVisibility(View.GONE);


        if (searchDelegate != null) {
            searchDelegate.search(keywords);
        }

    }

    @Override
    public void onParseIatError(VoiceToWords voiceToWords, Throwable error) {

    }

    @Override
    public void onParseIatResult(VoiceToWords voiceToWords, String result) {
        // Voice text is searched as is. An empty result is dropped by searchAndChangeEdit.
        searchAndChangeEdit(result);
    }

    /**
     * Lists stored keywords. Tapping a row searches it, and each row's delete icon removes that
     * keyword from both the store and the shown list.
     */
    class HistoryAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

        List<String> hisKeywords = new ArrayList<>();

        @Override
        public int getCount() {
            // The list is set to null when all history is cleared, so the count falls to 0 instead
            // of failing.
            return hisKeywords == null ? 0 : hisKeywords.size();
        }

        @Override
        public String getItem(int position) {
            return hisKeywords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.list_item_search_history, null);
            }

            final String keyword = getItem(position);

            TextView mTvHisKeywords = (TextView) convertView.findViewById(R.id.tv_history_keywords);
            mTvHisKeywords.setText(keyword);
            // Listener is replaced each time the row is bound, so a reused row deletes the keyword
            // it now shows. The clear footer is hidden once the last entry is gone.
            convertView.findViewById(R.id.iv_del_history).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSearchHistory.removeHistory(keyword);
                    hisKeywords.remove(keyword);
                    if (hisKeywords.isEmpty()) {
                        mClearHistoryView.setVisibility(View.GONE);
                    }
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The footers share positions with the rows, so a tap on the clear footer or the hot
            // keywords arrives with a position past the list and is ignored.
            if (hisKeywords == null || position >= hisKeywords.size()) return;

            String kw = getItem(position);
            searchAndChangeEdit(kw);

        }

        /**
         * Keeps the given list itself, so removals in the row delete listener change that same
         * list.
         */
        public void setHistory(List<String> hisKeywords) {
            this.hisKeywords = hisKeywords;
            notifyDataSetChanged();
        }

    }

    /**
     * Footer that clears all history. It is created once and then kept for the life of the bar.
     */
    private View mClearHistoryView;

    /**
     * Loads the history for the given type and shows it in place of suggestions. Footers are only
     * ever added once, and the hot-keyword footer is added or removed to match the type.
     */
    public void showHistory(int type) {

        isSearched = false;

        mSearchHistory = SearchHistory.getSearchHistory(type);
        mHistoryAdapter.setHistory(mSearchHistory.getHistory());
        mLvHistory.setVisibility(View.VISIBLE);
        mLvAutoComplete.setVisibility(View.GONE);
        // Checked so that repeat calls, such as each time the field becomes empty, do not add a
        // second clear footer.
        if (mClearHistoryView == null) {
            mClearHistoryView = View.inflate(activity, R.layout.footer_clear_search_history, null);
            mLvHistory.addFooterView(mClearHistoryView);
        }
        mClearHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchHistory.clear();
                mHistoryAdapter.setHistory(null);
                mClearHistoryView.setVisibility(View.GONE);
                mLvHistory.setVisibility(View.GONE);
            }
        });

        //有历史记录时显示
        if (mHistoryAdapter.getCount() > 0) {
            // Row taps are only wired up when there is at least one stored keyword.
            mClearHistoryView.setVisibility(View.VISIBLE);
            mLvHistory.setOnItemClickListener(mHistoryAdapter);
        } else {
            mClearHistoryView.setVisibility(View.GONE);
        }

        //热门搜索
        if (type == 0) {
            //有热门搜索时显示热门搜索
            if (mHotKeywordsView == null) {
                // Hot keywords are searched the same way as history taps. Their keyword changes
                // are ignored.
                mHotKeywordsView = new HotKeywordsView(activity);
                mHotKeywordsView.setDelegate(new SearchDelegate() {
                    @Override
                    public void search(String keywords) {
                        searchAndChangeEdit(keywords);
                    }

                    @Override
                    public void keywordsChange(String keywords) {

                    }
                });
                mLvHistory.addFooterView(mHotKeywordsView.rootView);
            }
        } else if (mHotKeywordsView != null) {
            // Dropping the reference lets a later call with type 0 build and add a new footer.
            mLvHistory.removeFooterView(mHotKeywordsView.rootView);
            mHotKeywordsView = null;
        }
    }

    //自动完成相关

    private AutoCompleteAdapter mAutoCompleteAdapter;

    /**
     * Shows the loader's suggestions with the typed text highlighted. Each row's click listener
     * cancels the suggestions and searches that suggestion.
     */
    class AutoCompleteAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

        List<String> keywords;
        String highKey;

        @Override
        public int getCount() {
            if (keywords == null) return 0;

            // For example, with 15 suggestions type 2 shows all 15 rows, while any other type
            // shows 10.
            if (type == 2) {
                return keywords.size();
            } else {
                int count = 10;
                return Math.min(count, keywords.size());
            }

        }

        @Override
        public String getItem(int position) {
            return keywords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.list_item_search_history, null);
            }

            final String keyword = getItem(position);

            ImageView keyIcon = (ImageView) convertView.findViewById(R.id.iv_history_icon);

            TextView mTvHisKeywords = (TextView) convertView.findViewById(R.id.tv_history_keywords);
            // highKey is the trimmed field text that onTextChanged sets, so the highlight follows
            // each edit.
            mTvHisKeywords.setText(TextKits.getHighLightText(keyword, highKey, ContextCompat.getColor(activity, R.color.high_light_search)));

            // The history row layout is reused here, so the delete icon is hidden and the search
            // icon replaces the history icon.
            convertView.findViewById(R.id.iv_del_history).setVisibility(View.GONE);


            keyIcon.setImageResource(R.drawable.search_icon);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelAuto();

                    searchAndChangeEdit(keyword);
                }
            });

            return convertView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            String kw = getItem(position);
            searchAndChangeEdit(kw);

        }

        public void setKeywords(List<String> keywords) {
            this.keywords = keywords;
            notifyDataSetChanged();
        }

        public void setHighKey(String highKey) {
            this.highKey = highKey;
            notifyDataSetChanged();
        }
    }

    public void setSearchDelegate(SearchDelegate searchDelegate) {
        this.searchDelegate = searchDelegate;
    }


    /**
     * Only a FragmentActivity can host the fragment. Any other activity gets nothing added.
     */
    public void addSearchFragment(Fragment fragment) {
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, fragment, SEARCH_FRAGMENT_TAG).commit();
        }
    }

    /**
     * Returns null when the activity is not a FragmentActivity or nothing is registered under the
     * tag.
     */
    public Fragment getSearchFragment() {

        if (activity instanceof FragmentActivity) {
            Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(SEARCH_FRAGMENT_TAG);
            return fragment;
        }

        return null;
    }

    /**
     * The field is checked when results arrive, so suggestions for text that has since been
     * cleared are dropped. List updates are posted to the main thread.
     */
    @Override
    public void onLoadAutoComplete(final String keyword, final List<String> list) {

        //输入框为空时不显示自动提示
        if(TextUtils.isEmpty(mEtKeywords.getText().toString().trim())){
            return;
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mAutoCompleteAdapter.setKeywords(list);


                if (list != null && !list.isEmpty()) {
                    mLvHistory.setVisibility(View.GONE);
                    mLvAutoComplete.setVisibility(View.VISIBLE);
                } else {
                    mLvAutoComplete.setVisibility(View.GONE);
                    // After a search, an empty result only hides the suggestions and leaves the
                    // results in view.
                    if (isSearched) return;
                    mLvHistory.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Called by the delegate after it shows results, so that empty suggestions do not bring the
     * history back.
     */
    public void searched(){
        isSearched = true;
        mLvHistory.setVisibility(View.GONE);
    }
}
