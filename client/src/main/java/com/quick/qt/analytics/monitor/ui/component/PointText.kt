/*
 * Inflates a layout holding a description label and a main text, with setters for each. The main
 * text starts from the applog_devtools_text attribute of the QTSdkMonitor styleable, or empty when
 * that attribute is absent.
 */
package com.quick.qt.analytics.monitor.ui.component

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.quick.qt.analytics.monitor.R

class PointText(context: Context, attr: AttributeSet?) : FrameLayout(context, attr) {
    private val descriptionView: TextView
    private val textView: TextView

    init {
        inflate(context, R.layout.applog_devtools_point_text, this)

        descriptionView = findViewById(R.id.description)
        textView = findViewById(R.id.text)

        val array = context.obtainStyledAttributes(attr, R.styleable.QTSdkMonitor)
        textView.text = array.getString(R.styleable.QTSdkMonitor_applog_devtools_text) ?: ""

        // The typed array is recycled once read so the framework can reuse it.
        array.recycle()
    }

    fun setText(txt: String) {
        textView.text = txt
    }

    fun setTextColor(color: Int) {
        textView.setTextColor(color)
    }

    fun setDec(txt: String) {
        descriptionView.text = txt
    }
}
