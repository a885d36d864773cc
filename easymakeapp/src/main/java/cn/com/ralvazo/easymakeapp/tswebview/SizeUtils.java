/*
 * Converts dp to pixels with the system density, rounding to nearest: 11 dp at density 1.5 gives
 * 16.5 + 0.5, so 17.
 */
package cn.com.ralvazo.easymakeapp.tswebview;

import android.content.res.Resources;

public class SizeUtils {

    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
