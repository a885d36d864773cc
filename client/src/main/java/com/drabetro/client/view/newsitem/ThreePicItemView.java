/*
 * Binds a news entity to a row of up to three images under a title. A top bar of source, date,
 * read count and tags is bound through a second binding over the same root. bindData requires
 * style.data and loads one image for each of its first three elements. It then fills the text
 * views and finally sizes every image slot from the screen width. The last bound entity is kept
 * for the image reload check.
 */
package com.drabetro.client.view.newsitem;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.Style;
import com.drabetro.client.databinding.NewsItemBarTopBinding;
import com.drabetro.client.databinding.ThreePicItemViewBinding;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.utils.LanguageUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.BaseNewsItemView;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.StringUtils;

/**
 * 三图新闻条目
 */
public class ThreePicItemView extends BaseNewsItemView<NewsItemEntity> {
    private ThreePicItemViewBinding binding;
    private NewsItemBarTopBinding tBinding;
    /**
     * Entity from the previous bind, read only by the image reload check.
     */
    private NewsItemEntity entity;

    public ThreePicItemView(Context context) {
        this(context, null);
    }

    public ThreePicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        binding = ThreePicItemViewBinding.inflate(LayoutInflater.from(context));
        // tBinding wraps views inside the same inflated root rather than a separate inflation, so
        // both bindings refer to one hierarchy.
        tBinding = NewsItemBarTopBinding.bind(binding.getRoot());
        addView(binding.getRoot());
    }

    @Override
    public void bindData(NewsItemEntity entity) {
        Style style = entity.style;
        // Without style data the method returns before touching any view or the stored entity, so
        // the previous item's content stays.
        if (style == null || style.data == null) {
            return;
        }

        // Load on the first bind, when a different entity is bound, or when the non-empty
        // entity.thumb changes. The images themselves come from style.data.
        if (this.entity == null || this.entity != entity
                || !StringUtils.isEmpty(entity.thumb)
                && !entity.thumb.equals(this.entity.thumb)) {
            // Slots fill left to right from style.data; two entries fill the left and middle
            // slots, and entries past the third are ignored.
            if (style.data.size() == 1) {
                setPicInfo(binding.ivImgLeft, style.data.get(0));
            } else if (style.data.size() == 2) {
                setPicInfo(binding.ivImgLeft, style.data.get(0));
                setPicInfo(binding.ivImgMiddle, style.data.get(1));
            } else if (style.data.size() > 2) {
                setPicInfo(binding.ivImgLeft, style.data.get(0));
                setPicInfo(binding.ivImgMiddle, style.data.get(1));
                setPicInfo(binding.ivImgRight, style.data.get(2));
            }
        }
        this.entity = entity;

        // 外侧图片圆角，维语时左右互换
        int radiusDimension = getResources().getDimensionPixelSize(R.dimen.qb_px_4);
        if (LanguageUtils.isUg(getContext())) {
            // The left and right images take mirrored argument patterns, with the radius in the
            // first and third positions for one and in the second and fourth for the other; the
            // middle image gets no radius here.
            binding.ivImgLeft.setRadiusAndBorder(0, radiusDimension, 0, radiusDimension, 0, 0);
            binding.ivImgRight.setRadiusAndBorder(radiusDimension, 0, radiusDimension, 0, 0, 0);
        } else {
            binding.ivImgLeft.setRadiusAndBorder(radiusDimension, 0, radiusDimension, 0, 0, 0);
            binding.ivImgRight.setRadiusAndBorder(0, radiusDimension, 0, radiusDimension, 0, 0);
        }

        tBinding.tvTop.setVisibility(true == entity.isTop ? VISIBLE : GONE);
        NewsItemStyle.setAvatarBothAttention(getContext(), tBinding.ivUserAvatar, entity);
        NewsItemStyle.setSource(tBinding.tvSource, entity);
        NewsItemStyle.setDate(tBinding.tvDate, entity, getContext());
        NewsItemStyle.setHotReadCount(getContext(), tBinding.ivHot, tBinding.txtReadCount, entity);
        // This overload also takes the top bar's tvTag, in addition to the icon and text views of
        // the main layout.
        NewsItemStyle.setTag(getContext(), tBinding.tvTag, binding.tvTagIcon, binding.tvTagText, entity);

        String title = entity.title;
        binding.tvTitle.setText(title);

        if (entity.highlight != null) {
            ViewUtils.setTitleHighLight(binding.tvTitle, entity.highlight.title, entity.isRed);
        }
        // isRed selects the muted quaternaryText_NoAlpha60 color over primaryText.
        binding.tvTitle.setTextColor(ContextCompat.getColor(getContext(), entity.isRed ? R.color.quaternaryText_NoAlpha60 : R.color.primaryText));

        binding.liveTagView.setVisibility("ilive".equals(entity.contentType) ? VISIBLE : GONE);

        NewsItemStyle.setShadow(getContext(), binding.llVideoTimeShadow, entity);

        //ilive
        if ("ilive".equals(entity.contentType)) {
            binding.liveTagView.bindData(entity);
        }

        NewsItemStyle.setSearchResultHighlight(binding.tvMatch, entity);

        ViewUtils.setNewsWidgetCardStyleBackground(getContext(), binding.llThreePic);

        // Slot sizes are recomputed on every bind, after all content has been set.
        setPicLayoutParams(binding.ivImgLeft);
        setPicLayoutParams(binding.ivImgMiddle);
        setPicLayoutParams(binding.ivImgRight);
    }

    // 三图平分可用宽度，宽高比 112:75
    private void setPicLayoutParams(ImageView imageView) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // For example, a 336 px width gives a height of 336 * 75 / 112 = 225 px, with integer
        // division truncating any remainder.
        layoutParams.width = (DeviceUtils.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_34)) / 3;
        layoutParams.height = layoutParams.width * 75 / 112;
        imageView.setLayoutParams(layoutParams);
    }

    private void setPicInfo(ImageView imageView, Style.Thumb thumb) {
        // A null thumb or an empty URL leaves the ImageView as it was, with no placeholder loaded.
        if (thumb != null && !TextUtils.isEmpty(thumb.thumb)) {
            Glide.with(getContext())
                    .load(thumb.thumb)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.mipmap.icon_default_4_3)
                    .error(R.mipmap.icon_default_not_found_4_3)
                    .into(imageView);
        }
    }
}
