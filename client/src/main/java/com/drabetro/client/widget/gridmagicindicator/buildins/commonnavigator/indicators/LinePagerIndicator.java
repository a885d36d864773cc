/*
 * Draws a rounded rectangle under the current tab and, during a scroll, moves each edge from the
 * line of the current tab toward the line of the next one by the page offset. lineOf turns a tab
 * into its line rectangle according to the mode, and the colour can change from page to page.
 */
package com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

/**
 * A rounded line under the current tab that slides to the next one while the pager scrolls.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /** Line as wide as the tab. */
    public static final int MODE_MATCH_EDGE = 0;
    /** Line as wide as the tab's content (the tab less its padding). */
    public static final int MODE_WRAP_CONTENT = 1;
    /** Line of the width set by setLineWidth, centred under the tab. */
    public static final int MODE_EXACTLY = 2;

    /**
     * One of the MODE_ constants; the default 0 is MODE_MATCH_EDGE.
     */
    private int mMode;
    /**
     * Used only by MODE_EXACTLY; it starts at 10 dp in pixels, but setLineWidth stores its value
     * without any conversion.
     */
    private float mLineWidth;
    private float mLineHeight;
    /**
     * Corner radius for both axes; the default 0 draws square corners.
     */
    private float mRoundRadius;
    private List<Integer> mColors;
    private List<View> mTitleViews;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused rectangle drawn by onDraw; it stays empty until the first page event after layout, so
     * nothing shows before then.
     */
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
        mLineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitleViews == null || mTitleViews.isEmpty()) {
            return;
        }
        // With clamping, on the last page both rectangles come from the same tab and the line
        // stays put.
        RectF current = lineOf(Math.min(position, mTitleViews.size() - 1));
        RectF next = lineOf(Math.min(position + 1, mTitleViews.size() - 1));
        // Each edge moves linearly: a line at 40..80 on the current tab and 120..160 on the next,
        // at offset 0.25, gives left 40 + 80 * 0.25 = 60 and right 80 + 80 * 0.25 = 100.
        mLineRect.set(current.left + (next.left - current.left) * positionOffset,
                current.top + (next.top - current.top) * positionOffset,
                current.right + (next.right - current.right) * positionOffset,
                current.bottom + (next.bottom - current.bottom) * positionOffset);
        if (mColors != null && !mColors.isEmpty()) {
            // The colour switches by page index rather than blending: with three colours, page 4
            // takes colour 4 % 3 = 1.
            mPaint.setColor(mColors.get(Math.abs(position) % mColors.size()));
        }
        invalidate();
    }

    private RectF lineOf(int index) {
        View title = mTitleViews.get(index);
        float left = title.getLeft();
        float right = title.getRight();
        if (mMode == MODE_WRAP_CONTENT) {
            left += title.getPaddingLeft();
            right -= title.getPaddingRight();
        } else if (mMode == MODE_EXACTLY) {
            float center = (left + right) / 2;
            left = center - mLineWidth / 2;
            right = center + mLineWidth / 2;
        }
        // The line's bottom is the tab's bottom, so it is drawn inside the lowest mLineHeight
        // pixels of the tab.
        return new RectF(left, title.getBottom() - mLineHeight, right, title.getBottom());
    }

    @Override
    public void onPageSelected(int position) {
        onPageScrolled(position, 0, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        mTitleViews = titleViews;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    /**
     * One colour per page, repeating; a single colour is used for every page.
     */
    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        // The first colour applies at once; with no colours the paint gets 0 and onPageScrolled
        // stops changing it.
        mPaint.setColor(colors.length > 0 ? colors[0] : 0);
        invalidate();
    }
}
