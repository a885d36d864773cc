package com.quick.qt.analytics.monitor.util

/**
 * openApi 鉴权所需的 AK&SK 信息
 */
class OpenApiAuthKey(val accessKey: String, val secretKey: String) {
}
