/*
 * Group membership comes only from the tags in the shared list, compared between neighbouring
 * positions. getItemOffsets opens a gap above each group's first row, onDraw fills that gap with a
 * band, and onDrawOver paints a copy of the top row's band over the content. All three read the
 * same list and the same pixel sizes, which are fixed once in the constructor.
 */
package com.drabetro.client.widget.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Draws a header band with the group tag above the first row of each group, and keeps the current
 * group's header pinned to the top of the list while it scrolls.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    /**
     * Read on every offset and draw call, so its positions must match the adapter's; a list passed
     * to setmDatas is used from the next layout or draw pass.
     */
    private List<? extends ISuspensionInterface> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    private final int mTitleHeight;
    private final int mPaddingLeft;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        // Band height and text inset are fixed in dp: at density 3 they are 90 px and 45 px, with
        // 42 px text.
        mTitleHeight = (int) (30 * density);
        mPaddingLeft = (int) (15 * density);
        mPaint.setTextSize(14 * density);
    }

    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        return this;
    }

    private String tagAt(int position) {
        if (mDatas == null || position < 0 || position >= mDatas.size()) {
            return null;
        }
        return mDatas.get(position).getSuspensionTag();
    }

    private boolean startsGroup(int position) {
        String tag = tagAt(position);
        // Rows with an empty or missing tag never start a group, and neither does NO_POSITION
        // (-1), whose tag is null; any other row starts one at position 0 or when its tag differs
        // from the row before it.
        return !TextUtils.isEmpty(tag) && (position == 0 || !tag.equals(tagAt(position - 1)));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The gap reserved here is exactly where onDraw paints the band, just above the child's
        // top.
        outRect.set(0, startsGroup(parent.getChildAdapterPosition(view)) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsGroup(position)) {
                drawTitle(c, parent, child.getTop() - mTitleHeight, tagAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String tag = tagAt(position);
        // A top row without a tag gets no pinned header.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        int top = 0;
        // The next group's header pushes the pinned one up as it arrives.
        if (startsGroup(position + 1) && first.getBottom() < mTitleHeight) {
            // Example: with a 90 px band and the first row's bottom at 60, the band is drawn from
            // -30, so it slides off as the next group's band arrives.
            top = first.getBottom() - mTitleHeight;
        }
        drawTitle(c, parent, top, tag);
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String tag) {
        // Band and text share one paint, so its colour is set again before each is drawn.
        mPaint.setColor(Color.parseColor("#FFF2F2F2"));
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mTitleHeight, mPaint);
        mPaint.setColor(Color.parseColor("#FF666666"));
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        // A baseline at top + (band height + text height) / 2 centres the text box: a 90 px band
        // with 30 px text puts it at top + 60.
        c.drawText(tag, parent.getPaddingLeft() + mPaddingLeft, top + (mTitleHeight + mBounds.height()) / 2f, mPaint);
    }
}
