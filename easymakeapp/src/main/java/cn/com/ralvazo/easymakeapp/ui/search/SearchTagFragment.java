/*
 * Lists tags that match a keyword, each row with a button that changes the tag's interest state.
 * search stores the keywords and shows loading. searchTag then cancels any pending request and
 * asks SearchModel for matches. Its callback passes the list to onLoad, which fills TagAdapter or
 * shows the empty state. Clearing the input through keywordsChange cancels the request and empties
 * the list. A row button sends the tag's current state to NewsModel.setTagState and changes the
 * local state only on success.
 */
package cn.com.ralvazo.easymakeapp.ui.search;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UITag;
import cn.com.ralvazo.appmodel.search.SearchModel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.utils.TextKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

public class SearchTagFragment extends BaseFragment implements SearchBar.SearchDelegate {

    @BindView(R.id.lv_result)
    ListView mLvList;
    @BindView(R.id.iv_loading)
    LoadingImageView mLoading;

    TagAdapter mAdapter;
    /**
     * Keywords of the latest search; rows highlight them in tag names, and they become null when
     * the input is cleared.
     */
    private String mKeywords;
    /**
     * 当前搜索栏中的
     */
    private String mCurKeywords;
    private String mLastId = "0";

    /**
     * Handle of the search in flight, or null when none is pending.
     */
    ENCancelable searchRequest;
    /**
     * Highlight colour for matched text, resolved once in setupLayout.
     */
    int lightColor;


    @Override
    protected int contentViewId() {
        return R.layout.fragment_search_cloud_up;
    }

    /**
     * The keywords are stored in the arguments, and setupLayout reads them back to start the first
     * search.
     */
    public static SearchTagFragment createFragment(String keywords) {
        SearchTagFragment fragment = newInstance(SearchTagFragment.class, "SearchTagFragment");
        fragment.getArguments().putString("keywords", keywords);
        return fragment;
    }

    @Override
    public void keywordsChange(String keywords) {
        // mCurKeywords is always updated so a reload can use it. Only an empty value acts: it
        // drops mKeywords, cancels the request and empties the list. Non-empty edits start no
        // search.
        mCurKeywords = keywords;
        if (TextUtils.isEmpty(keywords)) {
            mKeywords = null;
            cancelSearch();
            mLoading.loadComplete();
            mAdapter.setTags(null);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the views go so that a late result does not touch mLoading or mLvList.
        cancelSearch();
        super.onDestroyView();
    }

    /**
     * A null or empty list hides the ListView with INVISIBLE, which keeps its space, and shows the
     * empty state instead.
     */
    void onLoad(List<UITag> list) {
        if (list != null && !list.isEmpty()) {
            mLvList.setVisibility(View.VISIBLE);
            mLoading.loadComplete();
            mAdapter.setTags(list);
        } else {
            mLvList.setVisibility(View.INVISIBLE);
            mLoading.loadEmpty();
        }
    }

    /**
     * state is the tag's state at click time. On success the local state flips: 0 or 1 becomes 2,
     * and 2 becomes 1. The list is then refreshed so setBtn redraws the button. On failure the tag
     * is left unchanged and the error is shown.
     */
    void operation(final UITag tag, final int state) {
        NewsModel.get().setTagState(tag, state, createCallback(new Callback<Void>() {
            @Override
            public void onComplete(Void obj, IError e) {
                if (e == null) {
                    // 0、1 操作后变为状态 2，2 操作后变为状态 1
                    if (state == 0 || state == 1)
                        tag.changeState(2);
                    else if (state == 2)
                        tag.changeState(1);
                    mAdapter.notifyDataSetChanged();
                } else {
                    ErrorKits.showError(getContext(), e);
                }
            }
        }));
    }

    @Override
    public void search(String keywords) {
        // mKeywords is set before the request so highlighting and reload use the new words.
        mKeywords = keywords;
        if (mLoading != null)
            mLoading.startLoading();
        searchTag();
    }

    void searchTag() {
        // Cancelling first means only the newest request reaches onLoad; typing "ab" and then
        // "abc" quickly cancels the "ab" request.
        cancelSearch();
        searchRequest = SearchModel.get().searchTagWithKeywords(mKeywords, createCallback(new Callback<List<UITag>>() {
            @Override
            public void onComplete(List<UITag> tags, IError e) {
                // Cleared first so a later cancelSearch does not cancel a request that has
                // finished. An error shows the error state and leaves the list as it was.
                searchRequest = null;
                if (e == null) {
                    onLoad(tags);
                } else {
                    mLoading.loadError();
                }
            }
        }));
    }

    void cancelSearch() {
        if (searchRequest != null) {
            searchRequest.cancel();
            searchRequest = null;
        }
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        lightColor = ContextCompat.getColor(getContext(), R.color.high_light_search);
        mKeywords = getArguments().getString("keywords");
        // The adapter must exist before search runs, because onLoad and keywordsChange call
        // setTags on it.
        mAdapter = new TagAdapter();
        mLvList.setAdapter(mAdapter);
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload prefers the text now in the input and falls back to the last searched
                // keywords when the input is empty.
                search(TextUtils.isEmpty(mCurKeywords) ? mKeywords : mCurKeywords);
            }
        });
        search(mKeywords);
    }

    /**
     * Styles the button for states 0, 1 and 2. Any other state hides the button and returns before
     * setText.
     */
    void setBtn(Button btn, int state) {
        btn.setVisibility(View.VISIBLE);
        String text;
        switch (state) {
            case 0: {
                btn.setBackgroundResource(R.drawable.background_huifuyushe);
                btn.setTextColor(Color.WHITE);
                text = "恢复预设";
                break;
            }
            case 1: {
                btn.setBackgroundResource(R.drawable.background_remove_interest);
                btn.setTextColor(Color.WHITE);
                text = "移除兴趣";
                break;
            }
            case 2: {
                btn.setBackgroundResource(R.drawable.background_add_interest);
                btn.setTextColor(0xffff4e4e);
                text = "添加兴趣";
                break;
            }
            default: {
                btn.setVisibility(View.INVISIBLE);
                return;
            }
        }
        btn.setText(text);
    }

    /**
     * tags may be null, which counts as zero rows; setTags swaps the reference and redraws.
     */
    class TagAdapter extends BaseAdapter {

        List<UITag> tags;

        @Override
        public int getCount() {
            return tags == null ? 0 : tags.size();
        }

        @Override
        public UITag getItem(int position) {
            // Only called for positions below getCount, so tags is non-null here.
            return tags.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.list_item_search_tag, null);
            }
            TextView tvTagName = (TextView) convertView.findViewById(R.id.tv_tag_name);
            final Button btn = (Button) convertView.findViewById(R.id.btn_operation);
            final UITag tag = getItem(position);
            tvTagName.setText(TextKits.getHighLightText(tag.getName(), mKeywords, lightColor));
            setBtn(btn, tag.getState());
            // Set again on each bind so a recycled row acts on its current tag. The state is read
            // at click time, so after a successful change the next click sends the new state.
            // Other states do nothing.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (tag.getState()) {
                        case 0: {
                            operation(tag, 0);
                            break;
                        }
                        case 1: {
                            operation(tag, 1);
                            break;
                        }
                        case 2: {
                            operation(tag, 2);
                            break;
                        }
                    }
                }
            });
            return convertView;
        }

        public void setTags(List<UITag> tags) {
            this.tags = tags;
            notifyDataSetChanged();
        }
    }

}
