// Stand-in for the QuickTracking analytics SDK (com.quick.qt.analytics): writes each tracked fragment change to the log.
package com.quick.qt.analytics.autotrack;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class FragmentTracker {
    private static final String TAG = "FragmentTracker";

    public static void onFragmentViewCreated(Object fragment, View view, Bundle savedInstanceState) {
        Log.d(TAG, "view created " + fragment.getClass().getSimpleName());
    }

    public static void trackFragmentResume(Object fragment) {
        Log.d(TAG, "resume " + fragment.getClass().getSimpleName());
    }

    public static void trackFragmentPause(Object fragment) {
        Log.d(TAG, "pause " + fragment.getClass().getSimpleName());
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        Log.d(TAG, "visible " + isVisibleToUser + " " + fragment.getClass().getSimpleName());
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
        Log.d(TAG, "hidden " + hidden + " " + fragment.getClass().getSimpleName());
    }
}
