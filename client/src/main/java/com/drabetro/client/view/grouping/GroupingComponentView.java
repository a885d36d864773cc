/*
 * A rounded, padded vertical list of headline rows, each a MarqueeView2 with a small dot
 * indicator. bindDataExtra inflates one row per shown post, up to maxTop, and then calls setData.
 * setData puts each post into its row's tag and text and greys titles already marked read. Tapping
 * a row greys it, marks the post read in shared preferences, attaches the audio subset of the list
 * and opens the detail screen. setData and openDetail depend on the list and rows set up in
 * bindDataExtra.
 */
package com.drabetro.client.view.grouping;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.TopComponentView4ItemBinding;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.topcomponent.MarqueeView2;
import com.drabetro.common.SharedPreferencesHelper;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.ArrayList;
import java.util.List;

public class GroupingComponentView extends FrameLayout {
    private Context context;
    private List<TopComponentView4ItemBinding> itemBindingList;
    private LinearLayout mLinearLayout;
    /**
     * Because this field is static, the count set by the latest bindDataExtra call applies to
     * every instance. setData therefore also checks against this instance's own rows.
     */
    private static int MAX_TOP = 2;
    private List<NewsItemEntity> mList;

    public GroupingComponentView(Context context) {
        this(context, null);
    }


    public GroupingComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        mLinearLayout = new LinearLayout(context);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        mLinearLayout.setPadding(getResources().getDimensionPixelSize(R.dimen.qb_px_10), getResources().getDimensionPixelSize(R.dimen.qb_px_8),
                getResources().getDimensionPixelSize(R.dimen.qb_px_10), getResources().getDimensionPixelSize(R.dimen.qb_px_1));
        // The background is a rectangle drawable built with qb_px_10 and the fiveLevelsBackground
        // colour.
        mLinearLayout.setBackground(ViewUtils.createRectangleGradientDrawable(getResources().getDimensionPixelSize(R.dimen.qb_px_10), ContextCompat.getColor(context, R.color.fiveLevelsBackground)));
        addView(mLinearLayout);
    }

    private void intMarqueeView(MarqueeView2 marqueeView2, ImageView imageView) {
        int px4 = getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_4);
        marqueeView2.setTextSize(context, 16f);
        marqueeView2.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryText));
        // Both gradient stops use the same primaryText colour, so the indicator is a solid dot of
        // size qb_px_4.
        imageView.setImageDrawable(ViewUtils.createCircleGradientDrawable(px4, px4, new int[]{ContextCompat.getColor(context, R.color.primaryText),
                ContextCompat.getColor(context, R.color.primaryText)}, GradientDrawable.Orientation.LEFT_RIGHT));
        marqueeView2.setOnClickListener(v -> {
            // The title is greyed at once, before the detail screen opens, matching the colour
            // setData uses for read posts.
            marqueeView2.setTextColor(ContextCompat.getColor(getContext(), R.color.quaternaryText_NoAlpha60));
            openDetail(v);
            ClickTracker.trackViewOnClick(v);
        });
    }

    private void openDetail(View v) {

        if (mList.size() == 0) {
            return;
        }

        // The tag holds the post that setData placed in this row.
        NewsItemEntity entity = (NewsItemEntity) v.getTag();
        // This stores the read flag under postId + "isRed", so setData greys this title on the
        // next bind.
        SharedPreferencesHelper.getInstance(getContext()).saveKey(entity.postId + "isRed", true);
        entity.voiceList = ActivityUtils.filterVoiceList(mList);

        if ("audio_album".equals(entity.contentType)) {
            entity.cposition = -1;
        }
        ActivityUtils.startDetailActivity(getContext(), new Intent(), entity);

    }

    public void bindDataExtra(NewsItemEntity dataBean, int maxTop) {
        // dataBean.extra must be non-null. A null or empty posts list leaves the previous rows and
        // list untouched.
        List<NewsItemEntity> data = dataBean.extra.posts;
        if (null != data && data.size() != 0) {
            mList = data;
            // The row count is the smaller of maxTop and the post count. For example, maxTop 5
            // with 3 posts gives 3 rows, and maxTop 2 with 3 posts gives 2 rows.
            this.MAX_TOP = maxTop > data.size() ? data.size() : maxTop;
            // Rows are rebuilt on every bind, so the old bindings are discarded along with their
            // views.
            mLinearLayout.removeAllViews();
            itemBindingList = new ArrayList<>();
            for (int i = 0; i < MAX_TOP; i++) {
                TopComponentView4ItemBinding topComponentView4ItemBinding = TopComponentView4ItemBinding.inflate(LayoutInflater.from(context));
                intMarqueeView(topComponentView4ItemBinding.marqueeView, topComponentView4ItemBinding.indicatorView);
                itemBindingList.add(topComponentView4ItemBinding);

                mLinearLayout.addView(topComponentView4ItemBinding.getRoot());
            }
            setData();
        }
    }


    private void setData() {
        if (null == mList || mList.size() == 0) {
            return;
        }
        for (int i = 0; i < MAX_TOP; i++) {
            // This bounds check keeps i within this instance's inflated rows, which can be fewer
            // than a static count set by another instance.
            if (i < itemBindingList.size()) {
                itemBindingList.get(i).marqueeView.setTag(mList.get(i));
                itemBindingList.get(i).marqueeView.setText(mList.get(i).title);
                boolean red = SharedPreferencesHelper.getInstance(getContext()).getKeyBooleanValue(mList.get(i).postId + "isRed", false);
                // The colour is set in both branches, so a reused row never keeps the grey of a
                // previously shown post.
                if (red) {
                    itemBindingList.get(i).marqueeView.setTextColor(ContextCompat.getColor(getContext(),R.color.quaternaryText_NoAlpha60));
                }else {
                    itemBindingList.get(i).marqueeView.setTextColor(ContextCompat.getColor(getContext(),R.color.primaryText));
                }
            }
        }
    }
}
