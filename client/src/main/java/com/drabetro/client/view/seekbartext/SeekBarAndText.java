/*
 * Draws the normal bar first, then a rounded pill with text whose left edge moves along the track
 * with progress. onDraw asks the callback for the text on every draw and measures it to size the
 * pill. Setting the callback forces a redraw, and with no callback or null text only the plain bar
 * is drawn.
 */
package com.drabetro.client.view.seekbartext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Seek bar that writes a text (the play time, "01:02/03:04") on a pill riding the thumb's place.
 * The text comes from the SongTimeCallBack at each draw.
 */
public class SeekBarAndText extends AppCompatSeekBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw to hold the measured text size without allocating.
     */
    private final Rect bounds = new Rect();
    private SongTimeCallBack songTimeCallBack;

    public interface SongTimeCallBack {
        String getDrawText();
    }

    public SeekBarAndText(Context context) {
        this(context, null);
    }

    public SeekBarAndText(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        // Converts 10 sp to pixels so the text follows the user's font scale.
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        // Semi-transparent black fill for the pill.
        pillPaint.setColor(0x99000000);
    }

    public void setSongTimeCallBack(SongTimeCallBack songTimeCallBack) {
        this.songTimeCallBack = songTimeCallBack;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (songTimeCallBack == null) {
            return;
        }
        String text = songTimeCallBack.getDrawText();
        if (text == null) {
            return;
        }
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // Padding is half the text height, for example text 20 px high gives padding 10, a pill 20
        // px wider than the text and 40 px high, capped at the view height.
        float padding = bounds.height() / 2f;
        float pillWidth = bounds.width() + padding * 2;
        float pillHeight = Math.min(getHeight(), bounds.height() + padding * 2);
        // The range the pill's left edge can travel, so the pill stays inside the padding at full
        // progress.
        float track = getWidth() - getPaddingLeft() - getPaddingRight() - pillWidth;
        // For example, width 500, paddings 16 and a pill 100 wide give a track of 284; progress 50
        // of 100 then gives a left edge of 16 + 142 = 158. A max of 0 pins the pill at the start
        // instead of dividing by zero.
        float left = getPaddingLeft() + (getMax() > 0 ? track * getProgress() / getMax() : 0);
        float top = (getHeight() - pillHeight) / 2f;
        // A radius of half the height makes fully round ends.
        canvas.drawRoundRect(left, top, left + pillWidth, top + pillHeight, pillHeight / 2, pillHeight / 2, pillPaint);
        // The baseline is set so that a box of the measured text height sits centred in the pill.
        canvas.drawText(text, left + padding, top + (pillHeight + bounds.height()) / 2f, textPaint);
    }
}
