// Stand-in for MobSDK tools (com.mob.tools.utils): looks up a string resource id by its name.
package com.mob.tools.utils;

import android.content.Context;

public class ResHelper {
    /**
     * 0 when the app has no string of that name.
     */
    public static int getStringRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
