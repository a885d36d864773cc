/*
 * Lays visible children left to right in rows, wrapping when a row is full. Measure and layout
 * share layoutChildren: onMeasure calls it without placing children to get the content height, and
 * onLayout calls it again with placement. mSpace is both the horizontal and the vertical gap.
 */
package cn.com.ralvazo.jinyunechuang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvazo.jinyunechuang.tools.UIKits;

/**
 * 子 View 从左到右排列，一行放不下时自动换行
 */
public class WrapLayout extends ViewGroup {

    private int mSpace;

    public WrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 10 dp gap is turned into pixels once, in the constructor.
        mSpace = UIKits.dip2Px(context, 10);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Children may be at most as wide as the content area and choose their own height.
        measureChildren(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = layoutChildren(maxWidth, false);
        // Width is always the full size from the spec, even for wrap_content; only the height
        // follows the content.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /**
     * 计算（并按需摆放）各子 View 的位置，返回内容总高度
     */
    private int layoutChildren(int maxWidth, boolean layout) {
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The x > 0 test means a child wider than maxWidth still starts a row of its own. E.g.
            // maxWidth 300, gap 10, three 120 px children: x goes 0, then 130 (130 + 120 = 250
            // fits), then 260 + 120 = 380 > 300, so the third child wraps.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + mSpace;
                lineHeight = 0;
            }
            if (layout) {
                child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            }
            x += w + mSpace;
            lineHeight = Math.max(lineHeight, h);
        }
        // The gap added after the last child is never counted, so the height is the rows plus the
        // gaps between them.
        return y + lineHeight;
    }
}
