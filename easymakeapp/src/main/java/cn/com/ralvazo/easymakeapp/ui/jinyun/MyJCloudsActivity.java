/*
 * Shows the list of channels the user follows, with pull-to-refresh, a loading indicator and an
 * empty view. Both setupLayout and onResume call reload. It cancels any pending request, hides the
 * list and, when the network check passes, requests the first page ("0"). The request callback
 * passes its batch to onLoadMyAttention, which merges it into the shared attentions list that the
 * inner adapter reads directly and then switches between the list and the empty view. The single
 * request field allows only one load in flight at a time.
 */
package cn.com.ralvazo.easymakeapp.ui.jinyun;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.channel.JinYunModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelList;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelNews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.listener.CommonOnClickListener;

import com.chanven.lib.cptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyJCloudsActivity extends BaseActivity {
    static final int PAGE_SIZE = 15;

    /**
     * Backing data for MyAttentionAdapter; it is cleared and extended only in onLoadMyAttention,
     * on the request callback.
     */
    List<UIChannel> attentions = new ArrayList<>();
    /**
     * Id of the last item in the most recent non-empty batch received.
     */
    String mLastId;

    @BindView(R.id.loading)
    LoadingImageView loadingImageView;
    @BindView(R.id.ptr)
    PtrFrameLayout ptrFrameLayout;

    @BindView(R.id.lv_jcloud)
    ListView mLv;
    @BindView(R.id.fl_add_attention)
    LinearLayout fl_add_attention;

    @BindView(R.id.ll_empty) View mEmptyView;

    private MyAttentionAdapter mAdapter;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_my_jclouds;
    }

    @OnClick(R.id.fl_add_attention)
    public void addAttention(View view){
        startActivity(new Intent(this, JCloudListActivity.class));
    }

    /**
     * A lastId of "0" marks a first-page load, which replaces the list; any other value appends. A
     * null batch is treated as empty, so the list is left as it was apart from the reset.
     */
    void onLoadMyAttention(String lastId, List<UIChannel> attentions){
        if(TextUtils.equals("0", lastId)){
            this.attentions.clear();
        }
        if(attentions != null) {
            this.attentions.addAll(attentions);
        }

        loadingImageView.loadComplete();
        // Visibility follows the accumulated list, not the batch, so an empty later batch still
        // keeps earlier rows on screen.
        if(this.attentions.isEmpty()) {
            this.ptrFrameLayout.setVisibility(View.INVISIBLE);
            mEmptyView.setVisibility(View.VISIBLE);
        }else {
            this.ptrFrameLayout.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.INVISIBLE);
        }
        // Reads the batch parameter, not the field, so an empty or null batch leaves mLastId
        // unchanged.
        if(attentions != null && !attentions.isEmpty()) {
            mLastId = attentions.get(attentions.size() - 1).getId();
        }
        // Must come after the list mutation because the adapter has no copy of its own.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        reload();
    }

    void reload(){
        // The empty view starts hidden while loading; onLoadMyAttention shows it again if the
        // result is empty.
        mEmptyView.setVisibility(View.GONE);
        // Cancelling first is required: requestMyAttention returns early while request is
        // non-null, so without this the new load would be dropped.
        if(request != null) {
            request.cancel();
            request = null;
        }
        // Ends any active refresh animation before the list is hidden.
        if(ptrFrameLayout.getVisibility() == View.VISIBLE) {
            ptrFrameLayout.refreshComplete();
        }
        ptrFrameLayout.setVisibility(View.INVISIBLE);
        // Without network only the error state is shown; its click listener calls reload again.
        if(CommonKits.checkNetWork(this)) {
            loadingImageView.startLoading();
            requestMyAttention("0");
        } else {
            loadingImageView.loadError();
        }
    }

    /**
     * Non-null exactly while a load is pending; it is cleared in the callback or by the callers
     * that cancel it.
     */
    ENCancelable request;
    void requestMyAttention(final String lastId){
        // A call made while another load is pending is ignored silently.
        if(request != null) return;

        request = JinYunModel.loadMyJinYunList(createCallback(new cn.com.ralvazo.easymakelibrary.Callback<UIChannelList>() {
            @Override
            public void onComplete(UIChannelList results, IError error) {
                // Cleared first so the next reload or refresh is not blocked by the guard.
                request = null;
                if(ptrFrameLayout.isRefreshing()) {
                    ptrFrameLayout.refreshComplete();
                }
                if(error == null) {
                    onLoadMyAttention(lastId, results != null ? results.getList() : null);
                } else {
                    // Errors surface as the loading error state only for a first-page load with
                    // the indicator still showing; otherwise the only visible effect is the end of
                    // the refresh.
                    if (loadingImageView.getVisibility() == View.VISIBLE
                            && TextUtils.equals("0", lastId)) {
                        loadingImageView.loadError();
                    }
                }
            }
        }));
    }

    /**
     * Finishes an in-progress load-more with the given flag, then enables load-more only if more
     * data exists.
     */
    void setHaveMore(boolean haveMore){
        if(ptrFrameLayout.isLoadingMore()) {
            ptrFrameLayout.loadMoreComplete(haveMore);
        }
        ptrFrameLayout.setLoadMoreEnable(haveMore);
    }


    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        fl_add_attention.setVisibility(View.GONE);
        mAdapter = new MyAttentionAdapter();
        mLv.setAdapter(mAdapter);
        // A pull resets any load-more state, disables further load-more, and cancels a pending
        // request so that the first-page request passes the guard.
        ptrFrameLayout.setPtrHandler(new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if(ptrFrameLayout.isRefreshing()) {
                    ptrFrameLayout.refreshComplete();
                }
                if(ptrFrameLayout.isLoadingMore()) {
                    ptrFrameLayout.loadMoreComplete(false);
                }
                ptrFrameLayout.setLoadMoreEnable(false);
                if(request != null){
                    request.cancel();
                    request = null;
                }
                requestMyAttention("0");
            }
        });

        loadingImageView.setClickReloadListener(new CommonOnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });

        reload();
    }

    /**
     * Reads the outer attentions list on each call; item ids are just list positions.
     */
    class MyAttentionAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return attentions == null ? 0 : attentions.size();
        }

        @Override
        public UIChannel getItem(int position) {
            return attentions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused; a layout is inflated only when there is no row to recycle.
            if(convertView == null){
                convertView = View.inflate(MyJCloudsActivity.this, R.layout.list_item_jinyun_my_attention, null);
            }
            final UIChannel item = getItem(position);
            ImageView iconView = (ImageView) convertView.findViewById(R.id.iv_jinyun_icon);
            View notificationView = convertView.findViewById(R.id.iv_notification);
            TextView nameView = (TextView) convertView.findViewById(R.id.tv_jinyun_name);
            TextView newsView = (TextView) convertView.findViewById(R.id.tv_jinyun_news);

            ImageLoadKits.loadImage(MyJCloudsActivity.this, item.getIcon(), iconView, R.drawable.circle_jinyun, true);
            UIChannelNews news = item.getNews();
            // item.getNews() must be non-null here; its flag sets whether the notification marker
            // shows.
            notificationView.setVisibility(news.hasNews() ? View.VISIBLE : View.INVISIBLE);
            nameView.setText(item.getName());
            // A null news title is shown as empty text.
            newsView.setText(news.getNewsTitle() == null ? "" : news.getNewsTitle());
            // The listener is replaced on every bind, so a recycled row opens the item it
            // currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JinYunDetailActivity.startMe(MyJCloudsActivity.this, item);
                }
            });
            return convertView;
        }
    }
}
