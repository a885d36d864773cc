/*
 * Shows a dialog that ranks tracked event names by how often they occurred for the app key
 * currently being filtered. A change to AppModel.filterAppKey re-registers eventObserver on
 * EventModel's shown events. Each delivery then filters by key, groups by name, counts occurrences
 * and sums JSON text length, sorts by count from highest down, and hands the rows to the adaptor
 * while retitling the dialog. Text typed in the keyword box goes straight to the adaptor as a
 * filter key. Both forever-observers are attached in onCreate and removed only in onDestroy.
 */
package com.quick.qt.analytics.monitor.ui.sub

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.model.AppModel
import com.quick.qt.analytics.monitor.model.EventInfo
import com.quick.qt.analytics.monitor.model.EventModel
import com.quick.qt.analytics.monitor.ui.component.BaseDialogView

class EventStatistic : BaseDialogView(
    R.layout.applog_devtools_event_statistic,
    "事件统计"
) {

    /**
     * Holds the ranked rows and the keyword filter; it is fed only by eventObserver and the
     * keyword field.
     */
    private val adaptor = EventStatRxAdaptor()

    /**
     * The event observer is attached only once a non-null app key exists. It is removed and added
     * again on each key change, so the latest events are dispatched anew without stacking
     * registrations.
     */
    private val appIdChangeObserver = object : Observer<String?> {
        // Referring to eventObserver, which is declared below, works because this runs only after
        // construction, once onCreate has subscribed it.
        override fun onChanged(value: String?) {
            if (value != null) {
                EventModel.instance().showEvents.removeObserver(eventObserver)
                EventModel.instance().showEvents.observeForever(eventObserver)
            }
        }
    }

    private val eventObserver = object : Observer<List<EventInfo>> {
        override fun onChanged(events: List<EventInfo>) {
            // An event whose app key is null never matches, and no event matches while the filter
            // key is null.
            val list = mutableListOf<EventInfo>()
            for (item in events) {
                if (item.getAppKey()?.equals(AppModel.filterAppKey.value) ?: false) {
                    list.add(item)
                }
            }
            val map = list.groupBy {
                it.name
            }
            // Events with a null name collapse into one row under an empty name; totalSize adds up
            // the character length of each event's JSON text, so two events printing as 10 and 15
            // characters give 25.
            val statinfos = map.map {
                EventStatisticInfo(
                    it.key ?: "",
                    count = it.value.size,
                    totalSize = it.value.sumOf {
                        it.json.toString().length.toLong()
                    }
                )
            }
            // Sorting ascending and then reversing puts the largest count first: counts b=1, a=3,
            // c=3 become c, a, b, because the stable sort keeps a before c and the reversal swaps
            // the ties.
            val rankedList = statinfos.sortedBy {
                it.count
            }.reversed()
            adaptor.setEvents(rankedList)
            // The title counts distinct event names, not individual events.
            setTitle("事件统计 x${rankedList.size}")
        }
    }

    override fun onCreate(view: View) {

        val list: RecyclerView = view.findViewById(R.id.list)
        list.adapter = adaptor
        list.layoutManager = LinearLayoutManager(view.context)

        val keyword: EditText = view.findViewById(R.id.keyword)

        // Returning false leaves the action unconsumed, so the field's default handling still runs
        // after the keyboard is hidden.
        keyword.setOnEditorActionListener(object  :  TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    hideKeyboard(v)
                }
                return false
            }
        })

        keyword.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (hasFocus == false) {
                    hideKeyboard(v)
                }
            }
        })

        keyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The whole current text is sent on every edit, so clearing the field sends an empty
            // key.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val keyword = it.toString()
                    adaptor.setFilterKey(keyword)
                }
            }
        })

        // observeForever delivers the current key at once if one is already set, which attaches
        // eventObserver without waiting for a change.
        AppModel.filterAppKey.observeForever(appIdChangeObserver)
    }

    /**
     * Both registrations are forever-observers that outlive the view, so without these removals
     * the models would keep this dialog reachable.
     */
    override fun onDestroy() {
        AppModel.filterAppKey.removeObserver(appIdChangeObserver)
        EventModel.instance().showEvents.removeObserver(eventObserver)
    }

    private fun hideKeyboard(v: View) {
        // If the service is absent or is not an InputMethodManager, the hide call is skipped.
        val inputManager = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

        inputManager?.hideSoftInputFromWindow(v.windowToken, 0);
    }

}
