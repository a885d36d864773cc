package com.quick.qt.analytics.monitor.ui.component

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.quick.qt.analytics.monitor.util.getDpx

/**
 * Empty spacer of the given width and height in dp.
 */
class BlankView(context: Context, width: Int, height: Int) : View(context) {
    init {
        layoutParams = ViewGroup.LayoutParams(getDpx(context, width.toFloat()).toInt(), getDpx(context, height.toFloat()).toInt())
    }
}
