/*
 * Keeps a stack of BaseDialogView pages inside one RelativeLayout and animates pages in and out.
 * init must supply the container first. push adds a page's view, slides the old top page out to
 * the left and the new one in from the right. pop reverses this, and removes the top page only
 * after its exit animation ends. Both operations update the title and back button on
 * UIFramework.inst, hide the keyboard and send a tracking event.
 */
package com.quick.qt.analytics.monitor.ui.stack

import android.util.SparseArray
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout

import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.track.DevToolsTracker
import com.quick.qt.analytics.monitor.ui.component.BaseDialogView
import com.quick.qt.analytics.monitor.util.tryHideKeyboard

import org.json.JSONObject

/**
 * 界面堆栈管理器
 */
object StackManager {

    /**
     * Set by init; calling push or pop before init throws, because this lateinit property is still
     * unassigned.
     */
    private lateinit var rootContainer: RelativeLayout

    /**
     * Keyed by stack position: push puts at key size() and pop deletes the highest key, so keys
     * stay contiguous from 0. For example, three pages hold keys 0, 1 and 2.
     */
    private val views = SparseArray<BaseDialogView>()

    fun init(root: RelativeLayout) {
        rootContainer = root
    }

    @Synchronized
    fun push(dialog: BaseDialogView) {
        val view = dialog.view
        // The new view is added before the animations start, so it lies above the previous top
        // view in the RelativeLayout.
        rootContainer.addView(view)

        var topView: View? = null
        if (views.size() > 0) {
            topView = views.valueAt(views.size() - 1).view
        }

        if (topView != null) {
            //退出动画
            val leftOutAnimation =
                AnimationUtils.loadAnimation(view.context, R.anim.applog_devtools_fragment_exit_to_left)
            leftOutAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {}
                override fun onAnimationRepeat(p0: Animation?) {}

                override fun onAnimationEnd(p0: Animation?) {
                    // The covered page is only hidden, not removed; pop makes it VISIBLE again
                    // when it returns to the top.
                    topView.visibility = View.GONE
                }
            })
            topView.startAnimation(leftOutAnimation)

            //进入动画
            val rightInAnimation = AnimationUtils.loadAnimation(
                view.context, R.anim.applog_devtools_fragment_enter_from_right
            )
            view.startAnimation(rightInAnimation)
        }
        views.put(views.size(), dialog)

        //设置标题和返回按钮
        UIFramework.inst?.let { uiFramework ->
            uiFramework.setTitle(dialog.title)
            // The back button appears only once a second page exists, so the first page pushed
            // just sets the title.
            if (views.size() > 1) {
                uiFramework.showBackButton()
                uiFramework.hideAppKeyFlag()
            }
        }

        tryHideKeyboard()

        val enterTime = System.currentTimeMillis()
        val props = JSONObject()
        props.put("clz", dialog.javaClass.canonicalName)
        props.put("title", dialog.title)
        props.put("enter_time", enterTime)
        DevToolsTracker.onEvent("stack_page_push", props)
    }

    @Synchronized
    fun pop(listener: PopListener? = null) {
        val index = views.size() - 1

        // Key 0 is the root page, so pop does nothing with one page or none; for example, size 1
        // gives index 0 and returns.
        if (index < 1) {
            return
        }

        val dialogView = views.get(index)

        //退出动画
        val rightOutAnimation =
            AnimationUtils.loadAnimation(dialogView.context, R.anim.applog_devtools_fragment_exit_to_right)
        rightOutAnimation.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationStart(p0: Animation?) {}
            override fun onAnimationRepeat(p0: Animation?) {}

            // Removal and destroy wait for the exit animation. listener runs after the view has
            // left the container but before destroy.
            override fun onAnimationEnd(p0: Animation?) {
                val currentView = dialogView.view
                currentView.visibility = View.GONE
                rootContainer.removeView(currentView)
                listener?.onRemoved()

                dialogView.destroy()
            }
        });
        dialogView.view.startAnimation(rightOutAnimation)

        val upDialogView = views.get(index - 1)

        //进入动画
        val upView = upDialogView.view
        // Undoes the GONE set by push's exit animation on this page.
        upView.visibility = View.VISIBLE
        val leftInAnimation = AnimationUtils.loadAnimation(
            upView.context, R.anim.applog_devtools_fragment_enter_from_left)
        upView.startAnimation(leftInAnimation)

        //标题和返回按钮
        UIFramework.inst?.setTitle(upDialogView.title)
        // Deleting before canPop lets the check see the new size: popping from 2 pages leaves 1,
        // so the back button hides and the app key flag shows again.
        views.delete(index)
        if (!canPop()) {
            UIFramework.inst?.hideBackButton()
            UIFramework.inst?.showAppKeyFlag()
        }

        tryHideKeyboard()

        val leaveTime = System.currentTimeMillis()
        // Time on the page is measured from the popped dialog's own enterTime property.
        val duration = leaveTime - dialogView.enterTime;
        val props = JSONObject()
        props.put("clz", dialogView.javaClass.canonicalName)
        props.put("title", dialogView.title)
        props.put("leave_time", leaveTime)
        props.put("duration", duration)
        DevToolsTracker.onEvent("stack_page_pop", props)
    }

    fun empty() = views.size() == 0

    fun canPop() = views.size() > 1

}
