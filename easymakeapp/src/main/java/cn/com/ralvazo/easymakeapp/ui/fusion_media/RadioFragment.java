/*
 * Shows radio channels in a pull-to-refresh list. setupLayout wires the adapter, the reload button
 * and the pull handler, and onViewCreated starts the first load. All three triggers run through
 * loadChannelList, which checks the network, shows the spinner only while the list is hidden, and
 * on success reveals the list and hands the channels to RadioAdapter. ChannelHolder draws each row
 * and opens the detail screen. The shared opening flag drops repeat taps until the fragment
 * resumes. mAdapter must already be set by setupLayout before any load finishes or fails.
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
import cn.com.ralvazo.easymakeapp.iptv.RadioKits;
import cn.com.ralvazo.easymakeapp.iptv.TvChannel;
import cn.com.ralvazo.easymakeapp.ui.MainTabFragment;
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

public class RadioFragment extends MainTabFragment {
    @BindView(R.id.ptr)
    PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;
    @BindView(R.id.iv_loading)
    LoadingImageView mLoading;

    private RadioAdapter mAdapter;
    private IPTVLoader iptvLoader;

    @Override
    protected int contentViewId() {
        return R.layout.fragment_radio;
    }

    /**
     * opening is set from the result of the detail launch, and while it is true every row tap is
     * ignored. onResume resets it, so taps work again after the user comes back.
     */
    boolean opening;
    void loadChannelList() {
        // With no network no request is made, and the code goes straight to the shared failure
        // path.
        if (!CommonKits.checkNetWork(getContext())) {
            onLoadError();
            return;
        }

        // The spinner starts only while the list is hidden, which holds until the first successful
        // load makes it visible. Later reloads leave the shown list uncovered.
        if (ptrFrameLayout.getVisibility()!=View.VISIBLE) {
            mLoading.startLoading();
        }
        RadioKits.loadRadioList(getContext(), createCallback(new Callback<List<TvChannel>>() {
            @Override
            public void onComplete(List<TvChannel> tvChannels, IError iError) {
                // On failure the current rows stay in the adapter. onLoadError decides whether the
                // error view replaces them.
                if (iError != null) {
                    DialogKits.get(getContext()).showToast("获取广播频道列表失败");
                    onLoadError();
                    return;
                }

                mLoading.loadComplete();
                // The pull header is closed whichever trigger started this load.
                ptrFrameLayout.refreshComplete();
                ptrFrameLayout.setVisibility(View.VISIBLE);
                mAdapter.setList(tvChannels);
            }
        }));
    }

    @Override
    public void onDestroyView() {
        RadioKits.release();
        super.onDestroyView();
    }

    /**
     * This is the shared failure path. For example, if nothing has loaded yet, getItemCount is 0
     * and the error view appears; if 12 rows are already shown, they stay and only the pull header
     * closes.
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
        // Clearing the flag here re-enables taps once the detail screen has been left.
        opening = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadChannelList();
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        mAdapter = new RadioAdapter();
        rvMenu.setLayoutManager(new FullLinearLayoutManager(getContext()));
        rvMenu.setAdapter(mAdapter);
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadChannelList();
            }
        });


        ptrFrameLayout.refreshComplete();
        // A pull reruns exactly the same load as the reload button.
        ptrFrameLayout.setPtrHandler(new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadChannelList();
            }
        });
    }

    /**
     * setList keeps the caller's list reference as is and redraws every row. A null list counts as
     * zero rows.
     */
    class RadioAdapter extends RecyclerView.Adapter {

        List<TvChannel> list;
        @Override
        public int getItemCount() {
            return list==null?0:list.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // onCreateViewHolder only ever creates ChannelHolder, so every bound row is filled.
            if (holder instanceof ChannelHolder) ((ChannelHolder) holder).update(list.get(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // parent and viewType are ignored, and each row is inflated with no parent.
            return new ChannelHolder(getContext());
        }

        public void setList(List<TvChannel> list) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    class ChannelHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_radio_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_sub_title)
        TextView tvSubTitle;

        public ChannelHolder(Context context) {
            // The row layout holds both a radio and a tv icon. The radio icon is shown and the tv
            // one is hidden, which keeps these rows apart from television rows.
            super(View.inflate(context, R.layout.list_item_tv_channel, null));
            // Binding must happen before ivIcon is used on the next line, or that field is still
            // null.
            ButterKnife.bind(this, itemView);
            ivIcon.setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.iv_tv_icon).setVisibility(View.GONE);
        }

        public void update(final TvChannel channel) {
            // A null channel returns early, so a recycled row keeps its previous text, image and
            // click target.
            if (channel==null) return;
            tvTitle.setText(channel.getChannelName());
            tvSubTitle.setText("正在直播:"+ channel.getTitle());

            // The image comes from the channel's pics, with videolist_def as the placeholder.
            ImageLoadKits.loadImage(itemView.getContext(), channel.getPics(), ivIcon, R.drawable.videolist_def, true);
            // The listener is replaced on each bind, so it always opens the channel currently
            // shown in the row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (opening) {
                        return;
                    }

                    // If startRadioDetail returns false, opening stays false and the next tap can
                    // try again.
                    opening = RadioKits.startRadioDetail(getContext(), channel.getId());
                }
            });
        }
    }
}
