/*
 * Shows one channel's detail header above a paged news list with pull-to-refresh and load-more.
 * setupLayout reads the id and name from the intent, starts the detail load and wires the list
 * handlers. The detail result arrives in onComplete, which fills the header, shows the list and
 * loads its first page. Paging runs through request and onLoadList, which share the single
 * in-flight request field and the cardId/lastId cursor taken from each page's last group. Follow
 * state is changed by the follow button, by JinYunModel state broadcasts and by user switches. The
 * listeners registered in setupLayout are removed in onDestroy.
 */
package cn.com.ralvazo.easymakeapp.ui.jinyun;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.channel.JinYunModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelInteractive;
import cn.com.ralvazo.appmodel.news.bean.UINewsGroup;
import cn.com.ralvazo.appmodel.user.UIUserChangeListener;
import cn.com.ralvazo.appmodel.user.UserModel;
import cn.com.ralvazo.appmodel.user.bean.UIUser;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.mine.SettingActivity;
import cn.com.ralvazo.easymakeapp.ui.news.Cell;
import cn.com.ralvazo.easymakeapp.ui.news.NewsAdapter;
import cn.com.ralvazo.easymakeapp.ui.news.ViewTypeAdapter;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.TextKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.SelfProgressButton;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.news.NewsListItem;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.List;

/**
 * Acts as its own Callback<UIChannel>, so createCallback(this) sends every detail load (the first
 * load, a retry click and a user switch) into onComplete below.
 */
public class JinYunDetailActivity extends BaseActivity implements JinYunModel.JinyunStateListener, UIUserChangeListener, Callback<UIChannel> {

