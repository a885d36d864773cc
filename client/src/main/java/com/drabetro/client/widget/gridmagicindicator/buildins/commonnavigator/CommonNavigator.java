/*
 * Builds a horizontally scrolling strip of tabs laid out in a grid, with an indicator view layered
 * below or above the grid, and keeps the current tab, its styling and the scroll position in step
 * with a ViewPager. Layout settings such as the line count, item height, padding and indicator
 * order are read only in init, which runs on setAdapter and on each adapter data change, so they
 * must be set before setAdapter to take effect. Page events arrive through MagicIndicator; the
 * navigator passes them to the indicator and calls select, which restyles the tabs and scrolls the
 * strip. After each layout, onLayout hands the tab views to the indicator so it can measure them.
 */
package com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.ViewPager;

import com.drabetro.client.widget.gridmagicindicator.buildins.UIUtil;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontally scrolling tab strip whose tabs sit in a grid of lineNum rows, filled row by row.
 * The indicator is laid over (or under) the grid and follows the pager.
 */
public class CommonNavigator extends FrameLayout {
    private HorizontalScrollView mScrollView;
    /**
     * The grid and the indicator share this frame at the same origin, so tab getLeft and getBottom
     * values measured in the grid are valid drawing coordinates for the indicator, and both scroll
     * together.
     */
    private FrameLayout mContent;
    private GridLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;

    /**
     * Number of grid rows; setLineNum keeps it at least 1, which keeps the column division in init
     * from dividing by zero.
     */
    private int mLineNum = 1;
    /**
     * Height given to every tab's grid cell, in pixels as passed to setItemHeight, or WRAP_CONTENT
     * when it is never set.
     */
    private int mItemHeight = LayoutParams.WRAP_CONTENT;
    private double mItemPad;
    private double mPicItemWidth;
    private boolean mIsHome;
    private boolean mSkimOver;
    private boolean mEnablePivotScroll;
    private boolean mReselectWhenLayout = true;
    private boolean mIndicatorOnTop;

    /**
     * Index of the current tab; it survives each init and is clamped there to the new tab count.
     */
    private int mCurrentIndex;
    /**
     * Last state from onPageScrollStateChanged; onPageScrolled switches tabs mid-drag only while
     * this is DRAGGING.
     */
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    /**
     * Rebuilds the whole strip whenever the adapter calls notifyDataSetChanged.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * Moves the observer from the old adapter to the new one, then rebuilds at once; passing null
     * only removes all views.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        init();
    }

    public void isHome(boolean isHome) {
        mIsHome = isHome;
    }

    public void setLineNum(int lineNum) {
        mLineNum = Math.max(1, lineNum);
    }

    public void setItemHeight(int itemHeight) {
        mItemHeight = itemHeight;
    }

    /**
     * Space between neighbouring tabs, in dp.
     */
    public void setItemPad(double itemPad) {
        mItemPad = itemPad;
    }

    /**
     * Width of the arc picture and the line of a text tab, in dp.
     */
    public void setPicItemWidth(double picItemWidth) {
        mPicItemWidth = picItemWidth;
    }

    /**
     * With skim over the current tab changes only when a page is selected; without it, it also
     * changes while a drag passes half a page.
     */
    public void setSkimOver(boolean skimOver) {
        mSkimOver = skimOver;
    }

    /**
     * Keeps the current tab in the middle of the strip instead of just in view.
     */
    public void setEnablePivotScroll(boolean enablePivotScroll) {
        mEnablePivotScroll = enablePivotScroll;
    }

    public void setReselectWhenLayout(boolean reselectWhenLayout) {
        mReselectWhenLayout = reselectWhenLayout;
    }

    public boolean isReselectWhenLayout() {
        return mReselectWhenLayout;
    }

    public void setIndicatorOnTop(boolean indicatorOnTop) {
        mIndicatorOnTop = indicatorOnTop;
    }

    public IPagerTitleView getPagerTitleView(int index) {
        if (mTitleContainer == null || index < 0 || index >= mTitleContainer.getChildCount()) {
            return null;
        }
        return (IPagerTitleView) mTitleContainer.getChildAt(index);
    }

