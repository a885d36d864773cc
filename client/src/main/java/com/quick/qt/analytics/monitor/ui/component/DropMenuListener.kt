/*
 * Callback that receives the item string chosen in a DropMenu.
 */
package com.quick.qt.analytics.monitor.ui.component

interface DropMenuListener {

    fun onSelect(item:String)

}
