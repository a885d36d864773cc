/*
 * Runs a dialog whose content slides up from the bottom of its root view. Construction looks up
 * the root and content views, sets padding and wires the root's attach and back-key callbacks.
 * When the root attaches to a window, onShow binds the content and calls show, which slides the
 * content up from the root height and fades the root background in. hide runs the reverse
 * animations and sets the root GONE. The isShow flag is set on attach and cleared in hide, and it
 * decides whether back presses are consumed; hide also raises the shared
 * DialogView.dialogDismissing flag.
 */
package com.quick.qt.analytics.monitor.ui.component

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.listener.LifeCycleListener
import com.quick.qt.analytics.monitor.ui.stack.StackManager
import com.quick.qt.analytics.monitor.ui.stack.UIFramework
import kotlin.math.roundToInt

class DialogImpl(private val dialog: DialogView, index: Int) {
    internal lateinit var boxRoot: DialogRootView
    internal lateinit var boxContent: DialogContentView
    private var isShow = false

    init {
        boxRoot = dialog.dialogView.findViewById(R.id.box_root)
        boxContent = dialog.dialogView.findViewById(R.id.content)
        // Starts the root background fully transparent, so the fade-in in show begins from zero.
        setBackgroundAlpha(boxRoot, 0f)
        // The top offset grows with index, e.g. index 2 passes 60.
        boxContent.setTopLess(index * 30)
        boxRoot.setOnClickListener { dialog.hide() }
        // Starts from the content view's own padding; a negative side from getPadding keeps that
        // default, e.g. left -1 keeps paddingLeft.
        val rect = Rect(
            boxContent.paddingLeft,
            boxContent.paddingTop,
            boxContent.paddingRight,
            boxContent.paddingBottom
        )
        dialog.getPadding()?.let {
            if (it.left >= 0) {
                rect.left = it.left
            }
            if (it.top >= 0) {
                rect.top = it.top
            }
            if (it.right >= 0) {
                rect.right = it.right
            }
            if (it.bottom >= 0) {
                rect.bottom = it.bottom
            }
        }
        // A positive navigation bar height is added to the bottom padding, e.g. bottom 16 and bar
        // 48 give 64.
        val bottomNavigationBarHeight = DialogView.getBottomNavigationBarHeight()
        if (bottomNavigationBarHeight > 0) {
            boxContent.setPadding(
                rect.left,
                rect.top,
                rect.right,
                rect.bottom + bottomNavigationBarHeight
            )
        } else {
            boxContent.setPadding(rect.left, rect.top, rect.right, rect.bottom)
        }
        boxRoot.setListener(object : OnDialogRootViewListener {
            // Marks the dialog shown before binding, so back presses during the entrance animation
            // are handled here.
            override fun onShow() {
                isShow = true
                dialog.bindView(boxContent)
                boxRoot.visibility = View.VISIBLE
                show()
            }

            // Returning true consumes the back key. While the keyboard is showing, the key is
            // swallowed without closing anything. Otherwise the UIFramework dialog pops its stack
            // when it can, and any other dialog hides. Once hidden, false lets the event pass on.
            override fun onBackPressed(): Boolean {
                return if (isShow) {
                    if (LifeCycleListener.keyboardShowing) {
                        true
                    } else {
                        if (isUIFrameworkDialog() && StackManager.canPop()) {
                            StackManager.pop()
                        } else {
                            dialog.hide()
                        }
                        true
                    }
                } else {
                    false
                }
            }

            override fun onDismiss() {
            }
        })
    }

    /**
     * Compares against the dialog view held by UIFramework.inst; if inst or its reference is null,
     * this compares with null.
     */
    private fun isUIFrameworkDialog(): Boolean {
        return dialog == UIFramework.inst?.dialogView?.get()
    }

    fun focus() {
        boxRoot.requestFocus()
    }

    fun show() {
        // Places the content just below the visible area, then posts so that boxContent.height is
        // measured before the target y is computed.
        val rootHeight = DialogView.getRootHeight().toFloat()
        boxContent.y = rootHeight
        boxContent.post {
            // e.g. a root of 2000 and content of 600 end at y 1400.
            val shownY = rootHeight - boxContent.height
            ObjectAnimator.ofFloat(boxContent, "y", boxContent.y, shownY).apply {
                duration = 300
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // On API 18 and above, a later animator on the same target and property
                    // cancels this one.
                    setAutoCancel(true)
                }
                interpolator = DecelerateInterpolator(2f)
                start()
            }
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 300
                addUpdateListener {
                    val a = it.animatedValue as Float
                    setBackgroundAlpha(boxRoot, a)
                }
            }.start()
        }
    }

    fun setBackgroundResource(resId: Int) {
        boxContent.setBackgroundResource(resId)
    }

    /**
     * Mutating first keeps the alpha change from reaching other views that share this drawable's
     * state; maps 0..1 to 0..255, e.g. 0.5 gives 128.
     */
    private fun setBackgroundAlpha(view: View, alpha: Float) {
        val background: Drawable = view.background.mutate()
        background.alpha = (alpha * 255).roundToInt()
    }

    fun hide(afterHideCallback: (() -> Unit)? = null) {
        // Clearing isShow first makes back presses during the exit animation return false.
        DialogView.dialogDismissing.set(true)
        isShow = false
        // Slides the content down to the root's bottom edge.
        ObjectAnimator.ofFloat(boxContent, "y", boxContent.y, boxRoot.height.toFloat()).apply {
            duration = 300
            start()
        }
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 300
            addUpdateListener {
                val a = it.animatedValue as Float
                setBackgroundAlpha(boxRoot, a)
                if (a == 0f) {
                    boxRoot.visibility = View.GONE
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Runs the callback only if the dialog was not shown again during the exit
                // animation.
                override fun onAnimationEnd(animation: Animator) {
                    if (!isShow) {
                        boxRoot.visibility = View.GONE
                        afterHideCallback?.invoke()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    afterHideCallback?.invoke()
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            start()
        }
        // Called at once, before either exit animation finishes.
        dialog.onHide()
    }
}
