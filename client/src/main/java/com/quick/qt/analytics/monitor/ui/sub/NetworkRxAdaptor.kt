/*
 * Shows a list of recorded network requests in a RecyclerView and opens a bottom-sheet detail
 * panel when a row is tapped. setData swaps in the list and triggers a full rebind;
 * onBindViewHolder then fills each recycled NetworkViewHolder from one NetworkInfo, resetting
 * colours and background to the defaults the holder captured at creation. A row tap reads the item
 * again, shows NetworkDetailPanel for it and sends a tracking event. The panel fills its sections
 * by appending TextViews, each of which copies its text on long press.
 */
package com.quick.qt.analytics.monitor.ui.sub

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.model.NetworkInfo
import com.quick.qt.analytics.monitor.model.NetworkMethod
import com.quick.qt.analytics.monitor.model.NetworkStatus
import com.quick.qt.analytics.monitor.track.DevToolsTracker
import com.quick.qt.analytics.monitor.ui.component.DialogBindView
import com.quick.qt.analytics.monitor.ui.component.DialogView
import com.quick.qt.analytics.monitor.ui.component.IconTextView
import com.quick.qt.analytics.monitor.util.copy
import com.quick.qt.analytics.monitor.util.formatByteSize
import org.json.JSONObject
import java.net.URL

/**
 * 条目数据适配器
 * */
