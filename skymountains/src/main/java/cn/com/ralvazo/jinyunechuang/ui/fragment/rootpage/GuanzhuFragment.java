/*
 * Shows the accounts the user follows as a paged ListView and, when that list is empty, a panel of
 * suggested accounts instead. onResume starts page 1 through CollectedJcAccountRequest when
 * mNeedRefresh is set. The results reach onCollectedJcAccountRequest, which fills the list and
 * attaches a footer whose onScroll callback asks for the next page. curRequset marks the single
 * page request in flight: requestJcAccount does nothing while it is set, and onComplate or
 * resetData clear it. An empty list triggers SuggestJcloudRequest, whose categories fill the
 * suggestion panel, and a "CHANGE_GUANZHU" local broadcast resets the data so the next resume
 * reloads from page 1.
 */
package cn.com.ralvazo.jinyunechuang.ui.fragment.rootpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.model.data.SimpleCategory;
import cn.com.ralvazo.jinyunechuang.model.data.root.CategoryListBean;
import cn.com.ralvazo.jinyunechuang.model.data.root.JcAccoutnListBean;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.CollectedJcAccountRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.SuggestJcloudRequest;
import cn.com.ralvazo.jinyunechuang.tools.CommonUtils;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;
import cn.com.ralvazo.jinyunechuang.ui.activity.AllJcAccountActivity;
import cn.com.ralvazo.jinyunechuang.ui.activity.JcAccountActivity;
import cn.com.ralvazo.jinyunechuang.widget.AutoNewLineLayout;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;

import java.util.ArrayList;
import java.util.List;

public class GuanzhuFragment extends RootPageFragment implements AbsListView.OnScrollListener {

    /**
     * Suggestion panel (relay_empty), shown only when no page request is running and guanzhuList
     * is empty; see showTuijian.
     */
    View                    tuijianView;
    AutoNewLineLayout       tuijianListView;
    ListView                mLvGuanzhu;
    GuanzhuAdapter          mGuanzhuAdapter;
    View                    mMoreView;
    ProgressBar             mPbMore;
    TextView                mTvMore;

    /**
     * Page request in flight, or null; it also acts as the lock that keeps onScroll from starting
     * overlapping loads.
     */
    CollectedJcAccountRequest curRequset;

    /**
     * True after a non-empty page: the footer is then attached, and scrolling may fetch pageNo +
     * 1.
     */
    boolean                   haveMore;
    List<SimpleCategory>      guanzhuList  = new ArrayList<>();
    /**
     * Last page number the server reported; onResume sets it to 0 so that the first request asks
     * for page 1.
     */
    int                       pageNo       = 1;
    /**
     * Kept across view recreation, so onCreateView can refill a new suggestion layout without
     * another request.
     */
    List<SimpleCategory>      tuijianCategorys = new ArrayList<>();
    /**
     * Starts true so the first onResume loads. A successful page clears it; resetData or a failed
     * page request sets it again.
     */
    boolean                   mNeedRefresh = true;

