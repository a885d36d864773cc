package com.quick.qt.analytics.monitor.processor

/**
 * Log tag for app info output, sharing the DevTools prefix.
 */
const val APP_INFO_TAG = "DevTools.AppInfoProcessor"
