/*
 * Renders a large video news card: a title, a 16:9 thumbnail sized from the screen width, source,
 * date, read-count and tag rows filled by NewsItemStyle, and a bar with like and share buttons.
 * initView must run before bindData, because bindData and like both use the binding set there.
 * Each bindData call fills the views from one entity and installs click listeners that hold that
 * entity, so a later bind replaces them. like() posts a star request and, only on success, changes
 * the entity's isLiked and likeCount and repaints the like views. Tapping the card body marks the
 * post as read, opens the detail screen and posts a ReadEvent.
 */
package com.drabetro.client.view.newsitem;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.NewBigPicVideoBinding;
import com.drabetro.client.event.ReadEvent;
import com.drabetro.client.matomo.MatomoUtils;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.client.utils.TaskTipHelper;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.BaseNewsItemView;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.quick.qt.analytics.autotrack.ClickTracker;

import org.greenrobot.eventbus.EventBus;

/**
 * 大视频
 */
public class NewBigVideoItem extends BaseNewsItemView<NewsItemEntity> {

    /**
     * Bound once in initView; every bindData call reuses these views.
     */
    private NewBigPicVideoBinding binding;

    public NewBigVideoItem(Context context) {
        super(context);
    }

    public NewBigVideoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void initView(Context context) {
        // The layout is inflated with no parent and added as the only child here, so its root's
        // layout params come from addView.
        binding = NewBigPicVideoBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());
    }

    @Override
    public void bindData(NewsItemEntity entity) {
        // This sets the raw title, which is replaced below by the trimmed one. A null title passes
        // here but throws at the trim call.
        binding.tvTitle.setText(entity.title);
        ViewUtils.setNewsItemCardStyleBackground(getContext(), binding.layout);
        // The cast needs ivThumb's parent to be a RelativeLayout. The params object is changed in
        // place, and setLayoutParams is not called.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.ivThumb.getLayoutParams();
        // 16:9 image at screen width minus qb_px_20. For a 1080 px screen with qb_px_20 = 40 px,
        // height = 9 × 1040 / 16 = 585. Integer division truncates.
        params.height = 9 * (DeviceUtils.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_20)) / 16;
        // Loads on every bind; there is no same-thumb check here.
        Glide.with(getContext())
                .load(entity.thumb).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.icon_default_16_9).error(R.mipmap.icon_default_not_found_16_9)
                .into(binding.ivThumb);
        binding.tvTop.setVisibility(true == entity.isTop ? View.VISIBLE : View.GONE);
        NewsItemStyle.setAvatarBothAttention(getContext(), binding.ivUserAvatar, entity);
        NewsItemStyle.setSource(binding.tvSource, entity);
        NewsItemStyle.setDate(binding.tvDate, entity, getContext());
        NewsItemStyle.setHotReadCount(getContext(), binding.ivHot, binding.txtReadCount, entity);
        // This overload gets only the icon and text views, with no separate tag view.
        NewsItemStyle.setTag(getContext(), binding.tvTagIcon, binding.tvTagText, entity);
        // The trimmed title overwrites the untrimmed text set at the start of bindData.
        String trim = entity.title;
        binding.tvTitle.setText(trim.trim());
        // Highlighting replaces the plain trimmed text. The text colour is applied afterwards from
        // isRed, in a white-based palette.
        if (null != entity.highlight) {
            ViewUtils.setTitleHighLight(binding.tvTitle, entity.highlight.title, entity.isRed);
        }
        binding.tvTitle.setTextColor(ContextCompat.getColor(getContext(), entity.isRed ? R.color.quaternaryText_whiteNoAlpha80 : R.color.white));
        // mournStyle 1 swaps in the mourning icon and colour set.
        if (1 == entity.mournStyle) {
            // The mourning palette still picks its icon and count colour from isLiked, just like
            // the normal palette.
            binding.flyCardLike.setImageResource(entity.isLiked ? R.mipmap.iv_like_red_mourn : R.mipmap.iv_like_mourn);
            binding.flyCardLikeCount.setTextColor(ContextCompat.getColor(getContext(), entity.isLiked ? R.color.color_747474 : R.color.fly_item_tx3));
        } else {
            binding.flyCardLike.setImageResource(true == entity.isLiked ? R.mipmap.video_list_like : R.mipmap.fly_card_like);
            binding.flyCardLikeCount.setTextColor(ContextCompat.getColor(getContext(), true == entity.isLiked ? R.color.themeColor : R.color.fly_item_tx2));
        }
        // The count shows only when positive; otherwise the text is cleared.
        if (entity.likeCount > 0) {
            binding.flyCardLikeCount.setText(String.valueOf(entity.likeCount));
        } else {
            binding.flyCardLikeCount.setText("");
        }
        // Each bind installs a new listener, so a tap always likes the entity bound most recently.
        binding.flyCardLike.setOnClickListener(v -> {
            like(entity);
            ClickTracker.trackViewOnClick(v);
        });
        // Hiding the container also hides the like button.
        binding.rlFlyCardLike.setVisibility(true == entity.enableLike ? View.VISIBLE : View.GONE);
        binding.flyCardShare.setOnClickListener(v -> {
            if (null == entity) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            // The share dialog uses shareImageUrl for its thumbnail, not the thumb shown in the
            // card, and always offers the report button.
            ShareParams sp = new ShareParams.Builder()
                    .shareUrl(entity.shareLink)
                    .hasReportBtn(true)
                    .id(entity.postId)
                    .trackId(entity.trackId)
                    .extId(entity.extId)
                    .isMp(entity.mp)
                    .contentType(entity.contentType)
                    .title(entity.title)
                    .thumb(entity.shareImageUrl)
                    .publishAt(entity.publishAt)
                    .publishAtStr(entity.publishAtStr)
                    .build();
            // The dialog is opened through the ShareHelper instance for this context.
            ShareHelper.getInstance(getContext()).showShareDialog(getContext(), sp);
            ClickTracker.trackViewOnClick(v);
        });
        binding.netWarningLayout.setVisibility(entity.netTipClick ? View.VISIBLE : View.GONE);
        binding.rlBottom.setOnClickListener(v -> {
            // Same read marking as the other list items, plus a ReadEvent carrying postId.
            SharedPreferencesHelper.getInstance(getContext()).saveKey(entity.postId + "isRed", true);
            entity.isRed = true;
            if ("audio_album".equals(entity.contentType)) {
                // Audio albums are opened with cposition -1, and the entity is changed before it
                // goes to startDetailActivity.
                entity.cposition = -1;
            }
            ActivityUtils.startDetailActivity(getContext(), new Intent(), entity);
            // The ReadEvent is posted after the detail activity is started and carries only
            // postId.
            EventBus.getDefault().post(new ReadEvent(entity.postId));
            ClickTracker.trackViewOnClick(v);
        });
    }

    /**
     * Only liking is possible. An already-liked item gets a toast and no request.
     */
    public void like(NewsItemEntity entity) {
        // The state is captured before the request, and onSuccess toggles from this captured
        // value.
        boolean isLiked = entity.isLiked;
        if (true == isLiked) {
            CustomToastUtils.show(getContext(), "您已经点过赞了");
            return;
        }
        JSONObject postData = new JSONObject();
        if (!entity.isLiked) {
            postData.put("star", 1);
        } else {
            postData.put("star", 2);
        }
        // Both endpoints receive type 1 and media_id set to postId along with the star value.
        postData.put("type", 1);
        postData.put("media_id", entity.postId);
        // The endpoint depends on mp. Both take the same body.
        String action = entity.mp ? "/guzzle/v1/star" : "/peony/v1/star";
        // The response comes back as a raw String, so onSuccess and onFailure get unparsed text.
        CloudBlobRequest.getInstance().postJsonData(action, postData.toJSONString(), String.class,
                new CmsSubscriber<String>(getContext()) {
                    @Override
                    public void onSuccess(String s) {
                        // Toggles from the state captured before the request, not the current
                        // field.
                        entity.isLiked = !isLiked;
                        if (entity.isLiked) {
                            // The analytics run only after the server accepts the like. Matomo
                            // gets the user id and postId, and the statistical tracker gets
                            // trackId.
                            MatomoUtils.getInstance().MatomoTJ(getContext(), MatomoUtils.MATOMO_LIKE, AccountUtils.getUserId(getContext()), entity.postId);
                            StatisticalUtils.getInstance().StatisticalTJ(getContext(), StatisticalUtils.STATISTICAL_LIKE, entity.trackId);
                            // This uses the same icon as bindData for a liked item in the current
                            // mourn style, so a rebind shows the same image.
                            binding.flyCardLike.setImageDrawable(ContextCompat.getDrawable(getContext(), 1 == entity.mournStyle ? R.mipmap.iv_like_red_mourn : R.mipmap.video_list_like));
                            // The count is adjusted locally, not re-read from the server.
                            entity.likeCount += 1;
                            // For example, a count of 0, which bindData showed as empty, becomes 1
                            // and is now shown.
                            binding.flyCardLikeCount.setText(String.valueOf(entity.likeCount));
                            // The colour matches the liked colour that bindData chooses for each
                            // mourn style.
                            binding.flyCardLikeCount.setTextColor(ContextCompat.getColor(getContext(), 1 == entity.mournStyle ? R.color.color_747474 : R.color.themeColor));
                            // A generic success toast appears only when TaskResult returns false.
                            if (!TaskTipHelper.TaskResult(getContext(), s)) {
                                CustomToastUtils.showCenterScreen(getContext(), getContext().getString(R.string.like_successful));
                            }
                        } else {
                            binding.flyCardLike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.fly_card_like));
                            // For example, 1 becomes 0 and then shows as empty text in the line
                            // below.
                            entity.likeCount -= 1;
                            binding.flyCardLikeCount.setTextColor(ContextCompat.getColor(getContext(), R.color.fly_item_tx2));
                            // Zero or negative counts show as empty text.
                            binding.flyCardLikeCount.setText(String.valueOf(entity.likeCount > 0 ? entity.likeCount : ""));
                        }
                    }

                    // Neither callback checks whether this view has been rebound to another
                    // entity, so the like views update for whichever item they show now.
                    @Override
                    public void onFailure(String str) {
                        // Failure only forwards the message to TaskTipHelper. The like state and
                        // count stay unchanged.
                        TaskTipHelper.TaskResult(getContext(), str);
                    }
                });
    }

}
