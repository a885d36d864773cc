/*
 * Builds the bottom debug dialog that hosts the page stack, with a navigation bar, an app id
 * picker, a close button and the content area handed to StackManager. The companion keeps one
 * shared instance in inst. It creates and shows that instance on the first show and re-shows the
 * same dialog after that. StackManager calls back into inst to change the title, the back button
 * and the app key flag. onBind wires the views, starts observers on AppModel and opens MainPanel.
 */
package com.quick.qt.analytics.monitor.ui.stack

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.quick.qt.analytics.monitor.QTSdkMonitor
import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.model.AppModel
import com.quick.qt.analytics.monitor.model.EventModel
import com.quick.qt.analytics.monitor.track.DevToolsTracker
import com.quick.qt.analytics.monitor.ui.component.DialogBindView
import com.quick.qt.analytics.monitor.ui.component.DialogView
import com.quick.qt.analytics.monitor.ui.component.DropMenuPosition
import com.quick.qt.analytics.monitor.ui.component.MainPanel
import com.quick.qt.analytics.monitor.ui.component.PopupMenu
import com.quick.qt.analytics.monitor.ui.component.PopupMenuSelectListener
import com.quick.qt.analytics.monitor.validator.EventValidator

import java.lang.ref.WeakReference

import org.json.JSONObject

/**
 * 调试选项版面
 */
class UIFramework : DialogBindView(R.layout.applog_devtools_framwork) {

    companion object {
        /**
         * Single shared instance that StackManager reads to update the nav bar; hide leaves it
         * set, so show can reuse it.
         */
        var inst: UIFramework? = null

        @Synchronized
        fun show() {
            DevToolsTracker.onEvent("open")
            if (inst == null) {
                inst = UIFramework()
                val dialogView = DialogView.showBottomDialog(inst!!)
                // A null result clears inst, so the next show tries to create the dialog again.
                if (dialogView == null) {
                    Log.d("QTSdkMonitor", "Create global dialog failed.")
                    inst = null
                }
            } else {
                inst?.dialogView?.get()?.show()
            }
        }

        @Synchronized
        fun hide() {
            inst?.let { uiFrame ->
                uiFrame.dialogView.get()?.let { dialog ->
                    dialog.hide()
                }
            }
        }
    }

    private var navContainer: LinearLayout? = null
    private var navTitleTextView: TextView? = null
    private var navBackIcon: ImageView? = null
    private var navAppKey: RelativeLayout? = null

    /**
     * Held weakly; show and hide do nothing if the referenced dialog is gone.
     */
    var dialogView = WeakReference<DialogView>(null)

    /**
     * Records which app ids already have an eventMetaArray observer. HashSet.add returns false for
     * repeats, so repeated emissions add no duplicates, and a null id counts as one entry.
     */
    private val metaObservedAppIds = HashSet<String?>()

    override fun onBind(dialog: DialogView, view: View) {
        this.dialogView = WeakReference(dialog)

        // The tracker is set up only while QTSdkMonitor.isTrackEnabled is true.
        if (QTSdkMonitor.isTrackEnabled) {
            DevToolsTracker.init(view.context)
        }

        dialog.setBackgroundResource(R.drawable.applog_devtools_dialog_bkg_main)

        navContainer = view.findViewById(R.id.nav_container)
        navTitleTextView = view.findViewById(R.id.nav_title)
        navAppKey = view.findViewById(R.id.nav_appkey)
        navBackIcon = view.findViewById(R.id.nav_back)

        // Starts hidden because only the root page is shown at first.
        navBackIcon!!.visibility = View.GONE

        // Tapping anywhere in the bar pops. pop itself returns early on the root page, so the
        // title's canPop check only avoids a call that would do nothing.
        navContainer!!.setOnClickListener { StackManager.pop() }
        navTitleTextView!!.setOnClickListener {
            if (StackManager.canPop()) {
                StackManager.pop()
            }
        }

        val appIdContainer = view.findViewById<LinearLayout>(R.id.app_id_btn)
        val appIdTextView = view.findViewById<TextView>(R.id.app_id_text)
        appIdTextView.text = AppModel.filterAppKey.value
        // The menu starts with the current ids, or an empty list if there are none yet; the
        // allAppIds observer below refreshes it.
        val popupMenu = PopupMenu(
            appIdContainer, AppModel.allAppIds.value ?: emptyList(),
            DropMenuPosition.RIGHT,
            object : PopupMenuSelectListener {
                override fun onSelected(item: String) {
                    // The old id is read before setAppId, so the event can record both values.
                    val oldAppId = AppModel.filterAppKey.value
                    AppModel.setAppId(item)

                    val props = JSONObject()
                    props.put("old_app_id", oldAppId)
                    props.put("new_app_id", item)
                    DevToolsTracker.onEvent("change_app_id", props)
                }
            }
        )
        // observeForever has no lifecycle owner, so these observers keep running while the dialog
        // is hidden.
        AppModel.allAppIds.observeForever { ids ->
            popupMenu.updateData(ids)
        }
        AppModel.filterAppKey.observeForever { appId ->
            appIdTextView.text = appId
            // The first time filterAppKey emits an app id, one observer is added on that app's event meta.
            // It refreshes that app's validator and recomputes the warning count.
            if (metaObservedAppIds.add(appId)) {
                AppModel.instance(appId).eventMetaArray.observeForever { eventMetaArray ->
                    val validator = EventValidator.getValidator(appId)
                    validator.setEventMeta(eventMetaArray)
                    EventModel.instance().setWarningNum()
                }
            }
        }

        val closeBtn = view.findViewById<RelativeLayout>(R.id.close_btn)
        // Only hides the dialog; onHide then records the close event.
        closeBtn.setOnClickListener { dialog.hide() }

        val contentHolder = view.findViewById<RelativeLayout>(R.id.content_fragment_holder)
        // StackManager needs its container before any page is pushed, so init comes before
        // MainPanel opens.
        StackManager.init(contentHolder)

        MainPanel().show()
    }

    override fun onHide() {
        super.onHide()
        DevToolsTracker.onEvent("close")
        // The close event is recorded before flush is called.
        DevToolsTracker.flush()
    }

    fun setTitle(str: String) {
        navTitleTextView?.text = str
    }

    fun showBackButton() {
        navBackIcon?.visibility = View.VISIBLE
    }

    fun hideBackButton() {
        navBackIcon?.visibility = View.GONE
    }

    fun showAppKeyFlag() {
        navAppKey?.visibility = View.VISIBLE
    }

    fun hideAppKeyFlag() {
        navAppKey?.visibility = View.GONE
    }

    override fun destroyOnDismiss() = false
}
