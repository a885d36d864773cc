/*
 * Main dialog panel with three tabs: status, event and console. Each tab pairs a nav button with
 * its content view and an event name inside a NavFragment. The selected key is restored from
 * SpCache under "nav_btn", and every tap on a tab writes it back. Selecting a tab shows its view
 * and marks its button, hides all the others, and reports a show or hidden event for each tab
 * through DevToolsTracker.
 */
package com.quick.qt.analytics.monitor.ui.component

import android.view.View

import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.track.DevToolsTracker
import com.quick.qt.analytics.monitor.ui.ConsoleFragment
import com.quick.qt.analytics.monitor.ui.EventFragment
import com.quick.qt.analytics.monitor.ui.StatusFragment
import com.quick.qt.analytics.monitor.util.SpCache

class MainPanel: BaseDialogView(R.layout.applog_devtools_main_panel, "") {

    override fun onCreate(view: View) {
        val statusFragment: StatusFragment= view.findViewById(R.id.statusFragment)
        val eventFragment: EventFragment = view.findViewById(R.id.eventFragment)
        val consoleFragment: ConsoleFragment = view.findViewById(R.id.consoleFragment)
        val navStatus: NavItemView = view.findViewById(R.id.nav_status)
        val navEvent: NavItemView = view.findViewById(R.id.nav_event)
        val navConsole: NavItemView = view.findViewById(R.id.nav_console)
        // Only the status and console views receive their nav button. The event view gets none.
        statusFragment.setNavBtn(navStatus)
        consoleFragment.setNavBtn(navConsole)

        // A LinkedHashMap keeps insertion order, so "status" is the first key and the fallback
        // used in select.
        val navMap = LinkedHashMap<String, NavFragment>()
        navMap["status"] = NavFragment(navStatus,
                statusFragment,
                "devtools_tab_status")
        navMap["event"] = NavFragment(navEvent,
                eventFragment,
                "devtools_tab_event")
        navMap["console"] = NavFragment(navConsole,
                consoleFragment,
                "devtools_tab_console")
        // Selection runs before the listeners are attached, so the first tracker events come from
        // this restore.
        select(navMap, SpCache.getString("nav_btn", "status"))

        initListener(navMap)
    }

    override fun onDestroy() {
    }

    /**
     * A tap selects the tab, stores its key, and then sends the plain click event in addition to
     * the show and hidden events from select.
     */
    private fun initListener(navMap: Map<String, NavFragment>) {
        for ((key, value) in navMap) {
            value.btn?.setOnClickListener {
                select(navMap, key)
                SpCache.putString("nav_btn", key)
                value.click_event?.run {
                    DevToolsTracker.onEvent(this)
                }
            }
        }
    }

    /**
     * An unknown key, such as a stale stored value, falls back to the first key, which is
     * persisted in its place.
     */
    private fun select(navMap: Map<String, NavFragment>, select: String) {
        var selectKey = select
        if (!navMap.keys.contains(selectKey)) {
            selectKey = navMap.keys.first()
            SpCache.putString("nav_btn", selectKey)
        }
        // Each call emits one event per tab, e.g. selecting "event" sends devtools_tab_event_show
        // plus devtools_tab_status_hidden and devtools_tab_console_hidden.
        for ((key, value) in navMap) {
            if (key == selectKey) {
                value.btn?.select()
                value.fragment?.visibility = View.VISIBLE
                value.click_event?.run {
                    DevToolsTracker.onEvent(this + "_show")
                }
            } else {
                value.btn?.unselect()
                value.fragment?.visibility = View.GONE
                value.click_event?.run {
                    DevToolsTracker.onEvent(this + "_hidden")
                }
            }
        }
    }
}
