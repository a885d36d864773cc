/*
 * Shows a labelled text value with a copy button and can follow a LiveData source while the view
 * is attached to a window. observe() only stores the source and the observer. Registration happens
 * in onAttachedToWindow and removal in onDetachedFromWindow, so observe() must be called before
 * the view is attached.
 */
package com.quick.qt.analytics.monitor.ui.component

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.util.copy

internal class TextInfoItemView<T>(
    context: Context,
    labelValue: String,
    private var textValue: String = "",
) : FrameLayout(context) {
    private var label: TextView
    private var text: TextView
    private var liveData: LiveData<T>? = null
    private var observer: Observer<T>? = null

    init {
        inflate(context, R.layout.applog_devtools_text_info_item, this)
        label = findViewById(R.id.label)
        label.text = labelValue
        text = findViewById(R.id.text)
        val copyView = findViewById<ImageView>(R.id.copy_btn)
        copyView.setOnClickListener {
            // Copy the current value, which setText may have replaced
            copy(context, this.textValue, "${labelValue}已复制")
        }
    }

    /**
     * Updates both the shown text and textValue, so the copy button copies what is displayed.
     */
    fun setText(text: String) {
        textValue = text
        this.text.text = text
    }

    fun observe(liveData: LiveData<T>?, observer: Observer<T>) {
        this.liveData = liveData
        this.observer = observer
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // observeForever needs no lifecycle owner, so the removeObserver call on detach is what
        // stops updates.
        if (observer != null && liveData != null) {
            liveData!!.observeForever(observer!!)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        if (observer != null && liveData != null) {
            liveData!!.removeObserver(observer!!)
        }
    }
}
