package com.drabetro.client.view.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabetro.common.NightModeUtil;

/**
 * Frosted layer behind the bottom navigation: a translucent wash, light by day and dark at night,
 * through which the content under the bar shows dimly.
 */
public class ShapeBlurView extends View {

    public ShapeBlurView(Context context) {
        this(context, null);
    }

    public ShapeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(NightModeUtil.isDark(context) ? 0xCC1E1E1E : 0xCCF5F5F5);
    }
}
