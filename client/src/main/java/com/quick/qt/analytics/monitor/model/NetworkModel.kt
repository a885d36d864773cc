/*
 * Collects monitored requests in a process-wide singleton and publishes a filtered, sorted copy to
 * observers. add stores a new request, and response later completes it by id. Every change and
 * every filter setter reruns doFilter, which rebuilds the visible list from originNetworks.
 * Completed responses whose URL contains LOG_PATH also have their configuration extracted and
 * forwarded to the app's model. add and response are synchronized on the instance.
 */
package com.quick.qt.analytics.monitor.model

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.quick.qt.analytics.monitor.ui.component.SortDirection
import com.quick.qt.analytics.monitor.util.decryptAesCbc
import com.quick.qt.analytics.monitor.util.gzipUncompress

import java.util.concurrent.CopyOnWriteArrayList

import org.json.JSONObject

/**
 * 网络请求
 */
class NetworkModel {
    /**
     * Holds the full unfiltered history. Copy-on-write iteration sees a snapshot, so adding during
     * doFilter does not throw.
     */
    val originNetworks: CopyOnWriteArrayList<NetworkInfo> = CopyOnWriteArrayList()

    /**
     * Holds the filtered and sorted view. Posted values reach observers later on the main thread,
     * and rapid posts may collapse into the last one.
     */
    val networks: MutableLiveData<List<NetworkInfo>> = MutableLiveData()

    /**
     * Holds the filter state, where empty strings and ALL mean no restriction.
     */
    private var _filterPath = ""
    private var _filterMethod = NetworkMethod.ALL
    private var _sort: SortDirection = SortDirection.DESC
    private var _filterString: String = ""
    private var _filterAppKey: String = ""

    @Synchronized
    fun add(net: NetworkInfo) {
        originNetworks.add(net)
        doFilter()
    }

    @Synchronized
    fun response(
        appId: String,
        reqId: String,
        code: Int,
        responseString: String?,
        responseByte: ByteArray?,
        responseHeaders: JSONObject?,
        time: Long
    ) {
        // Only the first request with this id is updated, and an unknown id is ignored without
        // refreshing the list.
        val info = originNetworks.firstOrNull { it.id == reqId }
        if (info != null) {
            info.responseCode = code
            info.endTime = time
            info.responseHeaders = responseHeaders
            info.status = NetworkStatus.COMPLETED
            // Any code outside 200..299, including 0, counts as an error, and the raw text is kept
            // as the message.
            if (info.isError()) {
                info.errorMessage = responseString ?: "未知错误"
            } else if (info.isOk()) {
                try {
                    // Text is preferred, and the bytes are used only when the text is null or
                    // empty.
                    val json = if (!responseString.isNullOrEmpty()) {
                        JSONObject(responseString)
                    } else if (responseByte != null) {
                        val keyIvObj = info.body
                        // A key and iv in the request body mark the bytes as encrypted, so they
                        // are decrypted with them and then gunzipped before parsing. A null
                        // decrypt result leaves no JSON.
                        if (keyIvObj != null && keyIvObj.has("key") && keyIvObj.has("iv")) {
                            val keyStr = keyIvObj.optString("key")
                            val ivStr = keyIvObj.optString("iv")
                            val bytes = decryptAesCbc(responseByte, keyStr, ivStr)
                            if (bytes != null) {
                                JSONObject(gzipUncompress(bytes))
                            } else {
                                null
                            }
                        } else {
                            // Otherwise the bytes are read as text in the platform default
                            // charset.
                            JSONObject(String(responseByte))
                        }
                    } else {
                        null
                    }
                    info.responseJson = json
                } catch (e: Throwable) {
                    // A parse or decrypt failure is logged and leaves responseJson null, while the
                    // request still counts as completed.
                    Log.e("QTSdkMonitor", "runSafe error", e)
                }
            }
            // The list is refreshed after the fields are set so observers see the completed state.
            doFilter()
            handleLogRequest(appId, info)
        }
    }

    fun clearNets() {
        originNetworks.clear()
        networks.postValue(originNetworks)
        doFilter()
    }

    fun filter(keyword: String) {
        _filterString = keyword
        doFilter()
    }

