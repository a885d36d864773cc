/*
 * Fills a fixed red rectangle from the left edge across the given fraction of the view's width and
 * leaves the rest undrawn.
 */
package cn.com.ralvazo.jinyunechuang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 播放进度条，按 0~1 的进度从左侧开始填充
 */
public class JinDuView extends View {

    private float mProgress;
    private Paint mPaint = new Paint();

    public JinDuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xffd52c27);
    }

    public void setProgross(float progress) {
        // Values are clamped to 0..1, so 1.5 fills the whole width and -0.2 draws nothing, and
        // invalidate schedules the redraw.
        mProgress = Math.max(0, Math.min(1, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // At progress 0.25 on a 400 px wide view the fill ends at x = 100.
        canvas.drawRect(0, 0, getWidth() * mProgress, getHeight(), mPaint);
    }
}
