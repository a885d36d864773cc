/*
 * Binds a news entity to a row with one thumbnail beside its title. It switches between a tall
 * layout for svideo content or style model "1-" and a shorter one otherwise. bindData remembers
 * the last entity so the thumbnail reloads only when its URL changes, and it hands source, date,
 * tags, read count and live status to NewsItemStyle helpers. After the title is set, getTitleLine
 * measures it against a fixed width. The line count then decides whether the bottom info bar sits
 * beside the thumbnail or below the title. The same instance is rebound repeatedly, so layout
 * rules are written again on each call.
 */
package com.drabetro.client.view.newsitem;

import android.content.Context;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.SinglePicItemViewBinding;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.BaseNewsItemView;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.StringUtils;

/**
 * 单图新闻条目
 */
public class SinglePicItemView extends BaseNewsItemView<NewsItemEntity> {
    private SinglePicItemViewBinding binding;
    /**
     * Entity from the previous bind, compared with the incoming one to skip reloading an unchanged
     * thumbnail.
     */
    private NewsItemEntity entity;

    public SinglePicItemView(Context context) {
        this(context, null);
    }

    public SinglePicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        // Inflated without a parent and then added as a child of this view.
        binding = SinglePicItemViewBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());
    }

    @Override
    public void bindData(NewsItemEntity entity) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.ivThumb.getLayoutParams();
        // The tall branch uses a qb_px_199 thumbnail with 9_15 placeholders and allows four title
        // lines with 6 px extra spacing. The other branch uses qb_px_75 with 4_3 placeholders and
        // allows three lines with 1 px extra spacing.
        if ("svideo".equals(entity.contentType) ||
                ("1-".equals(entity.style.model))) {
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.qb_px_199);
            // The image loads on the first bind, or when the new thumb is empty or differs from
            // the last one, which avoids reloading an unchanged image.
            if (this.entity == null || StringUtils.isEmpty(entity.thumb)
                    || !entity.thumb.equals(this.entity.thumb)) {
                Glide.with(getContext())
                        .load(entity.thumb)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.mipmap.icon_default_9_15)
                        .error(R.mipmap.icon_default_not_found_9_15)
                        .into(binding.ivThumb);
            }
            binding.tvTitle.setLineSpacing(6, 1);
            binding.tvTitle.setMaxLines(4);
        } else {
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.qb_px_75);
            if (this.entity == null || StringUtils.isEmpty(entity.thumb)
                    || !entity.thumb.equals(this.entity.thumb)) {
                Glide.with(getContext())
                        .load(entity.thumb)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.mipmap.icon_default_4_3)
                        .error(R.mipmap.icon_default_not_found_4_3)
                        .into(binding.ivThumb);
            }
            binding.tvTitle.setLineSpacing(1, 1);
            binding.tvTitle.setMaxLines(3);
        }
        // Stored only after both comparisons, so the checks above see the previous bind's entity.
        this.entity = entity;

        binding.tvTop.setVisibility(true == entity.isTop ? VISIBLE : GONE);

        NewsItemStyle.setSingleLiveStatusStyle(getContext(), entity, binding.tvLocalLiveStatus);
        NewsItemStyle.setAvatarBothAttention(getContext(), binding.ivUserAvatar, entity);
        NewsItemStyle.setSource(binding.tvSource, entity);
        NewsItemStyle.setDate(binding.tvDate, entity, getContext());
        NewsItemStyle.setHotReadCount(getContext(), binding.ivHot, binding.txtReadCount, entity);
        NewsItemStyle.setTag(getContext(), binding.tvTagIcon, binding.tvTagText, entity);


        // The title is trimmed before it is measured. getTitleLine reads the text back from the
        // TextView, so it must run after setText.
        binding.tvTitle.setText(entity.title.trim());
        // 标题行数较多时，底部信息栏移到标题下方
        int lines = getTitleLine(binding.tvTitle);
        RelativeLayout.LayoutParams rlBottomLayoutParams = (RelativeLayout.LayoutParams) binding.rlBottom.getLayoutParams();
        // For a regular item with more than two lines, the bar moves below rlTitle with a qb_px_9
        // top margin, and START_OF and ALIGN_BOTTOM are cleared by setting their anchor to 0.
        if (lines > 2 && !"svideo".equals(entity.contentType) && !"1-".equals(entity.style.model)) {
            rlBottomLayoutParams.addRule(RelativeLayout.BELOW, R.id.rlTitle);
            rlBottomLayoutParams.addRule(RelativeLayout.START_OF, 0);
            rlBottomLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
            rlBottomLayoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_9);
        } else if (lines > 3 && ("svideo".equals(entity.contentType) || "1-".equals(entity.style.model))) {
            rlBottomLayoutParams.addRule(RelativeLayout.BELOW, R.id.rlTitle);
            rlBottomLayoutParams.addRule(RelativeLayout.START_OF, 0);
            rlBottomLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
            rlBottomLayoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_9);
        } else if (lines > 2) {
            rlBottomLayoutParams.addRule(RelativeLayout.BELOW, R.id.rlTitle);
            rlBottomLayoutParams.addRule(RelativeLayout.START_OF, 0);
            rlBottomLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
            rlBottomLayoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_9);
        } else {
            // At two lines or fewer, BELOW is cleared and the bar is pinned to the end of rlThumb
            // and aligned with its bottom edge.
            rlBottomLayoutParams.addRule(RelativeLayout.BELOW, 0);
            rlBottomLayoutParams.addRule(RelativeLayout.END_OF, R.id.rlThumb);
            rlBottomLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rlThumb);
        }

        if (entity.highlight != null) {
            ViewUtils.setTitleHighLight(binding.tvTitle, entity.highlight.title, entity.isRed);
        }
        // Items flagged isRed get quaternaryText_NoAlpha60 and others get primaryText; the same
        // flag is passed to the highlight call above.
        binding.tvTitle.setTextColor(ContextCompat.getColor(getContext(), entity.isRed ? R.color.quaternaryText_NoAlpha60 : R.color.primaryText));

        // The live tag is shown and bound only for ilive content, so every other type keeps it
        // hidden.
        binding.liveTagView.setVisibility("ilive".equals(entity.contentType) ? VISIBLE : GONE);

        NewsItemStyle.setShadow(getContext(), binding.llVideoTimeShadow, entity);

        //ilive
        if ("ilive".equals(entity.contentType)) {
            binding.liveTagView.bindData(entity);
        }

        NewsItemStyle.setSearchResultHighlight(binding.tvMatch, entity);

        ViewUtils.setNewsWidgetCardStyleBackground(getContext(), binding.llRightPic);
    }

    // 按标题可用宽度计算标题行数
    private int getTitleLine(TextView textView) {
        // Measures with the TextView's own paint at the screen width less qb_px_154, using default
        // StaticLayout settings rather than the line spacing or max lines set on the view, so the
        // count is not capped at the visible limit.
        TextPaint textPaint = textView.getPaint();
        String text = textView.getText().toString();
        int textViewWidth = DeviceUtils.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_154);
        StaticLayout staticLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, textViewWidth).build();
        return staticLayout.getLineCount();
    }
}
