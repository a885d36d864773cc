/*
 * Fills a rectangle from the left edge whose width is the view width scaled by value over max. The
 * two setters only store their number and call invalidate, so onDraw runs again with it.
 */
package cn.com.ralvazo.jinyunechuang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 百分比条：按 value / max 的比例从左侧开始填充
 */
public class PercentView extends View {

    private int mMax = 100;
    private int mValue;
    private Paint mPaint = new Paint();

    public PercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xffde3031);
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setValue(int value) {
        mValue = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A max of zero or less draws nothing, which also keeps the division below from dividing
        // by zero.
        if (mMax > 0) {
            // Value is capped at max so the bar stops at the right edge; e.g. width 200, value 30,
            // max 100 gives 200 * 30 / 100f = 60 px.
            canvas.drawRect(0, 0, getWidth() * Math.min(mValue, mMax) / (float) mMax, getHeight(), mPaint);
        }
    }
}
