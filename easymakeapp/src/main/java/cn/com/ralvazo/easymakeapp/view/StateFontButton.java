/*
 * Draws the button's text in the bold default typeface while state_selected is active and in the
 * regular default typeface otherwise. The check runs in drawableStateChanged after the superclass
 * has refreshed the state, so calling setSelected on the button is enough to switch the font.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 能响应 selected 状态， 改变文字字体的 Button
 */
@SuppressLint("AppCompatCustomView")
public class StateFontButton extends Button {
    public StateFontButton(Context context) {
        super(context);
    }

    public StateFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateFontButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StateFontButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        boolean isSelected = false;
        // The array lists the active state attributes; the scan stops at the first state_selected
        // it finds.
        int[] curState = getDrawableState();
        for (int i : curState) {
            if(i == android.R.attr.state_selected){
                isSelected = true;
                break;
            }
        }
        if(isSelected){
            getPaint().setTypeface(Typeface.DEFAULT_BOLD);
        }else{
            getPaint().setTypeface(Typeface.DEFAULT);
        }
    }
}
