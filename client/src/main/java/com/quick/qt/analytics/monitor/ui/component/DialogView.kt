/*
 * Shows overlay dialogs by adding their inflated views to the attached activity's decor
 * FrameLayout, with the content supplied by a DialogBindView such as a JSON, confirm or input
 * dialog. The companion object holds state shared by every dialog: weak references to the activity
 * and root, a stack-like list of DialogImpl entries, a shown count and one dismissing flag. attach
 * must run before any show helper, which otherwise returns null. show adds and focuses the view;
 * hide passes doDismiss as a callback to DialogImpl.hide, and doDismiss removes the view and
 * refocuses the previous dialog.
 */
package com.quick.qt.analytics.monitor.ui.component

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.listener.LifeCycleListener
import com.quick.qt.analytics.monitor.model.EventInfo
import com.quick.qt.analytics.monitor.util.tryHideKeyboard
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

class DialogView(private val bindView: DialogBindView) {

    /**
     * Needs attach to have run first, since the activity reference is dereferenced with !!.
     */
    val dialogView: View = LayoutInflater.from(context!!.get()).inflate(R.layout.applog_devtools_dialog,null)
    /**
     * DialogImpl receives dialogCount as it is at construction, before show increments it, so the
     * first dialog built with none showing gets 0.
     */
    private var dialogImpl = DialogImpl(this,dialogCount)

    init {
        // Registration happens on construction; show adds the entry again only if doDismiss has
        // removed it or detach has cleared the list.
        dialogs.add(dialogImpl)
    }

    companion object{
        var context: WeakReference<Activity> ?=null
        @Volatile
        var dialogCount = 0

        var rootFrameLayout : WeakReference<FrameLayout> ?= null

        /**
         * Kept in registration order; doDismiss refocuses the entry just before the one being
         * dismissed.
         */
        var dialogs:LinkedList<DialogImpl> = LinkedList()

        @Volatile
        var dialogDismissing=AtomicBoolean(false)

        fun showBottomDialog(view:DialogBindView):DialogView?{
            if(context == null){
                return null
            }
            val dialogView = DialogView(view)
            dialogView.show()
            return dialogView
        }

        fun showJsonDialog(json:JSONObject?):DialogView?{
            if(context == null){
                return null
            }
            // A null JSON object yields no dialog and no registration.
            if(json == null){
                return null
            }
            val dialogView = DialogView(JsonDialog(json))
            dialogView.show()
            return dialogView
        }

        fun showEventJsonDialog(appId: String,event: EventInfo?):DialogView?{
            if(context == null){
                return null
            }
            val dialogView = DialogView(EventJsonDialog(appId,event))
            dialogView.show()
            return dialogView
        }

        fun showConfirmDialog(
            title:String,content:String,
            okText:String?=null,cancelText:String?=null,
            onOk:View.OnClickListener?=null,
            onCancel: View.OnClickListener?=null,
            otherText:String?=null,
            onOther:View.OnClickListener?=null,
        ):DialogView?{
            if(context == null){
                return null
            }
            val dialogView = DialogView(ConfirmDialog(title, content, okText, cancelText, onOk, onCancel, otherText, onOther))
            dialogView.show()
            return dialogView
        }

        fun showInputDialog(title:String,lines:Int = 3,callback: ValueGetCallback):DialogView?{
            if(context == null){
                return null
            }
            val dialogView = DialogView(EditTextDialog(title, lines, callback))
            dialogView.show()
            return dialogView
        }


        fun attach(activity: Activity){
            context= WeakReference(activity)
            // The decor view is cast to FrameLayout so dialogs can be added over the whole window.
            rootFrameLayout= WeakReference(activity.window.decorView as FrameLayout)

        }

        fun detach(activity: Activity){
            context?.clear()
            context = null
            rootFrameLayout = null
            // The dialog list survives a plain detach, such as going to the background, and is
            // cleared only when the activity is finishing or being recreated.
            if(activity.isFinishing || activity.isChangingConfigurations){
                dialogs.clear()
            }
        }

        private fun getSafeArea() : Rect{
            val rect = Rect()
            if(context == null){
                return rect
            }
            // Display cutout insets exist only from API 28, so older devices get an empty rect.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
                return rect
            }
            val insets = context!!.get()!!.window.decorView.rootWindowInsets?.displayCutout ?:return rect
            rect.set(insets.safeInsetLeft,insets.safeInsetTop,
                insets.safeInsetRight,insets.safeInsetBottom)
            return rect
        }

