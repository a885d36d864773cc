/*
 * Shows a list of AbInfo entries as rows in a RecyclerView. Until setAbList is first called, or
 * while the list is empty, it shows one blank placeholder row. Binding fills each row with the
 * name, a config line, three tags and a status label chosen by AbStatus. Tapping a row passes the
 * item to the optional listener and logs a tracking event with its id and name.
 */
package com.quick.qt.analytics.monitor.ui.sub

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.model.AbInfo
import com.quick.qt.analytics.monitor.model.AbStatus
import com.quick.qt.analytics.monitor.track.DevToolsTracker
import com.quick.qt.analytics.monitor.ui.component.ColorTag
import com.quick.qt.analytics.monitor.ui.component.PointText
import com.quick.qt.analytics.monitor.ui.component.pointTextDefaultColor

import org.json.JSONObject

private val itemDefaultNameColor: Int = Color.parseColor("#1D2129")
private val itemEndColor: Int = Color.parseColor("#C9CDD4")

class AbRxAdaptor(private val clickListener: OnItemClicked?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Holds the caller's list exactly as passed in; setAbList swaps the whole list and never edits
    // it in place.
    private var abList: List<AbInfo> = mutableListOf()
    // Starts true and only setAbList clears it; nothing sets it back to true.
    private var loading = true
    fun setAbList(data: List<AbInfo>) {
        loading = false
        abList = data
        // A full refresh is needed because the row count can jump from the single placeholder to
        // the full list size.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AbViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.applog_devtools_sub_ab_test_item, parent, false)
        )
    }

    // Looks up each row's child views once, when the row is inflated, so binding does no lookups.
    class AbViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var parent: View
        var name: TextView
        val hitTag: ColorTag
        val viewTag: ColorTag
        val mockTag: ColorTag
        var config: TextView
        var status: PointText

        init {
            parent = itemView
            name = itemView.findViewById(R.id.name)
            hitTag = itemView.findViewById(R.id.hit_tag)
            viewTag = itemView.findViewById(R.id.view_tag)
            mockTag = itemView.findViewById(R.id.mock_tag)
            config = itemView.findViewById(R.id.config)
            status = itemView.findViewById(R.id.status)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as AbViewHolder
        // A recycled holder can still show an earlier item, so the placeholder clears every field
        // and removes the click listener.
        if (loading || abList.isEmpty()) {
            h.name.text = ""
            h.config.text = ""
            h.status.setText("")
            h.hitTag.visibility = View.GONE
            h.viewTag.visibility = View.GONE
            h.mockTag.visibility = View.GONE
            h.parent.setOnClickListener(null)
            return
        }
        val item = abList[position]
        h.name.text = item.name
        h.name.setTextColor(itemDefaultNameColor)
        // A null or empty hitName falls back to showing how many versions the item has.
        if (item.hitName?.isNotEmpty() == true) {
            h.config.text = "进组变体：${item.hitName}"
            h.hitTag.visibility = View.VISIBLE
        } else {
            h.config.text = "变体数：${item.versions.size}"
            h.hitTag.visibility = View.GONE
        }
        // Colors are reset on every bind because END rows grey out both the name and the status,
        // and holders are reused.
        h.status.setTextColor(pointTextDefaultColor)
        // A null lastViewTime counts as 0, so the tag stays hidden.
        h.viewTag.visibility = if ((item.lastViewTime ?: 0L) > 0L) View.VISIBLE else View.GONE
        h.mockTag.visibility = if (item.modified) View.VISIBLE else View.GONE
        when (item.status) {
            AbStatus.RUNNING -> {
                val endTimeLong = item.endTime?.toLong()
                val endT: String =
                    if (endTimeLong != null) {
                        // end time and now are both in seconds
                        val now: Long = System.currentTimeMillis() / 1000
                        // Once the end time has passed, the label shows zero days instead of a
                        // negative count.
                        if (now > endTimeLong) {
                            "剩余0天"
                        } else {
                            // Integer division drops part days. For example, 200000 seconds left
                            // gives 200000/24 = 8333, then /60 = 138, then /60 = 2 days.
                            val days: Int = (((endTimeLong - now) / 24) / 60 / 60).toInt()
                            "剩余${days}天"
                        }
                    } else {
                        "-"
                    }
                h.status.setText("进行中 | $endT")
            }
            AbStatus.TO_SCHEDULE -> {
                h.status.setText("待调度")
            }

            AbStatus.END -> {
                h.name.setTextColor(itemEndColor)
                h.status.setText("已结束")
                h.status.setTextColor(itemEndColor)
            }
            AbStatus.DEBUG -> {
                h.status.setText("调试中")
            }
            else -> {}
        }
        // The position is captured at bind time, but abList is read when the click happens.
        h.parent.setOnClickListener {
            clickListener?.onClick(abList[position])
            val jObj = JSONObject()
            jObj.put("vid", abList[position].id)
            jObj.put("name", abList[position].name)
            DevToolsTracker.onEvent("devtools_click_abconfig_item", jObj)
        }
    }

    // A single placeholder row is shown while loading or when the list is empty
    override fun getItemCount(): Int {
        if (loading || abList.isEmpty())
            return 1
        return abList.size
    }
}
