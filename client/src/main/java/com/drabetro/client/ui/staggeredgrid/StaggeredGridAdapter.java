/*
 * Binds each news item into a card of a two-column staggered grid. It sizes the thumbnail from
 * half the screen width (minus qb_px_8) according to item.style.model, then loads the image with
 * Glide. It fills the title, tag, avatar, source and like views, with card styling delegated to
 * NewsItemStyle. The dark-mode call runs once before any child view is bound and again after all
 * of them.
 */
package com.drabetro.client.ui.staggeredgrid;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.Common;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.StringUtils;

/**
 * 瀑布流item adapter
 */
public class StaggeredGridAdapter extends BaseQuickAdapter<NewsItemEntity, BaseViewHolder> {
    /**
     * Registering the like icon and like count as child-click ids sends taps on them to the
     * adapter's child-click listener rather than the item click listener.
     */
    public StaggeredGridAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.txtLikeCount);
        addChildClickViewIds(R.id.ivLike);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsItemEntity item) {
        final LinearLayout linearLayout = helper.getView(R.id.llView);
        //换背景色
        ViewUtils.setBackground(getContext(), linearLayout, 0, R.color.white, R.color.white, 7);
        //进行暗黑模式的处理
        NewsItemStyle.setNewsItemCardBlackTheme(getContext(), linearLayout, item);

        ImageView imageView = helper.getView(R.id.ivThumb);
        TextView textView = helper.getView(R.id.tvTitle);

        //动态设置图片高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        int thumbHeight = 0;
        // Column width is the screen width minus qb_px_8, halved with integer division; for
        // example (1080 - 8) / 2 = 536.
        int screenWidth = DeviceUtils.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_8);
        screenWidth = screenWidth / 2;
        // Any model not listed here, including "0", leaves thumbHeight at 0, so the image view is
        // laid out with zero height.
        switch (item.style.model) {
            case "1":
            case "3":
                //4：3
                thumbHeight = screenWidth * 3 / 4;
                break;
            case "7":
                //4：1
                thumbHeight = screenWidth * 1 / 4;
                break;
            case "1-":
                //174:309
                thumbHeight = screenWidth * 309 / 174;
                break;
            case "1+":
                //16:9
                thumbHeight = screenWidth * 9 / 16;
                break;
        }
        layoutParams.height = thumbHeight;
        imageView.setLayoutParams(layoutParams);

        // The title line view is shown only for model "0", the same model that allows three title
        // lines below.
        helper.setVisible(R.id.tvTitleLine, "0".equals(item.style.model));
        Glide.with(getContext()).load(item.thumb)
                .placeholder(R.mipmap.icon_default_4_3)
                .error(R.mipmap.icon_default_not_found_4_3)
                .into(imageView);

        LinearLayout llVideoShadow = helper.getView(R.id.llVideoTimeShadow);
        NewsItemStyle.setShadow(getContext(), llVideoShadow, item);

        ImageView ivTag = helper.getView(R.id.tvTagIcon);
        TextView tvTagText = helper.getView(R.id.tvTagText);
        NewsItemStyle.setTag(getContext(), ivTag, tvTagText, item);

        textView.setMaxLines("0".equals(item.style.model) ? 3 : 2);
        textView.setTypeface(TypefaceUtils.getMediumTypeface(getContext()));
        // Items flagged isRed get the muted quaternary colour instead of the primary text colour.
        textView.setTextColor(ContextCompat.getColor(getContext(), item.isRed ? R.color.quaternaryText_NoAlpha60 : R.color.primaryText));
        // A null title shows as empty text; any other title is trimmed of surrounding whitespace.
        textView.setText(item.title != null ? item.title.trim():"");
        textView.setLineSpacing(9.0f, 1.0f);

        ImageView ivUserAvatar = helper.getView(R.id.ivUserAvatar);
        NewsItemStyle.setAvatarBothAttention(getContext(), ivUserAvatar, item);

        TextView tvSource = helper.getView(R.id.tvSource);
        // Cleared first because cells are recycled; without this a previous item's source would
        // remain when none of the branches below sets text.
        tvSource.setText("");
        // Source text priority is political name, then sourceAlias, then source. If the chosen
        // value is empty, tvSource stays empty.
        if (item.political != null) {
            if (!StringUtils.isEmpty(item.political.name)) {
                tvSource.setText(item.political.name);
            }
        } else if (StringUtils.isEmpty(item.sourceAlias)) {
            if (!StringUtils.isEmpty(item.source)) {
                tvSource.setText(item.source);
            }
        } else {
            tvSource.setText(item.sourceAlias);
        }

        ImageView ivLike = helper.getView(R.id.ivLike);
        TextView likeCount = helper.getView(R.id.txtLikeCount);

        // A mournStyle of 1 switches both the icon and the count colour to the mourning set, still
        // choosing by isLiked.
        if (1 == item.mournStyle) {
            ivLike.setImageResource(item.isLiked ? R.mipmap.iv_like_red_mourn : R.mipmap.iv_like_mourn);
            likeCount.setTextColor(ContextCompat.getColor(getContext(), item.isLiked ? R.color.color_747474 : R.color.fly_item_tx3));

        } else {
            ivLike.setImageResource(item.isLiked ? R.mipmap.live_room_like_red : R.mipmap.staggered_item_gray);
            likeCount.setTextColor(ContextCompat.getColor(getContext(), item.isLiked ? R.color.themeColor : R.color.fly_item_tx2));
        }

        // For video and article, enableLike controls both like views. Other content types make
        // both like views visible.
        if ("video".equals(item.contentType) || "article".equals(item.contentType)) {
            if (true == item.enableLike) {
                ivLike.setVisibility(View.VISIBLE);
                likeCount.setVisibility(View.VISIBLE);
            } else {
                ivLike.setVisibility(View.GONE);
                likeCount.setVisibility(View.GONE);
            }
        } else {
            ivLike.setVisibility(View.VISIBLE);
            likeCount.setVisibility(View.VISIBLE);
        }

        // A positive count copies ivLike's visibility, so disabled likes hide the count too; a
        // count of 0 hides only the number, and the icon may stay visible.
        if (item.likeCount > 0) {
            likeCount.setText(Common.friendlyPv(item.likeCount));
            likeCount.setVisibility(ivLike.getVisibility());
        } else {
            likeCount.setVisibility(View.GONE);
        }
        //暗黑处理
        NewsItemStyle.setNewsItemCardBlackTheme(getContext(), linearLayout, item);
    }
}
