/*
 * Preference key and default, 10240, for the big-event size minimum.
 */
@file:JvmName("BigEventStatisticConsoleItemKt")

package com.quick.qt.analytics.monitor.ui.console

const val SP_BIG_SIZE_FILTER_MIN_KEY = "big_event_size_filter_min"

const val DEFAULT_BIG_SIZE_FILTER_MIN = 10 * 1024L
