package cn.com.ralvazo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root layout of the screens that show the soft input at the bottom.
 */
public class SoftInputRelativeLayout extends RelativeLayout {

    public SoftInputRelativeLayout(Context context) {
        super(context);
    }

    public SoftInputRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
