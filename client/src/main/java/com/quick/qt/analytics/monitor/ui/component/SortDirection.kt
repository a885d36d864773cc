/*
 * The two sort orders SortBtn toggles between; it starts at ASC.
 */
package com.quick.qt.analytics.monitor.ui.component

enum class SortDirection {
    DESC,
    ASC,
}
