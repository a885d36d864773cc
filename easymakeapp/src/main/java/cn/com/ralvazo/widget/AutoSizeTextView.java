/*
 * Fits one line of text to the view's width by shrinking the font in 1px steps, starting from the
 * size captured at construction. It refits after every layout and after every text change. Shorter
 * text can therefore grow back up to the starting size.
 */
package cn.com.ralvazo.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * One-line text that shrinks its font, never below half the set size, until it fits the width.
 */
public class AutoSizeTextView extends TextView {

    /**
     * This is captured once from the XML or default size. Later shrinking does not change it, so
     * it stays the upper bound.
     */
    private float maxTextSize;

    public AutoSizeTextView(Context context) {
        this(context, null);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        // While TextView's constructor sets any initial text, this is still 0, and fit returns
        // early.
        maxTextSize = getTextSize();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fit();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fit();
    }

    void fit() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Width is 0 before the first layout, and maxTextSize is 0 during the super constructor.
        if (width <= 0 || maxTextSize == 0) {
            return;
        }
        // This copy is measured so that the view's own paint is not resized in the middle of the
        // loop.
        Paint paint = new Paint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        String text = getText().toString();
        // Example: with a max of 40px, the loop stops at the first size where the text fits the
        // width, or at 20px. Since the check is strictly above half, 20 is the lowest size
        // reached.
        while (size > maxTextSize / 2 && paint.measureText(text) > width) {
            size -= 1;
            paint.setTextSize(size);
        }
        // setTextSize asks for a new layout, which calls fit again, so this check against an
        // unchanged size keeps that from repeating.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
