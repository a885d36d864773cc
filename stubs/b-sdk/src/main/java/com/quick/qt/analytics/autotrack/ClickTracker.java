// Stand-in for the QuickTracking analytics SDK (com.quick.qt.analytics): writes each tracked click to the log.
package com.quick.qt.analytics.autotrack;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

public class ClickTracker {
    private static final String TAG = "ClickTracker";

    public static void trackViewOnClick(View view) {
        Log.d(TAG, "click " + view.getClass().getSimpleName() + " id " + view.getId());
    }

    public static void trackListView(AdapterView<?> parent, View view, int position) {
        Log.d(TAG, "list click " + parent.getClass().getSimpleName() + " position " + position);
    }
}
