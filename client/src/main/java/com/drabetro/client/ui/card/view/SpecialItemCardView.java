/*
 * Shows a card for topics, specials, and video or audio albums: a type badge, an optional cover
 * under the title, up to three preview rows, and like, comment and share buttons. bindData picks
 * each part from contentType, style and payload, stores the entity for likeResult and
 * showCommentDialog, and sets click handlers that capture it. The preview rows call startDetail
 * with their index, while a tap on the card opens the whole entity. For topic and special_v3
 * cards, liking and commenting are switched off. For other types, the like button calls the
 * inherited like(), and likeResult updates the count, icon and colour. initView must run before
 * these methods because it creates the binding.
 */
package com.drabetro.client.ui.card.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.SpecialItemCardBinding;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SpecialItemCardView extends BaseCardViewsItemView<NewsItemEntity> {
    private SpecialItemCardBinding binding;
    /**
     * Entity from the latest bindData call; showCommentDialog reads it, and likeResult updates it
     * in place.
     */
    private NewsItemEntity entity;


    public SpecialItemCardView(Context context) {
        this(context,null);
    }

    public SpecialItemCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        binding = SpecialItemCardBinding.inflate(LayoutInflater.from(context));
        setPadding(0,getResources().getDimensionPixelSize(R.dimen.qb_px_125),0,0);
        addView(binding.getRoot());
    }

    @Override
    public void bindData(final NewsItemEntity entity, List<NewsItemEntity> dataSet,
                         final FragmentManager fm, boolean hideScrollUp) {
        this.entity = entity;
        // The badge is shown first and is hidden below only when a card that is not special_v3 has
        // an album total of 0; a null albumStatus counts as 0.
        binding.rlCardType.setVisibility(VISIBLE);
        if("special_v3".equals(entity.contentType)){
            binding.ivCardType.setImageResource(R.mipmap.fly_icon_special);
            binding.tvCardType.setText(getContext().getString(R.string.special));
        }else {
            int albumNum = entity.albumStatus != null ? entity.albumStatus.total : 0;
            if (0 == albumNum){
                binding.rlCardType.setVisibility(GONE);
            }else{
                // Album types get their icon here, and their count text from
                // NewsItemStyle.setAlbumNum.
                if("video_album".equals(entity.contentType)){
                    binding.ivCardType.setImageResource(R.mipmap.fly_icon_video_album);
                    NewsItemStyle.setAlbumNum(getContext(),binding.tvCardType, entity);
                }else if("audio_album".equals(entity.contentType)){
                    binding.ivCardType.setImageResource(R.mipmap.fly_icon_audio_album);
                    NewsItemStyle.setAlbumNum(getContext(),binding.tvCardType, entity);
                }
            }
        }


        // Stays empty when there is no style data, and the TextUtils.isEmpty check below treats
        // that as having no cover.
        String coverUrl = "";
        if (entity.style != null && entity.style.data != null && entity.style.data.size() > 0) {
            coverUrl = entity.style.data.get(0).thumb;
        }

        binding.tvTitle.setTypeface(TypefaceUtils.getMediumTypeface(getContext()));
        // Without a cover, the title uses primaryText. With a cover the title is white, and Glide
        // shows the 16:9 placeholder while loading and the not-found image on error.
        if (TextUtils.isEmpty(coverUrl)) {
            binding.rlCover.setVisibility(GONE);
            binding.tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryText));
        } else {
            binding.rlCover.setVisibility(VISIBLE);
            binding.tvTitle.setTextColor(Color.WHITE);
            Glide.with(getContext())
                    .load(coverUrl)
                    .placeholder(R.mipmap.icon_default_16_9)
                    .error(R.mipmap.icon_default_not_found_16_9)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(binding.cover);
        }

        binding.tvTitle.setText(entity.title);

        ViewUtils.setBackground(getContext(),binding.rlCardType,0, R.color.black_50,
                R.color.black_50,getResources().getDimensionPixelSize(R.dimen.qb_px_20));

        ViewGroup.LayoutParams lp = binding.rlCover.getLayoutParams();
        // A style model of exactly "1-" gives a tall cover (qb_px_440) with no preview rows and no
        // scroll-up bar. Any other model, or no style at all, gives a qb_px_189 cover that can
        // show rows.
        if(entity.style != null && "1-".equals(entity.style.model)){
            binding.ll1.setVisibility(GONE);
            binding.ll2.setVisibility(GONE);
            binding.ll3.setVisibility(GONE);

            binding.llScrollUp.setVisibility(GONE);

            lp.height = getResources().getDimensionPixelSize(R.dimen.qb_px_440);
        }else {

            lp.height = getResources().getDimensionPixelSize(R.dimen.qb_px_189);
            // The caller's hideScrollUp flag matters only in this branch.
            binding.llScrollUp.setVisibility(hideScrollUp ?GONE : VISIBLE);
            // All rows are hidden before topNS is counted, so any row not filled for this entity
            // stays hidden; with a null payload, a null topNS or an empty list, no rows show.
            binding.ll1.setVisibility(GONE);
            binding.ll2.setVisibility(GONE);
            binding.ll3.setVisibility(GONE);
            if(null != entity.payload && null !=entity.payload.topNS ){
                // Lists longer than three still show only the first three; for example, a list of
                // size 5 fills rows for indexes 0 to 2 and ignores the rest.
                if(entity.payload.topNS.size() >= 3){
                    binding.l1Title.setText(entity.payload.topNS.get(0).title);
                    binding.l2Title.setText(entity.payload.topNS.get(1).title);
                    binding.l3Title.setText(entity.payload.topNS.get(2).title);
                    binding.ll1.setVisibility(VISIBLE);
                    binding.ll2.setVisibility(VISIBLE);
                    binding.ll3.setVisibility(VISIBLE);
                    binding.ll1.setOnClickListener(v -> {
                        startDetail(entity,0);
                        ClickTracker.trackViewOnClick(v);
                    });
                    binding.ll2.setOnClickListener(v -> {
                        startDetail(entity,1);
                        ClickTracker.trackViewOnClick(v);
                    });
                    binding.ll3.setOnClickListener(v -> {
                        startDetail(entity,2);
                        ClickTracker.trackViewOnClick(v);
                    });
                }else if(entity.payload.topNS.size() == 2){
                    binding.l1Title.setText(entity.payload.topNS.get(0).title);
                    binding.l2Title.setText(entity.payload.topNS.get(1).title);
                    binding.ll1.setVisibility(VISIBLE);
                    binding.ll2.setVisibility(VISIBLE);
                    binding.ll3.setVisibility(GONE);
                    binding.ll1.setOnClickListener(v -> {
                        startDetail(entity,0);
                        ClickTracker.trackViewOnClick(v);
                    });
                    binding.ll2.setOnClickListener(v -> {
                        startDetail(entity,1);
                        ClickTracker.trackViewOnClick(v);
                    });
                }else if(entity.payload.topNS.size() == 1){
                    binding.l1Title.setText(entity.payload.topNS.get(0).title);
                    binding.ll1.setVisibility(VISIBLE);
                    binding.ll2.setVisibility(GONE);
                    binding.ll3.setVisibility(GONE);
                    binding.ll1.setOnClickListener(v -> {
                        startDetail(entity,0);
                        ClickTracker.trackViewOnClick(v);
                    });
                }
            }
        }

        // Topic and special_v3 cards dim like and comment to 0.2 alpha. A comment tap is only
        // tracked, the like listener is removed, and both count labels are cleared.
        if ("topic".equals(entity.contentType) || "special_v3".equals(entity.contentType)) {
            binding.flyCardLike.setAlpha(0.2f);
            binding.flyCardComment.setAlpha(0.2f);
            binding.flyCardComment.setOnClickListener(v -> ClickTracker.trackViewOnClick(v));
            binding.flyCardCommentCount.setText("");
            binding.flyCardLike.setOnClickListener(null);
            binding.flyCardLikeCount.setText("");
        }else {
            // Alpha is reset to 1 here because the other branch sets it to 0.2 and nothing else
            // sets it back.
            binding.flyCardLike.setAlpha(1.0f);
            binding.flyCardComment.setAlpha(1.0f);
            // A count of 0 clears the label.
            if (entity.likeCount > 0) {
                binding.flyCardLikeCount.setText(String.valueOf(entity.likeCount));
                binding.flyCardLikeCount.setTextColor(ContextCompat.getColor(getContext(), entity.isLiked ? R.color.themeColor : R.color.fly_item_tx3));
            } else {
                binding.flyCardLikeCount.setText("");
            }

            // Zero comments, or comments turned off, leave the comment label empty.
            if (entity.enableComment && entity.commentCount > 0) {
                binding.flyCardCommentCount.setText(String.valueOf(entity.commentCount));
            } else {
                binding.flyCardCommentCount.setText("");
            }

            if (true == entity.isLiked) {
                binding.flyCardLike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.fly_card_liked));
            } else {
                binding.flyCardLike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.fly_card_like));
            }

            binding.flyCardLike.setOnClickListener(v ->{
                    like(entity);
                ClickTracker.trackViewOnClick(v);
            });

            // When comments are disabled, the tap shows the comment_close toast instead of the
            // dialog; both paths are tracked.
            binding.flyCardComment.setOnClickListener(v -> {
                if (!entity.enableComment) {
                    CustomToastUtils.showCenterScreen(getContext(), R.string.comment_close);
                    ClickTracker.trackViewOnClick(v);
                    return;
                }
                showCommentDialog(fm);
                ClickTracker.trackViewOnClick(v);
            });
        }


        // The share button is set for every content type, including topic and special_v3.
        binding.flyCardShare.setOnClickListener(v -> {
            if (entity == null) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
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

        // The text colour comes from AppData.getThemeColor as a string parsed by Color.parseColor,
        // which throws IllegalArgumentException for a string it cannot parse.
        binding.flyGoInfoTx.setTextColor(Color.parseColor(AppData.getThemeColor(getContext())));

        binding.cardView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // For audio_album, the bound entity's cposition is set to -1 before opening, and
                // the change stays on that entity after the tap.
                if("audio_album".equals(entity.contentType)){
                    entity.cposition = -1;
                }
                ActivityUtils.startDetailActivity(getContext(),new Intent(),entity);
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    /**
     * For both album types, opens a new entity that carries only the album's contentType and
     * postId, plus the tapped index as cposition. For other types, it opens the tapped topNS item
     * itself, with that item's contentType and postId and the parent's mp. Example: tapping row
     * two of a topic card opens topNS.get(1).
     */
    void startDetail(NewsItemEntity entity,int cposition){
        if("video_album".equals(entity.contentType)){
            NewsItemEntity newsItemEntity = new NewsItemEntity();
            newsItemEntity.contentType = entity.contentType;
            newsItemEntity.postId = entity.postId;
            newsItemEntity.cposition = cposition;
            ActivityUtils.startDetailActivity(getContext(),new Intent(),newsItemEntity);
        }else if("audio_album".equals(entity.contentType)){
            NewsItemEntity newsItemEntity = new NewsItemEntity();
            newsItemEntity.contentType = entity.contentType;
            newsItemEntity.postId = entity.postId;
            newsItemEntity.cposition = cposition;
            ActivityUtils.startDetailActivity(getContext(),new Intent(),newsItemEntity);
        }else{
            NewsItemEntity newsItemEntity = new NewsItemEntity();
            // cposition has to be a valid topNS index; bindData sets row handlers only for rows
            // that have an entry.
            newsItemEntity.contentType = entity.payload.topNS.get(cposition).contentType;
            newsItemEntity.postId = entity.payload.topNS.get(cposition).postId;
            newsItemEntity.mp = entity.mp;
            ActivityUtils.startDetailActivity(getContext(),new Intent(),newsItemEntity);
        }
    }

    /**
     * Calls super first, copies only isLiked onto the stored entity, and changes likeCount by one.
     * It then sets the count colour to themeColor when liked or to fly_item_tx3 when not.
     */
    @Override
    protected void likeResult(NewsItemEntity entity) {
        super.likeResult(entity);
        this.entity.isLiked = entity.isLiked;
        if (this.entity.isLiked) {
            // Only a like is reported through MatomoUtils, with the user id and the post id;
            // unliking reports nothing.
            MatomoUtils.getInstance().MatomoTJ(getContext(),
                                MatomoUtils.MATOMO_LIKE,
                                AccountUtils.getUserId(getContext()),
                                entity.postId);
            binding.flyCardLike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.fly_card_liked));

            this.entity.likeCount++;
            binding.flyCardLikeCount.setText(String.valueOf(this.entity.likeCount));
        } else {
            binding.flyCardLike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.fly_card_like));

            this.entity.likeCount--;
            // Example: going from 3 to 2 shows 2, while going from 1 to 0 clears the label.
            binding.flyCardLikeCount.setText(String.valueOf((this.entity.likeCount > 0 ? this.entity.likeCount : "")));
        }
        binding.flyCardLikeCount.setTextColor(ContextCompat.getColor(getContext(), this.entity.isLiked ? R.color.themeColor : R.color.fly_item_tx3));
    }

    /**
     * Does nothing when no entity is bound. Otherwise it opens CommentDialog with the post id,
     * track id, comment flag and mp, tags it by post id, and posts a FlyCardCoverViewEvent.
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
