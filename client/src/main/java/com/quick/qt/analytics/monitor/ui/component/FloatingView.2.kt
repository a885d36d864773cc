package com.quick.qt.analytics.monitor.ui.component

/**
 * Same values as the constants in FloatingViewButton.kt, private to this file.
 */
private const val MARGIN_EDGE = 20f
private const val SP_FLOAT_BTN_X_KEY = "float_btn_x"
private const val SP_FLOAT_BTN_Y_KEY = "float_btn_y"
private const val TOUCH_TIME_THRESHOLD = 150
