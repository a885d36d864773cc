/*
 * Lays out a horizontal row: a fixed-width column with the time text above a 1 px vertical axis
 * line, then the card from createCard, weighted to fill the rest. initView builds these views from
 * the base constructor. That is why this constructor can use axis right after super(), and why
 * freshSort is only set afterwards. bindData sets the time text and forwards the same entity to
 * the card.
 */
package com.drabetro.client.view.newstimelineitem;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.view.BaseNewsItemView;

/**
 * A news card on the timeline: the time column (time, dot and axis) on the left, the card of the
 * subclass on the right. With freshSort the relative time ("5 minutes ago") shows instead of the
 * publish time.
 */
abstract class TimeLineItemView extends BaseNewsItemView<NewsItemEntity> {
    /**
     * These views are set in initView during super(). They have no initializers, because an
     * initializer would run after super() and reset them to null.
     */
    private TextView tvTime;
    private View axis;
    private BaseNewsItemView<NewsItemEntity> card;
    private boolean freshSort;

    TimeLineItemView(Context context, boolean showAxis, boolean freshSort) {
        super(context, null);
        this.freshSort = freshSort;
        // INVISIBLE keeps the line's slot, so the column's layout is the same whether or not the
        // axis shows.
        axis.setVisibility(showAxis ? VISIBLE : INVISIBLE);
    }

    protected abstract BaseNewsItemView<NewsItemEntity> createCard(Context context);

    @Override
    protected void initView(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        int width = getResources().getDimensionPixelSize(R.dimen.qb_px_50);
        tvTime = new TextView(context);
        tvTime.setTextSize(12);
        tvTime.setGravity(Gravity.CENTER);
        tvTime.setTextColor(ContextCompat.getColor(context, R.color.tertiaryText));
        // The time text and its column share one width, so the text is centred over the axis.
        column.addView(tvTime, new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT));
        axis = new View(context);
        axis.setBackgroundColor(ContextCompat.getColor(context, R.color.quaternaryText));
        // The axis is 1 px wide and fills the column height below the time.
        column.addView(axis, new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.qb_px_1), LayoutParams.MATCH_PARENT));
        row.addView(column, new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT));
        card = createCard(context);
        // Zero width with weight 1 gives the card all the width to the right of the column.
        row.addView(card, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(row);
    }

    @Override
    public void bindData(NewsItemEntity entity) {
        // The relative time is used only when freshSort is on and publishAtDesc exists. Otherwise,
        // for example with freshSort off, publishAtStr is shown.
        tvTime.setText(freshSort && entity.publishAtDesc != null ? entity.publishAtDesc : entity.publishAtStr);
        card.bindData(entity);
    }
}
