/*
 * Shows a dictionary as two lists: a channel list fetched for the channel id in the arguments, and
 * a content list of the selected channel's child items, with a letter slide bar that jumps within
 * the content list. load requests the channels through ChannelModel, and onComplete stores them;
 * loadDictChannel and loadDictContent then attach the two adapters, which read dictChannelList,
 * dictContentList and curCheckedPosition directly. Tapping a channel changes curCheckedPosition
 * and rebuilds the content list. Each rebuild first recomputes the letter map, because both the
 * content row headers and the slide bar jumps read it.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.appmodel.channel.ChannelModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelList;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.LettersSlideBar;
import cn.com.ralvazo.widget.RoundRectImageView;

import java.util.List;
import java.util.Map;

/**
 * description:政务字典Frag
 */

public class MinShengDictFragment extends BaseFragment implements Callback<UIChannelList>, LettersSlideBar.OnTouchLetterChangeListenner {
    @BindView(R.id.rv_dict_classify)
    RecyclerView mRvDictClassify;
    @BindView(R.id.lsb_dict_menu)
    LettersSlideBar mLsbDictMenu;
    @BindView(R.id.rv_dict_content)
    RecyclerView mRvDictContent;
    @BindView(R.id.iv_loading)
    LoadingImageView mIvLoading;
    /**
     * Channel list from the last successful load; it stays set when the view is rebuilt, so
     * setupLayout can redraw without a new request.
     */
    private List<UIChannel> dictChannelList;
    /**
     * Children of the channel at curCheckedPosition, shown by the content adapter.
     */
    private List<UIChannel> dictContentList;
    private String channelId;
    private DictChannelAdapter dictChannelAdapter;
    private DictContentAdapter dictContentAdapter;
    /**
     * Index into dictChannelList of the selected channel; it starts at the first one.
     */
    private int curCheckedPosition = 0;
    /**
     * Map from slide-bar letters to content row indexes, taken from the slide bar and filled in
     * place by initDictContentLetterPosition.
     */
    private Map<String, Integer> letterPositionMap;

    @Override
    protected int contentViewId() {
        return R.layout.fragment_minsheng_dict;
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        // The channel id must come in the arguments; it selects which dictionary load fetches.
        channelId = getArguments().getString("channel_id");
        mLsbDictMenu.setOnTouchLetterChangeListenner(this);
        letterPositionMap = mLsbDictMenu.getLetterPositionMap();
        mIvLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        mRvDictClassify.setLayoutManager(new FullLinearLayoutManager(getContext()));
        mRvDictContent.setLayoutManager(new FullLinearLayoutManager(getContext()));
        // Fetch only when no channels are held yet; otherwise reattach the adapters to the new
        // views using the data already loaded.
        if (dictChannelList == null || dictChannelList.size() == 0) {
            load();
        } else {
            loadDictChannel();
            loadDictContent();
        }
    }

    @Override
    public void onComplete(UIChannelList result, IError error) {
        // The loading indicator is finished before the code chooses the error, empty or filled
        // state.
        mIvLoading.loadComplete();
        if (error != null) {
            ErrorKits.showError(getContext(), error);
            mIvLoading.loadError();
        } else {
            List<UIChannel> list = result.getList();
            // A null or empty list shows the empty state and leaves any previously held channels
            // unchanged.
            if (list == null || list.isEmpty()) {
                mIvLoading.loadEmpty();
                return;
            }
            this.dictChannelList = list;
            loadDictChannel();
            loadDictContent();
        }
    }

    private void load() {
        // Without a network the request is skipped and the error state is shown; clicking it calls
        // load again through the reload listener set in setupLayout.
        if (CommonKits.checkNetWork(getContext())) {
            mIvLoading.startLoading();
            ChannelModel.get().loadDictList(channelId, createCallback(this));
        } else {
            mIvLoading.loadError();
        }
    }

    private void loadDictChannel() {
        // The adapter is created once and reattached, which makes the list rebind every row from
        // the current fields.
        if (dictChannelAdapter == null) {
            dictChannelAdapter = new DictChannelAdapter();
        }
        mRvDictClassify.setAdapter(dictChannelAdapter);
    }

    private void loadDictContent() {
        // The letter map must be rebuilt before the adapter is attached, because binding a content
        // row reads its letter's target index.
        dictContentList = dictChannelList.get(curCheckedPosition).getChildren();
        initDictContentLetterPosition();
        if (dictContentAdapter == null) {
            dictContentAdapter = new DictContentAdapter();
        }
        mRvDictContent.setAdapter(dictContentAdapter);
    }

