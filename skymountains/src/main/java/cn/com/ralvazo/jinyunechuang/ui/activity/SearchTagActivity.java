/*
 * Lets the user search interest tags, mark them as liked or disliked, and reopen earlier searches.
 * Each edit to the keyword box sends an autocomplete request, and the returned tags go to
 * TagsAdapter. That adapter highlights the keyword and styles each row's action button from
 * likeList and disLikeList. Pressing the button sends an interact request; a successful reply
 * refetches the user's hobbies, which replaces both lists and restyles the rows. Submitted
 * keywords are prepended to a comma-joined preference string, and getSearchHistory splits that
 * string into the history list shown while the box is empty.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.model.data.root.InteractBean;
import cn.com.ralvazo.jinyunechuang.model.data.root.NewsTagBean;
import cn.com.ralvazo.jinyunechuang.model.data.user.UserHobbyBean;
import cn.com.ralvazo.jinyunechuang.model.request.cms.AutoTegCompleteRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.InteractRequest;
import cn.com.ralvazo.jinyunechuang.model.request.user.GetUserHobbyRequest;
import cn.com.ralvazo.jinyunechuang.tools.SPUtils;
import cn.com.ralvazo.jinyunechuang.tools.SpeechUtils;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置兴趣 搜索标签的页面
 */
public class SearchTagActivity extends BaseActivity {
    private RecyclerView mRvNews;
    private static final String LIKE_LIST = "like";
    private static final String DISLIKE_LIST = "dislike";
    private EditText mEditKeyword;
    private TagsAdapter mTagsAdapter;
    /**
     * Tags the user likes. A row whose tag id appears here gets the remove-interest styling. The
     * list starts from the intent extra and is later replaced by onGetUserHobbyRequest.
     */
    private ArrayList<UserHobbyBean.Like> likeList;
    /**
     * Tags the user dislikes. A row whose tag id appears here gets the restore-default styling.
     * Like likeList, it starts from the intent and is replaced after each successful hobby fetch.
     */
    private ArrayList<UserHobbyBean.Like> disLikeList;
    private ListView lvTagSearchHistory;
    private TagHistoryAdapter historyAdapter;
    static final String SP_NAME = "tag_history";
    static final String SP_KEY_TAG_HISTORY = "history";
    /**
     * Search history as persisted: comma-joined, newest first. The editor action prepends to it
     * and writes it back under SP_NAME and SP_KEY_TAG_HISTORY.
     */
    private String strHistory;
    /**
     * Parsed history entries backing TagHistoryAdapter. getSearchHistory replaces it only when it
     * finds at least one entry, and the footer click clears it.
     */
    private ArrayList<String> tagHistoryList = new ArrayList<>();
    /**
     * Mirrors the non-empty edit text so onBindViewHolder can highlight matches. It is reset to an
     * empty string whenever the box is emptied.
     */
    private String currentKeyWord = ""; // 当前检索的关键字

    /**
     * 启动搜索标签界面
     *
     * @param con
     */
    public static void startPage(Context con, ArrayList<UserHobbyBean.Like> likeList, ArrayList<UserHobbyBean.Like> disLikeList) {
        // Both lists travel as extras under LIKE_LIST and DISLIKE_LIST, and setupLayout reads them
        // back under the same keys.
        Intent intent = new Intent();
        intent.setClass(con, SearchTagActivity.class);
        intent.putExtra(LIKE_LIST, likeList);
        intent.putExtra(DISLIKE_LIST, disLikeList);
        con.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSearchHistory dereferences lvTagSearchHistory and mEditKeyword, so setupLayout must
        // already have assigned them by the time this runs.
        getSearchHistory();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search_tag;
    }

