/*
 * Position value DropMenu hands to PopupMenu when opening its list.
 */
package com.quick.qt.analytics.monitor.ui.component

enum class DropMenuPosition{
    LEFT, RIGHT
}
