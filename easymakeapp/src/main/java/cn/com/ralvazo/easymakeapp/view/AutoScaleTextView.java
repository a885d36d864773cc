/*
 * Shrinks a single-line text view's text size one pixel at a time until the text fits, and refits
 * when the size or the text changes. It never enlarges the text again.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * One-line text view that shrinks its text size until the text fits its width.
 */
public class AutoScaleTextView extends TextView {

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit(w);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fit(getWidth());
    }

    private void fit(int width) {
        int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Before layout the width is zero, so fitting waits for onSizeChanged.
        if (available <= 0) {
            return;
        }
        // Measuring on a copy leaves the view's own paint untouched until the final size is set.
        Paint paint = new Paint(getPaint());
        float size = getTextSize();
        // Stops at 1 pixel even if the text still does not fit.
        while (size > 1 && paint.measureText(getText(), 0, length()) > available) {
            paint.setTextSize(--size);
        }
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
