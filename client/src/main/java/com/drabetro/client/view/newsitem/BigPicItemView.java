/*
 * A news-feed row that shows a NewsItemEntity in one of two layouts. When style.model is "0" it
 * shows only a title; otherwise it shows a large thumbnail with a title. Both layouts share a bar
 * with source, date, read count and a pin marker, plus a reserve button for local live items in
 * the trailer state. bindData fills the view and stores the entity in a field. The delayed title
 * indent, the thumbnail reuse check and the reserve callbacks compare against that field so they
 * do not draw over a view that now shows a different item. reverse books or cancels the live item
 * through LiveRequest, flips isBooked on the item and posts a BookingEvent.
 */
package com.drabetro.client.view.newsitem;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.LiveRequest;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.BigPicItemViewBinding;
import com.drabetro.client.databinding.NewsItemBarTopBinding;
import com.drabetro.client.event.BookingEvent;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.BaseNewsItemView;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StringUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import org.greenrobot.eventbus.EventBus;

/**
 * 大图 + 标题 + 其他的模板
 */
public class BigPicItemView extends BaseNewsItemView<NewsItemEntity> {

    private BigPicItemViewBinding binding;
    /**
     * Holds the bar views. It is bound onto the same inflated root as binding, so both bindings
     * refer to views in one hierarchy.
     */
    private NewsItemBarTopBinding tBinding;
    /**
     * The item currently shown. The thumbnail check reads it as the previous item, because it is
     * assigned only after that check.
     */
    private NewsItemEntity entity;

    public BigPicItemView(Context context) {
        this(context, null);
    }

    public BigPicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void initView(Context context) {
        // The layout is inflated with no parent and then added to this view, so the row owns
        // exactly one copy of it.
        binding = BigPicItemViewBinding.inflate(LayoutInflater.from(context));
        tBinding = NewsItemBarTopBinding.bind(binding.getRoot());
        addView(binding.getRoot());
    }

