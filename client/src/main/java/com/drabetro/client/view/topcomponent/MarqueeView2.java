package com.drabetro.client.view.topcomponent;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line title that scrolls on and on when it is too long for its row.
 */
public class MarqueeView2 extends AppCompatTextView {

    public MarqueeView2(Context context) {
        this(context, null);
    }

    public MarqueeView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(Context context, float textSize) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }
}
