/*
 * Renders a broadcast section from an item's liveComponentEntity.list. The constructor inflates
 * the section layout once and adds it. bindData hides the section when there is no list; otherwise
 * it rebuilds the inner list with one card per entry. Each card gets a thumbnail sized from the
 * screen width, a title coloured by its isRed flag, a playing indicator and a themed status
 * background. Tapping a card marks the entry read, posts a ReadEvent and opens the detail screen.
 */
package com.drabetro.client.view.live;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.LiveBroadcastItemViewBinding;
import com.drabetro.client.databinding.LiveBroadcastViewBinding;
import com.drabetro.client.event.ReadEvent;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveBroadcastView extends FrameLayout {
    private Context mContext;
    private LiveBroadcastViewBinding binding;
    private int margin;
    public LiveBroadcastView(@NonNull Context context) {
        this(context,null);
    }

    public LiveBroadcastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    private void initView(@NonNull Context context) {
        // margin is read once here and used on both sides of every thumbnail in bindData.
        margin = getResources().getDimensionPixelSize(R.dimen.qb_px_10);
        binding = LiveBroadcastViewBinding.inflate(LayoutInflater.from(context));
        View root = binding.getRoot();
        addView(root);
    }

    public void bindData(NewsItemEntity newsItemEntity) {
        // A null entity, component or list, or an empty list, hides the whole section. The old
        // cards stay inside the hidden container until the next non-empty bind clears them.
        if(newsItemEntity==null||newsItemEntity.liveComponentEntity==null||newsItemEntity.liveComponentEntity.list==null||newsItemEntity.liveComponentEntity.list.size()==0){
            binding.llLiveBroadcast.setVisibility(GONE);
            return;
        }
        binding.llLiveBroadcast.setVisibility(VISIBLE);
        binding.tvLiveBroadcast.setTypeface(TypefaceUtils.getMediumTypeface(getContext()));
        List<NewsItemEntity> list = newsItemEntity.liveComponentEntity.list;
        // Clearing first keeps repeated binds from stacking cards.
        binding.llLiveBroadcastList.removeAllViews();
        for(int i = 0;i<list.size();i++){
            NewsItemEntity newsItemEntity1 = list.get(i);
            // This local binding shadows the field, which is why the list container is reached
            // through this.binding when the card is added.
            LiveBroadcastItemViewBinding binding = LiveBroadcastItemViewBinding.inflate(LayoutInflater.from(mContext));
            View view = binding.getRoot();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.ivLiveThumb.getLayoutParams();
            // Width is the screen width less one margin on each side, and height keeps a 355:194
            // ratio with integer division. For a 1080 px screen and a 30 px margin, width is 1020
            // and height is 1020*194/355 = 557.
            params.width = DeviceUtils.getScreenWidth(mContext)-margin*2;
            params.height =  params.width*194/355; // 设置图片高度为图片宽度高度的194/355
            // Only the last card gets a zero bottom margin; every other card gets qb_px_3.
            if(i==list.size()-1){
                params.bottomMargin = 0;
            }else{
                params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_3);;
            }
            view.setOnClickListener((v)->{
                SharedPreferencesHelper.getInstance(mContext).saveKey(newsItemEntity1.postId + "isRed", true);
                EventBus.getDefault().post(new ReadEvent(newsItemEntity1.postId));
                ActivityUtils.startDetailActivity(mContext, new Intent(), newsItemEntity1);
                ClickTracker.trackViewOnClick(v);
            });
            view.setLayoutParams(params);
            Glide.with(getContext())
                    .load(newsItemEntity1.thumb)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.mipmap.icon_default_16_9)
                    .error(R.mipmap.icon_default_not_found_16_9)
                    .into(binding.ivLiveThumb);
            binding.tvLiveTitle.setText(newsItemEntity1.title);
            // Entries flagged isRed get the white_20 colour; the rest are plain white.
            binding.tvLiveTitle.setTextColor(ContextCompat.getColor(getContext(), newsItemEntity1.isRed ? R.color.white_20 : R.color.white));
            Glide.with(mContext)
                    .load(R.mipmap.icon_playing)
                    .into(binding.ivLiveStatus);
            ViewUtils.setBackground(mContext, binding.rlLiveStatus, 0, R.color.themeColor, R.color.themeColor, 4);
            NewsItemStyle.setNewsItemCardBlackTheme(getContext(), view, newsItemEntity1);
            this.binding.llLiveBroadcastList.addView(view);
        }

    }
}
