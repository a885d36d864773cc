// Stand-in for the Weibo SDK (com.sina.weibo.sdk): the stand-in plays the Weibo client itself, so it counts as installed.
package com.sina.weibo.sdk;

import android.content.Context;

public class WbSdk {
    public static boolean isWbInstall(Context context) {
        return true;
    }
}