    /**
     * Maps each slide-bar letter to the first item that starts with it. A letter with no items
     * maps to the next item after it. Items must be sorted by first letter, and each first letter
     * must be non-empty. If the bar started at "A" and items began A, A, C, D, then B and C map to
     * 2 and D to 3. A, and any letter after the last item's letter, map to 0.
     */
    private void initDictContentLetterPosition() {
        // Reset every letter to row 0 so that targets from a previously selected channel do not
        // survive.
        for (Map.Entry<String, Integer> entry : letterPositionMap.entrySet()) {
            entry.setValue(0);
        }
        int codeLetterBefore = LettersSlideBar.letters[0].charAt(0);
        int codeLetterEnd = LettersSlideBar.letters[LettersSlideBar.letters.length - 1].charAt(0);
        int codeLetterCur = 0;
        int position = 0;
        for (UIChannel channel : dictContentList) {
            String letter = channel.getFirstLetter();
            codeLetterCur = letter.charAt(0);
            if (codeLetterBefore != codeLetterCur) {//该条目的首字母首次出现
                if (codeLetterCur >= codeLetterBefore && codeLetterEnd >= codeLetterCur) {
                    while ((++codeLetterBefore) <= codeLetterCur) {//从上次遍历的目标项至当前目标项，将中间无内容的首字母定位在当前项
                        String middleLetter = String.valueOf((char) codeLetterBefore);
                        if (letterPositionMap.containsKey(middleLetter)) {
                            letterPositionMap.put(String.valueOf((char) codeLetterBefore), position);
                        }
                    }
                    codeLetterBefore = codeLetterCur;
                } else if (position == 0 || dictContentList.get(position - 1).getFirstLetter().charAt(0) != codeLetterCur) {//其他字符的首字母，如数字
                    letterPositionMap.put(String.valueOf((char) codeLetterCur), position);
                }
            }
            position++;
        }
    }

    /**
     * Also called from the channel row click; it switches the selected channel and rebuilds the
     * content list from that channel's children.
     */
    public void onChannelItemSelected(View view, int position) {
        this.curCheckedPosition = position;
        loadDictContent();
    }

    @Override
    public void onTouchLetterChange(boolean isTouch, int position, String letter) {
        // Smooth-scrolls the content list to the letter's target row from the map.
        Integer targetPosition = letterPositionMap.get(letter);
        mRvDictContent.smoothScrollToPosition(targetPosition);
    }

    /**
     * Adapter over dictChannelList; it highlights the row at curCheckedPosition.
     */
    class DictChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        @Override
        public int getItemCount() {
            return dictChannelList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            upload((DictChannelViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup holder, int position) {
            return new DictChannelViewHolder(getLayoutInflater().inflate(R.layout.item_dict_channel, holder, false));
        }

        private void upload(DictChannelViewHolder holder, final int position) {
            UIChannel channel = dictChannelList.get(position);
            holder.mTvDictChannelItem.setText(channel.getName());
            boolean isCurItem = curCheckedPosition == position;
            // Both branches set the state because a recycled holder keeps whatever state a
            // previous row left on it.
            if (isCurItem) {
                holder.mTvDictChannelItem.setSelected(true);
                holder.mIvDictChannelItem.setVisibility(View.VISIBLE);
            } else {
                holder.mTvDictChannelItem.setSelected(false);
                holder.mIvDictChannelItem.setVisibility(View.GONE);
            }
            holder.mTvDictChannelItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old index is notified before onChannelItemSelected overwrites
                    // curCheckedPosition. The rebinds run later, after that update, so the old row
                    // draws unselected and the new row draws selected.
                    dictChannelAdapter.notifyItemChanged(curCheckedPosition);//前一个item的公共状态重置
                    dictChannelAdapter.notifyItemChanged(position);//当前选中item的全局状态改变
                    onChannelItemSelected(v, position);
                }
            });

        }

    }

    /**
     * Adapter over dictContentList; it uses letterPositionMap to decide which rows show a letter
     * header.
     */
    class DictContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return dictContentList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            upload((DictContentViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DictContentViewHolder(getLayoutInflater().inflate(R.layout.item_dict_content, parent, false));
        }

        private void upload(DictContentViewHolder holder, final int position) {
            final UIChannel item = dictContentList.get(position);
            String curLetter = item.getFirstLetter();
            int letterTargetPosition = letterPositionMap.get(curLetter);

            // Only the row a letter maps to shows that letter. With a map built from sorted items,
            // the header therefore appears once, above the first row of each letter group.
            if (letterTargetPosition != position) {//非该字母定位的目标项
                holder.mTvDictChannelFirstLetter.setVisibility(View.GONE);
            } else {
                holder.mTvDictChannelFirstLetter.setVisibility(View.VISIBLE);
                holder.mTvDictChannelFirstLetter.setText(item.getFirstLetter());
            }
            String iconUrl = item.getIcon();
            // An empty icon URL shows the default drawable directly; otherwise the same drawable
            // is passed to the image loader.
            if (TextUtils.isEmpty(iconUrl)) {
                holder.mRrivDictItemImg.setImageResource(R.drawable.circle_jinyun);
            } else {
                ImageLoadKits.loadImage(getContext(), iconUrl, holder.mRrivDictItemImg, R.drawable.circle_jinyun, true);
            }
            holder.mTvDictItemTitle.setText(item.getName());
            holder.mLineDictItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item's URL opens through a generic view intent, so whichever app handles
                    // that URI shows it.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(item.getUrl());
                    intent.setData(content_url);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Content row holder; ButterKnife.bind fills its fields through the DictContentViewHolder
     * binder.
     */
    class DictContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_dict_channel_first_letter)
        TextView mTvDictChannelFirstLetter;
        @BindView(R.id.line_dict_item)
        LinearLayout mLineDictItem;
        @BindView(R.id.rriv_dict_item_img)
        RoundRectImageView mRrivDictItemImg;
        @BindView(R.id.tv_dict_item_title)
        TextView mTvDictItemTitle;

        public DictContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Channel row holder with the name text and the selection indicator image.
     */
    class DictChannelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_dict_channel_item)
        TextView mTvDictChannelItem;
        @BindView(R.id.iv_dict_channel_item)
        ImageView mIvDictChannelItem;

        public DictChannelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
