/*
 * Shows a page of marquee rows, one post title each, and pages through a post list. Each row
 * scrolls its title once; when every row on the page has reported completion, the start index
 * moves ahead by the page size and, after a 2 second delay, the next titles are bound, wrapping
 * around the list. bindDataExtra builds and styles the rows and then calls setData to fill them.
 * From there, the completion listeners, marqueeComplete, postDelay and setData drive the cycle
 * through the shared currentIndex, count and completedRows. A one-post list rebinds the same post
 * after each completion.
 */
package com.drabetro.client.view.topcomponent;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.TopComponentView3ItemBinding;
import com.drabetro.client.databinding.TopComponentView3ShapeBinding;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.IsReadUtil;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.StringUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TopComponentView4 extends FrameLayout {

    private LinearLayout mLinearLayout;

    /**
     * Position in mList of the first post on the current page. It grows by MAX_TOP per page, is
     * wrapped only by the modulo in setData, and is not reset by bindDataExtra.
     */
    private int currentIndex = 0;
    /**
     * Each instance sets this field in its own bindDataExtra call.
     */
    private int MAX_TOP = 2;

    /**
     * Counts the distinct rows that have completed their pass on the current page.
     */
    private int count;
    /**
     * Rows already counted on this page. MarqueeView fires its listener on every draw when a title
     * fits, so this set lets each row count only once; setData clears it for the next page.
     */
    private final Set<MarqueeView> completedRows = new HashSet<>();
    private List<NewsItemEntity> mList;
    /**
     * Milliseconds between a page completing and the next page being bound.
     */
    private final static long POST_DELAY = 2000;
    private Context context;
    private int dp4, dp8;
    /**
     * One binding per row; list position i is the page slot i that setData fills.
     */
    private List<TopComponentView3ItemBinding> itemBindingList;
    /**
     * Selects the dark color_333333 styling with setTitleIsRead, rather than the white styling
     * with setTitleIsReadWhite.
     */
    private boolean isTwoPage;
    private int color_333333;

    public TopComponentView4(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public TopComponentView4(Context context) {
        this(context, null);
    }


    private void initView(Context context) {
        TopComponentView3ShapeBinding topComponentView3ShapeBinding = TopComponentView3ShapeBinding.inflate(LayoutInflater.from(context));
        addView(topComponentView3ShapeBinding.getRoot());
        dp4 = getResources().getDimensionPixelSize(R.dimen.qb_px_4);
        color_333333 = ContextCompat.getColor(context, R.color.color_333333);
        dp8 = getResources().getDimensionPixelSize(R.dimen.qb_px_8);
        setPadding(getResources().getDimensionPixelSize(R.dimen.qb_px_15), 0, getResources().getDimensionPixelSize(R.dimen.qb_px_15), getResources().getDimensionPixelSize(R.dimen.qb_px_12));

        mLinearLayout = new LinearLayout(context);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        mLinearLayout.setPadding(getResources().getDimensionPixelSize(R.dimen.qb_px_10), dp8, getResources().getDimensionPixelSize(R.dimen.qb_px_10), dp8);
        mLinearLayout.setBackground(ViewUtils.createRectangleGradientDrawable(getResources().getDimensionPixelSize(R.dimen.qb_px_10), ContextCompat.getColor(context, R.color.white_12)));
        addView(mLinearLayout);
    }


    /**
     * Sets up one row: 16 sp white text scrolling 1.5 px per frame, with a white dot indicator;
     * bindDataExtra may recolor these afterwards. The click handler reads the post from the view
     * tag that setData assigns.
     */
    private void intMarqueeView(MarqueeView marqueeView, ImageView indicatorView) {
        marqueeView.setTextSize(context, 16);
        marqueeView.setTextSpeed(1.5f);
        marqueeView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        indicatorView.setImageDrawable(ViewUtils.createCircleGradientDrawable(dp4, dp4, new int[]{ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white)}, GradientDrawable.Orientation.LEFT_RIGHT));
        marqueeView.setOnClickListener((view) -> {
            // With an empty list, only the click is tracked and no post is opened.
            if (mList.size() == 0) {
                ClickTracker.trackViewOnClick(view);
                return;
            }
            NewsItemEntity itemEntity = (NewsItemEntity) view.getTag();

            if (isTwoPage) {
                IsReadUtil.setReadied(getContext(), itemEntity.postId);
                IsReadUtil.setTitleIsRead(getContext(), true, marqueeView);//设置阅读之后的颜色
            } else {
                IsReadUtil.setReadied(getContext(), itemEntity.postId);
                IsReadUtil.setTitleIsReadWhite(getContext(), true, marqueeView);//设置阅读之后的颜色
            }

            //设置voiceList
            itemEntity.voiceList = ActivityUtils.filterVoiceList(mList);
            // The voice list is built from all posts in mList, not only the rows on screen; audio
            // album posts get cposition -1 before opening.
            if ("audio_album".equals(itemEntity.contentType)){
                itemEntity.cposition = -1;
            }
            ActivityUtils.startDetailActivity(getContext(), new Intent(), itemEntity);
            ClickTracker.trackViewOnClick(view);
        });
        marqueeView.setOnMarqueeCompleteListener(() -> {
            // For a one-post list, every callback reaches marqueeComplete. Otherwise add returns
            // true only the first time a row reports on this page, so repeated callbacks are
            // ignored.
            if ((mList != null && mList.size() == 1) || completedRows.add(marqueeView)) {
                marqueeComplete();
            }
        });
    }

    /**
     * Example with 5 posts and MAX_TOP 2: pages show posts 0 and 1, then 2 and 3, then 4 and 0,
     * then 1 and 2, each after both rows complete plus a 2000 ms delay. A one-post list skips
     * counting and schedules a rebind on each call.
     */
    private void marqueeComplete() {
        if (mList != null && mList.size() == 1) {
            postDelay();
        } else {
            count++;
            if (count >= MAX_TOP) {
                count = 0;
                currentIndex = currentIndex + MAX_TOP;
                postDelay();
            }
        }
    }

    private void postDelay() {
        // postDelayed runs setData on the UI thread once POST_DELAY has passed.
        postDelayed(() -> setData(), POST_DELAY);
    }

    /**
     * entity and entity.extra must be non-null. This method must run before setData, because it
     * creates itemBindingList; each call removes the old rows and resets count.
     */
    public void bindDataExtra(NewsItemEntity entity, boolean isTwoPage) {
        if (entity.extra.posts == null || entity.extra.posts.size() == 0) {
            return;
        }
        mList = entity.extra.posts;
        this.isTwoPage = isTwoPage;
        // Without a component, the previous MAX_TOP is kept, which is 2 until a call changes it.
        // The result is capped at the post count: show_count 3 with 2 posts gives 2 rows, and
        // show_count 0 gives none.
        int showCount = entity.component != null ? entity.component.show_count : MAX_TOP;
        MAX_TOP = showCount > mList.size() ? mList.size() : showCount;
        String url = "";

        if (entity.component != null) {
            url = entity.component.icon;
        }
        mLinearLayout.removeAllViews();
        count = 0;
        itemBindingList = new ArrayList<>();
        for (int i = 0; i < MAX_TOP; i++) {
            TopComponentView3ItemBinding itemBinding = TopComponentView3ItemBinding.inflate(LayoutInflater.from(context));

            intMarqueeView(itemBinding.marqueeView, itemBinding.indicatorView);

            // With an http icon url, two-page mode draws a dark dot and dark text, while the other
            // mode has Glide load the icon into the indicator, caching the transformed resource on
            // disk. Without such a url a dot is drawn, dark in two-page mode and white otherwise,
            // with a smaller right margin than in the url case.
            if (!StringUtils.isEmpty(url) && url.startsWith("http")) {
                if (isTwoPage) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.height = dp4;
                    layoutParams.width = dp4;
                    layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.qb_px_10);
                    layoutParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.qb_px_11);
                    layoutParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.qb_px_9);
                    itemBinding.indicatorView.setLayoutParams(layoutParams);
                    itemBinding.indicatorView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    itemBinding.indicatorView.setImageDrawable(ViewUtils.createCircleGradientDrawable(dp4, dp4, new int[]{color_333333, color_333333}, GradientDrawable.Orientation.LEFT_RIGHT));
                    itemBinding.marqueeView.setTextColor(color_333333);
                } else {

                    Glide.with(getContext())
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(itemBinding.indicatorView);
                }
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.height = dp4;
                layoutParams.width = dp4;
                layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.qb_px_10);
                layoutParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.qb_px_11);
                layoutParams.rightMargin = dp4;
                itemBinding.indicatorView.setLayoutParams(layoutParams);
                itemBinding.indicatorView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                if (isTwoPage){
                    itemBinding.indicatorView.setImageDrawable(ViewUtils.createCircleGradientDrawable(dp4, dp4, new int[]{color_333333, color_333333}, GradientDrawable.Orientation.LEFT_RIGHT));
                    itemBinding.marqueeView.setTextColor(color_333333);
                }else {
                    itemBinding.indicatorView.setImageDrawable(ViewUtils.createCircleGradientDrawable(dp4, dp4, new int[]{ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white)}, GradientDrawable.Orientation.LEFT_RIGHT));
                }

            }
            itemBindingList.add(itemBinding);
            // Each row fills the width at a fixed qb_px_29 height.
            mLinearLayout.addView(itemBinding.getRoot(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.qb_px_29)));
        }

        setData();
    }

    private void setData() {
        if (mList == null || mList.size() == 0) {
            return;
        }
        // Clearing the set lets each row count once for the page about to be shown.
        completedRows.clear();

        for (int i = 0; i < MAX_TOP; i++) {
            // Slot i shows post currentIndex + i wrapped by the list size, so with 5 posts and
            // currentIndex 4 the two slots show posts 4 and 0.
            int index = (currentIndex + i) % mList.size();
            itemBindingList.get(i).marqueeView.setTag(mList.get(index));
            // setText also resets the row's scroll position and requests a relayout and redraw,
            // which restarts its pass.
            itemBindingList.get(i).marqueeView.setText(mList.get(index).title);
            if (isTwoPage) {
                IsReadUtil.setTitleIsRead(context, mList.get(index).postId, itemBindingList.get(i).marqueeView);
            } else {
                IsReadUtil.setTitleIsReadWhite(context, mList.get(index).postId, itemBindingList.get(i).marqueeView);
            }
        }
    }
}
