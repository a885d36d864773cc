package cn.com.ralvazo.widget;

import android.content.Context;

/**
 * Widget library settings; the application sets both when it starts.
 */
public class EMWidget {
    public static Context context;
    public static boolean isDebug;
}
