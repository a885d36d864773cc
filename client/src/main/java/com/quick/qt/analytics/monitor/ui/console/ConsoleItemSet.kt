/*
 * Builds the list of entries shown in the monitor console and holds helpers for handling scanned
 * QR text. parseQrCode sorts a scan result into one of two URL cases. In the WebView case it finds
 * the first WebView under the top activity's window with getWebView, merges selected query keys
 * into that view's current URL with appendQuery and reloads it. When no WebView is found, it opens
 * WebViewActivity instead.
 */
package com.quick.qt.analytics.monitor.ui.console

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.quick.qt.analytics.monitor.QTSdkMonitor
import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.listener.LifeCycleListener
import com.quick.qt.analytics.monitor.ui.activity.WebViewActivity
import com.quick.qt.analytics.monitor.ui.sub.AppInfoViewer
import com.quick.qt.analytics.monitor.ui.sub.Settings
import com.quick.qt.analytics.monitor.util.QTSdkMonitorViewTag
import com.quick.qt.analytics.monitor.util.RestfulClient
import com.quick.qt.analytics.monitor.util.getWebViewUrl
import com.quick.qt.analytics.monitor.util.isUrl
import com.quick.qt.analytics.monitor.util.isWebView
import com.quick.qt.analytics.monitor.util.loadUrlByReflectWebView

object ConsoleItemSet {
    /**
     * A getter, so every read builds a new list with new item instances, and state held in an item
     * does not carry over between reads.
     */
    val items get() = mutableListOf(
        LogConsoleItem(),
        NetworkConsoleItem(),
        ClickConsoleItem(
            R.drawable.applog_devtools_console_item_icon_app_info,
            "SDK配置"
        ) {
            AppInfoViewer().show()
        },
        EventStatisticConsoleItem(),
        ClickConsoleItem(
            R.drawable.applog_devtools_console_item_icon_devtools_setting,
            "SdkMonitor配置"
        ) {
            Settings().show()
        } // <---- Add the devtools settings entrance
    )

    /**
     * 解析二维码，在当前页面追加渠道参数、WebView 拼接参数
     * @param result 扫码结果
     * @param context 回调时可能为 null
     *
     * @return
     * true：已处理，false：未处理
     */
    private fun parseQrCode(result: String, context: Context?): Boolean {
        // A result with the fixed simulator prefix counts as handled even when context is null.
        // The request runs on a background thread, and a missing qr_param, a failed request or an
        // empty log ends that thread silently.
        if (result.startsWith("https://console.volcengine.com/simulator/h5")) {
            if (context != null) {
                Thread {
                    val qr = Uri.parse(result).getQueryParameter("qr_param")
                    if (TextUtils.isEmpty(qr)) {
                        return@Thread
                    }
                    val log = try { RestfulClient.instance.postVolcengineSimulateGuide(qr!!).getString("log") } catch (e: Exception) { return@Thread }
                    if(TextUtils.isEmpty(log)) {
                        return@Thread
                    }
                    Uri.parse(Uri.decode(log) + "&url_prefix=https://console.volcengine.com")
                    QTSdkMonitor.closePanel()
                }.start()
            }
            return true
        }
        if (isUrl(result)) {
            // Only URLs carrying both the _r_d_ and _r_c_k_ keys are taken; any other URL falls
            // through to false.
            if (result.contains("_r_d_=") && result.contains("_r_c_k_=")) {
                val topActivity = LifeCycleListener.activity()
                if (topActivity != null) {
                    Log.i("QTSdkMonitor", "Append WebView activity: true")
                    val decorView = topActivity.window.decorView
                    val webview = getWebView(decorView)
                    if(webview != null) {
                        // A null current URL becomes an empty string, so appendQuery returns the
                        // scanned URL whole.
                        val newUrl = appendQuery(getWebViewUrl(webview) ?: "", result, listOf("_r_d_", "_r_c_k_"))
                        Log.i("QTSdkMonitor", "Append WebView newUrl: $newUrl")
                        loadUrlByReflectWebView(webview,
                            newUrl
                        )
                        QTSdkMonitor.closePanel()
                    }else{
                        // No WebView was found in the view tree, so the scanned URL opens in
                        // WebViewActivity and the panel is left open.
                        val intent = Intent(topActivity, WebViewActivity::class.java)
                        intent.putExtra("url", result)
                        topActivity.startActivity(intent)
                    }
                }else{
                    Log.i("QTSdkMonitor", "Append WebView activity: false!!!!")
                }
                return true
            }
        }
        return false
    }


    /**
     * Depth-first search that returns the first WebView in child order. The tag check runs after
     * the WebView check, so a tagged view's subtree is skipped, but a tagged WebView is still
     * returned.
     */
    private fun getWebView(v: View): View?{
        if(isWebView(v)) {
            return v
        }
        if(v.tag is QTSdkMonitorViewTag){
            return null
        }
        if(v is ViewGroup){
            for (i in 0 until v.childCount) {
                val webChild = getWebView(v.getChildAt(i))
                if (webChild != null) {
                    return webChild
                }
            }
        }
        return null
    }

    /**
     * Example: an origin ending in ?x=1 and a new query _r_d_=5&_r_c_k_=k&y=2, with both keys
     * listed, builds "_r_d_=5&_r_c_k_=k&". The trailing & is trimmed, and the result is origin +
     * "&_r_d_=5&_r_c_k_=k"; y is dropped.
     */
    private fun appendQuery(originUrl: String, newUrl: String, queryKeys: List<String> = emptyList()) : String {
        if(TextUtils.isEmpty(originUrl)) {
            return newUrl
        }
        val originUrlPaied = Uri.parse(originUrl)
        val newUrlParsed = Uri.parse(newUrl)
        var appendQuery = newUrlParsed.query ?: ""
        // An origin without a query takes the new URL's whole query after ?, with no key
        // filtering.
        if(originUrlPaied.query == null) {
            return "$originUrl?$appendQuery"
        }
        if(queryKeys.isNotEmpty()){
            var qKeyStrings = ""
            queryKeys.forEach { queryKey ->
                val queryValue = newUrlParsed.getQueryParameter(queryKey)
                // Values come from getQueryParameter, which decodes them; absent or empty keys are
                // left out.
                if(queryValue != null && queryValue.isNotEmpty()){
                    qKeyStrings += "$queryKey=$queryValue&"
                }
            }
            appendQuery = qKeyStrings
        }
        if(appendQuery.startsWith("&")){
            appendQuery = appendQuery.substring(1)
        }
        if(appendQuery.endsWith("&")){
            appendQuery = appendQuery.substring(0, appendQuery.length - 1)
        }
        return "$originUrl&$appendQuery"
    }
}
