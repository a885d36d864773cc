/*
 * Replaces its text with a rounded box one radius wider on each side. getSize reports that width
 * to the layout, and draw fills the box over the full line height, then draws the text inset by
 * the radius.
 */
package com.drabetro.client.view.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * Draws its text on a rounded background of its own colour, in its own text colour.
 */
public class RadiusBackgroundSpan extends ReplacementSpan {
    private final int textColor;
    private final int backgroundColor;
    private final int radius;

    public RadiusBackgroundSpan(int textColor, int backgroundColor, int radius) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.radius = radius;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // For example, 40 px of text with radius 6 gives 52. fm is left untouched, so the line
        // height stays that of the surrounding text.
        return (int) (paint.measureText(text, start, end) + radius * 2);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // The paint is shared with the rest of the text, so its colour is saved here and restored
        // at the end.
        int color = paint.getColor();
        paint.setColor(backgroundColor);
        // Reuses getSize so the drawn box has exactly the width the layout reserved for it.
        canvas.drawRoundRect(new RectF(x, top, x + getSize(paint, text, start, end, null), bottom), radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + radius, y, paint);
        paint.setColor(color);
    }
}
