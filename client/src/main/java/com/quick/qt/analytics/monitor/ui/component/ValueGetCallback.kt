/*
 * A single-method callback that receives a nullable string value.
 */
package com.quick.qt.analytics.monitor.ui.component

fun interface ValueGetCallback {
    fun onValueGet(value: String?)
}
