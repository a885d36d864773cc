package com.quick.qt.analytics.monitor.ui.sub

interface AbVersionChangeListener {
    /**
     * Called with the id of the version that was checked.
     */
    fun onChange(vid: Int)
}
