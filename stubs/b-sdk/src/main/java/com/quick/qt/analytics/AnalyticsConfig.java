// Stand-in for the QuickTracking analytics SDK (com.quick.qt.analytics): process-wide settings.
package com.quick.qt.analytics;

public class AnalyticsConfig {
    public static boolean CLEAR_EKV_WL = false;
}
