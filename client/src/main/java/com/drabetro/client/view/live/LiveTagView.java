/*
 * Builds the pill once in the constructor: a row holding a square icon and a 10 sp label, placed
 * in this RelativeLayout at a fixed qb_px_18 height. bindData passes this view, the icon and the
 * label to NewsItemStyle.setStatusStyle, which sets the status icon, text and styling for the
 * item.
 */
package com.drabetro.client.view.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;

/**
 * Live status tag of a list item (not started, live, playback, ended): an icon and a word on a
 * coloured pill.
 */
public class LiveTagView extends RelativeLayout {
    private final ImageView ivStatus;
    private final TextView tvStatus;

    public LiveTagView(Context context) {
        this(context, null);
    }

    public LiveTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.qb_px_4);
        row.setPadding(padding, 0, padding, 0);
        int size = getResources().getDimensionPixelSize(R.dimen.qb_px_12);
        ivStatus = new ImageView(context);
        row.addView(ivStatus, new LinearLayout.LayoutParams(size, size));
        tvStatus = new TextView(context);
        tvStatus.setTextSize(10);
        // The label's left padding, half the row's side padding, is the only gap between the icon
        // and the text.
        tvStatus.setPadding(padding / 2, 0, 0, 0);
        row.addView(tvStatus);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.qb_px_18)));
    }

    public void bindData(NewsItemEntity entity) {
        // An item without a payload returns here without resetting anything, so the tag keeps
        // whatever the last bind showed.
        if (entity == null || entity.payload == null) {
            return;
        }
        NewsItemStyle.setStatusStyle(getContext(), entity, this, ivStatus, tvStatus);
    }
}