    fun filterPath(path: String) {
        _filterPath = path
        doFilter()
    }

    fun filterMethod(method: NetworkMethod) {
        _filterMethod = method
        doFilter()
    }

    fun sort(direction: SortDirection) {
        _sort = direction
        doFilter()
    }

    /**
     * Requests started at 3, 1 and 2 become 1, 2, 3 after the stable sort by startTime, and 3, 2,
     * 1 under DESC, which is the default.
     */
    private fun doFilter() {
        val filtered = originNetworks.filterNot(::filterNet)
        val sortedList = ArrayList(filtered)
        if (sortedList.size > 1) {
            sortedList.sortBy { it.startTime }
        }
        if (_sort == SortDirection.DESC) {
            sortedList.reverse()
        }
        networks.postValue(sortedList)
    }

    /**
     * @return true 滤掉该数据
     */
    private fun filterNet(info: NetworkInfo): Boolean {
        // An entry is kept only if every rule passes. The keyword and the path are both
        // case-insensitive substrings of the whole URL, so both apply at once.
        if (_filterAppKey.isNotEmpty() && info.appId != _filterAppKey) {
            return true
        }
        //关键字匹配
        if (_filterString.isNotEmpty() && !info.url.contains(_filterString, true)) {
            return true
        }
        //path路径匹配
        if (_filterPath.isNotEmpty() && !info.url.contains(_filterPath, true)) {
            return true
        }
        //method匹配
        if (_filterMethod != NetworkMethod.ALL && info.method != _filterMethod) {
            return true
        }
        return false
    }

    private fun handleLogRequest(appId: String, req: NetworkInfo) {
        // Only responses from the log endpoint matter here, and the match is a plain substring of
        // the URL.
        if (!req.url.contains(LOG_PATH)) {
            return
        }
        req.responseJson?.let {
            // A new object holding only the recognised parts is posted even when none of them are
            // present.
            val configJson = JSONObject()
            if (it.optJSONObject("blocklist") != null) {
                val blocklist = it.optJSONObject("blocklist")!!
                val v1Blocklist = blocklist.optJSONArray("v1")
                val v3Blocklist = blocklist.optJSONArray("v3")
                // Empty blocklist arrays are left out.
                if (v1Blocklist != null && v1Blocklist.length() > 0) {
                    configJson.put("禁用V1事件", v1Blocklist)
                }
                if (v3Blocklist != null && v3Blocklist.length() > 0) {
                    configJson.put("禁用V3事件", v3Blocklist)
                }
            }
            if (it.has("log_back")) {
                configJson.put("log_back", it.optJSONObject("log_back"))
            }
            if (it.has("priority_list")) {
                configJson.put("分级配置", it.optJSONObject("priority_list"))
            }
            AppModel.instance(appId).logConfigJson.postValue(configJson)
        }
    }

    fun filterAppKey(appKey: String) {
        _filterAppKey = appKey
        doFilter()
    }

    /**
     * Resets everything except the app key filter, which only filterAppKey changes.
     */
    fun resetFilter() {
        _filterPath = ""
        _filterMethod = NetworkMethod.ALL
        _sort = SortDirection.DESC
        _filterString = ""
        doFilter()
    }

    companion object {

        const val ALINK_DATA_PATH = "/service/2/alink_data"
        const val ALINK_ATTRIBUTION_PATH = "/service/2/attribution_data"
        const val ACTIVATE_PATH = "/service/2/app_alert_check/"
        const val LOG_PATH = "/unify_logs"
        const val PROFILE_PATH = "/service/2/profile/"
        const val ABTEST_PATH = "/service/2/abtest_config/"
        const val REGISTER_PATH = "/service/2/device_register/"
        const val ZCFG = "/zcfg"
        const val REMOTE_SETTINGS_PATH = "/im/ar"
        const val SHARE_PARAMS_URL = "/share/getShareId"

        private var model: NetworkModel? = null

        /**
         * Creates the instance lazily on the first call. The lock on the companion keeps two
         * threads from creating separate instances.
         */
        @Synchronized
        fun instance(): NetworkModel {
            if (model == null) model = NetworkModel()
            return model!!
        }
    }
}
