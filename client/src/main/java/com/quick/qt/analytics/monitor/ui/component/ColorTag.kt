package com.quick.qt.analytics.monitor.ui.component

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * Small coloured label; text, colour and background come from the layout.
 */
class ColorTag(context: Context, attrs: AttributeSet?) : TextView(context, attrs)
