/*
 * Shows one live entry as a card with thumbnail, title, status badge, tag, start time, viewer
 * count and a reserve button, and handles reserving and cancelling. bindData fills the views and
 * records the entity in mEntity. A tap on the reserve button calls reverse, which sends a cancel
 * request when the entity is booked. Otherwise reverse checks the reserve window and login before
 * sending a reserve request. Both callbacks change isBooked on the entity captured when the
 * request started, post a BookingEvent, and restyle the button only if the view still shows that
 * entity.
 */
package com.drabetro.client.view.live;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.LiveRequest;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.LiveComponentItemViewBinding;
import com.drabetro.client.event.BookingEvent;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.event.ReadEvent;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.Common;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class LiveComponentItemView extends FrameLayout {
    private Context mContext;
    private LiveComponentItemViewBinding binding;
    /**
     * The entity from the latest bind. reverse() reads it; the reserve and cancel callbacks change
     * the entity their request was sent for.
     */
    private NewsItemEntity mEntity;

    public LiveComponentItemView(@NonNull Context context) {
        this(context, null);
    }

    public LiveComponentItemView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        binding = LiveComponentItemViewBinding.inflate(LayoutInflater.from(mContext));

        View root = binding.getRoot();
        addView(root);
    }

    public void bindData(NewsItemEntity newsItemEntity, boolean isShowDividerView) {
        // Without a payload nothing is bound and mEntity keeps its previous value, so a later
        // reserve tap acts on the earlier entity.
        if (newsItemEntity == null || newsItemEntity.payload == null) {
            return;
        }
        mEntity = newsItemEntity;
        Glide.with(getContext())
                .load(newsItemEntity.thumb)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.icon_default_16_9)
                .error(R.mipmap.icon_default_not_found_16_9)
                .into(binding.ivLiveThumb);
        // The thumbnail and the title carry identical handlers: save the postId + "isRed" key as
        // true, post a ReadEvent, open the detail screen, then record the click.
        binding.ivLiveThumb.setOnClickListener((v) -> {
            SharedPreferencesHelper.getInstance(mContext).saveKey(newsItemEntity.postId + "isRed", true);
            EventBus.getDefault().post(new ReadEvent(newsItemEntity.postId));
            ActivityUtils.startDetailActivity(mContext, new Intent(), newsItemEntity);
            ClickTracker.trackViewOnClick(v);
        });
        binding.tvLiveTitle.setText(newsItemEntity.title);
        binding.tvLiveTitle.setTextColor(ContextCompat.getColor(getContext(), newsItemEntity.isRed ? R.color.quaternaryText_NoAlpha60 : R.color.primaryText));
        binding.tvLiveTitle.setOnClickListener((v) -> {
            SharedPreferencesHelper.getInstance(mContext).saveKey(newsItemEntity.postId + "isRed", true);
            EventBus.getDefault().post(new ReadEvent(newsItemEntity.postId));
            ActivityUtils.startDetailActivity(mContext, new Intent(), newsItemEntity);
            ClickTracker.trackViewOnClick(v);
        });
        if (newsItemEntity.payload != null) {
            binding.rlLiveStatus.setVisibility(VISIBLE);
            NewsItemStyle.setStatusStyle(getContext(), newsItemEntity, binding.rlLiveStatus, binding.ivLiveStatus, binding.tvLiveStatus);
        } else {
            binding.rlLiveStatus.setVisibility(GONE);
        }
        NewsItemStyle.setTag(getContext(), null, binding.tvTagIcon, binding.tvTagText,newsItemEntity);
        // begin is read as seconds and scaled to milliseconds. The 1000L literal makes the product
        // a long, so it cannot overflow int.
        String time = Common.dateTimeToStr(new Date(newsItemEntity.payload.begin * 1000L), "yyyy-MM-dd HH:mm");
        // A status or liveStatus equal to "trailer" appends the begin string to the time and shows
        // the reserve button; in every other case the button is hidden.
        if (TextUtils.equals("trailer", newsItemEntity.payload.status) || TextUtils.equals("trailer", newsItemEntity.payload.liveStatus)) {
            time = time + " " + mContext.getString(R.string.begin);
            binding.tvReserve.setVisibility(VISIBLE);
        } else {
            binding.tvReserve.setVisibility(GONE);
        }
        // A count of zero or less leaves the viewer label empty instead of showing a number.
        binding.tvViewers.setText(newsItemEntity.viewCount > 0 ? (ActivityUtils.freindlyPv(mContext, newsItemEntity.viewCount) + mContext.getResources().getString(R.string.live_viewers)) : "");
        // Button text, background and colour follow isBooked. The callbacks in reverse apply these
        // same two styles when the state changes.
        if (mEntity.isBooked) {
            binding.tvReserve.setText(R.string.reserved);
            ViewUtils.setBackground(mContext, binding.tvReserve, 0, R.color.sixLevelsBackground, R.color.sixLevelsBackground, 11);
            binding.tvReserve.setTextColor(ContextCompat.getColor(getContext(), R.color.quaternaryText));
        } else {
            binding.tvReserve.setText(R.string.reserve);
            ViewUtils.setBackground(mContext, binding.tvReserve, 0, R.color.themeColorAlpha85, R.color.themeColorAlpha85, 11);
            binding.tvReserve.setTextColor(ContextCompat.getColor(getContext(), R.color.themeColor));
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.ivLiveThumb.getLayoutParams();
        binding.tvDate.setText(time);
        // This branch runs after the payload branch above, so the divider flag decides the final
        // visibility of the status badge. It also sets the thumbnail width: screen width less
        // qb_px_40 with a divider, or less qb_px_20 without one.
        if(isShowDividerView) {
            params.width = DeviceUtils.getScreenWidth(mContext) - getResources().getDimensionPixelSize(R.dimen.qb_px_40);
            binding.divideLineView.setVisibility(VISIBLE);
            binding.rlLiveStatus.setVisibility(VISIBLE);
        }else {
            params.width = DeviceUtils.getScreenWidth(mContext) - getResources().getDimensionPixelSize(R.dimen.qb_px_20);
            binding.divideLineView.setVisibility(GONE);
            binding.rlLiveStatus.setVisibility(GONE);
        }
        // Height keeps a 335:193 ratio with integer division; a 1000 px width gives 1000*193/335 =
        // 576.
        params.height = params.width * 193 / 335;
        binding.tvReserve.setOnClickListener((v) -> {
            reverse();
            ClickTracker.trackViewOnClick(v);
        });

    }

    private void reverse() {
        // The entity is captured because a rebind may replace mEntity before the network callback
        // runs. The callbacks update this captured entity and compare it with mEntity before
        // touching the button.
        final NewsItemEntity entity = mEntity;
        if (mEntity.isBooked) {
            LiveRequest.getInstance(mContext).unReserveLive(mEntity.contentType, mEntity.postId, new LiveRequest.LiveCallback() {
                @Override
                public void onResult(String result) {
                    // A null result or missing context ends the cancel callback without any toast,
                    // and parse errors fall into the empty catch.
                    if (result != null && mContext != null) {
                        try {
                            JSONObject object = JSONObject.parseObject(result);
                            if (object.getIntValue("code") == 0) {
                                CustomToastUtils.showCenterScreen(mContext, R.string.un_reserve_success);
                                if (entity == mEntity) {
                                    binding.tvReserve.setText(R.string.reserve);
                                    ViewUtils.setBackground(getContext(), binding.tvReserve, 0, R.color.themeColorAlpha85, R.color.themeColorAlpha85, 11);
                                    binding.tvReserve.setTextColor(ContextCompat.getColor(getContext(), R.color.themeColor));
                                }
                                // On success a LoginEvent(true) is posted, then isBooked is
                                // cleared and a BookingEvent carries recId and the new false
                                // state.
                                EventBus.getDefault().post(new LoginEvent(true));
                                entity.isBooked = false;
                                EventBus.getDefault().post(new BookingEvent(entity.recId, entity.isBooked));
                            } else {
                                CustomToastUtils.showCenterScreen(mContext, object.getString("message"));
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            });
        } else {
            // The reserve window is checked against payload.begin, or against 0 when there is no
            // payload. A closed window shows a toast and sends nothing.
            if (!AppData.isCanReserve(mEntity.payload != null ? mEntity.payload.begin : 0L)) {
                CustomToastUtils.showCenterScreen(mContext, R.string.reserve_stopped);
                return;
            }
            // A logged-out user is sent to the login flow and no request is made, so reserving
            // takes another tap after login.
            if (!AccountUtils.isLogin(mContext)) {
                OneClickLoginHelper.login(mContext);
                return;
            }
            LiveRequest.getInstance(mContext).reserveLive(mEntity.contentType, mEntity.postId, new LiveRequest.LiveCallback() {
                @Override
                public void onResult(String result) {
                    if (mContext == null) {
                        return;
                    }
                    // Any parse or field error lands in the catch and shows the same failure toast
                    // as a non-zero code.
                    try {
                        JSONObject object = JSONObject.parseObject(result);
                        if (object.getIntValue("code") == 0) {
                            CustomToastUtils.showCenterScreen(mContext, R.string.reserve_success);
                            entity.isBooked = true;
                            if (entity == mEntity) {
                                binding.tvReserve.setText(R.string.reserved);
                                ViewUtils.setBackground(mContext, binding.tvReserve, 0, R.color.sixLevelsBackground, R.color.sixLevelsBackground, 11);
                                binding.tvReserve.setTextColor(ContextCompat.getColor(getContext(), R.color.quaternaryText));
                            }
                            EventBus.getDefault().post(new BookingEvent(entity.recId, entity.isBooked));
                        } else {
                            CustomToastUtils.showCenterScreen(mContext, R.string.reserve_fail);
                        }
                    } catch (Exception e) {
                        CustomToastUtils.showCenterScreen(mContext, R.string.reserve_fail);
                    }
                }
            });

        }
    }

    /**
     * The one-argument form binds with the divider and the status badge shown.
     */
    public void bindData(NewsItemEntity newsItemEntity) {
        bindData(newsItemEntity,true);

    }
}
