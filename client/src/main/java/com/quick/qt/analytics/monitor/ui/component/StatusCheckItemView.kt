/*
 * A row view that shows a label and a value text, filled once from the constructor arguments. The
 * value color defaults to a fixed dark color, and the label keeps its layout styling. Nothing
 * updates either view after construction.
 */
package com.quick.qt.analytics.monitor.ui.component

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.TextView
import com.quick.qt.analytics.monitor.R

class StatusCheckItemView(
    context: Context,
    label: String,
    text: String,
    textColor: Int = Color.parseColor("#1D2129")
) : FrameLayout(context) {
    init {
        inflate(context, R.layout.applog_devtools_status_check_item, this)

        val textLabel = findViewById<TextView>(R.id.label)
        val textText = findViewById<TextView>(R.id.text)

        textLabel.text = label
        textText.text = text
        textText.setTextColor(textColor)
    }
}
