/*
 * Shows a settings list of four items, each seeded from the current Config value when onCreate
 * runs. The event-count item offers the choices 5, 10, 15 and MAX_FLOATING_EVENT_SIZE, and the
 * list is bound to a vertical RecyclerView.
 */
package com.quick.qt.analytics.monitor.ui.sub

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quick.qt.analytics.monitor.Config
import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.ui.component.BaseDialogView
import com.quick.qt.analytics.monitor.util.MAX_FLOATING_EVENT_SIZE

class Settings : BaseDialogView(R.layout.applog_devtools_settings, "SdkMonitor") {
  /**
   * Starts empty and is filled only in onCreate, so the adapter has nothing to show before then.
   */
  private val items: MutableList<SettingsItem> = ArrayList()
  private val adaptor: SettingsRxAdaptor = SettingsRxAdaptor(items)

  override fun onCreate(parent: View) {
    // The adapter holds this same list, so items added here appear once it is bound below.
    items.addAll(
      listOf(
        EnableDevToolsSwitchItem(Config.isFloatingDevtoolLog),
        FloatShowSwitchItem(Config.isFloatingButtonVisible),
        FloatShowEventListSwitchItem(Config.isFloatingButtonEventVisible),
        FloatShowEventListCountItem(
          Config.floatingButtonEventSize,
          listOf("5", "10", "15", MAX_FLOATING_EVENT_SIZE.toString())
        )
      )
    )
    val rv = parent.findViewById<RecyclerView>(R.id.list)
    rv.adapter = adaptor
    // The adapter also gets a reference to the RecyclerView it is attached to.
    adaptor.recyclerView = rv
    rv.layoutManager = LinearLayoutManager(parent.context)
  }

  /**
   * onCreate registers no observers or listeners outside its views, so there is nothing to release
   * here.
   */
  override fun onDestroy() {}
}
