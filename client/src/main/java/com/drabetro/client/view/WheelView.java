/*
 * A ScrollView holds one vertical column of fixed-height TextView rows: OFFSET blank rows, then
 * the items, then OFFSET more blank rows, so that the first and the last item can both reach the
 * middle slot. Because of the blank rows at the top, scrollY / itemHeight is the index of the item
 * in the middle. When a touch ends or a fling starts, a delayed settle task snaps to the nearest
 * row and calls select, which recolours the rows and notifies the listener. Rows pick up colour
 * and size when they are created, so setTextStyle has to come before setItems.
 */
package com.drabetro.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: five rows show, the middle one is the selection. After a fling or drag
 * the wheel settles on the nearest row and reports it.
 */
public class WheelView extends ScrollView {
    /**
     * Rows shown above and below the middle one; 2 gives a five-row window.
     */
    private static final int OFFSET = 2;
    private final LinearLayout container;
    private final Paint linePaint = new Paint();
    private List<String> items = new ArrayList<>();
    private int itemHeight;
    private int selectedIndex;
    private int normalColor = Color.GRAY;
    private int selectedColor = Color.BLACK;
    private float textSize = 16;
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * Rounds to the nearest row: with itemHeight 80 and scrollY 130, 1.625 rounds to 2 and the
     * wheel scrolls to 160. select clamps an index that is out of range.
     */
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (itemHeight == 0) {
                return;
            }
            int index = Math.round(getScrollY() / (float) itemHeight);
            smoothScrollTo(0, index * itemHeight);
            select(index);
        }
    };

    public interface OnItemSelectedListener {
        void onItemSelected(int selectedIndex, String item);
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
        // Each row is 40 dp tall.
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setItems(List<String> list, int initialIndex) {
        // Stores its own copy, so later edits to the caller's list do not change the rows.
        items = new ArrayList<>(list);
        container.removeAllViews();
        for (int i = 0; i < OFFSET; i++) {
            container.addView(row(""));
        }
        for (String item : items) {
            container.addView(row(item));
        }
        for (int i = 0; i < OFFSET; i++) {
            container.addView(row(""));
        }
        // Resetting to -1 makes select recolour the rows and notify the listener even when
        // initialIndex equals the old selection.
        selectedIndex = -1;
        select(initialIndex);
        // Posted so that it runs after layout, when the column has height to scroll through; it
        // uses the index after clamping.
        post(() -> scrollTo(0, selectedIndex * itemHeight));
    }

    /**
     * Colours and size (sp) of the rows; call before setItems.
     */
    public void setTextStyle(int normalColor, int selectedColor, float textSize, int lineColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.textSize = textSize;
        linePaint.setColor(lineColor);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    private TextView row(String text) {
        TextView view = new TextView(getContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        view.setGravity(Gravity.CENTER);
        view.setSingleLine();
        view.setText(text);
        // A plain setTextSize call takes sp.
        view.setTextSize(textSize);
        view.setTextColor(normalColor);
        return view;
    }

    private void select(int index) {
        // Keeps the index within the items. For an empty list the clamp gives 0 and the isEmpty
        // check then stops it.
        index = Math.max(0, Math.min(index, items.size() - 1));
        if (index == selectedIndex || items.isEmpty()) {
            return;
        }
        selectedIndex = index;
        // Child views are shifted by OFFSET because of the blank rows at the top.
        for (int i = 0; i < items.size(); i++) {
            ((TextView) container.getChildAt(i + OFFSET)).setTextColor(i == index ? selectedColor : normalColor);
        }
        if (onItemSelectedListener != null) {
            // Called only when the selection actually changes.
            onItemSelectedListener.onItemSelected(index, items.get(index));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to exactly 2*OFFSET+1 rows, whatever the parent offers.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (OFFSET * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    public void fling(int velocityY) {
        // Dividing the velocity by 3 shortens the fling, so the wheel does not run far past many
        // rows.
        super.fling(velocityY / 3);
        removeCallbacks(settle);
        // Removing the pending settle first leaves only one queued, so repeated events cannot snap
        // twice.
        postDelayed(settle, 300);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(settle);
            postDelayed(settle, 300);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Lines are drawn in content coordinates, so adding scrollY keeps them fixed around the
        // middle slot, which starts OFFSET rows below the visible top.
        float top = getScrollY() + itemHeight * OFFSET;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }
}
