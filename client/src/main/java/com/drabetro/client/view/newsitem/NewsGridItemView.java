/*
 * Renders one news entry as a cell of a two-column grid. The constructor sizes the thumbnail and
 * the cell from the screen width once. bindData then fills text, images and click handlers for
 * each entity it is given. It takes the whole list as well as the entity because opening the
 * detail screen attaches a filtered form of that list to the entity. Between binds the view keeps
 * only the last entity and the sizes fixed at construction, and each bind replaces both click
 * listeners.
 */
package com.drabetro.client.view.newsitem;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.NewsGridItemBinding;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.IsReadUtil;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.common.Common;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.FontUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.List;

public class NewsGridItemView extends LinearLayout {

    private NewsGridItemBinding binding;
    private RelativeLayout.LayoutParams layoutParams;
    private NewsItemEntity entity;
    /**
     * Gap in pixels read from qb_px_3, applied to one side of each cell depending on its index.
     */
    private int dp_6;

    public NewsGridItemView(Context context) {
        this(context, null);
    }

    public NewsGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER);
        dp_6 = getResources().getDimensionPixelSize(R.dimen.qb_px_3);
        binding = NewsGridItemBinding.inflate(LayoutInflater.from(getContext()));
        View view = binding.getRoot();
        // The cast assumes ivThumb sits in a RelativeLayout in the inflated layout; any other
        // parent type makes this throw ClassCastException.
        layoutParams = (RelativeLayout.LayoutParams) binding.ivThumb.getLayoutParams();
        // Two cells share the screen width less qb_px_46, and the height keeps a 172:97 ratio; for
        // example a 344 px width gives 344 * 97 / 172 = 194 px, with integer division dropping any
        // remainder.
        layoutParams.width = (DeviceUtils.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_46)) / 2;
        layoutParams.height = layoutParams.width * 97 / 172;
        binding.ivThumb.setLayoutParams(layoutParams);
        // The cell container is fixed to the thumbnail's width, and its height follows its
        // content.
        binding.llGridItemView.setLayoutParams(new LinearLayout.LayoutParams(layoutParams.width, ViewGroup.LayoutParams.WRAP_CONTENT));

        addView(view);
    }

    public void bindData(final List<NewsItemEntity> list, NewsItemEntity entity, int index) {
        // The entity is stored before the null check, so a null entity clears the field but leaves
        // the views showing the previous item.
        this.entity = entity;
        if (entity == null) {
            return;
        }

        // Even indexes get dp_6 on the right and odd indexes get it on the left; index 4 is padded
        // right and index 5 left.
        if (index % 2 == 0) {
            binding.llGridItemView.setPadding(0, 0, dp_6, 0);
        } else {
            binding.llGridItemView.setPadding(dp_6, 0, 0, 0);
        }

        // Both video content types show the play icon and duration and hide the tag row; every
        // other type does the reverse.
        if ("video".equals(entity.contentType)
                || "svideo".equals(entity.contentType)) {
            binding.ivVideoIcon.setVisibility(VISIBLE);
            binding.tvVideoDuration.setVisibility(VISIBLE);
            binding.llTag.setVisibility(View.GONE);
        } else {
            binding.ivVideoIcon.setVisibility(View.GONE);
            binding.tvVideoDuration.setVisibility(View.GONE);
            binding.llTag.setVisibility(View.VISIBLE);
        }

        NewsItemStyle.setTag(getContext(), binding.tvTagIcon, binding.tvTagText, entity);

        Glide.with(getContext())
                .load(entity.thumb)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.icon_default_4_3)
                .error(R.mipmap.icon_default_not_found_4_3)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(binding.ivThumb);

        // An empty or null avatar URL hides the avatar view rather than showing a placeholder.
        if (TextUtils.isEmpty(entity.sourceAvatar)) {
            binding.ivAvatar.setVisibility(GONE);
        } else {
            Glide.with(getContext())
                    .load(entity.sourceAvatar)
                    .placeholder(R.mipmap.icon_default_4_3)
                    .error(R.mipmap.icon_default_not_found_4_3)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(binding.ivAvatar);
            binding.ivAvatar.setVisibility(VISIBLE);
        }

        binding.tvTitle.setText(entity.title);
        IsReadUtil.setTitleIsRead(getContext(), entity.postId, binding.tvTitle);
        binding.tvVideoDuration.setText(entity.durationStr);
        binding.tvLike.setText(Common.friendlyPv(entity.likeCount));
        binding.tvWatch.setText(Common.friendlyPv(entity.viewCount));
        binding.tvName.setText(entity.sourceAlias);
        FontUtils.setDefaultTextIcon(getContext(), binding.tvMore, R.color.primaryText, R.string.txt_icon_more_vertical);

        // Clicking marks the post as read and restyles the title at once, then opens the detail
        // screen with voiceList built from the list passed to this bind.
        setOnClickListener(view -> {
            IsReadUtil.setReadied(getContext(), entity.postId);
            IsReadUtil.setTitleIsRead(getContext(), true, binding.tvTitle);
            entity.voiceList = ActivityUtils.filterVoiceList(list);

            // Audio albums get cposition -1, which must be set before startDetailActivity reads
            // the entity.
            if ("audio_album".equals(entity.contentType)) {
                entity.cposition = -1;
            }
            ActivityUtils.startDetailActivity(getContext(), new Intent(), entity);
            ClickTracker.trackViewOnClick(view);

        });

        // The overflow icon builds share parameters from the current entity, always with a report
        // button, and opens the share dialog.
        binding.tvMore.setOnClickListener(view -> {
            ShareParams params = new ShareParams.Builder()
                    .shareUrl(entity.shareLink)
                    .title(entity.title)
                    .contentType(entity.contentType)
                    .id(entity.postId)
                    .trackId(entity.trackId)
                    .extId(entity.extId)
                    .isMp(entity.mp)
                    .hasReportBtn(true)
                    .thumb(entity.shareImageUrl)
                    .publishAt(entity.publishAt)
                    .publishAtStr(entity.publishAtStr)
                    .build();
            ShareHelper.getInstance(getContext()).showShareDialog(getContext(), params);
            ClickTracker.trackViewOnClick(view);
        });
    }
}
