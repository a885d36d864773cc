/*
 * Shows two tag lists, the user's interest tags and no-interest tags, and lets the user remove
 * tags from either list. loadTags fetches the interest tags first, and only when that succeeds
 * does onLoadInterest start the no-interest fetch; that second success reveals the content, while
 * either failure leaves the loading view in its error state. Each list is shared by reference with
 * its own TagAdapter, so changes to interList or noInterList appear once that adapter is notified.
 * A long press on a tag puts its list into edit mode through the list's delegate, clicks then
 * delete tags, and the finish buttons leave edit mode.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UITag;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.search.SearchActivity;
import cn.com.ralvazo.easymakeapp.ui.search.SearchTagActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.WordWrapLayout;

import java.util.ArrayList;
import java.util.List;

public class InterestManageActivity extends BaseActivity
{
    @BindView(R.id.iv_loading) LoadingImageView mLoading;
    @BindView(R.id.sv_content) View contentView;
    @BindView(R.id.btn_finish_inter) View mBtnFinishInter;
    @BindView(R.id.btn_finish_nointer) View mBtnFinishNoInter;
    @BindView(R.id.layout_interest) WordWrapLayout mInterestLayout;
    @BindView(R.id.layout_nointerest) WordWrapLayout mNoInterestLayout;
    @BindView(R.id.ll_nointerest) View mNointerestView;
    @BindView(R.id.tv_interest_empty) View mInterestEmpty;

    /**
     * Holds whichever of the two chained tag requests is in flight, or null once its callback has
     * run; onResume cancels it before reloading.
     */
    ENCancelable request;
    TagAdapter mInterAdapter;
    TagAdapter mNoInterAdapter;
    /**
     * The adapters hold these same list objects, so the lists must be cleared and refilled in
     * place rather than reassigned.
     */
    List<UITag> interList = new ArrayList<>();
    List<UITag> noInterList = new ArrayList<>();

    /**
     * Set by clickSearch; the next onResume clears it and reloads both lists.
     */
    boolean needRefresh;

    /**
     * Leaves edit mode on whichever adapter is editing and hides both finish buttons; loadTags and
     * the delegates also call it with a null view.
     */
    @OnClick({R.id.btn_finish_inter, R.id.btn_finish_nointer})
    public void cancelEdit(View v)
    {
        if (mInterAdapter.isEditing()) mInterAdapter.setEditing(false);
        if (mNoInterAdapter.isEditing()) mNoInterAdapter.setEditing(false);
        mBtnFinishInter.setVisibility(View.INVISIBLE);
        mBtnFinishNoInter.setVisibility(View.INVISIBLE);
    }

    public void clickSearch(View v)
    {
        needRefresh = true;
        SearchTagActivity.openSearch(this, null);
    }

    @Override protected int contentLayoutId()
    {
        return R.layout.activity_interest_manage;
    }

    void loadTags()
    {
        // Content is hidden and both lists are cleared before the request, so old tags are not
        // shown beside the loading or error state.
        contentView.setVisibility(View.INVISIBLE);
        mLoading.startLoading();
        interList.clear();
        noInterList.clear();
        cancelEdit(null);
        // Only the interest request starts here; the no-interest request is chained from its
        // success callback, so request refers to the step currently running.
        request = NewsModel.get().loadInterestTags(createCallback(new Callback<List<UITag>>()
        {
            @Override public void onComplete(List<UITag> result, IError error)
            {
                request = null;
                if (error == null) {
                    onLoadInterest(result);
                } else mLoading.loadError();
            }
        }));
    }

    void onLoadInterest(List<UITag> result)
    {
        // A null result is treated as an empty list.
        if (result != null) interList.addAll(result);
        request = NewsModel.get().loadNoInterestTags(createCallback(new Callback<List<UITag>>()
        {
            @Override public void onComplete(List<UITag> result, IError error)
            {
                request = null;
                if (error == null) {
                    onLoadNoInterest(result);
                } else mLoading.loadError();
            }
        }));
    }

    void onLoadNoInterest(List<UITag> result)
    {
        if (result != null) noInterList.addAll(result);
        mLoading.loadComplete();
        contentView.setVisibility(View.VISIBLE);
        updateContent();
    }

    /**
     * When the interest list is empty, the empty hint replaces the interest layout; an empty
     * no-interest list hides its whole section. Both adapters are then redrawn.
     */
    void updateContent()
    {
        if (interList.isEmpty()) {
            mInterestEmpty.setVisibility(View.VISIBLE);
            mInterestLayout.setVisibility(View.GONE);
        } else {
            mInterestEmpty.setVisibility(View.INVISIBLE);
            mInterestLayout.setVisibility(View.VISIBLE);
        }
        if (noInterList.isEmpty()) mNointerestView.setVisibility(View.GONE);
        else mNointerestView.setVisibility(View.VISIBLE);
        mInterAdapter.notifyDataSetChanged();
        mNoInterAdapter.notifyDataSetChanged();
    }

    @Override protected void onResume()
    {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
            // The pending request is cancelled and dropped before loadTags starts a new chain.
            if (request != null) {
                request.cancel();
                request = null;
            }
            loadTags();
        }
    }

    @Override protected void setupLayout(Bundle savedInstanceState)
    {
        // Clicking the loading view after an error restarts the whole two-step load.
        mLoading.setClickReloadListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                loadTags();
            }
        });
        // Each adapter gets its own list, six rotating backgrounds and a delegate that decides
        // what a delete or a long press does for that list.
        mInterAdapter = new TagAdapter(this);
        mInterAdapter.setTags(interList, new int[]{R.drawable.round_rectangle_interestbg1,
                        R.drawable.round_rectangle_interestbg2, R.drawable.round_rectangle_interestbg3,
                        R.drawable.round_rectangle_interestbg4, R.drawable.round_rectangle_interestbg5,
                        R.drawable.round_rectangle_interestbg6},
                new InterDelegate());
        mInterestLayout.setAdapter(mInterAdapter);
        mNoInterAdapter = new TagAdapter(this);
        mNoInterAdapter.setTags(noInterList, new int[]{R.drawable.round_rectangle_uninterestbg1,
                        R.drawable.round_rectangle_uninterestbg2, R.drawable.round_rectangle_uninterestbg3,
                        R.drawable.round_rectangle_uninterestbg4, R.drawable.round_rectangle_uninterestbg5,
                        R.drawable.round_rectangle_uninterestbg6},
                new NoInterDelegate());
        mNoInterestLayout.setAdapter(mNoInterAdapter);
        loadTags();
    }

    /**
     * Renders tags from a list it shares with its caller; the editing flag switches an item click
     * from opening a search to deleting through the delegate.
     */
    static class TagAdapter extends BaseAdapter
    {
        Context context;
        List<UITag> tags = new ArrayList<>();
        boolean editing;
        int[] bgs;
        TagDelegate delegate;

        public TagAdapter(Context context)
        {
            this.context = context;
        }

        @Override public int getCount()
        {
            return tags == null ? 0 : tags.size();
        }

        @Override public UITag getItem(int position)
        {
            return tags.get(position);
        }

        @Override public long getItemId(int position)
        {
            return position;
        }

        /**
         * Views are reused, so the delete icon, background, text and both listeners are set again
         * on every call; otherwise another position's state would carry over.
         */
        @Override public View getView(final int position, View convertView, ViewGroup parent)
        {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.list_item_interest_tag, null);
            }
            final UITag tag = getItem(position);
            TextView tvTag = (TextView) convertView.findViewById(R.id.tv_tag);
            View delView = convertView.findViewById(R.id.iv_del);
            delView.setVisibility(editing ? View.VISIBLE : View.INVISIBLE);
            // Backgrounds cycle by position: with six drawables, position 7 uses bgs[7 % 6], which
            // is bgs[1]. A null or empty array leaves the view's background unchanged.
            int bg = null == bgs || 0 == bgs.length ? 0 : bgs[position % bgs.length];
            if (bg != 0) tvTag.setBackgroundResource(bg);
            tvTag.setText(tag.getName());
            convertView.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override public boolean onLongClick(View v)
                {
                    // Without a delegate the long press is not consumed; otherwise the delegate's
                    // result decides whether it is.
                    if (delegate == null) return false;
                    return delegate.enterEdit();
                }
            });
            convertView.setOnClickListener(new View.OnClickListener()
            {
                @Override public void onClick(View v)
                {
                    if (delegate == null) return;
                    if (editing) delegate.delTag(tag);
                    else SearchActivity.openSearch(context, tag.getName());
                }
            });
            return convertView;
        }

        public boolean isEditing()
        {
            return editing;
        }

        /**
         * Redraws so that every item shows or hides its delete icon.
         */
        public void setEditing(boolean editing)
        {
            this.editing = editing;
            notifyDataSetChanged();
        }

        /**
         * Stores the list reference itself, so later changes made by the caller appear after
         * notifyDataSetChanged.
         */
        public void setTags(List<UITag> tags, int[] bgs, TagDelegate delegate)
        {
            this.tags = tags;
            this.bgs = bgs;
            this.delegate = delegate;
            notifyDataSetChanged();
        }
    }

    /**
     * Per-list behaviour for the adapter: delTag returns false when nothing was deleted, and
     * enterEdit returns true when edit mode was entered.
     */
    interface TagDelegate
    {
        boolean delTag(UITag tag);
        boolean enterEdit();
    }

    class InterDelegate implements TagDelegate
    {
        /**
         * Works only when CommonKits reports a network. The tag is removed locally before the
         * state change is sent with state 1.
         */
        @Override public boolean delTag(UITag tag)
        {
            if (CommonKits.checkNetWork(InterestManageActivity.this)) {
                interList.remove(tag);
                mInterAdapter.notifyDataSetChanged();
                // Removing the last tag leaves edit mode and swaps the layout for the empty hint,
                // matching what updateContent does.
                if (interList.isEmpty()) {
                    cancelEdit(null);
                    mInterestLayout.setVisibility(View.GONE);
                    mInterestEmpty.setVisibility(View.VISIBLE);
                } else {
                    mInterestLayout.setVisibility(View.VISIBLE);
                    mInterestEmpty.setVisibility(View.INVISIBLE);
                }
                NewsModel.get().setTagState(tag, 1, null); // 请求回调不处理
            } else return false;
            return true;
        }

        @Override public boolean enterEdit()
        {
            // Only one list can be in edit mode at a time; a long press is refused while the other
            // list is editing.
            if (!mInterAdapter.isEditing() && !mNoInterAdapter.isEditing()) {
                mBtnFinishInter.setVisibility(View.VISIBLE);
                mInterAdapter.setEditing(true);
                return true;
            }
            return false;
        }
    }

    class NoInterDelegate implements TagDelegate
    {
        @Override public boolean delTag(UITag tag)
        {
            // Same flow as InterDelegate.delTag, but for the no-interest list: it sends state 0
            // and hides the whole section once the list is empty.
            if (CommonKits.checkNetWork(InterestManageActivity.this)) {
                noInterList.remove(tag);
                mNoInterAdapter.notifyDataSetChanged();
                if (noInterList.isEmpty()) {
                    cancelEdit(null);
                    mNointerestView.setVisibility(View.GONE);
                } else mNointerestView.setVisibility(View.VISIBLE);
                NewsModel.get().setTagState(tag, 0, null); // 请求回调不处理
            } else return false;
            return true;
        }

        @Override public boolean enterEdit()
        {
            if (!mInterAdapter.isEditing() && !mNoInterAdapter.isEditing()) {
                mBtnFinishNoInter.setVisibility(View.VISIBLE);
                mNoInterAdapter.setEditing(true);
                return true;
            }
            return false;
        }
    }
}
