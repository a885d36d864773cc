/*
 * Closes a nullable resource, ignoring null and any IOException, for finally blocks.
 */
@file:JvmName("RestfulClientKt")

package com.quick.qt.analytics.monitor.util

import java.io.Closeable
import java.io.IOException

fun Closeable?.closeSafely() {
    if (this != null) {
        // Errors on close are ignored
        try { this.close() } catch (e: IOException) {}
    }
}
