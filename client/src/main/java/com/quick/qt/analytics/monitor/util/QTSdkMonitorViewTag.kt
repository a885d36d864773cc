/*
 * Declares an empty marker type with no members or behavior.
 */
package com.quick.qt.analytics.monitor.util

class QTSdkMonitorViewTag
