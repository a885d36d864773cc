/*
 * Shows one channel's detail header and a paged news list beneath it. startMe passes the channel
 * id and name as extras, and setupLayout reads them, sets the title and calls
 * JinYunModel.loadJYDetail with this activity as the callback. Its onComplete stores the detail,
 * shows the pull layout and starts reloadList, which goes through request to loadJYNewsList and
 * then on to onLoadList. Pull-to-refresh, load-more and a user change each rerun part of this
 * chain, and the request field lets only one list request run at a time.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.channel.JinYunModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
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
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.news.NewsListItem;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**首页对应的各个天山详情页*/
public class CountyMediaItemDetailActiviy extends BaseActivity implements UIUserChangeListener, cn.com.ralvazo.easymakelibrary.Callback<UIChannel> {
    /**
     * Intent extra keys shared by startMe, which writes them, and setupLayout, which reads them.
     */
    static final String EXTRA_TIANSHAN_ID="tianshan_id";
    static final String EXTRA_TIANSHAN_NAME="tianshan_name";
    /**
     * Page size passed to loadJYNewsList for every list request.
     */
    static final int PAGE_SIZE =10;
    @BindView(R.id.county_item_click_back)
    ImageView mCounty_item_click_back;
    @BindView(R.id.county_item_tv_title)
    TextView mCounty_item_tv_title;
    @BindView(R.id.county_item_click_setting)
    ImageView mSetting_view;
    @BindView(R.id.ptr)
    PtrFrameLayout mPtr;
    @BindView(R.id.rv_news)
    RecyclerView mRvNews;
    @BindView(R.id.loading)
    LoadingImageView mLoading;
    boolean haveMore;
    /**
     * The paging cursors cardId and lastId come from the last group of the latest non-empty page
     * and are sent by load-more.
     */
    String cardId;
    String lastId;
    UIChannel mDetail;//当前天山的具体信息
    String mTianShanId;//当前天山的ID号
    String mTianShanname;
    NewsAdapter mAdapter;//通用的新闻列表
    /**
     * Non-null while a list request is pending; request() refuses to start another until the
     * callback clears it.
     */
    ENCancelable request;