    @Override
    public boolean sbIsLight() {
        return true;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        Intent intent = getIntent();
        likeList = intent.getParcelableArrayListExtra(LIKE_LIST);
        disLikeList = intent.getParcelableArrayListExtra(DISLIKE_LIST);
        mEditKeyword = (EditText) findViewById(R.id.edit_search_tag_keywords);
        // 清空编辑框按钮
        UIKits.linkEditAndDel(mEditKeyword, findViewById(R.id.tv_search_tag_del));
        findViewById(R.id.btn_search_tag_cancel).setOnClickListener(this);
        findViewById(R.id.iv_speech).setOnClickListener(this);
        lvTagSearchHistory = (ListView) findViewById(R.id.lv_tag_search_history);

        // The adapter is created here but attached in getSearchHistory, after any clear-all footer
        // has been added.
        historyAdapter = new TagHistoryAdapter();
        lvTagSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a history row opens SearchActivity with that entry's text.
                SearchActivity.startMe(SearchTagActivity.this, tagHistoryList.get(position));
            }
        });

        // 添加编辑框改变，去后台查询相应接口
        mEditKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change lands here, including setText from speech recognition. A non-empty
                // box sends one autocomplete request per edit; an empty box clears the results.
                String str = s.toString();
                if (!TextUtils.isEmpty(str)) {
                    currentKeyWord = str;
                    // 请求并显示请求到的tags
                    sendGetTagsRequest(str);
                } else {
                    currentKeyWord = "";
                    // Passing null makes getItemCount return 0, so the result list empties.
                    mTagsAdapter.setTagList(null);
                }
                // 如果直接删除光了搜索结果，刷新搜索结果列表
                showHistoryList();
            }
        });

        // 添加搜索框键盘快捷键事件
        mEditKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME send or done actions, or a hardware Enter key. Only ACTION_DOWN
                // counts, so one key press fires once, not twice.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                                && event.getAction() == KeyEvent.ACTION_DOWN)) {

                    String text = mEditKeyword.getText().toString().trim();
                    // Example: with a stored history of "a," and submitted text "b", the string
                    // becomes "b,a,". Duplicates are kept, and the on-screen history list is not
                    // rebuilt here.
                    strHistory = text + "," + strHistory;
                    SPUtils.putString(SearchTagActivity.this, SP_NAME, SP_KEY_TAG_HISTORY, strHistory);
                    SearchActivity.startMe(SearchTagActivity.this, text);
                }
                // Returning false leaves the event unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });

        mRvNews = (RecyclerView) this.findViewById(R.id.rv_tags);
        // Default layout params are overridden so each tag row is full width. onCreateViewHolder
        // inflates rows with a null parent, so they carry no params of their own.
        mRvNews.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        // 初始化adapter，初始的adapter中数据为空
        mTagsAdapter = new TagsAdapter();
        mRvNews.setAdapter(mTagsAdapter);
    }


    /**
     * 获取搜索历史
     */
    private void getSearchHistory() {
        strHistory = SPUtils.getString(SearchTagActivity.this, SP_NAME, SP_KEY_TAG_HISTORY, "");
        // Example: "b,a," splits into "b" and "a", because String.split drops trailing empty
        // pieces. Empty pieces are skipped anyway, so an empty stored string yields no entries.
        String[] array = strHistory.split(",");
        ArrayList<String> list = new ArrayList<>();
        for (String str : array) {
            if (!TextUtils.isEmpty(str)) {
                list.add(str);
            }
        }
        // The clear-all footer is added only when entries exist. Clicking it removes the footer,
        // clears the stored history and reruns this method, which then finds nothing and adds no
        // footer.
        if (list.size() > 0) {
            this.tagHistoryList = list;
            View view = View.inflate(this, R.layout.item_footer_clear_list, null);
            lvTagSearchHistory.addFooterView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 清空历史记录
                    lvTagSearchHistory.removeFooterView(v);
                    tagHistoryList.clear();
                    SPUtils.putString(SearchTagActivity.this, SP_NAME, SP_KEY_TAG_HISTORY, "");
                    getSearchHistory();
                }
            });
        }
        // setAdapter runs after any addFooterView call, so the footer is shown below the history
        // rows.
        lvTagSearchHistory.setAdapter(historyAdapter);
        historyAdapter.notifyDataSetChanged();
        showHistoryList();
    }

    private void sendGetTagsRequest(String key) {
        // The key is the raw, untrimmed edit text passed in from afterTextChanged.
        AutoTegCompleteRequest request = new AutoTegCompleteRequest(key);
        request(request);
    }

    /**
     * 自适应标签请求成功
     *
     * @param bean
     */
    public void onAutoTegCompleteRequest(NewsTagBean bean) {
        // Hands the returned tags to the adapter, which stores them and redraws every row. A null
        // result empties the list, because getItemCount treats null as zero.
        List<NewsTagBean.NewsTagJsonBean> tagList = bean.getResult();
        mTagsAdapter.setTagList(tagList);
    }


    /**
     * 展示历史数据列表，搜索结果关闭
     */
    private void showHistoryList() {
        // The history list shows while the trimmed text is empty; otherwise the tag results show.
        // Example: a box holding only spaces still shows history. INVISIBLE keeps both views'
        // space in the layout.
        String text = mEditKeyword.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            lvTagSearchHistory.setVisibility(View.VISIBLE);
            mRvNews.setVisibility(View.INVISIBLE);
        } else {
            lvTagSearchHistory.setVisibility(View.INVISIBLE);
            mRvNews.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; only the cancel and speech ids are handled here.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_search_tag_cancel) {
            finish();
        } else if (id == R.id.iv_speech) {
            speechSearch();
        }
    }

    /**
     * 语音搜索
     */
    private void speechSearch() {
        SpeechUtils.showRecgnizeDialog(this, new InitListener() {
            @Override
            public void onInit(int code) {

            }
        }, new SpeechUtils.SpeechListener() {
            @Override
            public void onResult(RecognizerResult results, boolean isLast) {
                String resultString = results.getResultString();
                // SpeechUtils.getSpeechSentence reduces the raw recognizer output to a sentence. A
                // null result means there is nothing to put in the box.
                resultString = SpeechUtils.getSpeechSentence(resultString);
                if (resultString != null) {
                    showMessage(resultString);
                    // Setting the text fires afterTextChanged, which requests tags for the
                    // recognized sentence.
                    mEditKeyword.setText(resultString);
                }
            }

            @Override
            public void onError(SpeechError error) {

            }
        });
    }

    /**
     * 设置tag状态
     *
     * @param bean
     */
    private void sendInteractRequest(NewsTagBean.NewsTagJsonBean bean, int state) {
        // The state comes from getType: 1 for a tag in neither list, 0 for a tag in either list.
        InteractRequest request = new InteractRequest("tag", 3, state, bean.getTagId());
        request(request, "正在请求...");
    }

    /**
     * 添加or删除喜好标签
     *
     * @param bean
     */
    @Override
    public void onInteractRequest(InteractBean bean) {
        // Only code 1 counts as success. The hobbies are then refetched so the buttons reflect the
        // new server state.
        if (bean.getCode() == 1) {
            showMessage("设置成功");
            getUserHobby();
        }
    }

    /**
     * 获取用户喜好
     */
    private void getUserHobby() {
        GetUserHobbyRequest request = new GetUserHobbyRequest("");
        request(request);
    }

    /**
     * 获取用户喜好返回
     *
     * @param bean
     */
    public void onGetUserHobbyRequest(UserHobbyBean bean) {
        if (bean.getCode() == 1) {
            // Both lists are replaced from the server result, and every bound row is redrawn so
            // refreshButtontype restyles the buttons against the new lists.
            disLikeList = (ArrayList<UserHobbyBean.Like>) bean.getResult().getDislike();
            likeList = (ArrayList<UserHobbyBean.Like>) bean.getResult().getLike();
            mTagsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 搜索历史适配器
     */
    class TagHistoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return tagHistoryList.size();
        }

        @Override
        public Object getItem(int position) {
            return tagHistoryList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Recycled rows reuse convertView; only the text is rebound for the new position.
                convertView = getLayoutInflater().inflate(R.layout.item_tag_search_history, null);
            }
            TextView tvTag = (TextView) convertView.findViewById(R.id.tv_tag);
            tvTag.setText(tagHistoryList.get(position));
            return convertView;
        }
    }


    class TagItemHolder extends RecyclerView.ViewHolder {
        TextView tvTagName;
        Button btnAction;
        RelativeLayout rlBackground;

        public TagItemHolder(View view) {
            super(view);
        }
    }

    /**
     * 标签搜索结果适配器
     */
    class TagsAdapter extends RecyclerView.Adapter {
        /**
         * Holder most recently created or bound. It is overwritten on every onCreateViewHolder and
         * onBindViewHolder call.
         */
        public TagItemHolder vitems;
        public List<NewsTagBean.NewsTagJsonBean> tagList;

        public void setTagList(List<NewsTagBean.NewsTagJsonBean> tagList) {
            this.tagList = tagList;
            notifyDataSetChanged();
        }

        /**
         * 刷新button的样式
         *
         * @param btn
         */
        private void refreshButtontype(Button btn, final int position) {
            // Starts from the add-interest style. A match in likeList switches to remove-interest,
            // and a match in disLikeList switches to restore-default. The dislike loop runs
            // second, so a tag in both lists ends with the restore style. The background is
            // rounded with a 50dp radius.
            if (tagList != null || likeList != null || disLikeList != null) {
                btn.setText("添加兴趣");
                GradientDrawable myGrad = new GradientDrawable();
                myGrad.setCornerRadius(UIKits.dip2Px(SearchTagActivity.this, 50));
                myGrad.setColor(getResources().getColor(R.color.tag_state_3));
                myGrad.setStroke(UIKits.dip2Px(SearchTagActivity.this, 0.5f), getResources().getColor(R.color.tag_state_2));
                btn.setTextColor(getResources().getColor(R.color.tag_state_2));

                for (UserHobbyBean.Like like : likeList) {
                    if (TextUtils.equals(tagList.get(position).getTagId(), like.getTagId())) {
                        btn.setText("移除兴趣");
                        myGrad.setColor(getResources().getColor(R.color.tag_state_2));
                        myGrad.setStroke(0, 0);
                        btn.setTextColor(Color.WHITE);
                    }
                }

                for (UserHobbyBean.Like dislike : disLikeList) {
                    if (TextUtils.equals(tagList.get(position).getTagId(), dislike.getTagId())) {
                        btn.setText("恢复预设");
                        myGrad.setColor(getResources().getColor(R.color.tag_state_1));
                        myGrad.setStroke(0, 0);
                        btn.setTextColor(Color.WHITE);
                    }
                }
                btn.setBackground(myGrad);
            }


        }

        /**
         * 获取 兴趣条目状态的接口
         *
         * @param position
         * @return
         */
        private int getType(int position) {
            // Returns 0 when the tag id matches any entry in likeList or disLikeList, otherwise 1.
            int i = 1;
            for (UserHobbyBean.Like like : likeList) {
                if (TextUtils.equals(tagList.get(position).getTagId(), like.getTagId())) {
                    i = 0;
                }
            }
            for (UserHobbyBean.Like dislike : disLikeList) {
                if (TextUtils.equals(tagList.get(position).getTagId(), dislike.getTagId())) {
                    i = 0;
                }
            }
            return i;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated without a parent, and its three views are looked up once and
            // kept on the holder.
            View v = getLayoutInflater().inflate(R.layout.item_hobby_tags, null);
            vitems = new TagItemHolder(v);
            vitems.tvTagName = (TextView) v.findViewById(R.id.tv_tag_item_name);
            vitems.btnAction = (Button) v.findViewById(R.id.btn_tag_item_action);
            vitems.rlBackground = (RelativeLayout) v.findViewById(R.id.rl_item_tag);
            return vitems;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            vitems = (TagItemHolder) holder;
            String strTag = tagList.get(position).getText();
            // Highlights only while a keyword is set. Example: the tag "足球比赛" with keyword "比赛"
            // gives start 2 and end 4, which are colored blue. With no keyword the text is not set
            // here.
            if (!TextUtils.isEmpty(currentKeyWord)) {
                // 关键词高亮
                int keyWordStart = strTag.indexOf(currentKeyWord);
                int keyWordEnd = keyWordStart + currentKeyWord.length();
                int color = Color.BLUE;
                SpannableStringBuilder spannable = new SpannableStringBuilder(strTag);
                // 标签中不含关键字时不高亮
                if (keyWordStart >= 0) {
                    ForegroundColorSpan span = new ForegroundColorSpan(color);
                    spannable.setSpan(span, keyWordStart, keyWordEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                vitems.tvTagName.setText(spannable);
            }
            //跳转至此的标签的查询页面
            vitems.rlBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchActivity.startMe(SearchTagActivity.this, tagList.get(position).getText());
                }
            });
            //获取正确的样式
            refreshButtontype(vitems.btnAction, position);

            //设置按钮点击事件
            vitems.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each branch passes the getType value straight to the interact request as its
                    // state.
                    int type = getType(position);
                    if (type == 1) {
                        sendInteractRequest(tagList.get(position), type);
                    } else if (type == 0) {
                        sendInteractRequest(tagList.get(position), type);
                    } else if (type == -1) {
                        sendInteractRequest(tagList.get(position), type);
                    }
                }
            });


        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return tagList == null ? 0 : tagList.size();
        }


    }
}
