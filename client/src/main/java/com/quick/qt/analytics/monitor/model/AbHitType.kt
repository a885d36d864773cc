/*
 * Filter choices for the experiment list, each with its display label; getByValue maps a label
 * back to its entry, or returns null if none matches.
 */
package com.quick.qt.analytics.monitor.model

enum class AbHitType(val value: String) {
    ALL("全部实验"),
    HIT("已命中实验");

    companion object {
        fun getByValue(v: String): AbHitType? {
            for (abHitType in values()) {
                if (abHitType.value == v) {
                    return abHitType
                }
            }
            return null
        }
    }
}
