/*
 * Sizes itself to the height of its first child and places every child at the same vertical
 * offset. offsetLayout changes that offset and requests a new layout pass. onMeasure measures only
 * the first child. onLayout gives each child the full width and the first child's measured height,
 * starting at offsetY.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvazo.widget.tools.LogUtils;

public class WrapHeightLayout extends ViewGroup {
    /**
     * Top position in pixels shared by all children: positive values move them down and negative
     * values move them up.
     */
    int offsetY;
    int myHeight;

    public WrapHeightLayout(Context context) {
        super(context);
    }

    public WrapHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapHeightLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WrapHeightLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void offsetLayout(int offsetY) {
        this.offsetY = offsetY;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        LogUtils.d("mylog", "onLayout");
        if (getChildCount() == 0) {
            return;
        }
        LogUtils.d("mylog", "onLayout2+" + offsetY);
        View child0 = getChildAt(0);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            // Coordinates are relative to this view, so the width is r - l; every child gets the
            // first child's measured height.
            childAt.layout(0, offsetY, r - l, offsetY + child0.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() == 0) {
            return;
        }
        View child0 = getChildAt(0);
        // An AT_MOST spec with a very large limit lets the first child report its natural height
        // instead of being capped by this layout's height.
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST);
        measureChild(child0, widthMeasureSpec, childHeightMeasureSpec);
        // Under an EXACTLY spec the parent's size wins; under AT_MOST the smaller value wins, so a
        // 400-pixel child with an AT_MOST limit of 300 gives 300.
        setMeasuredDimension(getMeasuredWidth(), resolveSize(child0.getMeasuredHeight(), heightMeasureSpec));
    }
}
