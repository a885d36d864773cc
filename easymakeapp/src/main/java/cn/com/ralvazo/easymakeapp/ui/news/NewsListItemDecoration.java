/*
 * Draws thin divider lines between news rows in a RecyclerView. getItemOffsets reserves lineHeight
 * pixels above a row, and onDraw paints a rectangle in that gap across the padded width. Both skip
 * the first row, banner rows, rows directly below a banner, and view types outside the range from
 * 1 to twenty times the banner type. The two methods must keep this rule identical, or a line is
 * drawn over content or a gap is left empty.
 */
package cn.com.ralvazo.easymakeapp.ui.news;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.HashMap;
import java.util.Map;

public class NewsListItemDecoration extends RecyclerView.ItemDecoration
{
    Context context;
    Paint paint;
    int lineHeight;
    Map<Integer, Integer> types = new HashMap<>();

    public NewsListItemDecoration(Context context)
    {
        super();
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(ContextCompat.getColor(context, R.color.base_line));
        lineHeight = 1;
        // Line thickness is half a dip converted to pixels by ViewKits.dip2Px.
        lineHeight = ViewKits.dip2Px(context, 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position (NO_POSITION is -1) and position 0 get no offset.
        // Position 0 also has no previous row to check.
        if (position <= 0) return;
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) return;
        int viewType = adapter.getItemViewType(position);
        if (viewType == ViewTypeAdapter.VIEW_TYPE_BANNER) return;
        int preViewType = adapter.getItemViewType(position-1);
        if (preViewType == ViewTypeAdapter.VIEW_TYPE_BANNER) return;
        // Only positive types up to twenty times VIEW_TYPE_BANNER get the gap. A type of 0, a
        // negative type or a larger type gets none.
        if (viewType > 0 && viewType <= ViewTypeAdapter.VIEW_TYPE_BANNER*20)
        {
            outRect.top = lineHeight;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state)
    {
        super.onDraw(canvas, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) return;
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position <= 0) continue;
            int viewType = adapter.getItemViewType(position);
            if (viewType == ViewTypeAdapter.VIEW_TYPE_BANNER) continue;
            int preViewType = adapter.getItemViewType(position-1);
            if (preViewType == ViewTypeAdapter.VIEW_TYPE_BANNER) continue;
            if (viewType > 0 && viewType <= ViewTypeAdapter.VIEW_TYPE_BANNER*20){
                // The rectangle fills exactly the offset reserved in getItemOffsets, ending at the
                // child's top edge.
                float lineTop = child.getTop() - lineHeight;
                float lineLeft = parent.getPaddingLeft();
                float lineBottom = child.getTop();

                float lineRight = parent.getWidth() - parent.getPaddingRight();
                canvas.drawRect(lineLeft,lineTop,lineRight,lineBottom,paint);
            }
        }
    }
}
