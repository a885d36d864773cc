/*
 * Tells whether the context's current configuration is in night mode by masking the night bits of
 * uiMode.
 */
package com.drabetro.common;

import android.content.Context;
import android.content.res.Configuration;

public class NightModeUtil {

    public static boolean isDark(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
