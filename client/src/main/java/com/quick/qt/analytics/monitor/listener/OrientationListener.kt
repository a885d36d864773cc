/*
 * Turns orientation sensor callbacks into a two-state horizontal or vertical signal for UiModel.
 * The state is judged from the default display's width and height, not from the sensor angle. Each
 * callback reads the display again, but UiModel is told only when the state changes. Because value
 * starts as UNDEFINED, the first callback always reports.
 */
package com.quick.qt.analytics.monitor.listener

import android.content.Context
import android.content.res.Configuration
import android.view.OrientationEventListener
import android.view.WindowManager

import com.quick.qt.analytics.monitor.model.UiModel

internal class OrientationListener(var context: Context) : OrientationEventListener(context) {

    private var value = Configuration.ORIENTATION_UNDEFINED
    override fun onOrientationChanged(orientation: Int) {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        val display = windowManager?.defaultDisplay

        display?.let { d ->
            val width = d.width
            val height = d.height
            // A square display counts as vertical. For example, 1080x2340 is vertical and
            // 2340x1080 is horizontal.
            if (width > height) {
                if (value != Configuration.ORIENTATION_LANDSCAPE) {
                    UiModel.instance().setOrientation("horizontal")
                }
                value = Configuration.ORIENTATION_LANDSCAPE
            } else {
                if (value != Configuration.ORIENTATION_PORTRAIT) {
                    UiModel.instance().setOrientation("vertical")
                }
                value = Configuration.ORIENTATION_PORTRAIT
            }
        }
    }
}
