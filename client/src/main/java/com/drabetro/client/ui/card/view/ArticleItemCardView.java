/*
 * Fills a full-screen news card from one NewsItemEntity and wires up its buttons. initView
 * inflates the binding once. Each bindData call then sets the title, summary, cover size, type
 * badge, like, comment and share controls, the card click into the detail screen and, for entities
 * with mp set, an author row with a follow button. bindData stores the entity in a field, and
 * likeResult and followResult later update that same object and the matching views after the base
 * class reports a result. Most views are set in every branch, so a later bindData on the same view
 * overwrites what the previous item left.
 */
package com.drabetro.client.ui.card.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.ArticleItemCardBinding;
import com.drabetro.client.event.FlyCardCoverViewEvent;
import com.drabetro.client.matomo.MatomoUtils;
import com.drabetro.client.ui.comment.CommentDialog;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.BaseCardViewsItemView;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ArticleItemCardView extends BaseCardViewsItemView<NewsItemEntity> {
    /**
     * Created in initView and read by every other method; bindData and the result callbacks assume
     * it is already set.
     */
    private ArticleItemCardBinding binding;
    /**
     * The item last passed to bindData; likeResult, followResult and showCommentDialog read and
     * change this object, not a copy.
     */
    private NewsItemEntity entity;

    public ArticleItemCardView(Context context) {
        this(context, null);
    }

    public ArticleItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        // Inflates without a parent and then adds the root itself, below a top padding taken from
        // a dimension resource.
        binding = ArticleItemCardBinding.inflate(LayoutInflater.from(context));
        setPadding(0, getResources().getDimensionPixelSize(R.dimen.qb_px_125), 0, 0);
        addView(binding.getRoot());
    }

    @Override
    public void bindData(NewsItemEntity entity, List<NewsItemEntity> newsItemEntityList, FragmentManager fm, boolean isUpScrollShowing) {
        this.entity = entity;
        // Null text fields become empty strings, so text from the previously bound item never
        // stays visible.
        binding.title.setText(entity.title != null ? entity.title : "");
        // The typeface is set before getTitleLine measures the title below, so the line count uses
        // the medium font's metrics.
        binding.title.setTypeface(TypefaceUtils.getMediumTypeface(getContext()));
        binding.content.setText(entity.summary != null ? entity.summary : "");
        // A cover is shown only when the style holds at least one image. The first entry's thumb
        // is loaded, with a placeholder while it loads and an error image if it fails.
        if (entity.style != null && entity.style.data != null && entity.style.data.size() > 0) {
            String thumb = entity.style.data.get(0).thumb;
            Glide.with(getContext()).load(thumb).placeholder(R.mipmap.icon_default_16_9).error(R.mipmap.icon_default_not_found_16_9).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(binding.cover);
            binding.rlCover.setVisibility(View.VISIBLE);
            // Models "1" and "3" make the cover three quarters of the qb_px_335 width, using
            // integer division; for a width of 335 px that is 3 * 335 / 4 = 251 px.
            if (entity.style.model != null && (entity.style.model.equals("1") || entity.style.model.equals("3"))) {
                binding.cover.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 3 * getResources().getDimensionPixelSize(R.dimen.qb_px_335) / 4));
                // Extra line spacing and a hidden scroll hint are used only when both the title
                // and the summary measure three or more lines. Otherwise the hint stays visible
                // and its row keeps the larger bottom margin.
                if (getTitleLine(binding.title) >= 3 && getTitleLine(binding.content) >= 3) {
                    binding.title.setLineSpacing(9, 1.0f);
                    binding.content.setLineSpacing(10, 1.0f);
                    binding.tvScrollUp.setVisibility(View.GONE);
                    ((FrameLayout.LayoutParams) binding.llScrollUp.getLayoutParams()).bottomMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_52);
                } else {
                    binding.tvScrollUp.setVisibility(View.VISIBLE);
                    ((FrameLayout.LayoutParams) binding.llScrollUp.getLayoutParams()).bottomMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_83);
                }
            } else if (entity.style.model != null && entity.style.model.equals("1+")) {
                // Model "1+" uses a 9:16 ratio instead; for a width of 335 px the height is 9 *
                // 335 / 16 = 188 px.
                binding.cover.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 9 * getResources().getDimensionPixelSize(R.dimen.qb_px_335) / 16));
                binding.tvScrollUp.setVisibility(View.VISIBLE);
                ((FrameLayout.LayoutParams) binding.llScrollUp.getLayoutParams()).bottomMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_83);
            } else {
                // Any other model keeps the cover's layout params from the layout file.
                binding.tvScrollUp.setVisibility(View.VISIBLE);
                ((FrameLayout.LayoutParams) binding.llScrollUp.getLayoutParams()).bottomMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_83);
            }
        } else {
            // Without a cover the text always gets the extra line spacing.
            binding.rlCover.setVisibility(View.GONE);
            binding.tvScrollUp.setVisibility(View.VISIBLE);
            ((FrameLayout.LayoutParams) binding.llScrollUp.getLayoutParams()).bottomMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_83);
            binding.title.setLineSpacing(9, 1.0f);
            binding.content.setLineSpacing(10, 1.0f);
        }
        // Each known content type sets its own icon, label and translucent rounded badge. "h5" and
        // "link" share one branch whose icon and label come from NewsItemStyle, and any other type
        // hides the badge.
        if ("h5".equals(entity.contentType) || "link".equals(entity.contentType)) {
            binding.ivCardType.setImageResource(NewsItemStyle.isLinkTypeNormal(entity) ? R.mipmap.fly_icon_link : R.mipmap.fly_icon_link_yundian);
            binding.tvCardType.setText(NewsItemStyle.setLinkTagText(getContext(), entity));
            binding.rlCardType.setVisibility(View.VISIBLE);
            ViewUtils.setBackground(getContext(), binding.rlCardType, 0, R.color.black_50,
                    R.color.black_50, getResources().getDimensionPixelSize(R.dimen.qb_px_20));
        } else if ("sp_topic".equals(entity.contentType)) {
            binding.ivCardType.setImageResource(R.mipmap.fly_icon_topic);
            binding.tvCardType.setText(getContext().getString(R.string.special_9466));
            binding.rlCardType.setVisibility(View.VISIBLE);
            ViewUtils.setBackground(getContext(), binding.rlCardType, 0, R.color.black_50,
                    R.color.black_50, getResources().getDimensionPixelSize(R.dimen.qb_px_20));
            // Topic cards dim like and comment to 20% alpha; the block further down also removes
            // their listeners and counts.
            binding.flyCardLike.setAlpha(0.2f);
            binding.flyCardComment.setAlpha(0.2f);
        } else if ("mini_program".equals(entity.contentType)) {
            binding.ivCardType.setImageResource(R.mipmap.fly_icon_mini_program);
            binding.tvCardType.setText(getContext().getString(R.string.mini_program));
            binding.rlCardType.setVisibility(View.VISIBLE);
            ViewUtils.setBackground(getContext(), binding.rlCardType, 0, R.color.black_50,
                    R.color.black_50, getResources().getDimensionPixelSize(R.dimen.qb_px_20));
        } else if ("course".equals(entity.contentType)) {
            binding.ivCardType.setImageResource(R.mipmap.fly_icon_course);
            binding.tvCardType.setText(getContext().getString(R.string.course));
            binding.rlCardType.setVisibility(View.VISIBLE);
            ViewUtils.setBackground(getContext(), binding.rlCardType, 0, R.color.black_50,
                    R.color.black_50, getResources().getDimensionPixelSize(R.dimen.qb_px_20));
            // Course cards are dimmed the same way as topic cards.
            binding.flyCardLike.setAlpha(0.2f);
            binding.flyCardComment.setAlpha(0.2f);
        } else {
            binding.rlCardType.setVisibility(View.GONE);
        }
        // Every other type gets full alpha back, so a view bound earlier to a course or topic card
        // does not stay dimmed.
        if (!"course".equals(entity.contentType) && !"sp_topic".equals(entity.contentType)) {
            binding.flyCardLike.setAlpha(1f);
            binding.flyCardComment.setAlpha(1f);
            if (true == entity.isLiked) {
                binding.flyCardLike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.fly_card_liked));
            } else {
                binding.flyCardLike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.fly_card_like));
            }
            // The click goes to like in the base class; the icon and count change only when
            // likeResult is called back.
            binding.flyCardLike.setOnClickListener(v -> {
                like(entity);
                ClickTracker.trackViewOnClick(v);
            });

            // A count of zero or less shows empty count text.
            if (entity.likeCount > 0) {
                binding.flyCardLikeCount.setText(String.valueOf(entity.likeCount));
                // The count uses the theme color when liked and a grey tone otherwise, the same
                // rule likeResult applies.
                binding.flyCardLikeCount.setTextColor(ContextCompat.getColor(getContext(),
                        entity.isLiked ? R.color.themeColor : R.color.fly_item_tx3));
            } else {
                binding.flyCardLikeCount.setText("");
            }
            binding.flyCardComment.setOnClickListener(v -> {
                // When comments are closed, a toast is shown instead of the dialog, and the click
                // is still tracked.
                if (!entity.enableComment) {
                    CustomToastUtils.showCenterScreen(getContext(), R.string.comment_close);
                    ClickTracker.trackViewOnClick(v);
                    return;
                }
                showCommentDialog(fm);
                ClickTracker.trackViewOnClick(v);
            });
            // The comment count shows only when comments are enabled and the count is positive.
            if (entity.enableComment && entity.commentCount > 0) {
                binding.flyCardCommentCount.setText(String.valueOf(entity.commentCount));
            } else {
                binding.flyCardCommentCount.setText("");
            }
        } else {
            // Clearing the listeners stops clicks set for a previously bound item from firing on a
            // course or topic card.
            binding.flyCardLike.setOnClickListener(null);
            binding.flyCardComment.setOnClickListener(null);
            binding.flyCardLikeCount.setText("");
            binding.flyCardCommentCount.setText("");
        }
        binding.flyCardShare.setOnClickListener(v -> {
            // This checks the entity parameter captured by the lambda, not the field.
            if (entity == null) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            ShareParams shareParams = null;
            // Course cards share without a share URL, title or thumb and with third-party sharing
            // turned off, keeping only the report button, id and publish time. Other types pass
            // the share link, tracking ids, title and image.
            if ("course".equals(entity.contentType)) {
                shareParams = new ShareParams.Builder()
                        .hasReportBtn(true).noThirdShare(true).contentType(entity.contentType).publishAt(entity.publishAt).publishAtStr(entity.publishAtStr)
                        .id(entity.postId)
                        .build();
            } else {
                shareParams = new ShareParams.Builder().shareUrl(entity.shareLink).hasReportBtn(true).id(entity.postId)
                        .trackId(entity.trackId).extId(entity.extId).isMp(entity.mp).contentType(entity.contentType).title(entity.title)
                        .thumb(entity.shareImageUrl)
                        .publishAt(entity.publishAt)
                        .publishAtStr(entity.publishAtStr)
                        .build();
            }
            ShareHelper.getInstance(getContext()).showShareDialog(getContext(), shareParams);
            ClickTracker.trackViewOnClick(v);
        });

        // The theme color comes from AppData as a string, and Color.parseColor throws if it cannot
        // parse it.
        binding.flyGoInfoTx.setTextColor(Color.parseColor(AppData.getThemeColor(getContext())));
        binding.cardView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // On each click the list is rebuilt from newsItemEntityList, keeping only
                // "article" and "audio" entries in their original order; for example [article,
                // video, audio] becomes [article, audio], and the result can be empty. It is
                // stored on the entity before the detail screen starts.
                List<NewsItemEntity> newsItemEntityArrayList = new ArrayList<>();
                for (int i = 0; i < newsItemEntityList.size(); i++) {
                    if ("article".equals(newsItemEntityList.get(i).contentType) || "audio".equals(newsItemEntityList.get(i).contentType)) {
                        newsItemEntityArrayList.add(newsItemEntityList.get(i));
                    }
                }
                entity.voiceList = newsItemEntityArrayList;
                ActivityUtils.startDetailActivity(getContext(), new Intent(), entity);
                ClickTracker.trackViewOnClick(v);
            }
        });

        // The scroll-up hint row is hidden whenever the caller passes isUpScrollShowing as true.
        binding.llScrollUp.setVisibility(isUpScrollShowing ? GONE : VISIBLE);
        // The author row appears only for entities with mp set; the avatar, name and introduction
        // all open the author's blog home page by mpUserId.
        if (true == entity.mp) {
            binding.llUser.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(entity.mpAvatar).placeholder(R.mipmap.default_user_icon).error(R.mipmap.default_user_icon).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(binding.ivUserAvatar);
            binding.ivUserAvatar.setOnClickListener(v -> {
                ActivityUtils.startBlogHomePageActivity(getContext(), new Intent(), entity.mpUserId);
                ClickTracker.trackViewOnClick(v);
            });
            binding.tvUserName.setText(entity.mpName != null ? entity.mpName : "");
            binding.tvUserName.setOnClickListener(v -> {
                ActivityUtils.startBlogHomePageActivity(getContext(), new Intent(), entity.mpUserId);
                ClickTracker.trackViewOnClick(v);
            });
            binding.tvUserInfo.setText(entity.mpIntroduce != null ? entity.mpIntroduce : "");
            binding.tvUserInfo.setOnClickListener(v -> {
                ActivityUtils.startBlogHomePageActivity(getContext(), new Intent(), entity.mpUserId);
                ClickTracker.trackViewOnClick(v);
            });
            // Followed shows a grey outline and grey text, and not followed uses the theme color;
            // followResult repeats this same styling.
            if (entity.isFollow) {
                binding.tvFollow.setTextColor(ContextCompat.getColor(getContext(), R.color.quaternaryText));
                ViewUtils.setBackground(getContext(), binding.tvFollow, 1, getContext().
                        getResources().getString(R.color.quaternaryText), getContext().getResources().getString(R.color.white), 30);
                binding.tvFollow.setText(R.string.followed);
            } else {
                binding.tvFollow.setTextColor(Color.parseColor(AppData.getThemeColor(getContext())));
                ViewUtils.setBackground(getContext(), binding.tvFollow, 1, AppData.getThemeColor(getContext()),
                        getContext().getResources().getString(R.color.white), 30);
                binding.tvFollow.setText(R.string.attention);
            }
            // The follow button is hidden when the author is the signed-in user.
            if (AccountUtils.isYourSelf(getContext(), entity.mpUserId)) {
                binding.tvFollow.setVisibility(View.GONE);
            } else {
                binding.tvFollow.setVisibility(View.VISIBLE);
            }
            binding.tvFollow.setOnClickListener(v -> {
                // As with like, this only sends the request; followResult updates the button.
                follow(entity);
                ClickTracker.trackViewOnClick(v);
            });
        } else {
            binding.llUser.setVisibility(View.GONE);
        }

    }

    @Override
    protected void likeResult(NewsItemEntity entity) {
        // The base class runs first. Then only isLiked is copied onto the stored entity, and the
        // count is changed locally by one instead of being reloaded.
        super.likeResult(entity);
        this.entity.isLiked = entity.isLiked;
        if (this.entity.isLiked) {
            // A tracking event is sent only when the new state is liked.
            MatomoUtils.getInstance().MatomoTJ(getContext(), MatomoUtils.MATOMO_LIKE, AccountUtils.getUserId(getContext()), entity.postId);
            binding.flyCardLike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.fly_card_liked));
            this.entity.likeCount = this.entity.likeCount + 1;
            binding.flyCardLikeCount.setText(String.valueOf(this.entity.likeCount));
        } else {
            binding.flyCardLike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.fly_card_like));
            this.entity.likeCount = this.entity.likeCount - 1;
            // A count that falls to zero or below shows empty text; for example, 1 becomes 0 and
            // the label clears.
            binding.flyCardLikeCount.setText(String.valueOf(this.entity.likeCount > 0 ? this.entity.likeCount : ""));
        }
        binding.flyCardLikeCount.setTextColor(ContextCompat.getColor(getContext(),
                this.entity.isLiked ? R.color.themeColor : R.color.fly_item_tx3));
    }

    private void showCommentDialog(FragmentManager fm) {
        // Returns when bindData has not yet stored an entity.
        if (entity == null) {
            return;
        }
        CommentDialog commentDialog = new CommentDialog(entity.postId, entity.trackId, entity.enableComment, entity.mp);
        // The post id doubles as the fragment tag. After the dialog is shown, a
        // FlyCardCoverViewEvent with value 1 is posted on the default EventBus.
        commentDialog.show(fm, entity.postId);
        EventBus.getDefault().post(new FlyCardCoverViewEvent(1));
    }

    private int getTitleLine(TextView textView) {
        TextPaint paint = textView.getPaint();
        String text = textView.getText().toString();
        // Measures with a fixed width from a dimension resource instead of the view's own width,
        // so the count is available before layout. The result depends only on the paint, the text
        // and that width, not on the view's line spacing.
        int width = getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_295);
        StaticLayout staticLayout = StaticLayout.Builder.obtain(
                        text,
                        0,
                        text.length(),
                        paint,
                        width
                )
                .build();
        return staticLayout.getLineCount();
    }

    @Override
    protected void followResult(NewsItemEntity entity) {
        // The base class runs first; then only isFollow is copied over and the button is restyled
        // to match.
        super.followResult(entity);
        this.entity.isFollow = entity.isFollow;
        if (this.entity.isFollow) {
            binding.tvFollow.setTextColor(ContextCompat.getColor(getContext(), R.color.quaternaryText));
            ViewUtils.setBackground(getContext(), binding.tvFollow, 1, getContext().
                    getResources().getString(R.color.quaternaryText), getContext().getResources().getString(R.color.white), 30);
            binding.tvFollow.setText(R.string.followed);
        } else {
            binding.tvFollow.setTextColor(Color.parseColor(AppData.getThemeColor(getContext())));
            ViewUtils.setBackground(getContext(), binding.tvFollow, 1, AppData.getThemeColor(getContext()),
                    getContext().getResources().getString(R.color.white), 30);
            binding.tvFollow.setText(R.string.attention);
        }
    }
}
