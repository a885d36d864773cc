/*
 * Draws one faint dot per page and a white dot on top at a fractional page position, so the white
 * dot can sit between two pages while it moves. init sets the dot count, the move time and the
 * starting page, and has to run before the view can measure or draw any dots. updatePointerView
 * then animates that position from one page index to another and redraws on each frame. onMeasure
 * fits the row of dots plus padding, and onDraw centres the row in the view.
 */
package com.drabetro.client.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page dots of the guide slides: one dot per page, with the current page's dot highlighted and
 * sliding to the next page's place when the page changes.
 */
public class PointerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private int count;
    private long duration;
    private float position;

    public PointerView(Context context) {
        this(context, null);
    }

    public PointerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Radius and centre-to-centre gap are converted from dp to px; at density 2 they are 6 px
        // and 24 px.
        radius = 3 * density;
        gap = 12 * density;
    }

    /**
     * @param duration how long the highlight takes to move, in ms
     */
    public void init(int count, long duration, int position) {
        this.count = count;
        this.duration = duration;
        this.position = position;
        // The measured width depends on count, so the layout has to run again and not just the
        // drawing.
        requestLayout();
        invalidate();
    }

    public void updatePointerView(int from, int to) {
        // The animated value is a float, so halfway from 1 to 2 the position is 1.5 and the dot is
        // drawn midway between those two pages. If init was never called, duration is still 0.
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            position = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is from the first dot's left edge to the last dot's right edge; with 3 dots at
        // density 2 that is 24*2+12 = 60 px plus padding. With no dots only the padding remains.
        int width = (int) (count > 0 ? gap * (count - 1) + radius * 2 : 0) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // x of the first dot's centre, centring the dot row in the full view width; for width 100,
        // 3 dots and gap 24 it is (100-48)/2 = 26, so the dots are at 26, 50 and 74.
        float start = (getWidth() - gap * (count - 1)) / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(0x66FFFFFF);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + gap * i, cy, radius, paint);
        }
        if (count > 0) {
            paint.setColor(Color.WHITE);
            // Uses the same spacing as the faint dots, so at whole-number positions it covers one
            // of them exactly.
            canvas.drawCircle(start + gap * position, cy, radius, paint);
        }
    }
}
