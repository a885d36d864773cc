/*
 * Lays out a list of strings as rounded chips that wrap into rows. The view is a vertical
 * LinearLayout. bindData builds one TextView per string and measures it at unconstrained width
 * plus the horizontal gap. It adds each chip to the current horizontal row, or starts a new row
 * when the running width reaches the screen width minus itemMargin. Styling comes from XML
 * attributes read once in init, and a tap passes the chip's position and text to the listener.
 */
package com.drabetro.client.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.drabetro.client.R;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.DeviceUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.List;

public class MultipleTextView extends LinearLayout {
    private int itemRadius;
    private int horizonSpace;
    private int verticalSpace;
    private int itemTextSize;
    private int itemMargin;
    private int itemTextColor;
    private int itemSelectedTextColor;
    private int itemSelectedBackgroundColor;
    private int itemBackgroundColor;
    private int itemPaddingLeft;
    private int itemPaddingRight;
    private int itemPaddingBottom;
    private int itemPaddingTop;
    /**
     * Read when a chip is tapped rather than when it is built, so a listener set after bindData
     * still receives clicks.
     */
    private OnItemClickListener onItemClickListener;

    public MultipleTextView(Context context) {
        this(context, null);
    }

    public MultipleTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        int defaultPadding = getResources().getDimensionPixelSize(R.dimen.qb_px_10);
        int defaultItemTextSize = getResources().getDimensionPixelSize(R.dimen.qb_px_14);
        int itemViewPadding = getResources().getDimensionPixelSize(R.dimen.qb_px_15);
        // 属性按 R.styleable.MultipleTextView 中的下标读取
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultipleTextView);
        itemRadius = typedArray.getDimensionPixelSize(8, getResources().getDimensionPixelSize(R.dimen.qb_px_32));
        horizonSpace = typedArray.getDimensionPixelSize(0, defaultPadding);
        verticalSpace = typedArray.getDimensionPixelSize(13, defaultPadding);
        itemTextSize = typedArray.getDimensionPixelSize(12, defaultItemTextSize);
        itemTextColor = typedArray.getColor(11, getResources().getColor(R.color.primaryText));
        // Selected and unselected colors share default resources, so without the selected
        // attributes a selected chip looks like the others.
        itemSelectedTextColor = typedArray.getColor(10, getResources().getColor(R.color.primaryText));
        itemBackgroundColor = typedArray.getColor(2, getResources().getColor(R.color.tertiaryBackground));
        itemSelectedBackgroundColor = typedArray.getColor(9, getResources().getColor(R.color.tertiaryBackground));
        itemPaddingLeft = typedArray.getDimensionPixelSize(5, itemViewPadding);
        itemPaddingRight = typedArray.getDimensionPixelSize(6, itemViewPadding);
        itemPaddingTop = typedArray.getDimensionPixelSize(7, 0);
        itemPaddingBottom = typedArray.getDimensionPixelSize(4, 0);
        itemMargin = typedArray.getDimensionPixelSize(3, getResources().getDimensionPixelSize(R.dimen.qb_px_35));
        typedArray.recycle();
        // Vertical orientation stacks the horizontal rows that bindData adds.
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * 添加数据,默认无选中
     */
    public void bindData(List<String> data) {
        bindData(data, -1);
    }

    /**
     * A defaultIndex outside 0..size-1, including the -1 of the one-argument form, selects
     * nothing. Null or empty data returns before removeAllViews, so the chips already shown stay.
     */
    public void bindData(List<String> data, int defaultIndex) {
        if (data == null || data.size() == 0) {
            return;
        }
        removeAllViews();
        LinearLayout childLayout = null;
        TextView itemView = null;
        int currentRowLength = 0;//一行的累加长度
        for (int index = 0; index < data.size(); index++) {
            if (defaultIndex >= 0 && defaultIndex == index) {
                itemView = createItemView(index, data.get(index), true);
            } else {
                itemView = createItemView(index, data.get(index), false);
            }
            // A generated id, so that no item shares the id of a view generated elsewhere (a pager
            // that holds fragments).
            itemView.setId(View.generateViewId());
            // The width includes horizonSpace, matching the right margin each chip gets in
            // createItemView, so the gap after each chip counts toward the row.
            int viewPartLen = getItemViewWidth(itemView);
            currentRowLength += viewPartLen;
            // The first item always opens a row, since childLayout is still null. Example with a
            // threshold of 975 px and widths 400, 400 and 300: the first opens row one, the second
            // brings the sum to 800 and stays, and the third brings it to 1100 and opens row two,
            // where the running width restarts at 300.
            boolean isNextLayout = isNextLayout(currentRowLength) || index == 0;
            if (isNextLayout) {
                childLayout = new LinearLayout(getContext());
                LayoutParams childLayoutParams = new LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Every row, including the first, gets verticalSpace above it.
                childLayoutParams.setMargins(0, verticalSpace, 0, 0);
                childLayout.setLayoutParams(childLayoutParams);
                childLayout.setOrientation(LinearLayout.HORIZONTAL);
                addView(childLayout);
                // A chip at or over the threshold on its own still gets a row to itself, and the
                // next chip then starts another row too, because the running width is already past
                // the threshold.
                currentRowLength = viewPartLen;
            }
            childLayout.addView(itemView);
        }
    }

    /**
     * 判断是否超过屏幕宽度减去边距，需要另起一行
     */
    private boolean isNextLayout(int currentRowLength) {
        int screenWidth = DeviceUtils.getScreenWidth(getContext());
        // Compares against the full screen width rather than this view's measured width;
        // itemMargin is the only allowance for space around the rows.
        return currentRowLength >= screenWidth - itemMargin;
    }

    /**
     * 测量view的宽度（含水平间距）
     */
    private int getItemViewWidth(TextView itemView) {
        // UNSPECIFIED lets the chip report its natural single-line width, padding included,
        // whatever its parent will allow.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        itemView.measure(spec, spec);
        int width = itemView.getMeasuredWidth();
        return width + horizonSpace;
    }

    private TextView createItemView(final int position, final String text, boolean isSelected) {
        TextView itemView = new TextView(getContext());
        // The height is fixed at qb_px_32 while the width wraps the text; with maxLines 1, long
        // text stays on one line.
        LayoutParams childLayoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                getResources().getDimensionPixelSize(R.dimen.qb_px_32));
        childLayoutParams.setMargins(0, 0, horizonSpace, 0);
        itemView.setLayoutParams(childLayoutParams);
        itemView.setPadding(itemPaddingLeft, itemPaddingTop, itemPaddingRight, itemPaddingBottom);
        itemView.setGravity(Gravity.CENTER_VERTICAL);
        // itemTextSize is a pixel dimension from the attributes, so it is applied in pixels rather
        // than sp.
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
        itemView.setTypeface(TypefaceUtils.getMediumTypeface(getContext()));
        if (isSelected) {
            itemView.setTextColor(itemSelectedTextColor);
            itemView.setBackground(ViewUtils.createRectangleGradientDrawable(itemRadius, itemSelectedBackgroundColor));
        } else {
            itemView.setTextColor(itemTextColor);
            itemView.setBackground(ViewUtils.createRectangleGradientDrawable(itemRadius, itemBackgroundColor));
        }
        itemView.setText(text);
        itemView.setMaxLines(1);
        itemView.setOnClickListener(new OnClickListener() {
            // position and text are captured when the chip is built, so a tap reports the entry
            // that bindData received at that index.
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, text);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
        return itemView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String text);
    }
}
