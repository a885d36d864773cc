package cn.com.ralvazo.easymakeapp.utils;

import android.content.Context;

import cn.com.ralvazo.widget.tools.ViewKits;

/**
 * 单位换算
 */
public class TranslateUnit {

    /**
     * dp to pixels at the screen's density, rounded.
     */
    public static int dp2px(Context context, int dp) {
        return ViewKits.dip2Px(context, dp);
    }
}
