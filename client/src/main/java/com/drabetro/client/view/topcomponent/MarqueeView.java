/*
 * Draws a single line of text. When the text is wider than the view, it scrolls the text by
 * shifting the draw x coordinate one step per frame and invalidating, until the far end of the
 * text lines up with the view edge; it then stops and notifies a completion listener. onMeasure
 * caches the text width, baseline and view width that onDraw depends on, so setText and
 * setTextSize request a new layout as well as a redraw. LanguageUtils.isUg picks right-to-left
 * drawing and scrolling on each frame.
 */
package com.drabetro.client.view.topcomponent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.drabetro.client.utils.LanguageUtils;
import com.drabetro.client.utils.TypefaceUtils;

public class MarqueeView extends View {

    // text content
    private String mText;

    // text color
    private int mTextColor;

    // coordinate X
    private float mCoordinateX;

    // coordinate Y (text baseline)
    private float mCoordinateY;

    // text width
    private float mTextWidth;

    // view width
    private int mViewWidth;

    // text size SP
    private float mTextSize;

    // default text size SP
    private final float DEF_TEXT_SIZE = 18;

    /**
     * Pixels the text moves per frame while scrolling; setTextSpeed turns negative values into 0.
     */
    private float mSpeed = 1;

    private Paint mPaint;

    private boolean isScroll = true;

    private OnMarqueeCompleteListener marqueeCompleteListener;


    public MarqueeView(Context context) {
        super(context);
        init(context);
    }


    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // mText has no initializer, so this runs with it unset and stores the empty string, which
        // keeps measureText and drawText from receiving null.
        if(TextUtils.isEmpty(mText)) {
            mText = "";
        }
        mPaint = new Paint();
        mPaint.setTypeface(TypefaceUtils.getNormalTypeface(getContext()));
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(sp2px(context, DEF_TEXT_SIZE));
    }


    public void setText(String text) {
        this.mText = text;
        if(TextUtils.isEmpty(text)) {
            mText = "";
        }
        // reset coordinate
        mCoordinateX = getPaddingStart();
        requestLayout();
        invalidate();
    }


    /**
     * The context supplies the scaled density that sp2px uses.
     */
    public void setTextSize(Context context, float textSize) {
        this.mTextSize = textSize;
        // if sp <= 0 , default text size
        mPaint.setTextSize(sp2px(context, textSize <= 0 ? DEF_TEXT_SIZE : textSize));
        requestLayout();
        invalidate();
    }


    /**
     * Scales sp by the display's scaled density and adds 0.5 without truncating; for example, 16
     * sp at a scaled density of 2.0 gives 32.5 px.
     */
    public float sp2px(Context context, float sp) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return sp * scaledDensity + 0.5f;
    }

    public void setTextColor(int color) {
        this.mTextColor = color;
        mPaint.setColor(color);
        invalidate();
    }


    public void setTextSpeed(float speed) {
        mSpeed = speed < 0 ? 0 : speed;
        invalidate();
    }

    public float getTextSpeed() {
        return mSpeed;
    }

    /**
     * With scrolling off, every onDraw draws the text in place and calls the completion listener.
     */
    public void setScroll(boolean scroll) {
        isScroll = scroll;
        invalidate();
    }

    public boolean isScroll() {
        return isScroll;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mTextWidth = mPaint.measureText(mText);
        // The baseline sits one ascent below the top padding, so the tallest glyphs start at the
        // padding edge.
        mCoordinateY = getPaddingTop() + Math.abs(mPaint.ascent());
        mViewWidth = measureWidth(widthMeasureSpec);
        int viewHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(mViewWidth, viewHeight);
    }

    /**
     * EXACTLY takes the parent's size. Otherwise the width is the text width plus start and end
     * padding, capped by the spec size under AT_MOST. For example, 500 px of text in an AT_MOST
     * 300 spec measures 300, which leaves the text wider than the view so onDraw scrolls it.
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        if(mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = (int) mPaint.measureText(mText) + getPaddingStart() + getPaddingEnd();
            if(mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        if(mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            // Wrap height is the paint's text size plus top and bottom padding.
            result = (int) mPaint.getTextSize() + getPaddingTop() + getPaddingBottom();
            if(mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Right-to-left text is shifted by viewWidth minus textWidth so its end meets the right
        // edge; 500 px of text in a 300 px view starts at x - 200.
        if(LanguageUtils.isUg(getContext())){
            canvas.drawText(mText, mCoordinateX + (mViewWidth-mTextWidth), mCoordinateY, mPaint);
        }else {
            canvas.drawText(mText, mCoordinateX, mCoordinateY, mPaint);
        }
        // Scrolls only when the text is wider than the view. Left-to-right example with text 500,
        // view 300, speed 1.5 and start x 0: x falls by 1.5 per frame until 500 - |x| <= 300,
        // which happens after 134 frames at x = -201. The return then skips invalidate, so frames
        // stop and the listener fires once. Right-to-left mirrors this by raising x.
        if(isScroll && !(mTextWidth <= mViewWidth)) {
            if(LanguageUtils.isUg(getContext())){
                mCoordinateX+=mSpeed;
            }else {
                mCoordinateX-=mSpeed;
            }
            if(mTextWidth - Math.abs(mCoordinateX) <= mViewWidth) {
                // 回调
                if(marqueeCompleteListener!=null){
                    marqueeCompleteListener.onMarqueeComplete();
                }
                return ;
            } else if(Math.abs(mCoordinateX) > mTextWidth && mCoordinateX < 0) {
                mCoordinateX = mViewWidth;
            }
            // Requesting the next frame is what keeps the animation running.
            invalidate();
        } else {
            // 回调
            if(marqueeCompleteListener!=null){
                // In this branch the listener runs on every draw, so it can fire many times for
                // the same text, and callers must tolerate repeats.
                marqueeCompleteListener.onMarqueeComplete();
            }
        }
    }

    /**
     * Only one listener is kept: a later call replaces it, and null turns callbacks off.
     */
    public void setOnMarqueeCompleteListener(OnMarqueeCompleteListener listener){
        marqueeCompleteListener = listener;
    }

    /**
     * 播放完成
     */
    public interface OnMarqueeCompleteListener{
        void onMarqueeComplete();
    }
}
