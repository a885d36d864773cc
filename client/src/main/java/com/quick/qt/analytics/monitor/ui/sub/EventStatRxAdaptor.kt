/*
 * Shows event-name statistics as ranked rows. It keeps the full list from setEvents plus a
 * name-filtered copy that backs binding and the item count. Both setEvents and setFilterKey
 * rebuild that copy through doFilter and then redraw the whole list. Each row has a button that
 * copies the event name.
 */
package com.quick.qt.analytics.monitor.ui.sub

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView

import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.ui.component.PointText
import com.quick.qt.analytics.monitor.util.copy

class EventStatRxAdaptor : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var events: List<EventStatisticInfo> = ArrayList()
    private var filterEvents: MutableList<EventStatisticInfo> = ArrayList()
    private var filterKey = ""
    fun setEvents(es: List<EventStatisticInfo>) {
        events = es
        doFilter()
    }

    fun setFilterKey(key: String) {
        filterKey = key
        doFilter()
    }

    /**
     * An empty key keeps every entry; otherwise the match is a case-sensitive substring test on
     * the name. Rank numbers come from positions in the filtered list, so they start from 1 again
     * after filtering.
     */
    fun doFilter() {
        filterEvents.clear()
        val filterEvent = events.filter { eventInfo ->
            if (TextUtils.isEmpty(filterKey)) {
                return@filter true
            }
            return@filter eventInfo.name.contains(filterKey)
        }
        filterEvents.addAll(filterEvent)
        notifyDataSetChanged()
    }

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        val root = layoutInflater.inflate(R.layout.applog_devtools_event_statistic_item, parent, false)
        return LogViewHolder(root)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(@NonNull rawHolder: RecyclerView.ViewHolder, position: Int) {
        // Only LogViewHolder is ever created by onCreateViewHolder, so this cast holds.
        rawHolder as LogViewHolder
        val e = filterEvents[position]
        rawHolder.rankIdx.text = (position + 1).toString()
        rawHolder.name.text = e.name
        rawHolder.totalCount.setText("${e.count}次")
        // The limits are strict, so 1024 shows as 1024B while 1536 shows as 1.50KB.
        if (e.totalSize > 1024 * 1024) {
            rawHolder.totalSize.setText("${String.format("%.2f", e.totalSize / 1024 / 1024.0)}MB")
        } else if (e.totalSize > 1024) {
            rawHolder.totalSize.setText("${String.format("%.2f", e.totalSize.toDouble() / 1024.0)}KB")
        } else {
            rawHolder.totalSize.setText("${e.totalSize}B")
        }

        // The listener is replaced on each bind, so a recycled row copies the name of the event it
        // currently shows.
        rawHolder.copyBtn.setOnClickListener {
            copy(rawHolder.itemView.context, e.name, "已复制埋点名称")
        }
    }

    override fun getItemCount(): Int {
        return filterEvents.size
    }

    class LogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var parent: View
        var rankIdx: TextView
        var name: TextView
        var totalCount: PointText
        var totalSize: PointText
        var copyBtn : ImageView

        /**
         * Labels and placeholder values are set once per holder; binding replaces only the value
         * text.
         */
        init {
            parent = itemView
            rankIdx = itemView.findViewById(R.id.rank_idx)
            name = itemView.findViewById(R.id.name)
            totalCount = itemView.findViewById(R.id.total_count)
            totalSize = itemView.findViewById(R.id.total_size)
            copyBtn = itemView.findViewById(R.id.copy_btn)
            totalCount.setDec("总次数：")
            totalCount.setText("0次")
            totalSize.setDec("总大小：")
            totalSize.setText("0B")
        }
    }
}
