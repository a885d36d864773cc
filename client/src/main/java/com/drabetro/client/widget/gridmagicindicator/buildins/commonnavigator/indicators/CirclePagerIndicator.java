/*
 * Draws one dot whose position is interpolated between the centres of the current and the next tab
 * by the pager's scroll offset; the tab views come from onPositionDataProvide after layout.
 */
package com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

/**
 * A dot under the middle of the current tab that slides to the next one while the pager scrolls.
 */
public class CirclePagerIndicator extends View implements IPagerIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A radius of 2.5 dp, converted to pixels with the screen density.
     */
    private final float mRadius;
    private List<View> mTitleViews;
    /**
     * -1 marks that no position has been computed yet, so onDraw draws nothing until the first
     * page event after the tabs are known.
     */
    private float mCenterX = -1;
    private float mCenterY;

    public CirclePagerIndicator(Context context) {
        super(context);
        mRadius = 2.5f * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCenterX >= 0) {
            canvas.drawCircle(mCenterX, mCenterY, mRadius, mPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitleViews == null || mTitleViews.isEmpty()) {
            return;
        }
        // Indexes past the last tab are clamped, so on the last page current and next are the same
        // tab and the dot stays put.
        View current = mTitleViews.get(Math.min(position, mTitleViews.size() - 1));
        View next = mTitleViews.get(Math.min(position + 1, mTitleViews.size() - 1));
        float currentX = (current.getLeft() + current.getRight()) / 2f;
        float nextX = (next.getLeft() + next.getRight()) / 2f;
        mCenterX = currentX + (nextX - currentX) * positionOffset;
        // The dot's centre is one radius above the tab's bottom edge, so the dot touches that
        // edge: with a tab bottom of 100 px and a radius of 5, the centre is at 95.
        mCenterY = current.getBottom() + (next.getBottom() - current.getBottom()) * positionOffset - mRadius;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // A selected page is drawn as the scroll position with zero offset.
        onPageScrolled(position, 0, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        mTitleViews = titleViews;
    }

    public void setColors(int color) {
        mPaint.setColor(color);
        invalidate();
    }
}
