/*
 * Shows the channels under one parent id a page at a time, lets the user follow or unfollow each
 * one, and opens search. setupLayout reads the parent id, wires the adapter and the load-more
 * listener, registers with JinYunModel and calls reload for the first page. Each loadMore then
 * asks for the page after mLastId. Both paths share loadRequest, so only one page load runs at a
 * time. Follow changes reported by JinYunModel come back through onAttention and are applied to
 * the adapter on the UI thread.
 */
package cn.com.ralvazo.easymakeapp.ui.jinyun;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.channel.JinYunModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelList;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.search.SearchJinyunActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadMoreHolder;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

import java.util.List;

public class JCloudListActivity extends BaseActivity implements JinYunModel.JinyunStateListener, JinYunAdapter.AttentionDelegate, LoadMoreHolder.LoadMoreDelegate {

    static final int PAGE_SIZE = 15;
    static final String EXTRA_PARENT_ID = "parent_id";

    private String parentId;

    @BindView(R.id.loading)
    LoadingImageView loadingImageView;

    @BindView(R.id.ptr)
    PtrFrameLayout ptrFrameLayout;

    @BindView(R.id.lv_jcloud)
    ListView mLvJcloud;

    private JinYunAdapter mAdapter;
    private ENCancelable loadRequest;

    private boolean mHaveMore;
    /**
     * Id of the last channel of the most recent non-empty page; loadMore sends it as the cursor
     * for the next page.
     */
    private String mLastId;

    public static void startMe(Context context, String parentId) {
        Intent intent = new Intent(context, JCloudListActivity.class);
        intent.putExtra(EXTRA_PARENT_ID, parentId);
        context.startActivity(intent);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_jcloud_list;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // Every list request from this screen uses this parent id. A launch without one, as from
        // MyJCloudsActivity, lists the channels of the default parent.
        parentId = getIntent().getStringExtra(EXTRA_PARENT_ID);
        if (parentId == null) {
            parentId = "6_PARENT_11000000000000000";
        }

        loadingImageView.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });

        mAdapter = new JinYunAdapter(this, JinYunAdapter.TYPE_LIST);
        mAdapter.setAttentionDelegate(this);
        mLvJcloud.setAdapter(mAdapter);

        // checkCanDoRefresh always returns false, so pull-to-refresh never starts and the frame
        // only serves load more at the list end.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }
        });
        ptrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                JCloudListActivity.this.loadMore();
            }
        });

        JinYunModel.addJinyunStateListener(this);
        reload();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in setupLayout, so the model no longer calls onAttention on
        // this destroyed activity.
        JinYunModel.removeJinyunStateListener(this);
        super.onDestroy();
    }

    /**
     * Starts over from the first page, because a null cursor makes onLoadJYList replace the rows.
     * Without network the loading view shows its error state, and clicking it calls reload again.
     */
    void reload(){
        if (CommonKits.checkNetWork(this)) {
            loadingImageView.startLoading();
            loadJinYunList(null);
        } else {
            loadingImageView.loadError();
        }
    }

    @OnClick(R.id.fl_search)
    public void goSearch(View view){
        SearchJinyunActivity.openSearch(this, null);
    }

    void loadJinYunList(final String lastId) {
        // Ignores the call while a request is pending, so a load more during the first load, or a
        // second reload, does not run twice.
        if (loadRequest != null) return;

        loadRequest = JinYunModel.loadJinYunList(parentId, lastId, PAGE_SIZE, createCallback(new Callback<UIChannelList>() {
            @Override
            public void onComplete(UIChannelList data, IError error) {
                // Cleared first, on success and on failure alike, so isLoading turns false and a
                // later load can start.
                loadRequest = null;
                if (error == null) {
                    onLoadJYList(lastId, data);
                } else {
                    // A failed next page reports its error at the list end. The loading view shows
                    // the error only while the list frame is not yet visible, that is before any
                    // load has filled it.
                    if (ptrFrameLayout.isLoadingMore()) {
                        ptrFrameLayout.loadMoreError(null);
                    }
                    if (ptrFrameLayout.getVisibility() != View.VISIBLE) {
                        loadingImageView.loadError();
                    }
                }
            }
        }));
    }

    void onLoadJYList(String lastId, UIChannelList data) {
        List<UIChannel> list = data.getList();
        // A null lastId marks a first page, which replaces the rows; any other page is appended.
        if (lastId == null) {
            mAdapter.setList(list);
        } else {
            mAdapter.addList(list);
        }
        if (mAdapter.getCount() == 0) {
            loadingImageView.loadEmpty();
        } else {
            loadingImageView.loadComplete();
            ptrFrameLayout.setVisibility(View.VISIBLE);
        }
        if (ptrFrameLayout.isLoadingMore()) {
            ptrFrameLayout.loadMoreComplete(true);
        }
        // Paging stops only on an empty page. Example: a first page of 15 channels sets mLastId to
        // the 15th id and enables load more; a next page of 7 keeps it on; the request after that
        // returns none and disables it.
        if (list == null || list.isEmpty()) {
            setHaveMore(false);
        } else {
            UIChannel channel = list.get(list.size() - 1);
            mLastId = channel.getId();
            setHaveMore(true);
        }
    }

    @Override
    public void attentionJinyun(final UIChannel channel) {
        if (!CommonKits.checkNetWork(this)) {
            return;
        }
        // Sends the current followed flag so the model can choose follow or unfollow. The row is
        // not changed here and only errors are shown; the adapter's flag changes through
        // onAttention.
        JinYunModel.attentionJinyun(channel.getId(), channel.getInteractive().isFollowed(), createCallback(new Callback<Void>() {
            @Override
            public void onComplete(Void result, IError error) {
                if (error != null) {
                    ErrorKits.showError(JCloudListActivity.this, error);
                }
            }
        }));
    }

    void setHaveMore(boolean haveMore) {
        ptrFrameLayout.setLoadMoreEnable(haveMore);
    }

    @Override
    public void onAttention(final String id, final boolean isDeleted) {
        // Posted to the UI thread so the adapter and its notifyDataSetChanged run there, whatever
        // thread the model calls from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    mAdapter.setAttention(id, isDeleted);
                }
            }
        });
    }

    @Override
    public boolean haveMore() {
        return mHaveMore;
    }

    @Override
    public boolean isLoading() {
        return loadRequest != null;
    }

    @Override
    public void loadMore() {
        if (CommonKits.checkNetWork(this)) {
            loadJinYunList(mLastId);
        } else {
            ptrFrameLayout.loadMoreError(null);
        }

    }
}
