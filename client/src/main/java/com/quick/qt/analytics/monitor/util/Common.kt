/*
 * Groups stateless helpers for a monitoring tool: clipboard copy, AES-CBC decryption, screen
 * metrics, soft-keyboard control, reflective calls on config objects and WebViews, exception-chain
 * formatting, gzip decoding and byte-size formatting. The only cached value is the lazily resolved
 * class in x5WebViewClz, which isWebView checks before falling back to the platform WebView. Many
 * helpers wrap their work in runCatching, so failures become null, false or a log line instead of
 * an exception; gzipUncompress instead lets IOException propagate. The keyboard helpers act on
 * whatever activity LifeCycleListener reports, and do nothing when it reports none.
 */
package com.quick.qt.analytics.monitor.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.quick.qt.analytics.monitor.listener.LifeCycleListener
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.URI
import java.util.zip.GZIPInputStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

const val DEVTOOLS_LOG_TAG = "QTSdkMonitor"

const val DEVTOOLS_VERSION_NAME = "1.0.1"

const val EVENT_TYPE_KEY = "\$\$EVENT_TYPE"
const val EVENT_APP_KEY_KEY = "\$\$APP_KEY"
const val EVENT_LOCAL_ID_KEY = "\$\$EVENT_LOCAL_ID"

/**
 * devTools app内埋点的app_key
 */
val DEVTOOLS_APP_KEY = "YOUR_DEVTOOLS_APP_KEY"

val WARNING_COLOR = Color.parseColor("#F7BA2A")
val ERROR_COLOR = Color.parseColor("#F53F3F")
val DEFAULT_COLOR = Color.parseColor("#000000")
val SUCCESS_COLOR = Color.parseColor("#00AA2A")

/**
 * 敏感http header字段
 */
val SENSITIVE_HEADERS = listOf(
    "mc",
    "access",
    "openudid",
    "oaid",
    "cdid",
    "serial_number",
    "sim_serial_number",
    "udid",
    "udid_list",
    "carrier",
    "mcc_mnc",
    "google_aid"
)

/**
 * 复制文本数据到剪切板
 */
fun copy(c: Context, data: String, tip: String?) {
    // If the service lookup yields null, the clip is never set, but the tip toast is still shown.
    val clipboardManager: ClipboardManager? =
        ContextCompat.getSystemService(c, ClipboardManager::class.java)
    val clip = ClipData.newPlainText("data", data)
    clipboardManager?.setPrimaryClip(clip)
    tip?.let { Toast.makeText(c, it, Toast.LENGTH_SHORT).show() }
}

/**
 * 数据解密
 */
fun decryptAesCbc(cipherText: ByteArray, key: String, iv: String): ByteArray? {
    // Any failure yields null instead of an exception, whether from a key or IV of the wrong
    // length, a wrong key, or bad padding in the last block.
    return runCatching {
        val cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING")
        val secretKeySpec = SecretKeySpec(transStrCharToByte(key), "AES")
        val ivSpec = IvParameterSpec(transStrCharToByte(iv))
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec)
        cipher.doFinal(cipherText)
    }.getOrNull()
}

/**
 * Keeps only the low 8 bits of each char code, so the byte count equals the string length. AES
 * then needs a 16-, 24- or 32-character key and a 16-character IV, or cipher.init throws.
 */
private fun transStrCharToByte(str: String): ByteArray {
    val result = ByteArray(str.length)
    for (i in 0 until str.length) {
        result[i] = str[i].code.toByte()
    }
    return result
}

/**
 * Resolved once, on first access. It stays null when the class cannot be loaded, and then
 * isWebView only tests for android.webkit.WebView.
 */
val x5WebViewClz: Class<*>? by lazy {
    runCatching {
        Class.forName("com.tencent.smtt.sdk.WebView")
    }.getOrNull()
}

fun getStatusBarHeight(context: Context): Int {
    // getIdentifier returns 0 when the resource does not exist, so this branch also yields 0 in
    // that case.
    val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) {
        context.resources.getDimensionPixelSize(resourceId)
    } else 0
}

fun getScreenHeight(context: Context): Int {
    return context.resources.displayMetrics.heightPixels
}

/**
 * Converts dp to pixels with the display density. For example, 8dp at density 2.0 gives 16f.
 */
fun getDpx(context: Context, dp: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp, context.resources.displayMetrics
    )
}

fun getScreenWidth(context: Context): Int {
    return context.resources.displayMetrics.widthPixels
}

