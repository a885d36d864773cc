/*
 * Inflates a small rounded text layout and shows the given text, or leaves the layout's own text
 * when it is null. setText changes only the displayed text, not the text property.
 */
package com.quick.qt.analytics.monitor.ui.component

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.quick.qt.analytics.monitor.R

class SmallRoundText(context: Context, val text: String?) : FrameLayout(context) {
    val textView: TextView

    init {
        inflate(context, R.layout.applog_devtools_small_round_text, this)

        textView = findViewById(R.id.text)
        if (text != null) {
            textView.text = text
        }
    }

    fun setText(txt: String) {
        textView.text = txt
    }
}
