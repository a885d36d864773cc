/*
 * Lists the user's clouds from CloudUpModel.loadMyCloudUp in a pull-to-refresh ListView, with
 * loading, error and empty states. Requests start from setupLayout, every onResume, the reload
 * button and pull-to-refresh. Each start first cancels the pending request held in request, so
 * only the latest request is left to reach onComplete. onComplete stores the list in myChannels,
 * which CloudAdapter reads directly, and then switches visibility. Tapping a row opens that
 * channel, and the add button opens the cloud list for the parentId argument.
 */
package cn.com.ralvazo.easymakeapp.ui.cloudtop;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.channel.CloudUpModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelNews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import com.chanven.lib.cptr.PtrFrameLayout;

import java.util.List;

public class MyCloudUpFragment extends BaseFragment implements Callback<List<UIChannel>>{

    @BindView(R.id.ptr)
    PtrFrameLayout ptrFrameLayout;

    @BindView(R.id.lv_my_clouds)
    ListView mLv;

    @BindView(R.id.iv_loading)
    LoadingImageView mLoading;

    @BindView(R.id.iv_my_cloud_empty)
    View mEmptyView;


    List<UIChannel> myChannels;

    CloudAdapter mAdapter;

    /**
     * Holds the in-flight request. It is cleared when a response arrives and replaced whenever a
     * new load starts.
     */
    ENCancelable request;

    public static MyCloudUpFragment create(String parentId) {
        MyCloudUpFragment fragment = newInstance(MyCloudUpFragment.class, "MyCloudUpFragment");
        // Only addCloud reads parentId back.
        fragment.getArguments().putString("parentId", parentId);
        return fragment;
    }

    @OnClick(R.id.iv_cloud_main_add)
    public void addCloud(View v) {
        CloudListActivity.startMe(getContext(), getArguments().getString("parentId"));
    }

    @Override
    protected int contentViewId() {
        return R.layout.fragment_my_cloud_up;
    }

    /**
     * Used for a full reload: the list is hidden while the spinner shows. Pull-to-refresh instead
     * keeps the list visible.
     */
    void loadMyClouds() {
        if (request != null) {
            request.cancel();
            request = null;
        }
        ptrFrameLayout.setVisibility(View.INVISIBLE);
        mLoading.startLoading();
        request = CloudUpModel.loadMyCloudUp(createCallback(this));
    }

    @Override
    protected void setupLayout(View contentView, Bundle savedInstanceState) {
        mLv.setAdapter(mAdapter = new CloudAdapter());
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMyClouds();
            }
        });
        ptrFrameLayout.setPtrHandler(new MyPtrHandler() {
            // Starts the request without the loading view, and the refreshComplete call in
            // onComplete ends the pull gesture.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (request != null){
                    request.cancel();
                    request = null;
                }
                request = CloudUpModel.loadMyCloudUp(createCallback(MyCloudUpFragment.this));
            }
        });
        // onResume also calls loadMyClouds right after this, and that second call cancels the
        // request started here.
        loadMyClouds();
    }

    @Override
    public void onComplete(List<UIChannel> entity, IError error) {
        // Clearing this first means the next load does not try to cancel a request that has
        // already finished.
        request = null;
        ptrFrameLayout.refreshComplete();
        if (error == null) {
            mLoading.loadComplete();
            // The list must be assigned before getCount, because the adapter counts myChannels. A
            // null or empty list shows the empty view.
            myChannels = entity;
            if (mAdapter.getCount() == 0) {
                ptrFrameLayout.setVisibility(View.INVISIBLE);
                mEmptyView.setVisibility(View.VISIBLE);
            }else {
                ptrFrameLayout.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            // On error, rows already shown are kept: with no rows the error state appears, and
            // otherwise the old list stays visible.
            if (mAdapter.getCount() == 0) {
                mEmptyView.setVisibility(View.GONE);
                mLoading.loadError();
             }else {
                mLoading.loadComplete();
                ptrFrameLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMyClouds();
    }

    /**
     * Reads the outer myChannels field directly, so notifyDataSetChanged must follow any
     * replacement of that list.
     */
    class CloudAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return myChannels == null ? 0 : myChannels.size();
        }

        @Override
        public UIChannel getItem(int position) {
            return myChannels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reused rows keep their old contents, so every view below is set again on each call.
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.list_item_my_cloud_up, null);
            }

            ImageView iconView = (ImageView) convertView.findViewById(R.id.iv_cloud_icon);
            TextView nameView = (TextView) convertView.findViewById(R.id.tv_cloud_name);
            TextView newsView = (TextView) convertView.findViewById(R.id.tv_cloud_news);
            View newsFlagView = convertView.findViewById(R.id.iv_news_flag);

            final UIChannel channel = getItem(position);
            ImageLoadKits.loadImage(getContext(), channel.getIcon(), iconView, R.drawable.circle_cloud, true);
            nameView.setText(channel.getName());
            // Rows whose interactive state is top get a separate background color.
            convertView.setBackgroundColor(ContextCompat.getColor(getContext(), channel.getInteractive().isTop() ? R.color.background_news_item_normal_top : R.color.background_news_item_normal));

            UIChannelNews news = channel.getNews();
            // Without news, the text and flag are cleared so a recycled row does not show another
            // channel's news.
            if (news == null) {
                newsView.setText("");
                newsFlagView.setVisibility(View.GONE);
            } else {
                newsView.setText(news.getNewsTitle() == null ? null : news.getNewsTitle());
                newsFlagView.setVisibility(news.hasNews() ? View.VISIBLE : View.GONE);
            }

            // The listener is set again on every bind and captures this position's channel, so a
            // recycled row opens the right one.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CloudChannelsActivity.startMe(getContext(), channel);
                }
            });

            return convertView;
        }
    }

}
