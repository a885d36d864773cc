/*
 * Shows a paged list of channels under the parent id passed in the intent, fetching PAGE_SIZE
 * items per request from JinYunModel.loadGzsList. A loading view covers the screen until the first
 * page arrives. The pull frame becomes visible only once at least one row exists, and its
 * load-more footer asks for the next page using the last item's id as the cursor. Follow taps in
 * the adapter go to the model. Follow-state changes from the model come back through onAttention
 * to update rows. Only one list request runs at a time, tracked by loadRequest.
 */
package cn.com.ralvazo.easymakeapp.ui.gongzuoshi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.channel.JinYunModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelList;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.jinyun.JinYunAdapter;
import cn.com.ralvazo.easymakeapp.ui.search.SearchGzsActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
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

/**
 * One instance is the model's follow-state listener, the adapter's follow delegate and the
 * load-more delegate, so it ties all three together.
 */
public class GzsListActivity extends BaseActivity implements JinYunModel.JinyunStateListener, JinYunAdapter.AttentionDelegate, LoadMoreHolder.LoadMoreDelegate {

    /**
     * Intent key under which startMe stores the parent id that setupLayout reads back; when the
     * extra is absent, parentId stays null.
     */
    static final String EXTRA_PARENT_ID = "parent_id";
    /**
     * Number of items asked for in each request, for the first page and for every later page.
     */
    static final int PAGE_SIZE = 15;

    @BindView(R.id.actionBar)
    EMActionBar actionBar;
    @BindView(R.id.search_input)
    TextView tvSearch;
    @BindView(R.id.loading)
    LoadingImageView loadingImageView;
    @BindView(R.id.ptr)
    PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.lv_jcloud)
    ListView mLvJcloud;

    private JinYunAdapter mAdapter;
    /**
     * Non-null while a list request is pending; isLoading reports this, and loadJinYunList uses it
     * to refuse a second request.
     */
    private ENCancelable loadRequest;
    private boolean mHaveMore;
    /**
     * Id of the last item in the most recent non-empty page, passed as the cursor by loadMore.
     */
    private String mLastId;
    private String parentId;

    @Override
    public void attentionJinyun(final UIChannel uiChannel) {
        // With no network the method returns without calling the model, and the row keeps its
        // current state.
        if (!CommonKits.checkNetWork(GzsListActivity.this)) return;
        // The current followed flag is sent to the model with the id; the row's new state arrives
        // later through onAttention, and this callback only reports errors.
        JinYunModel.attentionJinyun(uiChannel.getId(), uiChannel.getInteractive().isFollowed(), createCallback(new Callback<Void>() {
            @Override
            public void onComplete(Void aVoid, final IError error) {
                if (error != null) {
                    ErrorKits.showError(GzsListActivity.this, error);
                }
            }
        }));
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_jcloud_list;
    }

    @OnClick(R.id.fl_search)
    public void goSearch(View view) {
        SearchGzsActivity.openSearch(GzsListActivity.this, null);
    }

    @Override
    public boolean haveMore() {
        return mHaveMore;
    }

    @Override
    public boolean isLoading() {
        return loadRequest != null;
    }

    void loadJinYunList(final String lastId) {
        if (loadRequest != null) return;
        loadRequest = JinYunModel.loadGzsList(parentId, lastId, PAGE_SIZE, createCallback(new Callback<UIChannelList>() {
            @Override
            public void onComplete(final UIChannelList uiChannelList, final IError error) {
                // Cleared before anything else so that the next load is not blocked by the guard
                // at the top of loadJinYunList.
                loadRequest = null;
                if (error == null) {
                    onLoadJYList(lastId, uiChannelList);
                } else {
                    // A failed later page puts the load-more footer in its error state; a failed
                    // first page, while the frame is still hidden, puts the loading view in its
                    // error state, whose click calls reload.
                    if (ptrFrameLayout.isLoadingMore()) ptrFrameLayout.loadMoreError(null);
                    if (ptrFrameLayout.getVisibility() != View.VISIBLE) loadingImageView.loadError();
                }
            }
        }));
    }

    @Override
    public void loadMore() {
        if (CommonKits.checkNetWork(GzsListActivity.this)) {
            loadJinYunList(mLastId);
        } else {
            ptrFrameLayout.loadMoreError(null);
        }
    }

    @Override
    public void onAttention(final String id, final boolean isAttention) {
        // Posted to the UI thread so the adapter is changed there, whatever thread the model
        // notifies on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) mAdapter.setAttention(id, isAttention);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters before teardown so the model stops calling back into this activity.
        JinYunModel.removeJinyunStateListener(this);
        super.onDestroy();
    }

    void onLoadJYList(final String lastId, final UIChannelList list) {
        List<UIChannel> data = list.getList();
        // A null cursor marks a first page, which replaces the rows; any other cursor appends to
        // them.
        if (lastId == null) mAdapter.setList(data);
        else mAdapter.addList(data);
        // The empty state shows only when the adapter holds no rows at all; once the frame is made
        // visible, nothing here hides it again.
        if (mAdapter.getCount() == 0) loadingImageView.loadEmpty();
        else {
            loadingImageView.loadComplete();
            ptrFrameLayout.setVisibility(View.VISIBLE);
        }
        if (ptrFrameLayout.isLoadingMore()) ptrFrameLayout.loadMoreComplete(true);
        // Example: if a page ends with an item whose id is "c", mLastId becomes "c" and the next
        // loadMore passes "c"; an empty page turns load-more off and keeps the old cursor.
        if (data != null && !data.isEmpty()) {
            mLastId = data.get(data.size() - 1).getId();
            setHaveMore(true);
        } else {
            setHaveMore(false);
        }
    }

    void reload() {
        // Offline, the loading view goes straight to its error state, and clicking it runs reload
        // again.
        if (CommonKits.checkNetWork(this)) {
            loadingImageView.startLoading();
            loadJinYunList(null);
        } else loadingImageView.loadError();
    }

    void setHaveMore(boolean have) {
        ptrFrameLayout.setLoadMoreEnable(have);
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        parentId = getIntent().getStringExtra(EXTRA_PARENT_ID);
        loadingImageView.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        actionBar.setAbTitle("工作室");
        tvSearch.setText("搜索工作室");
        mAdapter = new JinYunAdapter(this, 0);
        mAdapter.setAttentionDelegate(this);
        mLvJcloud.setAdapter(mAdapter);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }
        });

        ptrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                GzsListActivity.this.loadMore();
            }
        });
        // Registered after the adapter exists, and removed in onDestroy.
        JinYunModel.addJinyunStateListener(this);
        reload();
    }

    /**
     * Stores siteId under EXTRA_PARENT_ID, which becomes the parent id for every list request on
     * the new screen.
     */
    public static void startMe(Context context, String siteId) {
        Intent intent = new Intent(context, GzsListActivity.class);
        intent.putExtra(EXTRA_PARENT_ID, siteId);
        context.startActivity(intent);
    }
}
