package com.drabetro.client.widget.gridmagicindicator.buildins;

import android.content.Context;

import com.drabetro.client.config.AppData;
import com.drabetro.common.DeviceUtils;

/**
 * Sizes shared by the tab strips and the home header.
 */
public final class UIUtil {
    private static final int HEADER_VIEW_HEIGHT_DP = 44;
    private static final int TWO_ROW_ITEM_HEIGHT_DP = 36;

    public static int dip2px(Context context, double dpValue) {
        return DeviceUtils.dip2px(context, (float) dpValue);
    }

    public static int getScreenWidth(Context context) {
        return DeviceUtils.getScreenWidth(context);
    }

    public static int getHeaderViewHeight(Context context) {
        return dip2px(context, HEADER_VIEW_HEIGHT_DP);
    }

    /**
     * Height of one row of home tabs.
     */
    public static int getTwoRowItemHeight(Context context) {
        return dip2px(context, TWO_ROW_ITEM_HEIGHT_DP);
    }

    /**
     * Height of the home tab strip: one row height per configured tab row.
     */
    public static int getTwoRowNavigationHeight(Context context) {
        return getTwoRowItemHeight(context) * AppData.getTabBar(context);
    }
}
