/*
 * TextView that lowers its text size one pixel at a time until the single line of text fits the
 * width inside the padding. It stops at about half the size last set through setTextSize(float).
 * The fit is checked again whenever that size, the text or the view's size changes.
 */
package cn.com.ralvazo.jinyunechuang.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 单行文字放不下时自动缩小字号的 TextView，最小缩到设定字号的一半
 */
public class AutoResizeTextView extends TextView {

    private float mMaxTextSize;

    public AutoResizeTextView(Context context) {
        super(context);
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        // getTextSize reports pixels, so the reference size is kept in px even though
        // setTextSize(float) takes sp.
        mMaxTextSize = getTextSize();
        fitText(getWidth());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText(w);
    }

    private void fitText(int viewWidth) {
        int width = viewWidth - getPaddingLeft() - getPaddingRight();
        // Before setTextSize(float) has been called, or before layout gives a usable width, there
        // is nothing to fit against.
        if (mMaxTextSize == 0 || width <= 0) {
            return;
        }
        // 从设定字号开始，每次缩小 1px 直到文字放得下
        Paint paint = new Paint(getPaint());
        float size = mMaxTextSize;
        paint.setTextSize(size);
        String text = getText().toString();
        // The lower limit is half the reference size: starting at 40 px the loop stops at 20 px at
        // the lowest, even if the text still overflows.
        while (size > mMaxTextSize / 2 && paint.measureText(text) > width) {
            size -= 1;
            paint.setTextSize(size);
        }
        if (size != getTextSize()) {
            // The two-argument setter is not overridden, so shrinking leaves mMaxTextSize alone
            // and later fits start again from the full size.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
