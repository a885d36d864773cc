/*
 * Compound view that shows an icon, a label and an optional number badge. It is filled either from
 * XML attributes in the init block or from the programmatic constructor, which runs after init and
 * overrides what it set. The number view stays hidden until a number is supplied.
 */
package com.quick.qt.analytics.monitor.ui.component

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.quick.qt.analytics.monitor.R

class IconTextView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * The init block has already inflated the layout and bound the child views before this body
     * runs. An empty num leaves the badge hidden.
     */
    constructor(context: Context, icon: Int, text: String, num: String): this(context, null) {
        textView.text = text
        iconView.setImageResource(icon)
        if (num.isNotEmpty()) {
            numView.text = num
            numView.visibility = VISIBLE
        }
    }

    private val iconView: ImageView
    private val textView: TextView
    private val numView: TextView

    init {
        inflate(context, R.layout.applog_devtools_icon_text, this)
        iconView = findViewById(R.id.icon)
        textView = findViewById(R.id.text)
        numView = findViewById(R.id.num)
        // The attrs may be null when the programmatic constructor is used, in which case every
        // lookup below falls back to its default.
        val a = context.obtainStyledAttributes(attrs, R.styleable.QTSdkMonitor)

        a.getString(R.styleable.QTSdkMonitor_applog_devtools_text)?.let { textView.text = it }
        // The attribute is probed as a string first, so a missing icon leaves the layout's own
        // image untouched.
        if (a.getString(R.styleable.QTSdkMonitor_applog_devtools_text_icon) != null) {
            iconView.setImageDrawable(
                    a.getDrawable(R.styleable.QTSdkMonitor_applog_devtools_text_icon))
        }

        if (a.getString(R.styleable.QTSdkMonitor_applog_devtools_num) != null) {
            numView.text = a.getString(R.styleable.QTSdkMonitor_applog_devtools_num)
            numView.visibility = View.VISIBLE
        }

        // Badge text colour defaults to #333333 when the attribute is absent. The TypedArray is
        // recycled right after the last read.
        numView.setTextColor(a.getColor(R.styleable.QTSdkMonitor_applog_devtools_num_color, Color.parseColor("#333333")))
        a.recycle()

    }

    /**
     * Sets the visibility of the whole view, not the badge, so this also reverses an earlier
     * hide().
     */
    fun setNum(num: Int) {
        numView.text = num.toString()
        visibility = View.VISIBLE
    }

    fun setText(text: String) {
        textView.text = text
    }

    fun setTextColor(color: Int) {
        textView.setTextColor(color)
    }

    fun hide() {
        visibility = View.GONE
    }
}
