/*
 * Shows a short-video card with a thumbnail, a like button, a comment button and a share button,
 * and opens the detail screen when the card is tapped. initView creates the binding that bindData
 * and likeResult use, so it has to run before either of them. bindData stores the entity in a
 * field and sets click handlers that capture it, and each of these handlers passes its view to
 * ClickTracker. The like button calls the inherited like(), and likeResult updates the stored
 * entity's flag, count and icon. The comment button opens a CommentDialog through the given
 * FragmentManager and posts a FlyCardCoverViewEvent.
 */
package com.drabetro.client.ui.card.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.SvideoItemCardBinding;
import com.drabetro.client.event.FlyCardCoverViewEvent;
import com.drabetro.client.matomo.MatomoUtils;
import com.drabetro.client.ui.comment.CommentDialog;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.client.view.BaseCardViewsItemView;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SVideoItemCardView extends BaseCardViewsItemView<NewsItemEntity> {
    private SvideoItemCardBinding binding;
    /**
     * Entity from the latest bindData call; showCommentDialog reads it, and likeResult changes its
     * isLiked and likeCount in place.
     */
    private NewsItemEntity entity;

    public SVideoItemCardView(Context context) {
        this(context,null);
    }

    public SVideoItemCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        // Inflates without a parent, then adds the root to this view below a top padding of
        // qb_px_125.
        binding = SvideoItemCardBinding.inflate(LayoutInflater.from(context));
        setPadding(0,getResources().getDimensionPixelSize(R.dimen.qb_px_125),0,0);
        addView(binding.getRoot());
    }

    @Override
    public void bindData(final NewsItemEntity entity, List<NewsItemEntity> dataSet,
                         final FragmentManager fm, boolean hideScrollUp) {
        this.entity = entity;
        // Only the thumb of the first style entry is loaded; with no style data the thumbnail
        // keeps whatever image it already holds.
        if (entity.style != null && entity.style.data != null && entity.style.data.size() > 0) {
            Glide.with(getContext())
                    .load(entity.style.data.get(0).thumb)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(binding.ivThumb);
        }

        // A count of 0 clears the label's text and leaves its colour untouched.
        if (entity.likeCount > 0) {
            binding.flyCardLikeCount.setText(String.valueOf(entity.likeCount));
            binding.flyCardLikeCount.setTextColor(ContextCompat.getColor(getContext(),
                    entity.isLiked ? R.color.themeColor : R.color.white));
        } else {
            binding.flyCardLikeCount.setText("");
        }

        // The comment count appears only when comments are enabled, so a post with comments
        // disabled and 12 comments shows an empty label.
        if (entity.enableComment && entity.commentCount > 0) {
            binding.flyCardCommentCount.setText(String.valueOf(entity.commentCount));
        } else {
            binding.flyCardCommentCount.setText("");
        }

        if (true == entity.isLiked) {
            binding.flyCardLike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.fly_card_liked));
        } else {
            binding.flyCardLike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.fly_card_like_white));
        }

        // The handler changes no visible state itself; the icon and the count are updated in
        // likeResult.
        binding.flyCardLike.setOnClickListener(v -> {
                like(entity);
            ClickTracker.trackViewOnClick(v);
        });


        // With comments disabled, a tap shows the comment_close toast and is still tracked, and no
        // dialog opens.
        binding.flyCardComment.setOnClickListener(v -> {
            if (!entity.enableComment) {
                CustomToastUtils.showCenterScreen(getContext(), R.string.comment_close);
                ClickTracker.trackViewOnClick(v);
                return;
            }
            showCommentDialog(fm);
            ClickTracker.trackViewOnClick(v);
        });

        binding.flyCardShare.setOnClickListener(v -> {
            if (entity == null) {
                ClickTracker.trackViewOnClick(v);
                return;
            }

            // Builds the share parameters from the entity's share link, ids, title, image and
            // publish fields, with the report button on, and hands them to ShareHelper.
            ShareParams shareParams = new ShareParams.Builder()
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
            ShareHelper.getInstance(getContext()).showShareDialog(getContext(), shareParams);
            ClickTracker.trackViewOnClick(v);
        });
        binding.cardView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen for the whole bound entity with a fresh Intent.
                ActivityUtils.startDetailActivity(getContext(), new Intent(), entity);
                ClickTracker.trackViewOnClick(v);

            }
        });
        // This runs after the earlier check, so the count colour follows isLiked even when
        // likeCount is 0 and the text was cleared.
        binding.flyCardLikeCount.setTextColor(ContextCompat.getColor(getContext(),
                !entity.isLiked ? R.color.white : R.color.themeColor));
    }

    /**
     * Calls super first, then copies only isLiked from the result onto the stored entity and
     * changes the count locally by one, without taking the result's count.
     */
    @Override
    protected void likeResult(NewsItemEntity entity) {
        super.likeResult(entity);
        this.entity.isLiked = entity.isLiked;
        if (this.entity.isLiked) {

            MatomoUtils.getInstance().MatomoTJ(getContext(),
                                MatomoUtils.MATOMO_LIKE,
                                AccountUtils.getUserId(getContext()),
                                entity.postId);
            binding.flyCardLike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.fly_card_liked));

            // Example: a count of 4 becomes 5, and the label shows 5.
            this.entity.likeCount++;
            binding.flyCardLikeCount.setText(String.valueOf(this.entity.likeCount));
        } else {
            binding.flyCardLike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.fly_card_like_white));

            this.entity.likeCount--;
            // Example: unliking at a count of 1 gives 0, and the ternary yields an empty string,
            // so the label is cleared instead of showing 0.
            binding.flyCardLikeCount.setText(String.valueOf((this.entity.likeCount > 0 ? this.entity.likeCount : "")));
        }
    }

    /**
     * Returns without opening anything when no entity has been bound. Otherwise it shows the
     * dialog tagged with the post id and posts a FlyCardCoverViewEvent on the default EventBus.
     */
    private void showCommentDialog(FragmentManager fm) {
        if (entity == null) {
            return;
        }
        CommentDialog commentDialog = new CommentDialog(entity.postId, entity.trackId, entity.enableComment, entity.mp);
        commentDialog.show(fm, entity.postId);
        EventBus.getDefault().post(new FlyCardCoverViewEvent(1));
    }
}