    private void init() {
        removeAllViews();
        mIndicator = null;
        if (mAdapter == null) {
            return;
        }
        Context context = getContext();
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.setFillViewport(true);
        mContent = new FrameLayout(context);
        mTitleContainer = new GridLayout(context);
        int count = mAdapter.getCount();
        // Ceiling division so the tabs fill row by row: 7 tabs in 2 lines give (7 + 1) / 2 = 4
        // columns, so tab 5 lands at row 5 / 4 = 1, column 5 % 4 = 1. Zero tabs still give one
        // column.
        int columns = Math.max(1, (count + mLineNum - 1) / mLineNum);
        mTitleContainer.setColumnCount(columns);
        // Half the dp gap goes on each side of every tab, so neighbours end up the full gap apart:
        // a 20 dp gap at density 2 gives 40 / 2 = 20 px margins left and right.
        int pad = UIUtil.dip2px(context, mItemPad) / 2;
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(context, i);
            // A title that is not a View cannot be placed in the grid and is skipped.
            if (!(titleView instanceof View)) {
                continue;
            }
            View view = (View) titleView;
            // Resizes the arc picture and the under-text line to the same width; a width of zero
            // or less keeps their built-in size.
            if (titleView instanceof SimplePagerTitleView && mPicItemWidth > 0) {
                int picWidth = UIUtil.dip2px(context, mPicItemWidth);
                ((SimplePagerTitleView) titleView).getImageView().getLayoutParams().width = picWidth;
                ((SimplePagerTitleView) titleView).getMLineView().getLayoutParams().width = picWidth;
            }
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(i / columns), GridLayout.spec(i % columns));
            lp.width = LayoutParams.WRAP_CONTENT;
            lp.height = mItemHeight;
            // Home tabs sit at the bottom of their cell; all others are centred vertically.
            lp.setGravity(mIsHome ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL);
            lp.setMargins(pad, 0, pad, 0);
            mTitleContainer.addView(view, lp);
        }
        mIndicator = mAdapter.getIndicator(context);
        View indicatorView = mIndicator instanceof View ? (View) mIndicator : null;
        // Added before the grid, the indicator draws beneath the tabs; with mIndicatorOnTop it is
        // added after the grid and draws over them.
        if (indicatorView != null && !mIndicatorOnTop) {
            mContent.addView(indicatorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mContent.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        if (indicatorView != null && mIndicatorOnTop) {
            mContent.addView(indicatorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mScrollView.addView(mContent, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A shorter tab list may leave the current index past the end; it then moves to the last
        // tab, or to 0 when there are no tabs.
        if (mCurrentIndex >= count) {
            mCurrentIndex = Math.max(0, count - 1);
        }
        // Styles every tab once, so only the current one shows as selected.
        for (int i = 0; i < count; i++) {
            if (i == mCurrentIndex) {
                onSelected(i, count);
            } else {
                onDeselected(i, count);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        // Tab positions are only valid after layout, so the indicator receives the tab views here
        // and redraws for the current tab; until the first layout it has nothing to measure.
        if (mIndicator != null) {
            List<View> titles = new ArrayList<>();
            for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
                titles.add(mTitleContainer.getChildAt(i));
            }
            mIndicator.onPositionDataProvide(titles);
            mIndicator.onPageSelected(mCurrentIndex);
        }
        // When the bounds changed and reselecting is on, the current tab gets onSelected again.
        if (changed && isReselectWhenLayout()) {
            onSelected(mCurrentIndex, mTitleContainer.getChildCount());
        }
        // Jumps without animation so the current tab is in view after each layout.
        scrollToTitle(mCurrentIndex, false);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // Without skim over, a drag past half a page makes the next tab current before the pager
        // settles: an offset of 0.6 from page 2 selects tab 3, and dragging back below 0.5 returns
        // to tab 2.
        if (!mSkimOver && mScrollState == ViewPager.SCROLL_STATE_DRAGGING && mTitleContainer != null) {
            int target = positionOffset > 0.5f ? position + 1 : position;
            if (target != mCurrentIndex && target < mTitleContainer.getChildCount()) {
                select(target);
            }
        }
    }

    /**
     * Moves the indicator and the selection on every page selection, whatever the skim over
     * setting.
     */
    public void onPageSelected(int position) {
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        select(position);
    }

    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    private void select(int index) {
        // Before init builds the grid, only the index is stored, and the first init then selects
        // it.
        if (mTitleContainer == null) {
            mCurrentIndex = index;
            return;
        }
        int total = mTitleContainer.getChildCount();
        if (index < 0 || index >= total) {
            return;
        }
        // The old tab is deselected only if it is different and still in range; selecting the
        // current tab again just restyles it and scrolls.
        if (index != mCurrentIndex && mCurrentIndex < total) {
            onDeselected(mCurrentIndex, total);
        }
        mCurrentIndex = index;
        onSelected(index, total);
        scrollToTitle(index, true);
    }

    private void scrollToTitle(int index, boolean smooth) {
        if (mScrollView == null || mTitleContainer == null || index < 0 || index >= mTitleContainer.getChildCount()) {
            return;
        }
        View title = mTitleContainer.getChildAt(index);
        int width = mScrollView.getWidth();
        int x;
        // With pivot scroll the tab's centre goes to the strip's centre: a tab at left 300 and
        // width 100 in a 400 px strip gives 300 + 50 - 200 = 150. Otherwise the strip moves the
        // least needed to show the whole tab, and not at all when it is already in view.
        if (mEnablePivotScroll) {
            x = title.getLeft() + title.getWidth() / 2 - width / 2;
        } else if (title.getLeft() < mScrollView.getScrollX()) {
            x = title.getLeft();
        } else if (title.getRight() > mScrollView.getScrollX() + width) {
            x = title.getRight() - width;
        } else {
            return;
        }
        if (smooth) {
            mScrollView.smoothScrollTo(x, 0);
        } else {
            mScrollView.scrollTo(x, 0);
        }
    }

    /**
     * Public so the owner can restyle a tab directly; an index without a tab is ignored, because
     * getPagerTitleView then returns null.
     */
    public void onSelected(int index, int totalCount) {
        IPagerTitleView titleView = getPagerTitleView(index);
        if (titleView != null) {
            titleView.onSelected(index, totalCount);
        }
    }

    public void onDeselected(int index, int totalCount) {
        IPagerTitleView titleView = getPagerTitleView(index);
        if (titleView != null) {
            titleView.onDeselected(index, totalCount);
        }
    }
}
