/*
 * A console item whose click goes to a replaceable View.OnClickListener; with no listener set, a
 * click does nothing.
 */
package com.quick.qt.analytics.monitor.ui.console

import android.view.View

open class ClickConsoleItem(
    val i: Int,
    val t: String,
    private var onClickListener: View.OnClickListener? = null
) :
    ConsoleItem(i, t
    ) {
    override fun onClick(view: View) {
        onClickListener?.onClick(view)
    }

    fun setOnClickListener(onClickListener: View.OnClickListener) {
        this.onClickListener = onClickListener
    }

}
