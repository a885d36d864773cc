/*
 * A FrameLayout that only inflates the reset button layout into itself and adds no behavior of its
 * own.
 */
package com.quick.qt.analytics.monitor.ui.component

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.quick.qt.analytics.monitor.R

class ResetBtn(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {
    init {
        inflate(context, R.layout.applog_devtools_reset_btn, this)
    }
}
