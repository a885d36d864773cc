/*
 * Shows a status panel for one app key at a time: each AppModel.filterAppKey emission makes
 * checkAppKey rebind observers on that key's AppModel instance and on the shared NetworkModel and
 * EventModel streams. Config and remote config feed checkModules, which merges local and server
 * flags through checkAutoTrack. The init status fills its section and, once initialized, starts
 * checkServer and checkEventUpload. Those two set error flags that checkNavError turns into the
 * nav badge. Observer fields hold the current registrations so each rebind removes them before
 * adding replacements.
 */
package com.quick.qt.analytics.monitor.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.model.AppModel
import com.quick.qt.analytics.monitor.model.EventModel
import com.quick.qt.analytics.monitor.model.NetworkInfo
import com.quick.qt.analytics.monitor.model.NetworkModel
import com.quick.qt.analytics.monitor.ui.component.NavItemView
import com.quick.qt.analytics.monitor.ui.component.StatusItemView
import java.net.URL
import org.json.JSONObject

class StatusFragment(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Optional; until setNavBtn is called, the badge updates in checkAppKey and checkNavError are
     * skipped by the safe call.
     */
    private var navBtn: NavItemView? = null

    /**
     * Key of the last bind; checkAppKey reads it before overwriting, so it can detach observers
     * from the previous key's AppModel instance.
     */
    private var boundAppKey: String? = null

    init {
        inflate(context, R.layout.applog_devtools_fragment_status, this)
        checkVersionView.run("等待初始化...")
        checkInitView.run("等待初始化...")
        checkModuleView.run("等待初始化...")
        checkRemoteView.run("等待启动...")
        checkUploadView.run("等待启动...")
        // Registered with observeForever for the life of the view, so every key change triggers a
        // full rebind.
        AppModel.filterAppKey.observeForever { appKey -> checkAppKey(appKey) }
    }



    fun setNavBtn(navBtn: NavItemView) {
        this.navBtn = navBtn
    }

    /**
     * These getters look the view up on each access instead of storing it. They work only after
     * the inflate in init, and their place below init does not matter because nothing is
     * initialized here.
     */
    private val checkVersionView: StatusItemView get() = findViewById(R.id.check_version)
    private val checkInitView: StatusItemView get() = findViewById(R.id.check_init)
    private val checkModuleView: StatusItemView get() = findViewById(R.id.check_module)
    private val checkRemoteView: StatusItemView get() = findViewById(R.id.check_remote)
    private val checkUploadView: StatusItemView get() = findViewById(R.id.check_upload)

    /**
     * Each observer is kept so it can be removed before a replacement is registered;
     * observeForever registrations otherwise stay active and would keep updating the view for an
     * old key.
     */
    private var configObserver: Observer<JSONObject>? = null
    private var remoteConfigObserver: Observer<JSONObject>? = null
    private var statusObserver: Observer<String>? = null
    private var networksObserver: Observer<List<NetworkInfo>>? = null
    private var receivedAppKeysObserver: Observer<List<String>>? = null
    private var savedAppKeysObserver: Observer<List<String>>? = null
    private var uploadAppKeysObserver: Observer<List<String>>? = null

    /**
     * Each flag is reset at the start of its own network or upload emission and combined in
     * checkNavError, so a success from one source does not clear an error from the other.
     */
    private var hasNetworkError = false
    private var hasUploadError = false

    private fun checkAppKey(appKey: String) {
        // Clears the badge at once; it returns only when a later network or upload emission raises
        // an error flag.
        navBtn?.setErrorBadgeVisible(false)
        // On the first call there is no previous key, so the new key is used and the removals
        // below find nothing to remove. Switching from key A to B gives previousKey A, so the
        // config, remote config and status observers are removed from AppModel.instance(A).
        val previousKey = boundAppKey ?: appKey
        boundAppKey = appKey

        configObserver?.let {
            AppModel.instance(previousKey).config.removeObserver(it)
            configObserver = null
        }
        // Reads the remote config's current value when config emits, defaulting to an empty
        // JSONObject, so module checks run even before any remote config arrives.
        configObserver = Observer { config ->
            val appVersion = config.optString("SDK版本号", "--")
            val autoPunchInstalled = false
            val versionMap = mutableMapOf<String, String>()
            versionMap["SDK版本号"] = appVersion
            versionMap["全埋点插件引入"] = if (autoPunchInstalled) "是" else "否"
            checkVersionView.complete(versionMap)
            checkModules(
                appKey,
                autoPunchInstalled,
                config,
                AppModel.instance(appKey).remoteConfigJson.value ?: JSONObject()
            )
        }
        AppModel.instance(appKey).config.observeForever(configObserver!!)

        remoteConfigObserver?.let {
            AppModel.instance(previousKey).remoteConfigJson.removeObserver(it)
            remoteConfigObserver = null
        }
        // Mirrors the config observer: a remote change re-runs checkModules with the local
        // configJson, so an update from either source refreshes the module section.
        remoteConfigObserver = Observer { remoteConfig ->
            val autoPunchInstalled = false
            checkModules(
                appKey, autoPunchInstalled, AppModel.instance(appKey).configJson, remoteConfig
            )
        }
        AppModel.instance(appKey).remoteConfigJson.observeForever(remoteConfigObserver!!)

        statusObserver?.let {
            AppModel.instance(previousKey).status.removeObserver(it)
            statusObserver = null
        }
        // Network and event observers watch shared singletons rather than a per-key instance, so
        // they are dropped here on rebind. They come back only once the new key reports the
        // initialized status.
        networksObserver?.let {
            NetworkModel.instance().networks.removeObserver(it)
            networksObserver = null
        }
        receivedAppKeysObserver?.let {
            EventModel.instance().receivedAppKeys.removeObserver(it)
            receivedAppKeysObserver = null
        }
        savedAppKeysObserver?.let {
            EventModel.instance().savedAppKeys.removeObserver(it)
            savedAppKeysObserver = null
        }
        uploadAppKeysObserver?.let {
            EventModel.instance().uploadAppKeys.removeObserver(it)
            uploadAppKeysObserver = null
        }

        statusObserver = Observer<String> { status ->
            val checkItemData = mutableMapOf<String, String>()
            checkItemData["APP KEY"] = appKey
            checkItemData["渠道"] = AppModel.instance(appKey).channel.value ?: ""
            // Known status strings map to prefixed display values; any other status is passed
            // through unchanged.
            checkItemData["初始化状态"] = when (status) {
                "正在初始化..." -> "L:初始化中..."
                "已初始化" -> "S:已初始化"
                "未初始化" -> "E:未初始化"
                else -> status
            }
            val serverUrl = AppModel.instance(appKey).configJson.optString("收数地址配置")
            checkItemData["收数地址"] = serverUrl

            checkInitView.complete(checkItemData)
            // Network and upload watching starts only on the initialized status, and each repeat
            // of that status replaces the earlier observers inside checkServer and
            // checkEventUpload.
            if (status == "已初始化") {
                checkServer(appKey)
                checkEventUpload(appKey)
            }
        }
        AppModel.instance(appKey).status.observeForever(statusObserver!!)
    }

    private fun checkServer(appKey: String) {
        val logApi = "日志上报接口"
        val serverConfigApi = "服务配置接口"
        val registerApi = "设备注册接口"
        val activeApi = "设备激活检查接口"
        val abtestApi = "AB实验配置接口"
        val profileApi = "用户属性接口"
        val keys: List<String> = listOf(
            logApi, serverConfigApi, registerApi, activeApi, abtestApi, profileApi
        )
        // Every endpoint starts at the listening value. The observer below captures this map and
        // keeps its entries across emissions, so an endpoint missing from a later list keeps its
        // last shown result.
        val checkRequestData = mutableMapOf<String, String>()
        keys.forEach { key ->
            checkRequestData[key] = "L:监听中..."
        }
        checkRemoteView.run(checkRequestData)
        // Endpoints are matched by exact URL path, so a query string is ignored but a differing
        // trailing slash prevents a match.
        val checkRequestPathData = mutableMapOf<String, String>()
        checkRequestPathData[logApi] = "/unify_logs"
        checkRequestPathData[serverConfigApi] = "/im/ar"
        checkRequestPathData[registerApi] = "/service/2/device_register/"
        checkRequestPathData[activeApi] = "/service/2/app_alert_check/"
        checkRequestPathData[abtestApi] = "/service/2/abtest_config/"
        checkRequestPathData[profileApi] = "/service/2/profile/"
        networksObserver?.let { NetworkModel.instance().networks.removeObserver(it) }
        networksObserver = Observer<List<NetworkInfo>> { networks ->
            hasNetworkError = false
            val checkedApi = mutableListOf<String>()
            // Only requests whose appId equals the key count. Entries that have not ended show
            // waiting; the first ended entry for a path, in list order, fixes its result and goes
            // into checkedApi, so later entries for that path are skipped.
            networks.forEach { network ->
                if (network.appId == appKey) {
                    val url = URL(network.url)
                    if (!checkedApi.contains(url.path)) {
                        for ((key, value) in checkRequestPathData) {
                            if (url.path == value) {
                                if (network.endTime > 0) {
                                    // Codes 200 through 299 inclusive count as success. For
                                    // example, a finished request to /service/2/profile/ with code
                                    // 404 sets the profile entry to E:404 plus the error message
                                    // or fallback text, and raises hasNetworkError.
                                    if (200 > network.responseCode || 299 < network.responseCode) {
                                        checkRequestData[key] =
                                            "E:${network.responseCode}, ${network.errorMessage ?: "未知异常"}"
                                        hasNetworkError = true
                                    } else {
                                        checkRequestData[key] = "S:正常"
                                    }
                                    checkedApi.add(url.path)
                                } else {
                                    checkRequestData[key] = "L:等待请求返回..."
                                }
                            }
                        }
                    }
                }
            }
            checkRemoteView.complete(checkRequestData)
            checkNavError()
        }
        NetworkModel.instance().networks.observeForever(networksObserver!!)
    }

    private fun checkEventUpload(appKey: String) {
        val captureKey = "自定义埋点采集"
        // All three observers below share this one map, so each update completes the view with the
        // other two entries as last set.
        val checkItemData = mutableMapOf<String, String>()
        checkItemData[captureKey] = "L:监听中..."

        val cacheKey = "数据本地缓存"
        checkItemData[cacheKey] = "L:监听中..."

        val uploadKey = "埋点数据发送"
        checkItemData[uploadKey] = "L:监听中..."
        checkUploadView.run(checkItemData)
        receivedAppKeysObserver?.let { EventModel.instance().receivedAppKeys.removeObserver(it) }
        // The capture and cache entries switch to the success value once the key appears in their
        // list, and they are never set back.
        receivedAppKeysObserver = Observer<List<String>> { receivedAppKeys ->
            if (receivedAppKeys.contains(appKey)) {
                checkItemData[captureKey] = "S:正常"
                checkUploadView.complete(checkItemData)
            }
        }
        EventModel.instance().receivedAppKeys.observeForever(receivedAppKeysObserver!!)

        savedAppKeysObserver?.let { EventModel.instance().savedAppKeys.removeObserver(it) }
        savedAppKeysObserver = Observer<List<String>> { savedAppKeys ->
            if (savedAppKeys.contains(appKey)) {
                checkItemData[cacheKey] = "S:正常"
                checkUploadView.complete(checkItemData)
            }
        }
        EventModel.instance().savedAppKeys.observeForever(savedAppKeysObserver!!)

        uploadAppKeysObserver?.let { EventModel.instance().uploadAppKeys.removeObserver(it) }
        uploadAppKeysObserver = Observer<List<String>> { uploadAppKeys ->
            hasUploadError = false
            // Upload entries carry an S: or F: tag before the key. Success is checked first, so a
            // list holding both shows success; a list holding neither leaves the entry unchanged
            // but still clears hasUploadError.
            if (uploadAppKeys.contains("S:$appKey")) {
                checkItemData[uploadKey] = "S:正常"
                checkUploadView.complete(checkItemData)
            } else if (uploadAppKeys.contains("F:$appKey")) {
                checkItemData[uploadKey] = "E:上报失败"
                checkUploadView.complete(checkItemData)
                hasUploadError = true
            }
            checkNavError()
        }
        EventModel.instance().uploadAppKeys.observeForever(uploadAppKeysObserver!!)
    }

    /**
     * The badge is set only here, so both error sources affect it only through their flags.
     */
    private fun checkNavError() {
        navBtn?.setErrorBadgeVisible(hasNetworkError || hasUploadError)
    }

    /**
     * Sample rate, UTM and uri rows appear only when non-empty, while the bridge row always shows
     * either open or closed.
     */
    private fun checkModules(
        appKey: String,
        hasBavTrack: Boolean,
        localConfig: JSONObject,
        remoteConfig: JSONObject
    ) {
        val checkModuleData = mutableMapOf<String, String>()
        val activityL = localConfig.optBoolean("Activity自动采集", false)
        val fragmentL = localConfig.optBoolean("Fragment自动采集", false)
        val clickL = localConfig.optBoolean("控件点击自动采集", false)



        // optString returns an empty string for a missing key, which checkAutoTrack treats as
        // having no server value.
        val activityR = remoteConfig.optString("Activity自动采集")
        val fragmentR = remoteConfig.optString("Fragment自动采集")
        val clickR = remoteConfig.optString("控件点击自动采集")
        val sampleR = remoteConfig.optString("采样率")

        val activity = checkAutoTrack(activityL, activityR)
        val fragment = checkAutoTrack(fragmentL, fragmentR)
        val click = checkAutoTrack(clickL, clickR)

        checkModuleData["Activity自动采集"] = activity
        checkModuleData["Fragment自动采集"] = fragment
        checkModuleData["控件点击自动采集"] = click
        if (!TextUtils.isEmpty(sampleR)) {
            checkModuleData["采样率"] = "${sampleR}"
        }

        val hookEnable = localConfig.optBoolean("桥接是否开启", false)
        if (hookEnable) {
            checkModuleData["桥接是否开启"] = "开启"
        } else {
            checkModuleData["桥接是否开启"] = "关闭"
        }

        val UTM = localConfig.optString("UTM参数")
        if (!TextUtils.isEmpty(UTM)) {
            checkModuleData["UTM参数"] = "${UTM}"
        }

        val uri = localConfig.optString("uri")
        if (!TextUtils.isEmpty(uri)) {
            checkModuleData["uri"] = "${uri}"
        }

        checkModuleData["DevTools版本"] = "1.0.1"
        checkModuleView.complete(checkModuleData)
    }

    /**
     * Gives a combined local and server label only when the remote value is true or false,
     * ignoring case; an empty or any other value falls back to the local flag alone. For example,
     * local true with remote False gives the local-on, server-off label, while remote 1 gives just
     * the on label.
     */
    private fun checkAutoTrack(localAutoTrack: Boolean, remoteAutoTrackStr: String): String {
        var autoTrack = false
        if (TextUtils.isEmpty(remoteAutoTrackStr)) {
            autoTrack = localAutoTrack
        } else {
            if ("true".equals(remoteAutoTrackStr, true)) {
                val prefix = if (localAutoTrack) "本地开启," else "本地关闭,"
                return prefix + "服务开启"
            } else if ("false".equals(remoteAutoTrackStr, true)) {
                val prefix = if (localAutoTrack) "本地开启," else "本地关闭,"
                return prefix + "服务关闭"
            } else {
                autoTrack = localAutoTrack
            }
        }
        return if (autoTrack) "开启" else "关闭"
    }
}
