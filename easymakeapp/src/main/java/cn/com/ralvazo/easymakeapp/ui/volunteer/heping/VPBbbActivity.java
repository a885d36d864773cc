/*
 * Shows a pull-to-refresh list of discussion topics, with a dropdown filter, a back button and an
 * entry point for posting a new topic. setupLayout hands the bound views and the current search
 * type to a VPBbbListLoader, which does the loading, and tapping a row opens that topic's detail
 * screen. Choosing a filter entry writes a new value into curSearchType, and refresh passes it to
 * the loader and reloads. After the ask screen returns RESULT_OK, the list reloads.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.BaseRvListKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TopicListResponse;
import cn.com.ralvazo.widget.tools.PopupWindowKits;

import java.util.ArrayList;
import java.util.List;

public class VPBbbActivity extends BaseActivity {

    /**
     * Request code for the ask screen, checked in onActivityResult.
     */
    public static final int REQUEST_ADD_TOPIC = 1;

    @BindView(R.id.btn_filter)
    Button mBtnFilter;
    @BindView(R.id.ptr)
    EMPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.iv_loading)
    LoadingImageView mIvLoading;

    VPBbbListLoader listLoader;
    /**
     * Starts as "0". Only the filter entries change it, and refresh passes it on to the loader.
     */
    String curSearchType = "0";//搜索类型,0：搜索全部,1：搜索我的发帖,2：搜索我的回复
    PopupWindow popupWindow;
    List<PopupWindowKits.PopupItem> items;
    PopupWindowKits popupWindowKits;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_vp_bbb;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // Uses the bound view fields, so they must already be set when this runs. The loader
        // starts with search type "0".
        listLoader = new VPBbbListLoader(this,
                mPtrFrameLayout, mRvList, mIvLoading,curSearchType);
        listLoader.setNeedEmptyShow(false);

        listLoader.setRvListItemClickListener(new BaseRvListKits.RvListItemClickListener() {
            @Override
            public void onItemClick(View v, BaseRvListKits.AdapterItem adapterItem) {
                // Assumes every list item is a TopicListResult. Any other item type would throw
                // here.
                TopicListResponse.TopicListResult topicListResult =
                        (TopicListResponse.TopicListResult) adapterItem.item();
                VPTopicDetailActivity.startMe(VPBbbActivity.this, topicListResult.getTopicId());
            }
        });
        listLoader.init();


    }

    /**
     * Rows of the filter popup. Its constructor fills the activity's shared items list with three
     * entries whose clicks set curSearchType to "0", "1" or "2" and then reload.
     */
    class FilterAdapter extends RecyclerView.Adapter {

        public FilterAdapter() {
            // Replaces the outer list, so the rows always read the entries built by the most
            // recent adapter.
            items = new ArrayList<>();
            items.add(new PopupWindowKits.PopupItem(getString(R.string.all),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            curSearchType = "0";//搜索全部
                            refresh();
                        }
                    }));

            items.add(new PopupWindowKits.PopupItem(getString(R.string.my_question),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            curSearchType = "1";//搜索我的发帖
                            refresh();
                        }
                    }));
            items.add(new PopupWindowKits.PopupItem(getString(R.string.my_reply),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            curSearchType = "2";//搜索我的回复
                            refresh();
                        }
                    }));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FilterViewHolder(getLayoutInflater().inflate(R.layout.item_test, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FilterViewHolder vhl = (FilterViewHolder) holder;
            PopupWindowKits.PopupItem item = items.get(position);
            vhl.mTvText.setText(item.getText());
            // Each row's whole view carries the entry's listener, so tapping anywhere on the row
            // applies that filter.
            vhl.itemView.setOnClickListener(item.getOnClickListener());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_text)
        TextView mTvText;

        public FilterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @OnClick(R.id.btn_filter)
    public void filter(View view) {
        // The adapter and builder are created only while popupWindow is still null, which is the
        // first tap. Later taps reuse popupWindowKits.
        if (popupWindow == null) {
            FilterAdapter adapter = new FilterAdapter();
            popupWindowKits = new PopupWindowKits.Builder().
                    adapter(adapter).
                    context(this).
                    navLocation(PopupWindowKits.PopupNavLocation.NAV_UP).
                    view(mBtnFilter).
                    popupWindowShowType(PopupWindowKits.PopupWindowShowType.
                            POPUP_WINDOW_SHOW_TYPE_AS_DROPDOWN).
                    build();

        }
        // Called on every tap. The returned window is kept so that refresh can dismiss it.
        popupWindow = popupWindowKits.initPopupWindow();
    }

    @OnClick(R.id.iv_back)
    public void back(View view){
        onBackPressed();
    }

    @OnClick(R.id.tv_i_want_ask)
    public void ask(View view){
        VPIWantAskActivity.startMe(this, REQUEST_ADD_TOPIC);
    }

    private void refresh() {
        // Null if the filter has never been opened.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // The search type must be set before refresh so that the reload uses the new filter.
        listLoader.setSearchType(curSearchType);
        listLoader.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the ask screen reports success. A cancelled result or any other
        // request leaves the list as it is.
        if (requestCode == REQUEST_ADD_TOPIC && resultCode == RESULT_OK) {
            listLoader.refresh();
        }
    }
}