class NetworkRxAdaptor : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var data: List<NetworkInfo> = ArrayList()

    /**
     * Every row is rebound after the swap, because no item-level change is reported.
     */
    fun setData(data: List<NetworkInfo>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.applog_devtools_fragment_network_item, parent, false)
        return NetworkViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as NetworkViewHolder
        val networkInfo = data[position]
        // The list row shows only path and query; the scheme and host appear only in the detail
        // panel.
        val url = URL(networkInfo.url)
        // An empty query is treated like a missing one, so no bare "?" is ever shown.
        if (url.query != null && url.query.isNotEmpty()) {
            viewHolder.url.text = url.path + "?" + url.query
        } else {
            viewHolder.url.text = url.path
        }
        // The path is the fallback label; the typeMap loop below may replace it.
        viewHolder.urlType.text = url.path
        viewHolder.time.text = networkInfo.getStartTimeString()
        viewHolder.tagTime.setText(networkInfo.getDurationString())
        viewHolder.tagType.setText(networkInfo.method.name)
        // GET rows hide the size tag; every other method shows bodySize formatted, for example
        // through formatByteSize.
        if (networkInfo.method == NetworkMethod.GET) {
            viewHolder.tagLength.visibility = View.GONE
        } else {
            viewHolder.tagLength.visibility = View.VISIBLE
            viewHolder.tagLength.setText(formatByteSize(networkInfo.bodySize.toLong()))
        }
        // A request still in flight gets a grey placeholder and a waiting background, and its
        // label colour is reset so a recycled success or error colour does not carry over.
        if (networkInfo.status == NetworkStatus.REQUESTING) {
            viewHolder.statusCode.text = "请求中..."
            viewHolder.statusIcon.visibility = View.GONE
            viewHolder.statusCode.setTextColor(Color.parseColor("#999999"))
            viewHolder.urlType.setTextColor(viewHolder.defaultUrlTypeColors)
            viewHolder.parent.setBackgroundResource(R.drawable.applog_devtools_info_item_bg_waiting)
        } else {
            // Restores the background captured at holder creation, undoing a waiting drawable left
            // from an earlier bind.
            viewHolder.parent.background = viewHolder.defaultBackground
            viewHolder.statusCode.text = "${networkInfo.responseCode}"
            // Only codes 200 to 299 count as success. For example, 204 gets green text and a check
            // icon, while 304 or 500 gets red text and an error icon.
            if (200 <= networkInfo.responseCode && 299 >= networkInfo.responseCode) {
                viewHolder.urlType.setTextColor(Color.parseColor("#00B42A"))
                viewHolder.statusCode.setTextColor(Color.parseColor("#00AA2A"))
                viewHolder.statusIcon.visibility = View.VISIBLE
                viewHolder.statusIcon.setImageResource(R.drawable.applog_devtools_checked_icon)
            } else {
                viewHolder.urlType.setTextColor(Color.parseColor("#F53F3F"))
                viewHolder.statusCode.setTextColor(Color.parseColor("#F53F3F"))
                viewHolder.statusIcon.visibility = View.VISIBLE
                viewHolder.statusIcon.setImageResource(R.drawable.applog_devtools_icon_error)
            }
        }

        // The label becomes the key whose value equals the path exactly. If several values match,
        // the last key in iteration order wins.
        for (key in NetworkViewer.typeMap.keys) {
            val type = NetworkViewer.typeMap[key]
            if (url.path == type) {
                viewHolder.urlType.text = key
            }
        }

        // The listener reads data at click time, so it uses whatever list setData most recently
        // installed.
        viewHolder.parent.setOnClickListener {
            val info = data[position]
            DialogView.showBottomDialog(NetworkDetailPanel(info))
            // 发送埋点
            DevToolsTracker.onEvent("devtools_click_net", info.toJson())
        }
    }


    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Holds the row's views, which are looked up once per inflated layout and reused across binds.
     */
    class NetworkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var parent: View = itemView
        var url: TextView = itemView.findViewById(R.id.url)
        var time: TextView = itemView.findViewById(R.id.time)
        var statusCode: TextView = itemView.findViewById(R.id.statusCode)
        var statusIcon: ImageView = itemView.findViewById(R.id.statusIcon)
        var urlType: TextView = itemView.findViewById(R.id.url_type)
        /**
         * These are captured before any bind changes them, so they remain the layout's original
         * background and colours that onBindViewHolder restores.
         */
        val defaultBackground = itemView.background
        val defaultUrlTypeColors = urlType.textColors

        var tagTime: IconTextView = itemView.findViewById(R.id.time_tag)
        var tagType: IconTextView = itemView.findViewById(R.id.type_tag)
        var tagLength: IconTextView = itemView.findViewById(R.id.length_tag)
    }

    /**
     * Builds the detail dialog content for one request. Each section starts empty, and addTextView
     * appends rows in call order.
     */
    class NetworkDetailPanel(private val network: NetworkInfo) :
        DialogBindView(R.layout.applog_devtools_dialog_network_detail) {
        override fun onBind(dialog: DialogView, v: View) {
            val lError: LinearLayout = v.findViewById(R.id.l_error)
            val lUrl: LinearLayout = v.findViewById(R.id.l_req_url)
            val lReqHeaders: LinearLayout = v.findViewById(R.id.l_req_headers)
            val lReqBody: LinearLayout = v.findViewById(R.id.l_req_body)
            val btnReqBody: View = v.findViewById(R.id.btn_req_body_json)
            val lResHeaders: LinearLayout = v.findViewById(R.id.l_res_headers)
            val lResBody: LinearLayout = v.findViewById(R.id.l_res_body)
            val btnResBody: View = v.findViewById(R.id.btn_res_body_json)
            addTextView(lUrl, network.url)
            // A request body is shown only for POST. Other methods show "--" and hide the JSON
            // button, even if a body is present.
            if (network.method == NetworkMethod.POST) {
                if (network.body != null) {
                    val body = network.body.toString()
                    // Bodies over 1024 characters are cut. For example, a 3000-character body
                    // shows its first 1024 characters plus a hint; tapping opens the full JSON,
                    // and long press still copies all 3000 characters.
                    if(body.length > 1024) {
                        addTextView(lReqBody, "${body.substring(0, 1024)}...\n\n点击查看全部", body).setOnClickListener {
                            DialogView.showJsonDialog(network.body)
                        }
                    }else {
                        addTextView(lReqBody, body)
                    }
                    btnReqBody.setOnClickListener {
                        DialogView.showJsonDialog(network.body)
                    }
                } else {
                    addTextView(lReqBody, "无请求内容，或加密开关未关闭")
                    btnReqBody.visibility = View.GONE
                }
            } else {
                addTextView(lReqBody, "--")
                btnReqBody.visibility = View.GONE
            }
            // With no response JSON, the body shows "--" and the JSON button is hidden below.
            var responseStr = network.responseJson?.toString() ?: "--"
            addTextView(lResBody, responseStr)
            network.responseJson?.let {
                btnResBody.setOnClickListener {
                    DialogView.showJsonDialog(network.responseJson!!)
                }
            } ?: let {
                btnResBody.visibility = View.GONE
            }

            // 请求头
            if (network.reqHeaders?.length() ?: 0 > 0) {
                network.reqHeaders?.apply {
                    keys().forEach {
                        addTextView(lReqHeaders, "$it: ${optString(it, "")}")
                    }
                }
            } else {
                addTextView(lReqHeaders, "--")
            }
            // 返回头
            if ((network.responseHeaders?.length() ?: 0) > 0) {
                network.responseHeaders?.apply {
                    keys().forEach {
                        addTextView(lResHeaders, "$it: ${optString(it, "")}")
                    }
                }
            } else {
                addTextView(lResHeaders, "--")
            }

            // The error section stays hidden unless the request is an error and has a non-empty
            // message. The long-press copy gives the bare message without the heading.
            if(network.isError() && network.errorMessage != null && network.errorMessage!!.isNotEmpty()) {
                lError.visibility = View.VISIBLE
                addTextView(lError, "[ERROR MESSAGE]\n\n${network.errorMessage}", network.errorMessage ?: "", "#F53F3F")
            }
        }

        /**
         * Creates a 14sp TextView with a 4-pixel bottom margin and appends it to l. A long press
         * copies copyText when given, otherwise the displayed text. The return value lets callers
         * add a click action.
         */
        private fun addTextView(
            l: LinearLayout,
            text: String,
            copyText: String? = null,
            color: String = "#333333",
        ): TextView {
            val newChild = TextView(l.context)
            newChild.setTextColor(Color.parseColor(color))
            newChild.textSize = 14F
            newChild.text = text
            val layout = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layout.bottomMargin = 4
            newChild.layoutParams = layout
            newChild.setOnLongClickListener {
                copy(newChild.context, copyText ?: text, "内容已复制")
                true
            }
            l.addView(newChild)
            return newChild
        }
    }
}
