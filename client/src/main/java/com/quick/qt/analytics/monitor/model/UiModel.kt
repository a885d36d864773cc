/*
 * Keeps the latest screen orientation in a process-wide singleton and publishes it through
 * LiveData.
 */
package com.quick.qt.analytics.monitor.model

import androidx.lifecycle.MutableLiveData

/**
 * UI model
 */
class UiModel {
    val orientation: MutableLiveData<String> = MutableLiveData()

    private var lastOrientation: String? = null

    @Synchronized
    fun setOrientation(o: String) {
        // Repeated values are dropped, so observers hear only changes.
        if (o == lastOrientation) return
        lastOrientation = o
        orientation.postValue(o)
    }

    companion object {

        private var model: UiModel? = null

        @Synchronized
        fun instance(): UiModel {
            if (model == null) model = UiModel()
            return model!!
        }
    }
}
