/*
 * A RecyclerView adapter that shows one row per ConsoleItem, with its icon, title, tip and error
 * badge. After setAdaptor, an item calls onItemUpdate when its tip or error changes, and the
 * adapter redraws that row. Tapping a row runs the item's onClick and then logs a
 * click_console_item event with position and title. Each bind calls afterBind, which runs the
 * item's one-time setup.
 */
package com.quick.qt.analytics.monitor.ui.console

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.track.DevToolsTracker
import org.json.JSONObject

class ConsoleAdaptor(var items: MutableList<ConsoleItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun onItemUpdate(item: ConsoleItem) {
        // The lookup uses equals, and an item missing from the list is ignored.
        val idx = items.indexOf(item)
        if (idx < 0) {
            return
        }

        // Posting to the main looper lets items report changes from any thread; the index is taken
        // before the post.
        Handler(Looper.getMainLooper()).post {
            notifyItemChanged(idx)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LogViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.applog_devtools_fragment_console_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val holder = holder as LogViewHolder
        val item = items[position]
        holder.icon.setImageResource(item.icon)
        holder.title.text = item.title
        // Holders are reused, so the tip is cleared first; otherwise an empty tip would keep the
        // previous row's text.
        holder.tip.text = ""
        if (!TextUtils.isEmpty(item.tip)) {
            holder.tip.text = item.tip
        }

        holder.root.setOnClickListener {
            item.onClick(it)
            val args = JSONObject().apply {
                // This is the position at bind time, kept by the listener until the row is bound
                // again.
                put("position", position)
                put("text", item.title)
            }
            DevToolsTracker.onEvent("click_console_item", args)
        }
        val ctx = holder.root.context
        item.afterBind(ctx)
        // The badge is read at bind time; a later setError reaches it through onItemUpdate and a
        // rebind.
        holder.errorBadge.visibility = if (item.hasError()) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class LogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var root = itemView;
        var icon: ImageView = itemView.findViewById(R.id.icon)
        var title: TextView = itemView.findViewById(R.id.title)
        var tip: TextView = itemView.findViewById(R.id.tip)
        var errorBadge: View = itemView.findViewById(R.id.badge_error)
    }
}
