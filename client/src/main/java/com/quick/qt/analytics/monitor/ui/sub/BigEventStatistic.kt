/*
 * Ranks event names by the total size of their large events for the selected app key. Events from
 * EventModel.showEvents reach eventObserver. It keeps those whose app key matches
 * AppModel.filterAppKey and whose JSON text is longer than minFilterSize, groups them by name, and
 * hands the groups to EventStatRxAdaptor. The keyword box only narrows that grouped list inside
 * the adaptor. The threshold is loaded from and saved to SpCache, and onDestroy detaches both
 * forever-observers that onCreate sets up directly or through the app-key callback.
 */
package com.quick.qt.analytics.monitor.ui.sub

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.model.AppModel
import com.quick.qt.analytics.monitor.model.EventInfo
import com.quick.qt.analytics.monitor.model.EventModel
import com.quick.qt.analytics.monitor.track.DevToolsTracker
import com.quick.qt.analytics.monitor.ui.component.BaseDialogView
import com.quick.qt.analytics.monitor.ui.component.DialogView
import com.quick.qt.analytics.monitor.ui.component.ValueGetCallback
import com.quick.qt.analytics.monitor.ui.console.DEFAULT_BIG_SIZE_FILTER_MIN
import com.quick.qt.analytics.monitor.util.SpCache
import com.quick.qt.analytics.monitor.util.formatByteSize
import com.quick.qt.analytics.monitor.util.tryHideKeyboard

import org.json.JSONObject

class BigEventStatistic : BaseDialogView(R.layout.applog_devtools_event_big_statistic, "大体积事件") {
    private var minSizeTextView: TextView? = null
    val adaptor = EventStatRxAdaptor()
    /**
     * Compared against the length of each event's JSON string; an event counts only when strictly
     * longer than this value.
     */
    var minFilterSize = DEFAULT_BIG_SIZE_FILTER_MIN

    override fun onCreate(view: View) {
        minSizeTextView = view.findViewById(R.id.min_size)
        val listView = view.findViewById<RecyclerView>(R.id.list)
        listView.adapter = adaptor
        listView.layoutManager = LinearLayoutManager(view.context)

        val keyword = view.findViewById<EditText>(R.id.keyword)
        // For IME actions the key event is null, hence the safe call; returning false leaves the
        // action to default handling after the keyboard is hidden.
        keyword.setOnEditorActionListener { textView, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event?.keyCode == KeyEvent.KEYCODE_ENTER)) {
                hideKeyboard(textView)
            }
            false
        }
        keyword.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                hideKeyboard(v)
            }
        }
        keyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each edit refilters the already grouped list in the adaptor; grouping and size sums
            // are not recomputed here.
            override fun afterTextChanged(s: Editable?) {
                s?.toString()?.let { filter ->
                    adaptor.setFilterKey(filter)
                }
            }

        })

        // Restores the threshold that the input dialog below saves under the same preference key.
        minFilterSize = SpCache.getLong("big_event_size_filter_min", DEFAULT_BIG_SIZE_FILTER_MIN)
        formatMinSize()
        // observeForever is not tied to a lifecycle, so onDestroy must remove this observer; once
        // a key is set, the callback attaches eventObserver.
        AppModel.filterAppKey.observeForever(appIdChangeObserver)

        view.findViewById<LinearLayout>(R.id.min_size_message).setOnClickListener {
            DialogView.showInputDialog("请输入最小字节数", 1, object : ValueGetCallback {
                override fun onValueGet(value: String?) {
                    val size = value?.toLongOrNull()
                    // Empty or non-numeric input shows a toast and leaves the threshold unchanged;
                    // negative numbers parse and are accepted.
                    if (size == null) {
                        Toast.makeText(view.context, "输入为空或格式错误", Toast.LENGTH_SHORT).show()
                        return
                    }
                    tryHideKeyboard()
                    // Entering the current value again skips saving, regrouping and tracking.
                    if (minFilterSize != size) {
                        minFilterSize = size
                        formatMinSize()
                        SpCache.putLong("big_event_size_filter_min", minFilterSize)
                        // Regroups at once with the new threshold; showEvents must already hold a
                        // value, since the !! throws otherwise.
                        eventObserver.onChanged(EventModel.instance().showEvents.value!!)
                        Toast.makeText(view.context, "最小值已更新", Toast.LENGTH_SHORT).show()
                        val trackMsg = JSONObject()
                        trackMsg.put("min_size_bytes", size)
                        DevToolsTracker.onEvent("set_big_event_limit", trackMsg)
                    }
                }
            })
        }
    }

    private fun hideKeyboard(view: View) {
        val systemService = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)  as? InputMethodManager
        systemService?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Both observers were registered with observeForever, so they stay attached until removed
     * here.
     */
    override fun onDestroy() {
        AppModel.filterAppKey.removeObserver(appIdChangeObserver)
        EventModel.instance().showEvents.removeObserver(eventObserver)
    }

    private val appIdChangeObserver = object : Observer<String> {
        override fun onChanged(appKey: String?) {
            if (appKey != null) {
                // This runs on every non-null key change; the observer is re-attached so the
                // current events are regrouped for the new key.
                EventModel.instance().showEvents.removeObserver(eventObserver)
                EventModel.instance().showEvents.observeForever(eventObserver)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    val eventObserver = object : Observer<List<EventInfo>> {
        @SuppressLint("SetTextI18n")
        override fun onChanged(events: List<EventInfo>) {
            // Example with minFilterSize 1000: events A(1500 chars), A(1200), B(900), C(2000) give
            // A with count 2 and total 2700, and C with 1 and 2000. B is dropped. The result is
            // ordered by total, largest first, so A comes before C. Events with a null app key
            // never match, and events with a null name are grouped under an empty name.
            val eventGroups = events.asSequence()
                .filter { e -> e.getAppKey()?.equals(AppModel.filterAppKey.value) ?: false }
                .filter { e-> e.json.toString().length > minFilterSize }
                .groupBy { it.name }
                .map { nameGroup ->
                    val totalSize = nameGroup.value.sumOf { info -> info.json.toString().length.toLong() }
                    EventStatisticInfo(
                        nameGroup.key ?: "",
                        nameGroup.value.size,
                        totalSize
                    )
                }.sortedBy { it.totalSize }.reversed()
                adaptor.setEvents(eventGroups)
            // The title counts distinct event names, not individual events.
            setTitle("大体积事件 x${eventGroups.size}")
        }

    }

    /**
     * Safe to call before onCreate, because the text view is still null then and the update is
     * skipped.
     */
    fun formatMinSize() {
        minSizeTextView?.text = formatByteSize(minFilterSize)
    }
}