    @Override
    public void bindData(NewsItemEntity entity) {
        String trim = entity.title.trim();
        // Both live tags are hidden first because a reused row may still show a tag from its last
        // item. Each branch shows at most one tag.
        binding.liveTagView.setVisibility(View.GONE);
        binding.liveTagView2.setVisibility(View.GONE);
        if ("0".equals(entity.style.model)) {
            if ("ilive".equals(entity.contentType)) {
                binding.liveTagView2.bindData(entity);
                binding.liveTagView2.setVisibility(View.VISIBLE);
                // 标题首行缩进，给直播标签留出位置
                binding.liveTagView2.post(() -> {
                    // The field is assigned later in bindData, before this posted task runs. A
                    // mismatch here means the row was rebound to another item before layout, so
                    // the stale indent is dropped.
                    if (this.entity != entity) {
                        return;
                    }
                    SpannableString ss = new SpannableString(trim);
                    // The first line is indented by the tag width plus qb_px_5, and later lines
                    // get no indent. For example, a 120 px tag plus a 10 px dimension gives 130
                    // px. The width is known only after layout, which is why this runs inside
                    // post.
                    LeadingMarginSpan.Standard what = new LeadingMarginSpan.Standard(
                            binding.liveTagView2.getWidth() + getResources().getDimensionPixelSize(R.dimen.qb_px_5), 0);
                    ss.setSpan(what, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    binding.tvTitle.setText(ss);
                });
            } else {
                binding.tvTitle.setText(trim);
            }
            // The title-only layout hides the thumbnail block and uses the no-picture tag style
            // instead of setTag.
            binding.rlThumb.setVisibility(View.GONE);
            NewsItemStyle.setNoPicViewItemTag(getContext(), tBinding.tvTagVideo, tBinding.tvTag, entity);
        } else {
            if ("ilive".equals(entity.contentType)) {
                binding.liveTagView.bindData(entity);
                binding.liveTagView.setVisibility(View.VISIBLE);
            }
            binding.tvTitle.setText(trim);
            // The first bind always loads the thumbnail. Later binds reload when the new
            // thumb is empty or differs from the previous entity's. An identical
            // thumb keeps the image already shown.
            if (null == this.entity || StringUtils.isEmpty(entity.thumb) || !entity.thumb.equals(this.entity.thumb)) {
                Glide.with(getContext())
                        .load(entity.thumb).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.mipmap.icon_default_16_9).error(R.mipmap.icon_default_not_found_16_9)
                        .into(binding.ivThumb);
            }
            NewsItemStyle.setTag(getContext(), tBinding.tvTag, binding.tvTagIcon, binding.tvTagText, entity);
            // Topic items get a small rounded, padded background behind the time area. Other types
            // clear both padding and background, since a reused row may keep them from a topic
            // item.
            if ("topic".equals(entity.contentType)) {
                binding.llVideoTimeShadow.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_4), 0,
                        getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_4), 0);
                ViewUtils.setBackground(getContext(), binding.llVideoTimeShadow, 1, R.color.white, R.color.transparent_background, 2);
            } else {
                binding.llVideoTimeShadow.setPadding(0, 0, 0, 0);
                binding.llVideoTimeShadow.setBackground(null);
            }
            // The play icon appears only for "video" and "svideo" content.
            binding.ivPlay.setVisibility("video".equals(entity.contentType) || "svideo".equals(entity.contentType) ? View.VISIBLE : View.GONE);
        }
        // This must come after the thumbnail comparison above and before the reserve branch below,
        // which reads this.entity.isBooked.
        this.entity = entity;
        tBinding.tvTop.setVisibility(true == entity.isTop ? View.VISIBLE : View.GONE);
        NewsItemStyle.setAvatarBothAttention(getContext(), tBinding.ivUserAvatar, entity);
        NewsItemStyle.setSource(tBinding.tvSource, entity);
        NewsItemStyle.setDate(tBinding.tvDate, entity, getContext());
        NewsItemStyle.setHotReadCount(getContext(), tBinding.ivHot, tBinding.txtReadCount, entity);
        if ("local_live".equals(entity.contentType)) {
            // 本地直播
            binding.localLiveTagView.bindData(entity);
            binding.localLiveTagView.setVisibility(View.VISIBLE);
            //本地直播预约
            if (TextUtils.equals("trailer", entity.payload.liveStatus)) {
                tBinding.tvReserve.setVisibility(View.VISIBLE);
                // The listener is set again on each bind. reverse reads the entity field when it
                // is clicked, not when the listener was created.
                tBinding.tvReserve.setOnClickListener(view -> {
                    reverse();
                    ClickTracker.trackViewOnClick(view);
                });
                // This booked style and the unbooked style below match the ones the reverse
                // callbacks apply, so a refreshed button looks the same as a freshly bound one.
                if (true == this.entity.isBooked) {
                    tBinding.tvReserve.setText(R.string.reserved);
                    ViewUtils.setBackground(getContext(), tBinding.tvReserve, 0, R.color.sixLevelsBackground, R.color.sixLevelsBackground, 11);
                    tBinding.tvReserve.setTextColor(ContextCompat.getColor(getContext(), R.color.quaternaryText));
                } else {
                    tBinding.tvReserve.setText(R.string.reserve);
                    ViewUtils.setBackground(getContext(), tBinding.tvReserve, 0, R.color.themeColorAlpha85, R.color.themeColorAlpha85, 11);
                    tBinding.tvReserve.setTextColor(ContextCompat.getColor(getContext(), R.color.themeColor));
                }
            } else {
                tBinding.tvReserve.setVisibility(View.GONE);
            }
        } else {
            binding.localLiveTagView.setVisibility(View.GONE);
            tBinding.tvReserve.setVisibility(View.GONE);
        }

        // The highlight is applied after the title text is set, so it marks the final title.
        if (null != entity.highlight) {
            ViewUtils.setTitleHighLight(binding.tvTitle, entity.highlight.title, entity.isRed);
        }

        // Items already opened (isRed) get a muted title colour; unread items use the primary
        // colour.
        binding.tvTitle.setTextColor(ContextCompat.getColor(getContext(), entity.isRed ? R.color.quaternaryText_NoAlpha60 : R.color.primaryText));
        binding.netWarningLayout.setVisibility(entity.netTipClick ? View.VISIBLE : View.GONE);
        // A tap stores a read flag in preferences under postId plus "isRed" and marks the entity.
        // The muted colour then shows on the next bindData. Audio albums reset cposition to -1
        // before the detail screen opens.
        tBinding.rlBottom.setOnClickListener(v -> {
            SharedPreferencesHelper.getInstance(getContext()).saveKey(entity.postId + "isRed", true);
            entity.isRed = true;
            if ("audio_album".equals(entity.contentType)) {
                entity.cposition = -1;
            }
            ActivityUtils.startDetailActivity(getContext(), new Intent(), entity);
            ClickTracker.trackViewOnClick(v);
        });
        NewsItemStyle.setSearchResultHighlight(binding.tvMatch, entity);
        ViewUtils.setNewsWidgetCardStyleBackground(getContext(), binding.llBigPic);
    }

    //本地直播预约
    private void reverse() {
        // The item is captured so each callback updates the item that was tapped, even if the row
        // is rebound first. The button is restyled only if the row still shows that item.
        final NewsItemEntity item = entity;
        // A booked item sends a cancel request. An unbooked item goes through the time check and
        // login check before booking.
        if (entity.isBooked) {
            LiveRequest.getInstance(getContext()).unReserveLive(entity.contentType, entity.postId, new LiveRequest.LiveCallback() {
                @Override
                public void onResult(String result) {
                    // A null result or a missing context ends the callback with no toast.
                    if (null == result || null == getContext()) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        // A code of 0 means success. Any other code shows the server's message
                        // field. An exception while parsing ends the callback silently.
                        if (jsonObject.getIntValue("code") == 0) {
                            CustomToastUtils.showCenterScreen(getContext(), R.string.un_reserve_success);
                            if (item == BigPicItemView.this.entity) {
                                tBinding.tvReserve.setText(R.string.reserve);
                                ViewUtils.setBackground(getContext(), tBinding.tvReserve, 0, R.color.themeColorAlpha85, R.color.themeColorAlpha85, 11);
                                tBinding.tvReserve.setTextColor(ContextCompat.getColor(getContext(), R.color.themeColor));
                            }
                            EventBus.getDefault().post(new LoginEvent(true));
                            // The item is updated before BookingEvent is posted, so the event
                            // carries recId with the new false state.
                            item.isBooked = false;
                            EventBus.getDefault().post(new BookingEvent(item.recId, item.isBooked));
                        } else {
                            CustomToastUtils.showCenterScreen(getContext(), jsonObject.getString("message"));
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } else {
            // When payload is null, the begin time passed is 0. If isCanReserve returns false,
            // only the reserve_stopped toast is shown.
            if (AppData.isCanReserve(null != entity.payload ? entity.payload.begin : 0)) {
                // A user who is not logged in is sent to one-click login, and no reservation
                // request is sent.
                if (!AccountUtils.isLogin(getContext())) {
                    OneClickLoginHelper.login(getContext());
                } else {
                    LiveRequest.getInstance(getContext()).reserveLive(entity.contentType, entity.postId, new LiveRequest.LiveCallback() {
                        @Override
                        public void onResult(String result) {
                            // This callback does not check for a null result. Any outcome other
                            // than code 0, including an exception thrown while parsing, falls
                            // through to the reserve_fail toast.
                            if (null == getContext()) {
                                return;
                            }
                            try {
                                JSONObject jsonObject = JSONObject.parseObject(result);
                                if (jsonObject.getIntValue("code") == 0) {
                                    CustomToastUtils.showCenterScreen(getContext(), R.string.reserve_success);
                                    if (item == BigPicItemView.this.entity) {
                                        tBinding.tvReserve.setText(R.string.reserved);
                                        ViewUtils.setBackground(getContext(), tBinding.tvReserve, 0, R.color.sixLevelsBackground, R.color.sixLevelsBackground, 11);
                                        tBinding.tvReserve.setTextColor(ContextCompat.getColor(getContext(), R.color.quaternaryText));
                                    }
                                    item.isBooked = true;
                                    EventBus.getDefault().post(new BookingEvent(item.recId, item.isBooked));
                                    // Returning here skips the failure toast that follows the try
                                    // block.
                                    return;
                                }
                            } catch (Exception e) {
                            }
                            CustomToastUtils.showCenterScreen(getContext(), R.string.reserve_fail);
                        }
                    });
                }
            } else{
                CustomToastUtils.showCenterScreen(getContext(), R.string.reserve_stopped);
            }

        }
    }
}
