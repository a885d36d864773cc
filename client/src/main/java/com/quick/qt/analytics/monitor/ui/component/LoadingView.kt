/*
 * Loading indicator whose label and layout gravity can come from XML attributes or from a
 * constructor argument that defaults to "加载中...".
 */
package com.quick.qt.analytics.monitor.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.quick.qt.analytics.monitor.R

class LoadingView(context: Context, attributeSet: AttributeSet?): FrameLayout(context, attributeSet) {
    /**
     * This text is applied after init, so it replaces any text set there.
     */
    constructor(context: Context, text: String = "加载中...") : this(context, null) {
        textView.text = text
    }

    private val container: LinearLayout
    private val textView: TextView

    init {
        inflate(context, R.layout.applog_devtools_loading, this)
        container = findViewById(R.id.container)
        textView = findViewById(R.id.text)
        // Styled attributes are read only when the view is inflated from XML. Gravity falls back
        // to centre and the text is left as it is when the attribute is missing.
        if (attributeSet != null) {
            context.obtainStyledAttributes(attributeSet, R.styleable.QTSdkMonitor).run {
                container.gravity = getInt(R.styleable.QTSdkMonitor_applog_devtools_gravity, Gravity.CENTER)
                getText(R.styleable.QTSdkMonitor_applog_devtools_text)?.run { textView.text = this.toString() }
                recycle()
            }
        }
    }

    fun setText(t: String) {
        textView.text = t
    }
}