    static final String EXTRA_JINYUN_ID = "jinyunId";
    static final String EXTRA_TIANSHAN_NAME = "tianshan_name";
    /**
     * Items asked for per request; haveMore does not compare a page against this size, so any
     * non-empty page, even a short one, keeps load-more enabled.
     */
    static final int PAGE_SIZE = 10;

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.iv_jinyun_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_jy_name)
    TextView mTvName;
    @BindView(R.id.proBtn_attention)
    SelfProgressButton mBtnAttention;
    @BindView(R.id.tv_attention)
    TextView mTvAttention;
    @BindView(R.id.tv_fans_count)
    TextView mTvFansCount;
    @BindView(R.id.tv_abs)
    TextView mTvAbs;
    @BindView(R.id.ptr)
    PtrFrameLayout mPtr;
    @BindView(R.id.rv_news)
    RecyclerView mRvNews;
    @BindView(R.id.loading)
    LoadingImageView mLoading;
    @BindView(R.id.county_item_click_back)
    ImageView mCounty_item_click_back;

    @BindView(R.id.county_item_tv_title)
    TextView mCounty_item_tv_title;
    @BindView(R.id.county_item_click_setting)
    ImageView mSetting_view;


    String mJinyunId;
    /**
     * Last successfully loaded channel; it stays null until a detail load succeeds, and attention
     * and onAttention do nothing while it is null.
     */
    UIChannel mDetail;
    /**
     * Handle of the list request in flight, or null; request() refuses to start a second one, its
     * callback clears it, and reloadList cancels it so a refresh replaces a pending load-more.
     */
    ENCancelable request;

    NewsAdapter mAdapter;
    boolean haveMore;
    /**
     * Paging cursor: cardId and lastId come from the last group of the latest non-empty page and
     * are sent with the next load-more, while a refresh passes null for both.
     */
    String cardId;
    String lastId;
    String mTianShanname;

    /**
     * Passes both the channel id and its name, so the title bar shows the name.
     */
    public static void startMe(Context ctx, UIChannel jinyun) {
        Intent intent = new Intent(ctx, JinYunDetailActivity.class);
        intent.putExtra(EXTRA_JINYUN_ID, jinyun.getId());
        intent.putExtra(EXTRA_TIANSHAN_NAME, jinyun.getName());
        ctx.startActivity(intent);
    }

    /**
     * Only the id is sent, so getStringExtra returns null for the name and the title text is set
     * to null.
     */
    public static void startMe(Context ctx, String channelId) {
        Intent intent = new Intent(ctx, JinYunDetailActivity.class);
        intent.putExtra(EXTRA_JINYUN_ID, channelId);
        ctx.startActivity(intent);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_jinyun_detail;
    }

    @Override
    public boolean sbIsLight() {
        return true;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mTianShanname = getIntent().getStringExtra(EXTRA_TIANSHAN_NAME);
        mJinyunId = getIntent().getStringExtra(EXTRA_JINYUN_ID);

        mCounty_item_click_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JinYunDetailActivity.this.onBackPressed();
            }
        });
        mCounty_item_tv_title.setText(mTianShanname);


        mSetting_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(JinYunDetailActivity.this, SettingActivity.class));
            }
        });

        // Header parts are hidden before the detail arrives, and updateJinyu hides them again
        // after filling them, so they stay hidden.
        rl_title.setVisibility(View.GONE);
        mTvAbs.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.GONE);
        // The result arrives in onComplete; the list is first loaded only after this succeeds.
        JinYunModel.loadJYDetail(mJinyunId, PAGE_SIZE, createCallback(this));

        mAdapter = new NewsAdapter() {
            @Override
            protected int newsLayoutId() {
                return R.layout.list_item_search_news;
            }
        };
        mRvNews.setLayoutManager(new FullLinearLayoutManager(this));
        mAdapter.attach(this);
        mAdapter.setNewsFlag(NewsListItem.NORMAL_FLAG);
        mRvNews.setAdapter(new RecyclerAdapterWithHF(mAdapter));
        mPtr.setPtrHandler(new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Ends any running load-more and disables it so a page request cannot race the
                // refresh; onLoadList enables it again according to haveMore.
                if (mPtr.isLoadingMore()) mPtr.loadMoreComplete(false);
                mPtr.setLoadMoreEnable(false);
                reloadList();
            }
        });
        mPtr.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // When offline the footer shows an error without a request; otherwise the next
                // page starts from the saved cursor.
                if (!CommonKits.checkNetWork(JinYunDetailActivity.this)) {
                    mPtr.loadMoreError(null);
                    return;
                }
                request(cardId, lastId);
            }
        });
        // The loading view stays up until onComplete reports the detail; clicking it after an
        // error retries the detail load, which then reloads the list on success.
        mLoading.startLoading();
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JinYunModel.loadJYDetail(mJinyunId, PAGE_SIZE, createCallback(JinYunDetailActivity.this));
            }
        });
        // Both registrations are undone in onDestroy.
        UserModel.get().registerUserChangeCallback(this);
        JinYunModel.addJinyunStateListener(this);
    }

    @OnClick(R.id.proBtn_attention)
    public void attention(View view) {
        if (!CommonKits.checkNetWork(this)) {
            return;
        }
        if (mDetail == null) return;
        final UIChannelInteractive interactive = mDetail.getInteractive();
        // isCancel is the state before the click: a followed channel is unfollowed and the
        // reverse. On success the local interactive data is flipped and the fan count re-read; on
        // error only the spinner stops and the old state stays.
        final boolean isCancel = interactive.isFollowed();
        mBtnAttention.startLoading();
        JinYunModel.attentionJinyun(mJinyunId, isCancel, createCallback(new Callback<Void>() {
            @Override
            public void onComplete(Void result, IError e) {
                mBtnAttention.endLoading();
                if (e == null) { // 加载成功
                    if (isCancel) {
                        interactive.changeFollowed(false);
                        mBtnAttention.setSelected(false);
                        mTvAttention.setText(R.string.btn_attention);
                    } else {
                        interactive.changeFollowed(true);
                        mBtnAttention.setSelected(true);
                        mTvAttention.setText(R.string.btn_already_attention);
                    }
                    mTvFansCount.setText(formatFansCount(interactive.getFollowedCount()));
                }
            }
        }));
    }

    @OnClick(R.id.iv_back)
    public void clickBack(View v) {
        onBackPressed();
    }

    @Override
    public void onComplete(UIChannel result, IError e) {
        if (e == null) {
            mDetail = result;
            updateJinyu();
            mLoading.loadComplete();
            mPtr.setVisibility(View.VISIBLE);
            reloadList();
        } else {
            ErrorKits.showError(this, e);
            mLoading.loadError();
        }
    }

    /**
     * Shown as TextKits.formatCommentCount shows counts, e.g. 12345 -> "1.2W" and 9999 -> "9999";
     * a negative count shows "0".
     */
    private String formatFansCount(int followed) {
        return followed < 0 ? "0" : TextKits.formatCommentCount(followed);
    }

    /**
     * The button's label and selection follow isFollowed.
     */
    void updateJinyu() {
        if (mDetail == null) return;
        ImageLoadKits.loadImage(this, mDetail.getIcon(), mIvIcon, R.drawable.circle_jinyun, true);
        mTvName.setText(mDetail.getName());
        mTvAbs.setText(mDetail.getDescription());
        final UIChannelInteractive interactive = mDetail.getInteractive();
        mTvFansCount.setText(formatFansCount(interactive.getFollowedCount()));
        mBtnAttention.setVisibility(View.VISIBLE);
        if (interactive.isFollowed()) {
            mBtnAttention.setSelected(true);
            mTvAttention.setText(R.string.btn_already_attention);
        } else {
            mBtnAttention.setSelected(false);
            mTvAttention.setText(R.string.btn_attention);
        }

        rl_title.setVisibility(View.GONE);
        mTvAbs.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.GONE);
    }

    /**
     * An empty or null page ends paging. Otherwise the cursor moves to the last group: for groups
     * A, B, C both values come from C. The lastId parameter is the cursor the request was sent
     * with, which is null for pages loaded by reloadList, and it goes to the adapter with the
     * cells.
     */
    void onLoadList(final String lastId, List<UINewsGroup> result) {
        if (result == null || result.isEmpty()) {
            haveMore = false;
        } else {
            UINewsGroup group = result.get(result.size() - 1);
            this.cardId = group.getGroupListOrder();
            this.lastId = group.getListOrder();
            haveMore = true;
        }
        // Closes whichever indicator started this request before load-more is enabled or disabled.
        if (mPtr.isRefreshing()) mPtr.refreshComplete();
        if (mPtr.isLoadingMore()) mPtr.loadMoreComplete(true);
        mPtr.setLoadMoreEnable(haveMore);
        mAdapter.onLoad(lastId, Cell.cardList2Cells(result, ViewTypeAdapter.NORMAL));
    }

    private void reloadList() {
        // A pending request must be cancelled and cleared first, because request() returns early
        // while one exists and the refresh would be lost.
        if (request != null) {
            request.cancel();
            request = null;
        }
        if (CommonKits.checkNetWork(this)) {
            request(null, null);
        } else {
            // The loading view shows an error only if the list was never made visible; the refresh
            // indicator is ended either way.
            if (mPtr.getVisibility() != View.VISIBLE) {
                mLoading.loadError();
            }
            mPtr.refreshComplete();
        }
    }

    void request(String cardId, final String lastId) {
        // Repeated load-more triggers while a call is pending send nothing. The callback clears
        // request before handling the result so the next page can start. On error, both the
        // refresh and the load-more indicators are ended.
        if (request != null) return;
        request = JinYunModel.loadJYNewsList(mJinyunId, cardId, lastId, PAGE_SIZE,
                createCallback(new Callback<List<UINewsGroup>>() {
                    @Override
                    public void onComplete(List<UINewsGroup> result, IError e) {
                        request = null;
                        if (e == null) {
                            onLoadList(lastId, result);
                        } else {
                            if (mPtr.getVisibility() != View.VISIBLE) {
                                mLoading.loadError();
                            }
                            mPtr.refreshComplete();
                            if (mPtr.isLoadingMore()) mPtr.loadMoreError(null);
                        }
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Stops callbacks to this destroyed screen; both calls pair with the registrations in
        // setupLayout.
        UserModel.get().unregisterUserChangeCallback(this);
        JinYunModel.removeJinyunStateListener(this);
        super.onDestroy();
    }

    @Override
    public void onUserChange(UIUser user) {
        // 切换用户时需要更新用户与该金云的关注状态
        JinYunModel.loadJYDetail(mJinyunId, PAGE_SIZE, createCallback(this));
    }

    @Override
    public void onUserRefresh(UIUser user) {
    }

    @Override
    public void onAttention(final String jinyunId, final boolean isCancel) {
        // Called for follow changes on any channel, including those made by this screen's own
        // button, so only changes whose id matches mJinyunId are applied. The view updates are
        // posted to the UI thread because this method may be called from another thread.
        if (TextUtils.equals(mJinyunId, jinyunId)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mDetail != null) {
                        if (isCancel) {
                            mDetail.getInteractive().changeFollowed(false);
                            mBtnAttention.setSelected(false);
                            mTvAttention.setText(R.string.btn_attention);
                        } else {
                            mDetail.getInteractive().changeFollowed(true);
                            mBtnAttention.setSelected(true);
                            mTvAttention.setText(R.string.btn_already_attention);
                        }
                        mTvFansCount.setText(formatFansCount(mDetail.getInteractive().getFollowedCount()));
                    }
                }
            });
        }
    }
}
