/*
 * Binds log entries to RecyclerView rows and colours each row's level label and bar by the entry's
 * level. setLogs swaps in a whole new list and redraws every row. Tapping a row opens a detail
 * dialog with the message plus any stack trace. The dialog offers copying, and a JSON viewer when
 * an embedded JSON object parses. Each tap is also reported to DevToolsTracker.
 */
package com.quick.qt.analytics.monitor.ui.sub

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.quick.qt.analytics.middle.log.LogInfo
import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.track.DevToolsTracker
import com.quick.qt.analytics.monitor.ui.component.DialogView
import com.quick.qt.analytics.monitor.util.copy
import com.quick.qt.analytics.monitor.util.getExceptionStackString
import org.json.JSONObject

class LogRxAdaptor : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Looks up the row's views once per inflated item, so binding does not repeat the lookups;
     * parent is the row root that receives taps.
     */
    class LogViewHolder(itemView: View) : ViewHolder(itemView) {
        var parent : View
        var message : TextView
        var time : TextView
        var level : TextView
        var level_bar : View

        init {
            parent = itemView
            message = itemView.findViewById(R.id.message)
            level = itemView.findViewById(R.id.level)
            level_bar = itemView.findViewById(R.id.level_bar)
            time = itemView.findViewById(R.id.time)
        }
    }

    /**
     * Replaced as a whole by setLogs and never edited in place; getItemCount and every bind read
     * from it.
     */
    private var logs = listOf<LogInfo>()

    fun setLogs(logs: List<LogInfo>) {
        this.logs = logs
        // A full refresh is needed because no diff is computed between the old list and the new
        // one.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.applog_devtools_fragment_log_item, parent, false)
        // Only LogViewHolder is ever created here, which is why the cast in onBindViewHolder
        // holds.
        return LogViewHolder(view)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder as LogViewHolder).let {
            val log = logs[position]
            it.message.text = log.message
            it.time.text = log.timeString
            it.level.text = log.levelString

            // fromInt may return null for an unknown level, and in that case no colours are set.
            val llevel = LogInfo.LogLevel.fromInt(log.level)
            llevel?.let {
                when (llevel) {
                    LogInfo.LogLevel.DEBUG -> {
                        val color = Color.parseColor("#4E5969")
                        holder.level.setTextColor(color)
                        // The bar is tinted only when its background is a GradientDrawable; any
                        // other drawable keeps its colour, while the label colour still changes.
                        val bg = holder.level_bar.background
                        if (bg is GradientDrawable) {
                            bg.setColor(color)
                        }
                    }

                    LogInfo.LogLevel.INFO -> {
                        val color = Color.parseColor("#009A29")
                        holder.level.setTextColor(color)
                        val bg = holder.level_bar.background
                        if (bg is GradientDrawable) {
                            bg.setColor(color)
                        }
                    }

                    LogInfo.LogLevel.WARNING -> {
                        val color = Color.parseColor("#FF7D00")
                        holder.level.setTextColor(color)
                        val bg = holder.level_bar.background
                        if (bg is GradientDrawable) {
                            bg.setColor(color)
                        }
                    }

                    LogInfo.LogLevel.ERROR -> {
                        val color = Color.parseColor("#CB2634")
                        holder.level.setTextColor(color)
                        val bg = holder.level_bar.background
                        if (bg is GradientDrawable) {
                            bg.setColor(color)
                        }
                    }

                    LogInfo.LogLevel.ASSERT -> {
                        val color = Color.parseColor("#F76560")
                        holder.level.setTextColor(color)
                        val bg = holder.level_bar.background
                        if (bg is GradientDrawable) {
                            bg.setColor(color)
                        }
                    }

                    else -> {
                    }
                }
            }


            holder.parent.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The message is read again from logs at tap time, using the position captured
                    // at bind.
                    val msg = logs[position].message
                    val json = msg.let {
                        // The candidate JSON runs from the first "{" to the last "}" inclusive, so
                        // sent {"a":1} ok yields {"a":1}. When the braces are reversed, as in a}
                        // {, substring throws and the catch returns null, the same result as text
                        // that fails to parse.
                        val start = it.indexOf("{")
                        val end  = it.lastIndexOf("}")
                        if (start >= 0 && end > 0) {
                            try {
                                JSONObject(it.substring(start, end + 1))
                            } catch (e: Throwable) {
                                null
                            }
                        } else {
                            null
                        }
                    }

                    // fullMessage is used only for display; the copy action and the tracking event
                    // use the bare message.
                    var fullMessage = msg
                    val throwable = logs[position].throwable
                    throwable?.let {
                        // 避免重复打印堆栈
                        if (!msg.contains("stacktrace:")) {
                            fullMessage = msg + "\nstacktrace: " + getExceptionStackString(it);
                        }
                    }

                    // Two line breaks are inserted after each "] " so that bracketed prefixes
                    // stand apart in the dialog. The third button label is passed only when JSON
                    // was found.
                    DialogView.showConfirmDialog(
                        "日志详情",
                        fullMessage.replace("] ", "] \r\n\r\n"),
                        "复制",
                        "关闭",
                        {
                            // Both the companion's context holder and the context it refers to
                            // must be non-null here, or the copy action throws.
                            val context = DialogView.Companion.context!!.get()!!
                            copy(context, msg, "日志已复制")
                        },
                        null, if (json != null) "查看JSON" else null,  object : View.OnClickListener {
                            override fun onClick(v: View) {
                                // json is checked again because this listener is always passed,
                                // even when no JSON label is given.
                                json?.let {
                                    DialogView.showJsonDialog(it)
                                }
                            }
                        })
                    // Every tap is reported with the raw message under "log", whether or not any
                    // dialog button is then pressed.
                    val jsonLog = JSONObject()
                    jsonLog.put("log", msg)
                    DevToolsTracker.onEvent("devtools_click_log", jsonLog)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return logs.size
    }
}
