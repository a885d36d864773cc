/*
 * Lists event names in a RecyclerView, coloured by upload progress, and is shown only while
 * Config.isFloatingButtonEventVisible holds when updateVisible runs. Callers push events through
 * setData and pick a side with setAlign, which makes the inner adapter rebind every row's gravity
 * and moves the inflated root to the start or end. A global layout listener reports this view's
 * height to the registered callback whenever it differs from the last reported value.
 */
package com.quick.qt.analytics.monitor.ui.component

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quick.qt.analytics.monitor.Config
import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.model.EventInfo
import com.quick.qt.analytics.monitor.model.EventProgress
import com.quick.qt.analytics.monitor.util.ERROR_COLOR
import com.quick.qt.analytics.monitor.util.SUCCESS_COLOR
import com.quick.qt.analytics.monitor.util.WARNING_COLOR

/**
 * Floating Button 上的事件列表
 */
class FloatingEventListView(context: Context): RelativeLayout(context) {
    private val eventAdaptor = EventListAdaptor()
    private val rootView: RelativeLayout
    private val listView: RecyclerView

    /**
     * Starts at 0, so the first layout with a nonzero height is reported; a callback registered
     * later only hears about changes made after that.
     */
    private var preHeight = 0
    private var heightChangeCallback: ValueCallback<Int>? = null

    init {
        rootView = inflate(context, R.layout.applog_devtools_entry_events, this) as RelativeLayout
        listView = rootView.findViewById(R.id.list)
        listView.adapter = eventAdaptor
        listView.layoutManager = LinearLayoutManager(context)
        updateVisible()
        listView.viewTreeObserver.addOnGlobalLayoutListener {
            // Compares this layout's own height, not the list's, even though the listener is added
            // through the list's tree observer.
            if (preHeight != height) {
                preHeight = height
                heightChangeCallback?.onReceiveValue(height)
            }
        }
    }

    fun updateVisible() {
        // Config is read only when this runs, so it must be called again after the setting
        // changes.
        visibility = if (Config.isFloatingButtonEventVisible) VISIBLE else GONE
    }

    fun setData(es: List<EventInfo>) {
        eventAdaptor.setEvents(es)
    }

    fun setAlign(isLeft: Boolean) {
        eventAdaptor.changeAlign(isLeft)
        // Keeps the list's current width and height, then sets the gravity to START or END on the
        // params given to rootView.
        val params = FrameLayout.LayoutParams(listView.layoutParams)
        params.gravity = if (isLeft) Gravity.START else Gravity.END
        rootView.layoutParams = params
    }

    fun setOnHeightChangeListener(cb: ValueCallback<Int>) {
        heightChangeCallback = cb
    }

    inner class EventListAdaptor : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val events: MutableList<EventInfo> = mutableListOf()
        /**
         * Rows are left-aligned until setAlign is called.
         */
        private var isLeftAlign = true

        fun setEvents(es: List<EventInfo>) {
            // Copies the given list, so later changes to the caller's list appear only after
            // another setData; the full notify rebinds every row.
            events.clear()
            events.addAll(es)
            notifyDataSetChanged()
        }

        fun changeAlign(isLeftAlign: Boolean) {
            this.isLeftAlign = isLeftAlign
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.applog_devtools_entry_events_item, parent, false) as RelativeLayout
            // Rows fill the parent's width, which lets the row gravity set in onBindViewHolder
            // push the text to either edge.
            view.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            return EventListItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemViewHolder = holder as EventListItemViewHolder
            val item = events[position]
            itemViewHolder.text.text = item.name
            itemViewHolder.text.setTextColor(handleTextColor(item.progress))
            if (isLeftAlign) {
                (itemViewHolder.itemView as RelativeLayout).gravity = Gravity.START
            } else {
                (itemViewHolder.itemView as RelativeLayout).gravity = Gravity.END
            }
        }

        override fun getItemCount() = events.size
    }

    inner class EventListItemViewHolder(itemView: RelativeLayout) : RecyclerView.ViewHolder(itemView) {
        var text: TextView = itemView.findViewById(R.id.text)
    }

    /**
     * UPLOAD_FAILED maps to ERROR_COLOR, UPLOADED to SUCCESS_COLOR and DB_SAVED to WARNING_COLOR;
     * any other progress keeps the colour parsed from "#FF0000".
     */
    fun handleTextColor(progress: EventProgress): Int {
        var color = Color.parseColor("#FF0000")
        when (progress) {
            EventProgress.UPLOAD_FAILED -> color = ERROR_COLOR
            EventProgress.UPLOADED -> color = SUCCESS_COLOR
            EventProgress.DB_SAVED -> color = WARNING_COLOR
            else -> {}
        }
        return color
    }
}
