/*
 * Shows television channels in a pull-to-refresh list. Every load, whether from the first view,
 * the reload button or a pull, goes through loadTvChannelList, which fetches the loader once,
 * checks the network and hands the result to TvChannelAdapter. An empty result switches the
 * loading view to its empty state. ChannelHolder draws each row and opens the detail activity with
 * the whole channel. The shared opening flag drops repeat taps until onResume clears it. mAdapter
 * must already be set by setupLayout before any load finishes.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.iptv.IPTVLoader;
import cn.com.ralvazo.easymakeapp.iptv.TvChannel;
import cn.com.ralvazo.easymakeapp.ui.MainTabFragment;
import cn.com.ralvazo.easymakeapp.ui.iptv.TelevisionDetailActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;

import com.chanven.lib.cptr.PtrFrameLayout;

import java.util.List;

public class TelevisionFragment extends MainTabFragment {
    @BindView(R.id.ptr)
    PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;
    @BindView(R.id.iv_loading)
    LoadingImageView mLoading;

    private TvChannelAdapter mAdapter;
    private IPTVLoader iptvLoader;

    @Override
    protected int contentViewId() {
        return R.layout.fragment_television;
    }

    /**
     * opening holds the result of the last detail launch. While it is true, row taps are ignored,
     * and onResume resets it.
     */
    boolean opening;
    void loadTvChannelList() {
        // The loader is created on the first load and reused by every reload. It is fetched before
        // the network check, so it exists even when that first load fails.
        if (iptvLoader==null) iptvLoader = IPTVLoader.get(getContext());

        if (!CommonKits.checkNetWork(getContext())) {
            onLoadError();
            return;
        }

        // The spinner starts only while the list is hidden, which is true until the first
        // successful load.
        if (ptrFrameLayout.getVisibility()!=View.VISIBLE) {
            mLoading.startLoading();
        }
        iptvLoader.loadTvChannelList(createCallback(new Callback<List<TvChannel>>() {
            @Override
            public void onComplete(List<TvChannel> tvChannels, IError iError) {
                // On failure the old rows stay. onLoadError shows the error view only when there
                // are none.
                if (iError != null) {
                    DialogKits.get(getContext()).showToast("获取电视频道列表失败");
                    onLoadError();
                    return;
                }


                mLoading.loadComplete();
                ptrFrameLayout.refreshComplete();
                ptrFrameLayout.setVisibility(View.VISIBLE);
                mAdapter.setList(tvChannels);
                // Empty state example: zero channels makes getItemCount 0, so loadEmpty runs after
                // loadComplete and is the last call made on mLoading.
                if (mAdapter.getItemCount() == 0) mLoading.loadEmpty();
            }
        }));
    }

    /**
     * The error view appears only when the adapter has no rows. Otherwise the previous list stays
     * visible, and in both cases the pull header closes.
     */
    void onLoadError() {
        if(mAdapter.getItemCount() == 0) {
            mLoading.loadError();
        }
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag re-enables row taps after returning from the detail screen.
        opening = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadTvChannelList();
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        mAdapter = new TvChannelAdapter();
        rvMenu.setLayoutManager(new FullLinearLayoutManager(getContext()));
        rvMenu.setAdapter(mAdapter);
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTvChannelList();
            }
        });


        ptrFrameLayout.refreshComplete();
        // A pull runs the same load as the reload button.
        ptrFrameLayout.setPtrHandler(new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadTvChannelList();
            }
        });
    }

    /**
     * setList keeps the given reference and redraws every row. A null list counts as zero rows.
     */
    class TvChannelAdapter extends RecyclerView.Adapter {

        List<TvChannel> list;
        @Override
        public int getItemCount() {
            return list==null?0:list.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ChannelHolder) ((ChannelHolder) holder).update(list.get(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a fresh ChannelHolder inflated with no parent. viewType is ignored.
            return new ChannelHolder(getContext());
        }

        public void setList(List<TvChannel> list) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    class ChannelHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_tv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_sub_title)
        TextView tvSubTitle;

        public ChannelHolder(Context context) {
            // The same row layout as radio is used, but the tv icon is shown and the radio icon is
            // hidden.
            super(View.inflate(context, R.layout.list_item_tv_channel, null));
            ButterKnife.bind(this, itemView);
            ivIcon.setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.iv_radio_icon).setVisibility(View.GONE);
        }

        public void update(final TvChannel channel) {
            // A null channel returns early, so a recycled row keeps its old content and click
            // target.
            if (channel==null) return;
            tvTitle.setText(channel.getChannelName());
            tvSubTitle.setText("正在直播:"+ channel.getTitle());

            // The image comes from the channel's poster, not its pics, with videolist_def as the
            // placeholder.
            ImageLoadKits.loadImage(itemView.getContext(), channel.getPoster(), ivIcon, R.drawable.videolist_def, true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (opening) {
                        return;
                    }

                    // The whole channel object is passed on. A false result leaves opening false,
                    // so the next tap tries again.
                    opening = TelevisionDetailActivity.startMe(getContext(), channel);
                }
            });
        }
    }
}
