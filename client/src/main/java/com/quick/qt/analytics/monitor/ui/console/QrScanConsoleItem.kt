/*
 * Passes a scanned QR string through a chain of result handlers, newest first, and stops at the
 * first one that returns true. The built-in handler, inserted at construction, sits at the bottom
 * of the chain. It opens URLs in WebViewActivity or toasts any other text. Because it always
 * returns true, it consumes whatever the added handlers decline.
 */
package com.quick.qt.analytics.monitor.ui.console

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.ui.activity.WebViewActivity
import com.quick.qt.analytics.monitor.util.isUrl

class QrScanConsoleItem: ClickConsoleItem(R.drawable.applog_devtools_console_item_icon_scan, "扫一扫") {

    private val scanHandlers = ArrayList<IScanResultHandler>()

    init {
        scanHandlers.add(0, object : IScanResultHandler {

            override fun handleResult(result: String): Boolean {
                // When context is not an Activity nothing is shown, yet the result still counts as
                // handled.
                if (context is Activity) {
                    if (isUrl(result)) {
                        val intent = Intent(context, WebViewActivity::class.java)
                        intent.putExtra("url", result)
                        context?.startActivity(intent)
                    } else {
                        Toast.makeText(context!!, "扫码结果：$result", Toast.LENGTH_SHORT).show()
                    }
                }
                return true
            }
        })
    }

    /**
     * Appended handlers receive the item's context at the moment of handling, which may be null.
     */
    fun addScanHandler(block: (result: String, context: Context?) -> Boolean) {
        scanHandlers.add(object : IScanResultHandler {

            override fun handleResult(result: String): Boolean {
                return block(result, context)
            }
        })
    }

    fun handleQrResult(content: String) {
        // Handlers added later get the first chance to consume the result
        val handlers = ArrayList<IScanResultHandler>()
        handlers.addAll(scanHandlers)
        handlers.apply { reverse() }
        for (handler in handlers) {
            val success = handler.handleResult(content)
            if (success) {
                break
            }
        }
    }

    override fun onClick(view: View) {
    }
}
