/*
 * Plain view that only inflates the fixed layout for the "more" button.
 */
package com.quick.qt.analytics.monitor.ui.component

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.quick.qt.analytics.monitor.R

class MoreBtn(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    init {
        inflate(context, R.layout.applog_devtools_more_btn, this)
    }
}
