/*
 * Keeps recently viewed experiment names in an insertion-ordered set. The set is loaded from
 * SpCache on first use and saved as a JSON array after each addition, and historySearchKeys is
 * posted newest first.
 */
package com.quick.qt.analytics.monitor.model

import androidx.lifecycle.MutableLiveData
import com.quick.qt.analytics.monitor.util.SpCache
import org.json.JSONArray

object AbSearch {

    private val originHistorySearchKeys = mutableSetOf<String>()
    val historySearchKeys = MutableLiveData<List<String>>()

    init {
        initSearchKeys()
    }

    /**
     * Re-adding a name moves it to the end; for example, with six names stored, adding a new one
     * drops the oldest and keeps six.
     */
    fun addSearchKey(s: String) {
        if (originHistorySearchKeys.contains(s)) {
            originHistorySearchKeys.remove(s)
        } else if (originHistorySearchKeys.size > 5) {
            originHistorySearchKeys.remove(originHistorySearchKeys.first())
        }

        originHistorySearchKeys.add(s)

        historySearchKeys.postValue(originHistorySearchKeys.reversed())

        val array = JSONArray()
        originHistorySearchKeys.forEach {
            array.put(it)
        }

        val json = array.toString()
        SpCache.putString("abconfig_history_search_key", json)
    }

    private fun initSearchKeys() {
        val json = SpCache.getString("abconfig_history_search_key", "")
        if (json.isNotEmpty()) {
            val array = JSONArray(json)
            for (index in 0 until array.length()) {
                originHistorySearchKeys.add(array.getString(index))
            }

            historySearchKeys.postValue(originHistorySearchKeys.reversed())
        }
    }
}
