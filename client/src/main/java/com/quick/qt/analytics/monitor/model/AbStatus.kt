/*
 * Maps experiment status codes to states; getByCode returns null for an unknown code, which
 * AbModel replaces with DEBUG.
 */
package com.quick.qt.analytics.monitor.model

enum class AbStatus(val code: Int) {
    RUNNING(1),
    DEBUG(3),
    TO_SCHEDULE(2),
    END(0);

    companion object {
        fun getByCode(v: Int): AbStatus? {
            for (abStatus in values()) {
                if (abStatus.code == v) {
                    return abStatus
                }
            }

            return null
        }
    }
}
