/*
 * Shows either a loading indicator or a tip text in the same slot, switching between them by
 * toggling the visibility of the two child views. Both constructors inflate the same layout and
 * look up both children, so showLoading and showText can be called in any order after
 * construction.
 */
package com.quick.qt.analytics.monitor.ui.component

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.quick.qt.analytics.monitor.R

class PlaceholderView : FrameLayout {
    private var tipText = ""

    private lateinit var text: TextView
    private lateinit var loading: LoadingView

    /**
     * Delegates to the two-argument constructor first, so the text view already exists when the
     * tip is assigned.
     */
    constructor(context: Context, tip: String = "暂无内容") : this(context, null) {
        text.text = tip
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        inflate(context, R.layout.applog_devtools_placeholder, this)

        text = findViewById(R.id.placeholder_text)
        loading = findViewById(R.id.placeholder_loading)

        if (tipText.isNotEmpty()) {
            text.text = tipText
        }
    }

    fun showLoading(txt: String? = null) {
        loading.visibility = View.VISIBLE
        text.visibility = View.GONE

        // A null txt keeps whatever text the loading view already had.
        if (txt != null) {
            loading.setText(txt)
        }
    }

    fun showText(txt: String, color: Int = Color.parseColor("#86909C")) {
        loading.visibility = View.GONE
        text.visibility = View.VISIBLE

        text.setTextColor(color)
        text.text = txt
    }
}
