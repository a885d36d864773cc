/*
 * Shows a two-level channel picker: the first list is loaded for parentId, and picking an entry
 * fetches its children into the second list. Loading the first level auto-selects its first entry.
 * selectFirst cancels any pending child request before starting a new one and keeps it in
 * secondRequest, so only the latest pick's request is tracked. FirstAdapter marks the selected row
 * by comparing each item with firstChannel.
 */
package cn.com.ralvazo.easymakeapp.ui.cloudtop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.channel.CloudUpModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.search.SearchCloudUpActivity;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

public class CloudListActivity extends BaseActivity {

    public static void startMe(Context context, String parentId) {
        Intent intent = new Intent(context, CloudListActivity.class);
        intent.putExtra("parentId", parentId);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_ab_back)
    public void clickBack(View back) {
        onBackPressed();
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_cloud_list;
    }

    @BindView(R.id.iv_loading)
    LoadingImageView mLoading;

    @BindView(R.id.ll_list)
    View mListView;

    @BindView(R.id.lv_first)
    ListView mLvFirst;

    @BindView(R.id.lv_second)
    ListView mLvSecond;

    FirstAdapter mFirstAdapter;

    @OnClick(R.id.tv_ab_search)
    public void goSearch(View v) {
        SearchCloudUpActivity.openSearch(this, null);
    }

    @Override
    protected void setupLayout(Bundle saveInstance) {
        parentId = getIntent().getStringExtra("parentId");
        mLvFirst.setAdapter(mFirstAdapter = new FirstAdapter());

        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFirst();
            }
        });
        loadFirst();
    }

    String parentId;

    /**
     * No network check is made here; failures show mLoading's error state, which retries on tap.
     */
    void loadFirst() {
        mLoading.startLoading();
        CloudUpModel.loadFirstCloudUp(parentId, this.<List<UIChannel>>createCallback(new Callback<List<UIChannel>>() {
            @Override
            public void onComplete(List<UIChannel> uiChannels, IError error) {
                if (error == null) {
                    mLoading.loadComplete();
                    mListView.setVisibility(View.VISIBLE);
                    // A null or empty result leaves nothing selected and sends no second-level
                    // request.
                    mFirstAdapter.setClouds(uiChannels);
                    if(uiChannels != null && !uiChannels.isEmpty()) {
                        selectFirst(uiChannels.get(0));
                    }
                } else {
                    mLoading.loadError();
                }
            }
        }));
    }

    /**
     * Currently picked first-level channel; compared by reference, so it must be an object taken
     * from the adapter's list.
     */
    UIChannel firstChannel;

    void selectFirst(UIChannel channel) {
        // A pick made while an earlier child request is pending cancels that request first.
        if (secondRequest != null) {
            secondRequest.cancel();
            secondRequest = null;
        }
        firstChannel = channel;
        mFirstAdapter.notifyDataSetChanged();
        // The second list is hidden until the new children arrive, and stays hidden if the request
        // fails.
        mLvSecond.setVisibility(View.INVISIBLE);
        secondRequest = CloudUpModel.loadSecondCloudUp(channel.getId(), this.<List<UIChannel>>createCallback(new Callback<List<UIChannel>>() {
            @Override
            public void onComplete(List<UIChannel> uiChannels, IError error) {
                // Cleared on completion so the next pick does not cancel a finished request.
                secondRequest = null;
                if (error == null) {
                    mLvSecond.setVisibility(View.VISIBLE);
                    // A fresh CloudUpAdapter is set for each successful response.
                    mLvSecond.setAdapter(new CloudUpAdapter(CloudListActivity.this, uiChannels));
                }
            }
        }));
    }

    ENCancelable secondRequest;

    /**
     * Adapter for the first level; clouds may be null, which getCount reports as zero rows.
     */
    class FirstAdapter extends BaseAdapter {
        List<UIChannel> clouds;

        @Override
        public int getCount() {
            return clouds == null ? 0 : clouds.size();
        }

        @Override
        public UIChannel getItem(int position) {
            return clouds.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(CloudListActivity.this, R.layout.list_item_cloud_first, null);
            }
            final UIChannel item = getItem(position);
            View leftView = convertView.findViewById(R.id.v_left);
            TextView tvCloudName = (TextView) convertView.findViewById(R.id.tv_cloud_name);
            tvCloudName.setText(item.getName());
            // Reference equality: an equal-looking channel from another load would not count as
            // selected.
            if(firstChannel == item) {
                tvCloudName.setSelected(true);
                leftView.setVisibility(View.VISIBLE);
            } else {
                tvCloudName.setSelected(false);
                leftView.setVisibility(View.GONE);
            }
            // The listener is reset on each bind because recycled rows still carry the previous
            // item's listener.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectFirst(item);
                }
            });
            return convertView;
        }

        /**
         * Stores the given list reference itself and redraws the rows.
         */
        public void setClouds(List<UIChannel> uiChannels) {
            clouds = uiChannels;
            notifyDataSetChanged();
        }
    }
}
