/*
 * Binds a list of EventInfo records to rows that show a name, extra text, and a status icon, label
 * and dot colour chosen from the event's progress. setEvents swaps in a new list and redraws every
 * row. onBindViewHolder fills each recycled EventViewHolder and attaches its tap and long-press
 * listeners. A tap opens the event's JSON in a dialog and reports a click_event to
 * DevToolsTracker. A long press hands the event's JSON text to copy.
 */
package com.quick.qt.analytics.monitor.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.model.AppModel
import com.quick.qt.analytics.monitor.model.EventInfo
import com.quick.qt.analytics.monitor.model.EventProgress
import com.quick.qt.analytics.monitor.track.DevToolsTracker
import com.quick.qt.analytics.monitor.ui.component.DialogView
import com.quick.qt.analytics.monitor.util.copy
import org.json.JSONObject

class EventRxAdaptor : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the exact list passed to setEvents. The adapter keeps no copy, so getItemCount and
     * binding always read whatever that list holds.
     */
    private var events: List<EventInfo> = mutableListOf()

    class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var parent: View = itemView

        // Each view is looked up once, when the holder is created, so the item layout must contain
        // all six ids.
        var container: View = itemView.findViewById<View>(R.id.container)
        var point: View = itemView.findViewById<View>(R.id.point)
        var statusIcon: ImageView = itemView.findViewById<ImageView>(R.id.status_icon)
        var statusText: TextView = itemView.findViewById<TextView>(R.id.status_text)
        var name: TextView = itemView.findViewById<TextView>(R.id.name)
        var extraText: TextView = itemView.findViewById<TextView>(R.id.extra_text)
    }

    fun setEvents(events: List<EventInfo>) {
        this.events = events
        // No diff is computed, so every visible row is rebound after each call.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EventViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.applog_devtools_fragment_event_item_v2, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates EventViewHolder instances.
        val item = holder as EventViewHolder
        val event = events[position]
        // A null display name shows as empty text rather than the string "null".
        item.name.text = event.getShowName() ?: ""

        item.extraText.text = event.getExtra();

        item.statusIcon.setImageResource(R.drawable.applog_devtools_info_item_bg_grey);
        // DB_SAVED and PACKED render identically, with the database icon, the "缓存" label and the
        // same colour. UPLOADED and UPLOAD_FAILED each get their own icon, label and colour. Any
        // other progress gets the receive icon, an empty label and a dot-only colour.
        when (event.progress) {
            EventProgress.DB_SAVED -> {
                item.statusIcon.setImageResource(R.drawable.applog_devtools_event_db_icon)
                item.statusText.text = "缓存"
                Color.parseColor("#979DBD").let {
                    item.statusText.setTextColor(it)
                    val background = item.point.background
                    // The dot is tinted only when its background is a GradientDrawable. Any other
                    // drawable is left as it is.
                    if (background != null && background is GradientDrawable) {
                        background.setColor(it)
                    }
                }
            }

            EventProgress.UPLOADED -> {
                item.statusIcon.setImageResource(R.drawable.applog_devtools_event_suc_icon)
                item.statusText.text = "成功"
                Color.parseColor("#0AC45D").let {
                    item.statusText.setTextColor(it)

                    val background = item.point.background
                    if (background != null && background is GradientDrawable) {
                        background.setColor(it)
                    }
                }

            }

            EventProgress.PACKED -> {
                item.statusIcon.setImageResource(R.drawable.applog_devtools_event_db_icon)
                item.statusText.text = "缓存"
                Color.parseColor("#979DBD").let {
                    item.statusText.setTextColor(it)
                    val background = item.point.background
                    if (background != null && background is GradientDrawable) {
                        background.setColor(it)
                    }
                }
            }

            EventProgress.UPLOAD_FAILED -> {
                item.statusIcon.setImageResource(R.drawable.applog_devtools_event_warning_icon)
                item.statusText.text = "警告"

                Color.parseColor("#F7BA2A").let {
                    item.statusText.setTextColor(it)

                    val background = item.point.background
                    if (background != null && background is GradientDrawable) {
                        background.setColor(it)
                    }
                }

            }
            else ->{
                item.statusIcon.setImageResource(R.drawable.applog_devtools_event_receive_icon)
                item.statusText.text = ""
                val background = item.point.background
                if (background != null && background is GradientDrawable) {
                    background.setColor(Color.parseColor("#1664FF"))
                }
            }
        }

        // A view holds a single click listener, so rebinding a recycled row replaces the listener
        // set for its previous event.
        item.parent.setOnClickListener(View.OnClickListener {
            // The event is looked up again when clicked, from the current list
            val clicked = events[position]
            // The event's own app key comes first, then the current filter key. If both are null,
            // an empty string is passed to the dialog.
            val appKey = clicked.getAppKey() ?: AppModel.filterAppKey.value
            DialogView.showEventJsonDialog(appKey ?: "", clicked)
            // The tracking payload carries the event's name and alias, and it is sent after the
            // dialog has been requested.
            val trackParams = JSONObject()
            trackParams.put("event", clicked.name)
            trackParams.put("alias", clicked.getAlias())
            DevToolsTracker.onEvent("click_event", trackParams)
        })

        // Unlike the tap handler, this uses the event captured at bind time. Returning true
        // consumes the long press, so the tap listener does not also fire.
        item.parent.setOnLongClickListener(View.OnLongClickListener {
            copy(
                item.itemView.context,
                event.jsonString,
                "已复制JSON内容"
            )
            return@OnLongClickListener true
        })
    }

    override fun getItemCount(): Int {
        return events.size
    }
}
