/*
 * Reserves room for a divider on each row and paints that divider over the row's edge.
 * getItemOffsets only makes the gap, and the line itself appears only when a caller passes each
 * child index to draw. Both decide the same way through hasLine, so a row never gets a gap without
 * a line. Each row opts out through its BaseItemViewHolder.
 */
package cn.com.ralvazo.easymakeapp.view.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider line under each row (VERTICAL) or right of it (HORIZONTAL), drawn with the given
 * drawable. Rows whose BaseItemViewHolder called removeLine get no room and no line.
 */
public class BaseItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Only LinearLayoutManager.VERTICAL puts the line under the row; any other value puts it on
     * the right.
     */
    private final int orientation;
    /**
     * While this is null, no row gets room or a line.
     */
    private Drawable drawable;

    public BaseItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    /**
     * Holders that are not BaseItemViewHolder always count as having a line.
     */
    private boolean hasLine(RecyclerView parent, View child) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
        return drawable != null && !(holder instanceof BaseItemViewHolder && !((BaseItemViewHolder) holder).line);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasLine(parent, view)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            // The gap matches the drawable's intrinsic size, so a drawable without intrinsic size
            // (-1) leaves no proper gap.
            outRect.set(0, 0, 0, drawable.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, drawable.getIntrinsicWidth(), 0);
        }
    }

    /**
     * Draws the line of the parent's child at index.
     */
    public void draw(Canvas c, RecyclerView parent, int index) {
        View child = parent.getChildAt(index);
        // getChildAt returns null for an index outside the attached children.
        if (child == null || !hasLine(parent, child)) {
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Adding the translation keeps the line under the row while the row is animated.
            int top = child.getBottom() + Math.round(child.getTranslationY());
            drawable.setBounds(child.getLeft(), top, child.getRight(), top + drawable.getIntrinsicHeight());
        } else {
            int left = child.getRight() + Math.round(child.getTranslationX());
            drawable.setBounds(left, child.getTop(), left + drawable.getIntrinsicWidth(), child.getBottom());
        }
        drawable.draw(c);
    }

    public static class BaseItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Rows have a line until removeLine is called.
         */
        boolean line = true;

        public BaseItemViewHolder(View itemView) {
            super(itemView);
        }

        public void removeLine() {
            line = false;
        }
    }
}
