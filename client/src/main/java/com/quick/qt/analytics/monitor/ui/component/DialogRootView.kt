/*
 * Root layout of the dialog that reports window attach, window detach and back-key release to an
 * OnDialogRootViewListener. It requests focus on creation so that key events reach it. DialogImpl
 * registers the listener, and attaching to a window starts DialogImpl's show path.
 */
package com.quick.qt.analytics.monitor.ui.component

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.RelativeLayout

class DialogRootView constructor(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {
    private var listener: OnDialogRootViewListener? = null

    /**
     * Being focusable in touch mode lets key events, including back, reach dispatchKeyEvent after
     * touch input.
     */
    init {
        isFocusableInTouchMode = true
        isFocusable = true
        requestFocus()
    }

    fun setListener(ls: OnDialogRootViewListener) {
        listener = ls
    }

    /**
     * The listener has to be set before attachment, or onShow is missed.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        listener?.onShow()
    }

    /**
     * The listener hears onDismiss before the superclass detaches.
     */
    override fun onDetachedFromWindow() {
        listener?.onDismiss()
        super.onDetachedFromWindow()
    }

    // 拦截返回键事件
    @SuppressLint("ObsoleteSdkInt")
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // isAttachedToWindow needs API 19. Only a back-key ACTION_UP goes to the listener, and
        // every other event, or one the listener declines, goes to the superclass.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isAttachedToWindow) {
            if (event.action == KeyEvent.ACTION_UP) {
                if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                    // 返回true 为拦截事件
                    if (listener?.onBackPressed() == true) {
                        return true
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
    }
}
