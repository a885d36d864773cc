/*
 * Inflates the button layout into this frame, fills its inner TextView from a styled attribute,
 * and forwards clicks on the whole frame to a listener.
 */
package com.quick.qt.analytics.monitor.ui.component

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import com.quick.qt.analytics.monitor.R

/**
 * Text button whose label comes from applog_devtools_text.
 */
class CommonButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    init {
        inflate(context, R.layout.applog_devtools_button, this)
        val a = context.obtainStyledAttributes(attrs, R.styleable.QTSdkMonitor)
        // A missing attribute yields an empty label rather than null.
        findViewById<TextView>(R.id.btn).text = a.getString(R.styleable.QTSdkMonitor_applog_devtools_text) ?: ""
        // The TypedArray must be recycled after reading.
        a.recycle()
    }

    fun setListener(l: CommonButtonListener) {
        // Each call replaces the previous click listener.
        setOnClickListener { l.onClick() }
    }
}
