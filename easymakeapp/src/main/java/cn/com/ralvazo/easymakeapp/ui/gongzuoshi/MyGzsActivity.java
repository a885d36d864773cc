/*
 * Lists the channels the user follows, reloading the whole list on every resume, on a
 * pull-to-refresh and from the loading view's reload click. Each load asks the model for the
 * followed list, and the "0" cursor clears attentions before the new items are added. The adapter
 * draws straight from attentions. When attentions is empty, the empty view replaces the list. A
 * single pending request is kept in request: new calls are ignored while it is set, and reload and
 * the pull handler cancel it first so a fresh load can start.
 */
package cn.com.ralvazo.easymakeapp.ui.gongzuoshi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.channel.JinYunModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelList;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelNews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.analytics.AnalyticsKits;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.jinyun.JinYunDetailActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.listener.CommonOnClickListener;

import com.chanven.lib.cptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyGzsActivity extends BaseActivity {
    static final int PAGE_SIZE = 15;

    @BindView(R.id.loading)
    LoadingImageView loadingImageView;
    @BindView(R.id.ptr)
    PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.lv_jcloud)
    ListView mLv;
    @BindView(R.id.ll_empty)
    View mEmptyView;
    @BindView(R.id.search_input)
    TextView tvSearch;

    private MyAttentionAdapter mAdapter;
    /**
     * Id of the last item in the latest non-empty response.
     */
    String mLastId;
    /**
     * Pending request for the followed list; while non-null it blocks new requests until the
     * callback clears it or a reload cancels it.
     */
    ENCancelable request;
    /**
     * The list the adapter reads directly; onLoadMyAttention changes it and then notifies the
     * adapter.
     */
    List<UIChannel> attentions = new ArrayList<>();

    @OnClick(R.id.fl_add_attention)
    public void addAttention(View view) {
        // No parent id extra is put on the intent, so GzsListActivity starts with a null parent
        // id.
        Intent intent = new Intent(MyGzsActivity.this, GzsListActivity.class);
        startActivity(intent);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_my_jclouds;
    }

    void onLoadMyAttention(String lastId, List<UIChannel> list) {
        // "0" marks a request for the first page
        if (TextUtils.equals("0", lastId)) {
            attentions.clear();
        }
        // Example: a first-page response of three items clears attentions, adds the three, shows
        // the list over the empty view and sets mLastId to the third item's id; a null list adds
        // nothing but still updates the views.
        if (list != null) attentions.addAll(list);
        loadingImageView.loadComplete();
        if (attentions.isEmpty()) {
            ptrFrameLayout.setVisibility(View.INVISIBLE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            ptrFrameLayout.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.INVISIBLE);
        }
        if (list != null && !list.isEmpty())
            mLastId = list.get(list.size() - 1).getId();
        // Called last, once attentions holds its final contents, so the ListView redraws from the
        // new list.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because of this, the list is fetched again each time the screen comes back to the
        // foreground.
        reload();
    }

    void reload() {
        mEmptyView.setVisibility(View.GONE);
        // The pending request must be cancelled and cleared, or requestMyAttention would ignore
        // the new first-page call.
        if (request != null) {
            request.cancel();
            request = null;
        }
        // Any running refresh is ended and the list is hidden until the new data arrives.
        if (ptrFrameLayout.getVisibility() == View.VISIBLE) ptrFrameLayout.refreshComplete();
        ptrFrameLayout.setVisibility(View.INVISIBLE);
        if (CommonKits.checkNetWork(this)) {
            loadingImageView.startLoading();
            requestMyAttention("0");
        } else loadingImageView.loadError();
    }

    void requestMyAttention(final String lastId) {
        if (request != null) return;
        // The callback clears request first so later loads are allowed, and it ends the pull
        // indicator whether or not the call failed.
        request = JinYunModel.loadMyGzsList(createCallback(new Callback<UIChannelList>() {

            @Override
            public void onComplete(final UIChannelList uiChannelList, final IError error) {
                request = null;
                if (ptrFrameLayout.isRefreshing()) ptrFrameLayout.refreshComplete();
                if (error == null) {
                    onLoadMyAttention(lastId, uiChannelList != null ? uiChannelList.getList() : null);
                } else if (loadingImageView.getVisibility() == View.VISIBLE && TextUtils.equals("0", lastId))
                    loadingImageView.loadError();
            }
        }));
    }

    void setHaveMore(boolean have) {
        if (ptrFrameLayout.isLoadingMore()) ptrFrameLayout.loadMoreComplete(have);
        ptrFrameLayout.setLoadMoreEnable(have);
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mAdapter = new MyAttentionAdapter();
        mLv.setAdapter(mAdapter);
        tvSearch.setText("添加工作室");
        // A pull discards any pending request and turns load-more off before asking again for the
        // first page, so the response replaces the current rows.
        ptrFrameLayout.setPtrHandler(new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (ptrFrameLayout.isRefreshing()) ptrFrameLayout.refreshComplete();
                if (ptrFrameLayout.isLoadingMore()) ptrFrameLayout.loadMoreComplete(false);
                ptrFrameLayout.setLoadMoreEnable(false);
                if (request != null) {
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
     * Draws attentions as it stands; a change to that list shows only after notifyDataSetChanged.
     */
    class MyAttentionAdapter extends BaseAdapter {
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
            // Rows are inflated once and then reused, but their child views are looked up again on
            // every bind.
            if (convertView == null) {
                convertView = View.inflate(MyGzsActivity.this, R.layout.list_item_jinyun_my_attention, null);
            }
            final UIChannel item = getItem(position);
            ImageView ivHead = (ImageView) convertView.findViewById(R.id.iv_jinyun_icon);
            View notifyPoint = convertView.findViewById(R.id.iv_notification);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_jinyun_name);
            TextView tvLastNews = (TextView) convertView.findViewById(R.id.tv_jinyun_news);

            ImageLoadKits.loadImage(MyGzsActivity.this, item.getIcon(), ivHead, R.drawable.circle_jinyun, true);
            final UIChannelNews news = item.getNews();
            // INVISIBLE rather than GONE, so the dot keeps its space in the row whether or not
            // there is news.
            notifyPoint.setVisibility(news.hasNews() ? View.VISIBLE : View.INVISIBLE);
            tvName.setText(item.getName());
            // A null title becomes empty text, so a reused row never keeps the previous item's
            // title.
            tvLastNews.setText(news.getNewsTitle() == null ? "" : news.getNewsTitle());
            // A new listener on each bind captures this position's item, so a reused row opens the
            // right detail page and logs the click event.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JinYunDetailActivity.startMe(MyGzsActivity.this, item);
                    AnalyticsKits.onEvent(MyGzsActivity.this, "click_workRoomDetail");
                }
            });
            return convertView;
        }
    }
}
