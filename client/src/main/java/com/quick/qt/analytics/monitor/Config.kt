/*
 * Keeps the monitor's display settings as integer flags, with 1 for on and 0 for off, and holds
 * each one both in a LiveData and in SpCache. init() loads each stored value over its default and
 * sets the DevLog devtools switch to match, so SpCache must be ready before it runs. Each setter
 * writes the LiveData and SpCache together, so the value in memory and the stored value stay
 * equal, while the getters read only the LiveData. Plain boolean keys go straight to SpCache and
 * have no LiveData copy. All LiveData writes here use setValue, which must run on the main thread.
 */
package com.quick.qt.analytics.monitor

import androidx.lifecycle.MutableLiveData

import com.quick.qt.analytics.middle.DevLog
import com.quick.qt.analytics.monitor.util.SpCache

/**
 * The defaults also set the encoding: the getters test for exactly 1, so only a stored 1 reads as
 * true.
 */
private const val DEFAULT_FLOATING_DEVTOOL_LOG_VISIBLE_VALUE = 1
private const val SP_FLOATING_DEVTOOL_LOG_KEY = "floating_devtool_log"
private const val DEFAULT_FLOATING_BUTTON_VISIBLE_VALUE = 1
private const val SP_FLOATING_BUTTON_VISIBLE_KEY = "floating_button_visible"
private const val DEFAULT_FLOATING_EVENT_LIST_VISIBLE_VALUE = 0
private const val SP_FLOATING_EVENT_LIST_VISIBLE_KEY = "floating_event_list_visible"
private const val DEFAULT_FLOATING_EVENT_LIST_SIZE_VALUE = 10
private const val SP_FLOATING_EVENT_LIST_SIZE_KEY = "floating_event_list_size"

internal object Config {
    /**
     * Each LiveData starts with its default, so the getters return a value even before init()
     * runs.
     */
    private val devtoolLogLive: MutableLiveData<Int> = MutableLiveData(DEFAULT_FLOATING_DEVTOOL_LOG_VISIBLE_VALUE)
    private val buttonVisibleLive: MutableLiveData<Int> = MutableLiveData(DEFAULT_FLOATING_BUTTON_VISIBLE_VALUE)
    private val buttonEventVisibleLive: MutableLiveData<Int> = MutableLiveData(DEFAULT_FLOATING_EVENT_LIST_VISIBLE_VALUE)
    private val buttonEventSizeLive: MutableLiveData<Int> = MutableLiveData(DEFAULT_FLOATING_EVENT_LIST_SIZE_VALUE)

    fun init() {
        devtoolLogLive.value = SpCache.getInt(SP_FLOATING_DEVTOOL_LOG_KEY, DEFAULT_FLOATING_DEVTOOL_LOG_VISIBLE_VALUE)
        // Only a stored 1 or 0 switches DevLog. Any other stored integer leaves DevLog as it was,
        // while isFloatingDevtoolLog reports false for it.
        when (devtoolLogLive.value) {
            DEFAULT_FLOATING_DEVTOOL_LOG_VISIBLE_VALUE -> {
                DevLog.setDevToolsEnable(true)
            }
            0 -> {
                DevLog.setDevToolsEnable(false)
            }
        }
        buttonVisibleLive.value = SpCache.getInt(SP_FLOATING_BUTTON_VISIBLE_KEY, DEFAULT_FLOATING_BUTTON_VISIBLE_VALUE)
        buttonEventVisibleLive.value = SpCache.getInt(SP_FLOATING_EVENT_LIST_VISIBLE_KEY, DEFAULT_FLOATING_EVENT_LIST_VISIBLE_VALUE)
        buttonEventSizeLive.value = SpCache.getInt(SP_FLOATING_EVENT_LIST_SIZE_KEY, DEFAULT_FLOATING_EVENT_LIST_SIZE_VALUE)
    }

    var isFloatingDevtoolLog: Boolean
        get() = devtoolLogLive.value == 1
        set(value) {
            val v = if (value) 1 else 0
            devtoolLogLive.value = v
            SpCache.putInt(SP_FLOATING_DEVTOOL_LOG_KEY, v)
        }
    var isFloatingButtonEventVisible: Boolean
        get() = buttonEventVisibleLive.value == 1
        set(value) {
            val v = if (value) 1 else 0
            buttonEventVisibleLive.value = v
            SpCache.putInt(SP_FLOATING_EVENT_LIST_VISIBLE_KEY, v)
        }
    /**
     * The !! cannot fail, because this LiveData is created with a default and is only ever given
     * non-null Ints.
     */
    var floatingButtonEventSize: Int
        get() = buttonEventSizeLive.value!!
        set(value) {
            // The size is clamped to at least 1, and the same clamped value is stored. For
            // example, 0 or -5 becomes 1, while 25 stays 25.
            buttonEventSizeLive.value = value.coerceAtLeast(1)
            SpCache.putInt(SP_FLOATING_EVENT_LIST_SIZE_KEY, value.coerceAtLeast(1))
        }
    var isFloatingButtonVisible: Boolean
        get() = buttonVisibleLive.value == 1
        set(value) {
            val v = if (value) 1 else 0
            buttonVisibleLive.value = if (value) 1 else 0
            SpCache.putInt(SP_FLOATING_BUTTON_VISIBLE_KEY, v)
        }


    /**
     * These keys bypass the LiveData cache, so every read goes to SpCache with the default the
     * caller passes.
     */
    fun setBooleanValue(key: String, value: Boolean) {
        SpCache.putBoolean(key, value)
    }
    fun getBooleanValue(key: String, defValue: Boolean): Boolean {
        return SpCache.getBoolean(key, defValue)
    }
}
