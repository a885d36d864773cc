/*
 * Renders a rounded, vertical stack of post rows from an entity's extra.posts, optionally capped
 * by the component's show_count. Each row is inflated from its own binding and shows title,
 * avatar, source and date, plus either the component icon or a text label. Clicking a row marks
 * the post read, recolors its title, attaches the displayed list as the voice list and opens the
 * detail screen.
 */
package com.drabetro.client.view.topcomponent;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.TopComponentView2Binding;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.IsReadUtil;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.StringUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.List;

public class TopComponentView2 extends FrameLayout {
    private LinearLayout mLinearLayout;
    private Context context;
    private List<NewsItemEntity> mList;
    private TopComponentView2Binding binding;

    public TopComponentView2(Context context) {
        this(context, null);
    }

    public TopComponentView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    /**
     * Adds horizontal padding, a transparent outer background and a rounded inner container with
     * radius qb_px_10; bindDataExtra adds every row to that container.
     */
    private void initView(Context context) {
        int top8 = getResources().getDimensionPixelSize(R.dimen.qb_px_8);
        setPadding(top8, 0, top8, 0);
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent_background));
        mLinearLayout = new LinearLayout(context);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        mLinearLayout.setPadding(0, getResources().getDimensionPixelSize(R.dimen.qb_px_5), 0, getResources().getDimensionPixelSize(R.dimen.qb_px_5));
        mLinearLayout.setBackground(ViewUtils.createRectangleGradientDrawable(getResources().getDimensionPixelSize(R.dimen.qb_px_10),ContextCompat.getColor(context,R.color.fiveLevelsBackground)));
        addView(mLinearLayout);
    }

    /**
     * entity and entity.extra must be non-null, because both are dereferenced before any check.
     * Rows are appended to mLinearLayout without removing earlier ones, so each call adds another
     * set of rows.
     */
    public void bindDataExtra(final NewsItemEntity entity) {
        if (entity.extra.posts == null || entity.extra.posts.size() == 0) {
            return;
        }
        String url = "";

        if(entity.component!=null){
            url = entity.component.icon;
        }

        // A positive show_count no larger than the post count keeps only that many posts;
        // otherwise every post is shown. With 5 posts, show_count 3 gives 3 rows, while 0 or 8
        // gives all 5.
        int componentSize = entity.component != null ? entity.component.show_count : 0;
        List<NewsItemEntity> listBind = entity.extra.posts;
        if (componentSize > 0 && componentSize <= listBind.size()) {
            // subList returns a view backed by the posts list, not a copy.
            listBind = listBind.subList(0, componentSize);
        }
        mList = listBind;
        if (mList == null || mList.size() == 0) {
            return;
        }

        for (int i = 0; i < mList.size(); i++) {
            final NewsItemEntity newsItemEntity = mList.get(i);
            // Each row gets a fresh binding. The shared field ends up holding only the last row,
            // so the click handler uses the local itemBinding to recolor its own row's title.
            binding = TopComponentView2Binding.inflate(LayoutInflater.from(context));
            final TopComponentView2Binding itemBinding = binding;

            mLinearLayout.addView(binding.getRoot());
            binding.tvTitle.setText(newsItemEntity.title);

            IsReadUtil.setTitleIsRead(getContext(), newsItemEntity.postId, binding.tvTitle);
            NewsItemStyle.setAvatarBothAttention(getContext(), binding.ivUserAvatar, newsItemEntity);
            NewsItemStyle.setSource(binding.tvSource, newsItemEntity); //source
            NewsItemStyle.setDate(binding.tvDate, newsItemEntity, getContext());

            // Only a non-empty url beginning with http is loaded as the icon; any other value
            // hides the image and shows the R.string.top label instead.
            if (!StringUtils.isEmpty(url) && url.startsWith("http")) {
                Glide.with(getContext()).load(url).into(binding.ivTop);
                binding.tvTop.setText("");
            } else {
                binding.ivTop.setVisibility(GONE);
                binding.tvTop.setText(getContext().getString(R.string.top));
            }

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    IsReadUtil.setReadied(getContext(),newsItemEntity.postId);
                    //设置阅读之后的颜色
                    IsReadUtil.setTitleIsRead(getContext(), true, itemBinding.tvTitle);
                    //设置voiceList
                    newsItemEntity.voiceList = ActivityUtils.filterVoiceList(mList);
                    // The voice list comes from mList, the capped list of displayed posts, not the
                    // full extra.posts. Audio album posts get cposition -1 before the detail
                    // screen opens with this entity.
                    if("audio_album".equals(newsItemEntity.contentType)){
                        newsItemEntity.cposition = -1;
                    }
                    ActivityUtils.startDetailActivity(getContext(), new Intent(), newsItemEntity);
                    ClickTracker.trackViewOnClick(v);
                }
            });

        }
    }
}
