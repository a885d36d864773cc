/*
 * Channel tab text that turns bold, and optionally larger, while pressed or disabled.
 * drawableStateChanged chooses the style from the drawable state. mTextSize holds the base size,
 * captured lazily or refreshed by setTextSize, and setTSScale sets the enlargement factor.
 */
package cn.com.ralvazo.jinyunechuang.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 首页频道导航按钮
 */
public class HomeCategoryTabTextView extends TextView {
    /**
     * Base text size in pixels; 0 until first captured.
     */
    private float mTextSize;
    private float mTsScale = 1.0f ;

    public HomeCategoryTabTextView(Context context) {
        super(context);
    }

    public HomeCategoryTabTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCategoryTabTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public HomeCategoryTabTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setTSScale(float tsScale){
        mTsScale = tsScale;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        int[] states  = getDrawableState() ;
        // A pressed state highlights at once, and an enabled state otherwise clears it, so only a
        // disabled, unpressed view stays highlighted; HomeChannelNavigation disables the selected
        // tab for this.
        boolean hightLight = true ;
        for (int state:states){
            if(state == android.R.attr.state_pressed){
               hightLight = true ;
               break;
            }
            if(state == android.R.attr.state_enabled){
                hightLight = false;
            }
        }

        if(mTextSize == 0){
            mTextSize = getPaint().getTextSize() ;
        }

        if(hightLight){
            setTypeface(Typeface.DEFAULT_BOLD);
            // A scale of 1 leaves the size alone; with 1.125 and a 32px base the highlighted text
            // becomes 36px.
            if(mTsScale != 1) {
                // The size is set on the paint directly, not through setTextSize, so mTextSize
                // keeps the base value.
                getPaint().setTextSize(mTextSize*mTsScale) ;
            }
        }else{
            setTypeface(Typeface.DEFAULT);
            if(mTsScale != 1) {
                getPaint().setTextSize(mTextSize) ;
            }
        }
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        mTextSize = getPaint().getTextSize() ;
    }

}
