/*
 * Draws rows of text centred on selectedItem and shifted by the drag offset. Each time a drag
 * moves offset past half a row, the selection steps one item and offset gives back a full row. So
 * offset stays near half a row or less while the selection moves. When the finger lifts, offset
 * snaps to zero and the listener gets the index. Row height and view height both follow the text
 * size.
 */
package cn.com.ralvazo.widget.wheelloop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text items with the selected one in the middle. Dragging moves the selection
 * item by item; the listener hears of it when the finger lifts. Looping is on until setNotLoop.
 */
public class LoopView extends View {

    /**
     * These rows set the measured height. Drawing adds one more row above and below, so partly
     * shown rows appear while dragging.
     */
    static final int ITEMS_VISIBLE = 7;

    private List<String> items = new ArrayList<>();
    private boolean isLoop = true;
    private int selectedItem;
    /**
     * Pixels the rows are shifted from rest by the current drag; positive is downward.
     */
    private float offset;
    private float lastY;
    private float textSize;
    private OnItemSelectedListener listener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoopView(Context context) {
        super(context);
        setTextSize(16);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param size in dp
     */
    public void setTextSize(float size) {
        textSize = getResources().getDisplayMetrics().density * size;
        // Relayout is needed because the measured height is seven rows, each twice the text size.
        requestLayout();
    }

    public void setNotLoop() {
        isLoop = false;
    }

    public void setItems(List<String> items) {
        this.items = items;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setInitPosition(int position) {
        selectedItem = position;
        offset = 0;
        invalidate();
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    float itemHeight() {
        return textSize * 2;
    }

    /**
     * Index shown at distance i from the middle, or -1 when there is none (edge of a non-looping
     * wheel).
     */
    int indexAt(int i) {
        int size = items.size();
        int index = selectedItem + i;
        if (isLoop && size > 0) {
            // Adding size before the second modulo brings negative indexes into range: with 5
            // items, selected 0 and i = -1, (-1 % 5 + 5) % 5 gives 4, the last item.
            return (index % size + size) % size;
        }
        return index >= 0 && index < size ? index : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At 16 dp on a density-2 screen the text is 32 px, rows are 64 px and the view is 448 px
        // tall.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (itemHeight() * ITEMS_VISIBLE));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextSize(textSize);
        float centerY = getHeight() / 2f + offset;
        // With seven visible rows this runs i from -4 to 4.
        for (int i = -ITEMS_VISIBLE / 2 - 1; i <= ITEMS_VISIBLE / 2 + 1; i++) {
            int index = indexAt(i);
            if (index < 0) {
                continue;
            }
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // The baseline sits a third of the text size below the row centre.
            canvas.drawText(items.get(index), getWidth() / 2f, centerY + i * itemHeight() + textSize / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down by more than half an item shows the previous one, and up the next.
                while (offset > itemHeight() / 2 && indexAt(-1) >= 0) {
                    selectedItem = indexAt(-1);
                    offset -= itemHeight();
                }
                while (offset < -itemHeight() / 2 && indexAt(1) >= 0) {
                    selectedItem = indexAt(1);
                    offset += itemHeight();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Any leftover part-row shift is dropped, so the wheel snaps to the selected row.
                // The listener is called even when the selection did not change.
                offset = 0;
                invalidate();
                if (listener != null && !items.isEmpty()) {
                    listener.onItemSelected(this, selectedItem);
                }
                break;
        }
        // Consuming every event, down included, keeps the move and up events coming to this view.
        return true;
    }
}