fun tryShowKeyboard(view: View) {
    LifeCycleListener.activity()?.apply {
        val imm = (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
        // isActive() takes no view, so the request is only made while some view is already active
        // in the input method.
        if (imm?.isActive == true) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}

fun tryHideKeyboard() {
    LifeCycleListener.activity()?.apply {
        val imm = (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
        if (imm?.isActive == true) {
            imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
        }
    }
}

fun setObjectEnabled(obj: Any, method: String, enabled: Boolean) {
    runCatching {
        // getDeclaredMethod finds only methods declared on the runtime class itself, not inherited
        // ones. Boolean::class.java is the primitive boolean, so the target must take a primitive
        // parameter; private methods are reachable because isAccessible is set.
        val enabledMethod = obj::class.java.getDeclaredMethod(method, Boolean::class.java)
        enabledMethod.isAccessible = true
        enabledMethod.invoke(obj, enabled)
    }.onFailure {
        Log.w(DEVTOOLS_LOG_TAG, "Invoke config method:$method failed.")
    }
}

fun setObjectStringValue(obj: Any, method: String, value: String) {
    runCatching {
        val enabledMethod = obj::class.java.getDeclaredMethod(method, String::class.java)
        enabledMethod.isAccessible = true
        enabledMethod.invoke(obj, value)
    }.onFailure {
        Log.w(DEVTOOLS_LOG_TAG, "Invoke config method:$method failed.", it)
    }
}

/**
 * 判断事件对象是否为一个devTools内部完成的事件
 */
fun isDevToolsBusEvent(json: JSONObject): Boolean {
    return json.optString("appKey") == DEVTOOLS_APP_KEY
}

/**
 * Observes forever; the returned function removes the observer.
 */
fun <T> LiveData<T>.observeUntilRemoved(observer: Observer<T>): () -> Unit {
    observeForever(observer)
    return { removeObserver(observer) }
}

fun JSONObject.getBusEventAppKey(): String {
    return optString("appKey", "")
}

fun getExceptionStackString(e: Throwable): String {
    val sb = StringBuilder()
    var cause: Throwable? = e
    do {
        // The first pass always has a non-null cause, because e is non-null. Later passes run only
        // while cause != null. Each later cause starts on a new line with a "Caused by: " label.
        if (cause !== e) sb.append("\nCaused by: ")
        appendStackString(sb, cause!!)
        cause = cause.cause
    } while (cause != null)

    return sb.toString()
}


fun appendStackString(sb: StringBuilder, cause: Throwable) {
    sb.append(cause.toString())
    cause.stackTrace.forEach { sb.append("\n\tat ").append(it) }
}

fun isClassExists(clz: String): Boolean {
    return runCatching { Class.forName(clz) }.isSuccess
}

@Throws(IOException::class)
fun gzipUncompress(bytes: ByteArray): String {
    // The bytes are decoded with the platform default charset and read line by line. Every line,
    // the last included, gets a single "\n", so "\r\n" endings come back as "\n". A malformed gzip
    // stream throws IOException after use has closed the reader.
    val reader = BufferedReader(InputStreamReader(GZIPInputStream(ByteArrayInputStream(bytes))))
    val sb = StringBuilder()
    var lineStr: String?
    reader.use {
        while (true) {
            lineStr = it.readLine()
            if (lineStr == null) {
                break
            }
            sb.append(lineStr).append("\n")
        }
    }
    return sb.toString()
}

fun getClass(clz: String): Class<*>? {
    return runCatching { Class.forName(clz) }.getOrNull()
}

fun hasClass(clz: String): Boolean {
    return runCatching {
        Class.forName(clz)
        return@runCatching true
    }.getOrDefault(false)
}

fun runSafe(block: () -> Unit): Any? {
    return try {
        block()
    } catch (t: Throwable) {
        Log.e(DEVTOOLS_LOG_TAG, "runSafe error", t)
    }
}

fun isUrl(s: String): Boolean {
    // Only checks URI syntax, so a bare word such as "abc" passes as a relative URI, while "a b"
    // fails because of the space.
    return runCatching { URI(s) }.isSuccess
}

fun isWebView(v: View): Boolean {
    // isAssignableFrom also accepts subclasses of the class in x5WebViewClz.
    return if (x5WebViewClz?.isAssignableFrom(v::class.java) == true) true else v is WebView
}

fun getWebViewUrl(v: View): String? {
    return runCatching {
        val cls = v::class.java
        // getMethod searches public methods, inherited ones included, so one call path serves both
        // WebView types. The result is null when the method is missing or throws, or when the URL
        // is null.
        val method = cls.getMethod("getUrl")
        return@runCatching method.invoke(v)?.toString()
    }.onFailure {
        Log.e(DEVTOOLS_LOG_TAG, "getWebViewUrl error", it)
    }.getOrNull()
}

fun loadUrlByReflectWebView(v: View, url: String) {
    runCatching {
        val cls = v::class.java
        val method = cls.getMethod("loadUrl", String::class.java)
        method.invoke(v, url)
    }.onFailure {
        Log.e(DEVTOOLS_LOG_TAG, "Reflect WebView loadUrl:$url failed", it)
    }
}

//最多在浮层显示的事件数量
const val MAX_FLOATING_EVENT_SIZE = 20

/*** 格式化字节大小为可读字符串 */
fun formatByteSize(size: Long): String {
    return when {
        // The size is integer-divided by 1024 before the floating division. For example, 3,000,000
        // becomes 2929 / 1024.0 = "2.86MB". Both comparisons are strict, so exactly 1024 prints
        // "1024Byte".
        size > 1024 * 1024 -> String.format("%.2f", size / 1024 / 1024.0) + "MB"
        size > 1024 -> String.format("%.2f", size / 1024.0) + "KB"
        else -> size.toString() + "Byte"
    }
}
