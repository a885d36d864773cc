/*
 * Signs a request: sign builds a four-line canonical request from the method, URL path, query and
 * body. doSign then computes the HMAC-SHA256 of an auth string keyed by the secret key, and uses
 * that hex digest as the key for a second HMAC over the canonical request. The signature is the
 * auth string, a slash, and the lowercase hex of the second digest. Failures in HMAC or URL
 * parsing are logged and become empty strings, so signing still returns a value.
 */
package com.quick.qt.analytics.monitor.util

import android.util.Log
import java.net.URL
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object QTEngineAuthUtils {

    private fun byteArrayToHexString(b: ByteArray?): String {
        val sb = StringBuilder()
        var i = 0
        while (b != null && i < b.size) {
            // Masking with 0xFF makes negative bytes positive, so -1 gives "ff". Single hex digits
            // get a leading zero, so 10 becomes "0a".
            val str = Integer.toHexString(0xFF and b[i].toInt())
            if (str.length == 1) {
                sb.append('0')
            }
            sb.append(str)
            i++
        }
        return sb.toString().lowercase(Locale.getDefault())
    }


    // HmacSHA256 加密
    fun sha256Hmac(message: String, secret: String): String {
        try {
            val sha256HMAC: Mac = Mac.getInstance("HmacSHA256")
            val secretKey = SecretKeySpec(secret.toByteArray(Charsets.UTF_8), "HmacSHA256")
            sha256HMAC.init(secretKey)
            return byteArrayToHexString(sha256HMAC.doFinal(message.toByteArray(Charsets.UTF_8)))
        } catch (t: Throwable) {
            Log.e("VolcEngineAuthUtils", "sha256Hmac failed", t)
        }
        return ""
    }

    private fun canonicalMethod(method: String): String {
        return "HTTPMethod:$method"
    }

    private fun canonicalUrl(url: String): String {
        return "CanonicalURI:$url"
    }

    private fun formatKeyValue(key: String, value: String): String {
        return "$key=$value"
    }

    private fun canonicalParam(query: String?): String {
        val sb = StringBuilder("CanonicalQueryString:")
        // A null query, meaning the URL has none, leaves only the label.
        query ?: return sb.toString()
        sb.append(query)
        return sb.toString()
    }


    private fun canonicalBody(body: String?): String {
        val sb = StringBuilder("CanonicalBody:")
        return if (body != null) "CanonicalBody:$body" else sb.toString()
    }

    private fun canonicalRequest(method: String, url: String, body: String): String {
        try {
            val u = URL(url)
            // trimIndent removes the shared indentation, so the four "Label:value" parts are
            // joined by single newlines.
            return """
                ${canonicalMethod(method)}
                ${canonicalUrl(u.path)}
                ${canonicalParam(u.query)}
                ${canonicalBody(body)}
                """.trimIndent()
        } catch (t: Throwable) {
            Log.e("VolcEngineAuthUtils", "canonicalRequest failed", t)
        }
        return ""
    }

    private fun doSign(ak: String, sk: String, expiration: Int, canonicalRequest: String): String {
        // Seconds since the epoch, placed in the auth string as
        // "ak-v1/<ak>/<seconds>/<expiration>".
        val currentTs = (System.currentTimeMillis() / 1000).toInt()
        val authString = "ak-v1/$ak/$currentTs/$expiration"
        return "$authString/${
            sha256Hmac(
                canonicalRequest,
                sha256Hmac(authString, sk)
            )
        }"
    }

    fun sign(
        ak: String,
        sk: String,
        expiration: Int,
        method: String,
        url: String,
        body: String
    ): String {
        // 拼接认证字符串
        return doSign(ak, sk, expiration, canonicalRequest(method, url, body))
    }
}