    public GuanzhuFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, so a recreated view does not register the receiver again.
        registLocalReceiver("CHANGE_GUANZHU");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guanzhu, container, false);

        JinYunActionBar ab = (JinYunActionBar) view.findViewById(R.id.ab_guanzhu);
        // The action bar content is built in code: a centred white title at 15sp and a
        // right-aligned add icon that opens AllJcAccountActivity.
        RelativeLayout titleLayout = new RelativeLayout(getContext());
        ab.setContentView(titleLayout);
        TextView tvTitle = new TextView(getContext());
        tvTitle.setText("关注");
        tvTitle.setTextSize(15);
        tvTitle.setTextColor(0xffffffff);
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleLayout.addView(tvTitle, titleLp);

        ImageView add = new ImageView(getContext());
        add.setImageResource(R.drawable.icon_add_jc_account);
        add.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_3), 0, getResources().getDimensionPixelSize(R.dimen.margin_3), 0);
        RelativeLayout.LayoutParams addLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleLayout.addView(add, addLp);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickAddJCAccount();
            }
        });

        tuijianView = view.findViewById(R.id.relay_empty);
        tuijianListView = (AutoNewLineLayout) view.findViewById(R.id.layout_tuijian);
        mLvGuanzhu = (ListView) view.findViewById(R.id.lv_guanzhu);

        mGuanzhuAdapter = new GuanzhuAdapter();
        mLvGuanzhu.setAdapter(mGuanzhuAdapter);

        // The list shows and the panel stays hidden until showTuijian runs, after a response or on
        // a resume with no refresh.
        tuijianView.setVisibility(View.GONE);
        mLvGuanzhu.setVisibility(View.VISIBLE);

        // Rebuilds the chips from suggestions kept from an earlier view; on first creation the
        // list is empty and nothing is added.
        tuijianListView.clearAll();
        if (tuijianCategorys != null) {
            for (final SimpleCategory simpleCategory : tuijianCategorys) {
                tuijianListView.addText(simpleCategory.getCategoryName(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JcAccountActivity.startMe(getContext(), simpleCategory);

                    }
                });
            }
        }

        return view;
    }

    /**
     * Marks the data stale and empties the list. Cancelling and clearing curRequset lets the next
     * requestJcAccount start at once, instead of being blocked by the old request.
     */
    void resetData() {
        mNeedRefresh = true;
        setHaveMore(false);
        guanzhuList.clear();
        mGuanzhuAdapter.notifyDataSetChanged();
        if (curRequset != null) {
            curRequset.cancel();
            loadEnd();
        }
    }

    /**
     * Inflates the footer once and keeps it, so setHaveMore can add and remove the same view and
     * mPbMore and mTvMore stay bound to it.
     */
    private View initMoreView() {
        View view;
        if (mMoreView != null) {
            view = mMoreView;
        } else {
            mMoreView = View.inflate(getContext(), R.layout.item_search_more, null);
            mPbMore = (ProgressBar) mMoreView.findViewById(R.id.progressbar);
            mTvMore = (TextView) mMoreView.findViewById(R.id.tv_more);
            view = mMoreView;
        }
        return view;
    }

    /**
     * Does nothing while a request is running, and the page size is fixed at 20. Only onScroll
     * asks for pages after the first, and it does so after setHaveMore(true) has created the
     * footer views used here.
     */
    private void requestJcAccount(int pageNumber) {
        if (curRequset == null) {
            curRequset = new CollectedJcAccountRequest(pageNumber, 20);
            if (pageNumber > 1) {
                mPbMore.setVisibility(View.VISIBLE);
                mTvMore.setText("正在加载...");
            }

            request(curRequset);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fresh or reset data reloads from page 1; otherwise the current list is kept and only the
        // panel visibility is rechecked.
        if (mNeedRefresh) {
            pageNo = 0;
            requestJcAccount(pageNo + 1);
        } else {
            showTuijian();
        }
    }

    void showTuijian() {
        // For example, if the first page comes back empty, onComplate clears curRequset while the
        // list is still empty, so the panel shows.
        tuijianView.setVisibility(curRequset == null && guanzhuList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void loadEnd() {
        curRequset = null;
    }

    /**
     * When enabled, adds the footer only if the list has no footer yet and attaches this fragment
     * as the scroll listener. When disabled, detaches both, which also stops onScroll paging.
     */
    void setHaveMore(boolean enable) {
        haveMore = enable;
        if (enable) {
            if (mLvGuanzhu.getFooterViewsCount() == 0) {
                mLvGuanzhu.addFooterView(initMoreView());
            }
            mLvGuanzhu.setOnScrollListener(this);
        } else {
            mLvGuanzhu.setOnScrollListener(null);
            if (mMoreView != null) {
                mLvGuanzhu.removeFooterView(mMoreView);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // This runs on every scroll callback, so three checks keep it from sending repeat
        // requests: nothing in flight, more pages expected, and the footer attached to the list.
        // After page 3, for example, pageNo is 3 and this asks for page 4.
        if (curRequset == null) {
            if (haveMore) {
                if (mMoreView != null && mMoreView.getParent() != null) {
                    requestJcAccount(pageNo + 1);
                }
            }
        }

    }

    @Override
    public void onError(int errorCode, String message, AppRequest request) {
        super.onError(errorCode, message, request);
        // Only a failed page request matters here: paging stops, and the next resume retries from
        // page 1.
        if (request instanceof CollectedJcAccountRequest) {
            mNeedRefresh = true;
            setHaveMore(false);
        }
    }

    public void onCollectedJcAccountRequest(JcAccoutnListBean bean) {
        mNeedRefresh = false;

        // The page number comes from the response rather than a local count; page 1 replaces the
        // list and later pages append.
        pageNo = bean.getPageNo();
        if (1 == bean.getPageNo()) {
            guanzhuList.clear();
        }
        // An empty page ends paging; any non-empty page keeps the footer, so the end is found only
        // when one more request returns nothing.
        if (bean.getResult() == null || bean.getResult().isEmpty()) {
            setHaveMore(false);
        } else {
            setHaveMore(true);
            guanzhuList.addAll(bean.getResult());
        }
        mGuanzhuAdapter.notifyDataSetChanged();

        // With nothing followed, suggestions are fetched to fill the panel that showTuijian
        // reveals.
        if (guanzhuList.isEmpty()) {

            request(new SuggestJcloudRequest());
        }
    }

    /**
     * Can arrive after onCreateView, so it both stores the categories for later views and rebuilds
     * the current chip layout; each chip opens JcAccountActivity for its category.
     */
    public void onSuggestJcloudRequest(CategoryListBean bean) {
        tuijianCategorys = bean.getResult();
        tuijianListView.clearAll();
        if (tuijianCategorys != null) {
            for (final SimpleCategory simpleCategory : tuijianCategorys) {
                tuijianListView.addText(simpleCategory.getCategoryName(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JcAccountActivity.startMe(getContext(), simpleCategory);

                    }
                });
            }
        }
    }

    @Override
    public void onComplate(AppRequest request) {
        super.onComplate(request);
        // Only the tracked page request releases the lock; other completions, such as the
        // suggestion request, just recheck the panel.
        if (curRequset == request) {
            loadEnd();
        }
        showTuijian();
    }

    @Override
    public boolean needDetech() {
        return true;
    }

    private void clickAddJCAccount() {
        startActivity(new Intent(getContext(), AllJcAccountActivity.class));
    }

    class GuanzhuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return guanzhuList == null ? 0 : guanzhuList.size();
        }

        @Override
        public SimpleCategory getItem(int position) {
            return guanzhuList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the row view but rebinds every field and the click listener, since a recycled row
         * may still show another account.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = View.inflate(getContext(), R.layout.item_guanzhu_jc_account, null);
            }
            ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            TextView tvDes = (TextView) view.findViewById(R.id.tv_des);
            TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
            View newView = view.findViewById(R.id.iv_new);

            final SimpleCategory category = getItem(i);
            News lastNews = category.getLastNews();
            // Without a latest news item, the description and time are hidden rather than left
            // showing a recycled row's text.
            if (lastNews == null) {
                tvTime.setVisibility(View.GONE);
                tvDes.setVisibility(View.GONE);
            } else {
                tvTime.setVisibility(View.VISIBLE);
                tvDes.setVisibility(View.VISIBLE);
                tvDes.setText(lastNews.getTitle());
                tvTime.setText(CommonUtils.formatTime(lastNews.getPubDate()));
            }

            newView.setVisibility(category.isHaveNew() ? View.VISIBLE : View.GONE);

            tvName.setText(category.getCategoryName());
            ImageLoadKits.loadImage(getContext(), category.getIcon(), ivIcon, R.drawable.default_jc_account, true);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JcAccountActivity.startMe(getContext(), category);
                }
            });
            return view;
        }
    }

    @Override
    public void handleReceiver(Context context, String action, Intent intent) {
        super.handleReceiver(context, action, intent);

        // The list is emptied now and refilled on the next onResume, because resetData sets
        // mNeedRefresh.
        if (TextUtils.equals("CHANGE_GUANZHU", action)) {
            resetData();
        }
    }
}
