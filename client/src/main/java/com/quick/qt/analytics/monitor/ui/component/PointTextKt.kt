/*
 * A shared gray color int, parsed once from its hex string.
 */
@file:JvmName("PointTextKt")

package com.quick.qt.analytics.monitor.ui.component

import android.graphics.Color

val pointTextDefaultColor: Int = Color.parseColor("#86909C")
