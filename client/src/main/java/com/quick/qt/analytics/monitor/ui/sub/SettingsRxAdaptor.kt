/*
 * Shows a list of SettingsItem objects in a RecyclerView, with one shared row layout for every
 * item. Each bind first hides both the switch and the drop menu. It then shows only the control
 * that matches the item's subtype. A SwitchSettingsItem gets the switch, set from its value, and
 * toggles go to onSwitch. A MenuSettingsItem gets the DropMenu, filled from its items, and
 * selections go to onChange. A plain SettingsItem shows only its label.
 */
package com.quick.qt.analytics.monitor.ui.sub

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.ui.component.DropMenu

class SettingsRxAdaptor( private val items: List<SettingsItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    val view = layoutInflater.inflate(R.layout.applog_devtools_settings_item, parent, false)
    return LogViewHolder(view)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast holds because onCreateViewHolder only ever returns LogViewHolder.
    holder as LogViewHolder
    val item = items[position]
    holder.label.text = item.label

    holder.switch.visibility = View.GONE
    holder.menu.visibility = View.GONE

    if (item is SwitchSettingsItem) {

      holder.switch.visibility = View.VISIBLE
      // Clearing the listener before setting isChecked stops a recycled row's old listener from
      // calling onSwitch on another item.
      holder.switch.setOnCheckedChangeListener(null)
      holder.switch.isChecked = item.value
      holder.switch.setOnCheckedChangeListener { buttonView, isChecked ->
        item.onSwitch(isChecked)
      }
    } else if (item is MenuSettingsItem) {

      holder.menu.visibility = View.VISIBLE
      holder.menu.textView.text = item.value
      holder.menu.setItems(item.items)

      holder.menu.setOnSelectListener {
        item.onChange(it)
      }

    }
  }

  override fun getItemCount(): Int {
    return items.size;
  }

  var recyclerView: RecyclerView? = null



  class LogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var parent: View = itemView
    var switch: Switch = itemView.findViewById(R.id.switch_btn)
    var menu: DropMenu = itemView.findViewById(R.id.menu)
    var label: TextView = itemView.findViewById(R.id.label)
  }

}
