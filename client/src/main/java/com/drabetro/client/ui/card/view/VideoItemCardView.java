/*
 * Binds one NewsItemEntity to a video feed card: thumbnail, title, summary, like and comment
 * counts, a share button, a tap that opens the detail screen, and an author row shown only when mp
 * is set. bindData stores the entity in a field and installs every click listener. likeResult and
 * followResult later read and change that stored entity, so the card shows the new state without a
 * rebind. The comment button opens a CommentDialog and posts FlyCardCoverViewEvent(1); the
 * dialog's close button posts the matching event with 0.
 */
package com.drabetro.client.ui.card.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.VideoItemCardBinding;
import com.drabetro.client.event.FlyCardCoverViewEvent;
import com.drabetro.client.matomo.MatomoUtils;
import com.drabetro.client.ui.comment.CommentDialog;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.BaseCardViewsItemView;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoItemCardView extends BaseCardViewsItemView<NewsItemEntity> {
    private VideoItemCardBinding binding;
    public VideoItemCardView(@NonNull Context context) {
        this(context, null);
    }

    public VideoItemCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set by bindData and read by likeResult, followResult and showCommentDialog, so they act on
     * the last bound entry; showCommentDialog returns early while it is still null.
     */
    private NewsItemEntity entity;
    @Override
    protected void initView(Context context) {
        // Inflated without a parent and then added as this view's child, after a fixed top padding
        // of qb_px_125 is applied inside the card.
        binding = VideoItemCardBinding.inflate(LayoutInflater.from(context));
        setPadding(0,getResources().getDimensionPixelSize(R.dimen.qb_px_125),0,0);
        addView(binding.getRoot());
    }

    @Override
    public void bindData(NewsItemEntity entity, List<NewsItemEntity> list, FragmentManager manager, boolean hideScrollUp) {
        this.entity=entity;
        // Only the first style entry supplies the thumbnail; with no style data Glide is not
        // called and ivThumb keeps whatever image it already had. RESOURCE caching keeps the
        // decoded, transformed image on disk rather than the source data.
        if (entity.style!=null&&entity.style.data!=null&&entity.style.data.size()>0) {
            Glide.with(getContext())
                    .load(entity.style.data.get(0).thumb)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(binding.ivThumb);
        }
        binding.title.setText(entity.title);
        binding.content.setText(entity.summary != null ? entity.summary :"");
        // Text and colour are set only for a positive count. A count of zero shows empty text.
        if (entity.likeCount > 0) {
            binding.flyCardLikeCount.setText(String.valueOf(entity.likeCount));
            binding.flyCardLikeCount.setTextColor(ContextCompat.getColor(getContext(),
                    entity.isLiked ? R.color.themeColor : R.color.fly_item_tx3));
        } else {
            binding.flyCardLikeCount.setText("");
        }
        // A closed comment section hides the count even when it is positive: enableComment false
        // with commentCount 5 shows empty text.
        if (entity.enableComment && entity.commentCount > 0) {
            binding.flyCardCommentCount.setText(String.valueOf(entity.commentCount));
        } else {
            binding.flyCardCommentCount.setText("");
        }
        // The like icon follows isLiked alone, so a liked entry with a count of zero still shows
        // the filled icon.
        if (true == entity.isLiked) {
            binding.flyCardLike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.fly_card_liked));
        } else {
            binding.flyCardLike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.fly_card_like));
        }

        // Listeners are set again on every bind and replace those of the previous entry, so each
        // click acts on the entry bound last.
        binding.flyCardLike.setOnClickListener((view) -> {
            like(entity);
            ClickTracker.trackViewOnClick(view);
        });

        // With comments closed a toast explains it and no dialog opens; the click is tracked on
        // both paths.
        binding.flyCardComment.setOnClickListener((view) -> {
            if (!entity.enableComment) {
                CustomToastUtils.showCenterScreen(getContext(), R.string.comment_close);
                ClickTracker.trackViewOnClick(view);
                return;
            }
            showCommentDialog(manager);
            ClickTracker.trackViewOnClick(view);
        });
        // Copies the share link, ids, content type, title, share image and both publish-time forms
        // into ShareParams, with hasReportBtn set to true, and hands them to the shared
        // ShareHelper.
        binding.flyCardShare.setOnClickListener((view) -> {
            if (entity == null) {
                ClickTracker.trackViewOnClick(view);
                return;
            }
            ShareParams params = new ShareParams.Builder()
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
            ShareHelper.getInstance(getContext()).showShareDialog(getContext(), params);
            ClickTracker.trackViewOnClick(view);
        });
        // The theme colour arrives as a string and goes through Color.parseColor, which throws
        // IllegalArgumentException on a value it cannot parse.
        binding.flyGoInfoTx.setTextColor(Color.parseColor(AppData.getThemeColor(getContext())));


        binding.cardView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startDetailActivity(getContext(), new Intent(), entity);
                ClickTracker.trackViewOnClick(view);
            }
        });


        // The caller decides through hideScrollUp whether the scroll-up row shows on this card.
        binding.llScrollUp.setVisibility(hideScrollUp ? GONE:VISIBLE);

        // 作者
        if (true == entity.mp) {
            binding.llUser.setVisibility(VISIBLE);
            Glide.with(getContext()).load(entity.mpAvatar)
                    .placeholder(R.mipmap.default_user_icon)
                    .error(R.mipmap.default_user_icon)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(binding.ivUserAvatar);
            // Avatar, name and introduction each open the author's blog home page for mpUserId, so
            // any of the three works as a link.
            binding.ivUserAvatar.setOnClickListener((v)->{
                ActivityUtils.startBlogHomePageActivity(getContext(), new Intent(), entity.mpUserId);
                ClickTracker.trackViewOnClick(v);
            });
            binding.tvUserName.setText(entity.mpName != null ? entity.mpName : "");
            binding.tvUserName.setOnClickListener((v)->{
                ActivityUtils.startBlogHomePageActivity(getContext(), new Intent(), entity.mpUserId);
                ClickTracker.trackViewOnClick(v);
            });
            binding.tvUserInfo.setText(entity.mpIntroduce != null ? entity.mpIntroduce: "");
            binding.tvUserInfo.setOnClickListener((v)->{
                ActivityUtils.startBlogHomePageActivity(getContext(), new Intent(), entity.mpUserId);
                ClickTracker.trackViewOnClick(v);
            });
            ViewUtils.setBackground(getContext(), binding.tvFollow, 1,
                    AppData.getThemeColor(getContext()), getContext().getResources().getString(R.color.white),
                    30);
            if (entity.isFollow) {
                binding.tvFollow.setText(R.string.followed);
            } else {
                binding.tvFollow.setText(R.string.attention);
            }
            // The follow button is hidden when mpUserId is the signed-in user's own account and
            // shown for anyone else.
            if (AccountUtils.isYourSelf(getContext(), entity.mpUserId)) {
                binding.tvFollow.setVisibility(GONE);
            } else {
                binding.tvFollow.setVisibility(VISIBLE);
            }
            binding.tvFollow.setOnClickListener((view)->{
                follow(entity);
                ClickTracker.trackViewOnClick(view);
            });

        } else {
            // Entries without mp hide the whole author row, so no author views or listeners from
            // an earlier bind stay visible.
            binding.llUser.setVisibility(GONE);
        }
    }



    /**
     * Takes isLiked from v and moves the stored count by one in that direction instead of reading
     * a count from v. Count 3 becoming liked shows 4 and sends a Matomo like event with the user
     * and post id; count 1 becoming unliked drops to 0 and shows empty text. The text colour then
     * follows the new state as in bindData.
     */
    @Override
    protected void likeResult(NewsItemEntity v) {
        super.likeResult(v);
        entity.isLiked = v.isLiked;
        if (entity.isLiked) {
            MatomoUtils.getInstance().MatomoTJ(getContext(), MatomoUtils.MATOMO_LIKE, AccountUtils.getUserId(getContext()), v.postId);
            binding.flyCardLike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.fly_card_liked));
            entity.likeCount += 1;
            binding.flyCardLikeCount.setText(String.valueOf(entity.likeCount));
        } else {
            binding.flyCardLike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.fly_card_like));
            entity.likeCount -= 1;
            binding.flyCardLikeCount.setText(String.valueOf(entity.likeCount > 0 ? entity.likeCount : ""));
        }
        binding.flyCardLikeCount.setTextColor(ContextCompat.getColor(getContext(),
                entity.isLiked ? R.color.themeColor : R.color.fly_item_tx3));
    }

    /**
     * Uses postId as the fragment tag and passes enableComment, so the dialog opens in its closed
     * state when commenting is off.
     */
    private void showCommentDialog(FragmentManager fm) {
        if (entity == null) return;
        CommentDialog commentDialog = new CommentDialog(entity.postId, entity.trackId, entity.enableComment, entity.mp);
        commentDialog.show(fm, entity.postId);
        EventBus.getDefault().post(new FlyCardCoverViewEvent(1));
    }

    /**
     * Only isFollow is copied from v and only the label changes; the button's visibility chosen in
     * bindData stays as it was.
     */
    @Override
    protected void followResult(NewsItemEntity v) {
        super.followResult(v);
        entity.isFollow = v.isFollow;
        if (entity.isFollow) {
            binding.tvFollow.setText(R.string.followed);
        } else {
            binding.tvFollow.setText(R.string.attention);
        }
    }
}
