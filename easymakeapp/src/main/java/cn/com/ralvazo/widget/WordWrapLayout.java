/*
 * Arranges its children in rows, with an 8 dp gap between views and between rows, and takes the
 * children from an Adapter. setAdapter swaps the observer to the new adapter and rebuilds;
 * fillViews discards every child and asks the adapter for a fresh view per position. onMeasure and
 * onLayout run the same row-breaking walk, so they must stay in step: measuring sums the row
 * heights and layout places each child at the same x and y.
 */
package cn.com.ralvazo.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * Lays the adapter's views out left to right and wraps to a new row when one no longer fits.
 * The views are built again whenever the adapter reports a change.
 */
public class WordWrapLayout extends ViewGroup {

    private Adapter adapter;
    private final int spacing;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }

        @Override
        public void onInvalidated() {
            fillViews();
        }
    };

    public WordWrapLayout(Context context) {
        this(context, null);
    }

    public WordWrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            // Unregistering from the old adapter stops its changes from rebuilding this layout
            // after it is replaced.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillViews();
    }

    void fillViews() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // convertView is always null, so each rebuild creates all views anew.
            addView(adapter.getView(i, null, this));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child may be at most as wide as the whole given width and has unlimited height,
            // so it takes its wrapped size.
            measureChild(child, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
            // A child starts a new row only when the row already holds a view and it would pass
            // the right edge, so a child wider than the row sits alone on its own row. Example:
            // maxWidth 300, spacing 16, widths 120 then 200: x is 136 for the second, 136 + 200 >
            // 300, so it wraps.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            // x already includes the gap after each child, so the next fit test starts at the next
            // child's left edge.
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Width is the whole given size; height is the top of the last row plus that row's height
        // and the vertical padding, limited by the parent's spec through resolveSize.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the same break rule as onMeasure, with the measured widths and the final width, so
        // rows come out as they were measured.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y,
                    getPaddingLeft() + x + child.getMeasuredWidth(), getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