        fun getSafeHeight():Int{
            if(rootFrameLayout == null||context == null){
                return 0
            }
            val rect = getSafeArea()
            val root = rootFrameLayout!!.get()!!
            // Example: root height 2400 with top inset 100 and bottom inset 0 gives 2300.
            return root.measuredHeight - rect.bottom - rect.top
        }

        fun getWidth():Int{
            if(rootFrameLayout == null || context == null){
                return 0
            }
            val root = rootFrameLayout!!.get()!!
            return root.measuredWidth
        }

        fun getRootHeight():Int{
            // Unlike the other size helpers, this checks only the root reference.
            if(rootFrameLayout == null){
                return 0
            }
            val root = rootFrameLayout!!.get()!!
            return root.measuredHeight
        }

        fun getBottomNavigationBarHeight():Int{
            if(context == null || rootFrameLayout == null){
                return 0
            }
            val context = context!!.get()!!
            val resources = context.resources
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight = resources.getDimensionPixelSize(resourceId)

            val rect = Rect()
            val root = rootFrameLayout!!.get()!!
            root.getGlobalVisibleRect(rect)
            //windowHeight示意屏幕真实高度，不包含虚拟功能键高度 包含通知栏
            val windowHeight = resources.displayMetrics.heightPixels
            // Example: visible bottom 2400, display height 2200 and status bar 80 give a
            // navigation bar of 120.
            val navigationBarHeight = rect.bottom - windowHeight - statusBarHeight

            return navigationBarHeight
        }

    }

    fun show(){
        if(dialogDismissing.get()){
            return
        }
        tryHideKeyboard()
        // addView throws if the view already has a parent, so it is detached first.
        if(dialogView.parent is ViewGroup){
            (dialogView.parent as ViewGroup).removeView(dialogView)
        }
        rootFrameLayout?.get()?.addView(dialogView)
        // A kept dialog shown again after detach cleared the list registers once more.
        if (!dialogs.contains(dialogImpl)) dialogs.add(dialogImpl)
        // Paired with the decrement in doDismiss.
        dialogCount++
        dialogImpl.focus()
        // While a dialog is shown, let the window resize for the keyboard
        if (LifeCycleListener.isAdjustNothing) {
            val window = LifeCycleListener.activity()?.window
            if (window != null) {
                // Switches only from ADJUST_NOTHING; hide switches it back.
                if (window.attributes.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                }
            }
        }
    }


    fun hide(){
        // compareAndSet lets only the first of repeated hide calls proceed until doDismiss resets
        // the flag.
        if(dialogDismissing.compareAndSet(false, true)){
            tryHideKeyboard()
            dialogImpl.hide {
                doDismiss()
            }
            // The input mode is restored right away, without waiting for the dismiss callback.
            if (LifeCycleListener.isAdjustNothing) {
                val window = LifeCycleListener.activity()?.window
                if (window != null) {
                    if (window.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) {
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                    }
                }
            }
        }
    }


    private fun doDismiss() {
        dialogCount--
        if(dialogView.parent != null && dialogView.parent is ViewGroup){
            (dialogView.parent as ViewGroup).removeView(dialogView)
        }else{
            val root = rootFrameLayout ?: return
            root.get()!!.removeView(dialogView)
        }
        var index = dialogs.indexOf(dialogImpl)
        // Example: with dialogs [A, B], dismissing B finds index 1 and focuses A; at index 0 or -1
        // nothing is refocused.
        if(index > 0){
            dialogs[index-1].focus()
        }
        // Entries whose bind view returns false stay registered, so the same DialogView can be
        // shown again.
        if(bindView.destroyOnDismiss()&&index >=0){
            dialogs.removeAt(index)
        }
        // Clearing the flag lets the next show or hide run.
        dialogDismissing.set(false)
    }

    fun setBackgroundResource(resId:Int){
        dialogImpl.setBackgroundResource(resId)
    }

    fun bindView(viewGroup:ViewGroup){
        // Hands this DialogView and the container to the bind view, which fills in the content.
        bindView.bindParent(this,viewGroup)
    }

    fun onHide() = bindView.onHide()


    fun getPadding(): Rect? {
        return bindView.getPadding()
    }



}
