package cn.com.ralvazo.easymakeapp.utils;

import android.content.Context;

/**
 * 单位换算
 */
public class TranslateUnit {

    /**
     * dp to pixels at the screen's density, rounded.
     */
    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
