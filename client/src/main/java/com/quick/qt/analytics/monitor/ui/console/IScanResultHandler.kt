package com.quick.qt.analytics.monitor.ui.console

/**
 * 扫码结果处理接口。
 *
 */
interface IScanResultHandler {
    /**
     * @param result 扫码结果
     * @return
     * true：已处理，false：未处理
     */
    fun handleResult(result: String): Boolean
}
