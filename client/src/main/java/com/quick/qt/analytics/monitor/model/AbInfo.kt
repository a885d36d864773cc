/*
 * Holds one experiment's data as AbModel builds it, plus the mutable view time, hit name and
 * modified state.
 */
package com.quick.qt.analytics.monitor.model

class AbInfo(
    val appId: String,
    val id: Int,
    val name: String,
    val type: AbType = AbType.CLIENT
) {
    var hitName: String? = null
    var description: String? = null
    var status: AbStatus = AbStatus.RUNNING
    var startTime: Long? = null
    var endTime: Long? = null
    var lastViewTime: Long? = null
    var versions = mutableListOf<AbVersion>()

    var modified: Boolean = false

    /**
     * Returns null when hitName is null or no version has that name.
     */
    fun getHitVersion(): AbVersion? {
        return versions.firstOrNull { it.name == hitName }
    }
}