    /**
     * 由首页天山进入，需要携带id和当前天山的name
     */
    public static void startMe(Context context, UIChannel channel){
        Intent intent=new Intent(context,CountyMediaItemDetailActiviy.class);
        intent.putExtra(EXTRA_TIANSHAN_ID,channel.getId());
        intent.putExtra(EXTRA_TIANSHAN_NAME,channel.getName());
        context.startActivity(intent);

    }
    @Override
    protected int contentLayoutId() {
        return R.layout.activity_couunty_item_detail;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mTianShanId = intent.getStringExtra(EXTRA_TIANSHAN_ID);
        mTianShanname = intent.getStringExtra(EXTRA_TIANSHAN_NAME);
        mCounty_item_click_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
            mCounty_item_tv_title.setText(mTianShanname);
        mSetting_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CountyMediaItemDetailActiviy.this, SettingActivity.class));
            }
        });
        //加载天山详情的具体信息
        JinYunModel.loadJYDetail(mTianShanId,10,createCallback(this));
        // The list adapter is set up while the detail request runs; the list only fills after
        // onComplete starts reloadList.
        mAdapter = new NewsAdapter();
        mRvNews.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.attach(this);
        mAdapter.setNewsFlag(NewsListItem.TIAN_SHAN_COUNTY_FLAG);
        RecyclerAdapterWithHF headerAndFooterAdapter = new RecyclerAdapterWithHF(mAdapter);
        mRvNews.setAdapter(headerAndFooterAdapter);
        mPtr.setPtrHandler(new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // A refresh ends any pending load-more and disables the footer; onLoadList
                // re-enables it once the new first page shows whether more exists.
                if (mPtr.isLoadingMore()) {
                    mPtr.loadMoreComplete(false);
                }
                mPtr.setLoadMoreEnable(false);
                reloadList();
            }
        });
        mPtr.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // With no network the footer shows an error instead of sending a request.
                if (!CommonKits.checkNetWork(CountyMediaItemDetailActiviy.this)) {
                    mPtr.loadMoreError(null);
                    return;
                }
                // Sends the cursors from the last page; before any page has loaded both are null,
                // the same as a refresh.
                request(cardId, lastId);
            }
        });
        // The loading view stays up until the detail arrives; tapping it after an error requests
        // the detail again.
        mLoading.startLoading();
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JinYunModel.loadJYDetail(mTianShanId,10,createCallback(CountyMediaItemDetailActiviy.this));

            }
        });
        // Registered here and removed in onDestroy; each user change reloads the detail, and with
        // it the list.
        UserModel.get().registerUserChangeCallback(this);

    }



    private void reloadList() {
        // Cancels and drops a pending request first, because request() returns early while one is
        // set and the refresh would otherwise be lost.
        if (request != null) {
            request.cancel();
            request = null;
        }
        if (CommonKits.checkNetWork(this)) {
            request(null, null);
        } else {
            // The pull layout is hidden until the detail has loaded, so an error goes to the
            // loading view only when nothing is shown yet; refreshComplete stops the pull spinner
            // either way.
            if (mPtr.getVisibility() != View.VISIBLE) {
                mLoading.loadError();
            }
            mPtr.refreshComplete();
        }
    }
    @Override
    public boolean sbIsLight() {
        return true;
    }

    @Override
    public void onUserChange(UIUser user) {
        JinYunModel.loadJYDetail(mTianShanId, 10, createCallback(this));
    }

    @Override
    public void onUserRefresh(UIUser user) {

    }
    @Override
    protected void onDestroy() {
        UserModel.get().unregisterUserChangeCallback(this);
        super.onDestroy();
    }

    void request(final String refreshId, final String loadMoreId) {
        if (request != null) {
            return;
        }

        request = JinYunModel.loadJYNewsList (mTianShanId, refreshId, loadMoreId, PAGE_SIZE, createCallback(new cn.com.ralvazo.easymakelibrary.Callback<List<UINewsGroup>>() {
            @Override
            public void onComplete(List<UINewsGroup> result, IError error) {
                // Cleared before either branch so a failed request does not block the next one.
                CountyMediaItemDetailActiviy.this.request = null;
                if (error == null) {
                    // loadMoreId is null on a refresh and a cursor on load-more; onLoadList passes
                    // it on to the adapter's onLoad.
                    onLoadList(loadMoreId, result);
                } else {
                    if (mPtr.getVisibility() != View.VISIBLE) {
                        mLoading.loadError();
                    }

                    mPtr.refreshComplete();
                    // A failed load-more leaves the footer in its error state.
                    if (mPtr.isLoadingMore()) {
                        mPtr.loadMoreError(null);
                    }
                }
            }
        }));
    }

    @Override
    public void onComplete(UIChannel result, IError error) {
        // Success shows the list layout and loads the first page; failure shows the error through
        // ErrorKits and puts the loading view into its error state.
        if (error == null) {
            mDetail = result;

            updateJinyu();

            mLoading.loadComplete();
            mPtr.setVisibility(View.VISIBLE);
            reloadList();
        } else {
            ErrorKits.showError(this, error);
            mLoading.loadError();
        }
    }

    void onLoadList(String refreshId, List<UINewsGroup> data) {
        // An empty or null page ends paging and keeps the old cursors; otherwise the last group
        // supplies them, e.g. a page of 10 groups takes them from data.get(9).
        if (data == null || data.isEmpty()) {
            haveMore = false;
        } else {
            UINewsGroup group = data.get(data.size() - 1);
            cardId = group.getGroupListOrder();
            lastId = group.getListOrder();
            haveMore = true;
        }
        if (mPtr.isRefreshing()) {
            mPtr.refreshComplete();
        }
        if (mPtr.isLoadingMore()) {
            mPtr.loadMoreComplete(true);
        }
        // Load-more stays enabled while pages keep coming back non-empty, and turns off after the
        // first empty one.
        mPtr.setLoadMoreEnable(haveMore);
        // Groups are turned into cells of the NORMAL view type before the adapter gets them.
        mAdapter.onLoad(refreshId, Cell.cardList2Cells(data, ViewTypeAdapter.NORMAL));
    }



    void updateJinyu() {
        if (mDetail == null) {
            return;
        }
        int interactCount = mDetail.getInteractive().getFollowedCount();
        if (interactCount < 0) {}
        else if (interactCount < 10000) {
        } else {
            int denominator = 10000;
            double result = new BigDecimal(interactCount / (float) denominator).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
             DecimalFormat formatter = new DecimalFormat("0.0W");
        }
    }
}
