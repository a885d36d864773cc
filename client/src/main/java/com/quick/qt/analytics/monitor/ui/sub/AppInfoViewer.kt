/*
 * Builds the SDK configuration dialog for the app key held in AppModel.filterAppKey. It fills a
 * vertical body with a card of identifier rows, followed by five configuration cards. Each card is
 * bound to a LiveData on AppModel.instance(appId). Whenever the key changes, every view in the
 * body is discarded and rebuilt for the new key. Each card observer clears its card and redraws it
 * from the newest JSON, choosing a switch, text or JSON view for each entry. onCreate has to run
 * first, because it assigns body, which every builder reads.
 */
package com.quick.qt.analytics.monitor.ui.sub

import android.animation.LayoutTransition
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.model.AppModel
import com.quick.qt.analytics.monitor.ui.component.BaseDialogView
import com.quick.qt.analytics.monitor.ui.component.BlankView
import com.quick.qt.analytics.monitor.ui.component.ConfigCardListener
import com.quick.qt.analytics.monitor.ui.component.ConfigCardView
import com.quick.qt.analytics.monitor.ui.component.ConfigInfoItemView
import com.quick.qt.analytics.monitor.ui.component.JsonView
import com.quick.qt.analytics.monitor.ui.component.PlaceholderView
import com.quick.qt.analytics.monitor.ui.component.TextInfoItemView
import com.quick.qt.analytics.monitor.util.SENSITIVE_HEADERS
import com.quick.qt.analytics.monitor.util.getDpx
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.max

/**
 * SDK配置信息
 */
internal class AppInfoViewer : BaseDialogView(R.layout.applog_devtools_fragment_base_info, "SDK配置") {
    /**
     * Container that every card is added to; it is assigned in onCreate before the key observer is
     * registered, because that observer reads it.
     */
    private lateinit var body: LinearLayout

    /**
     * Registered with observeForever, so it is not bound to a lifecycle and has to be removed in
     * onDestroy; removeAllViews runs first so cards of the previous key do not stay on screen.
     */
    private val appIdChangeObserver = Observer<String> { appId ->
        body.removeAllViews()
        initBaseInfo(appId)
        initConfigs(appId)
    }

    override fun onCreate(rootView: View) {
        body = rootView.findViewById(R.id.body)
        // LiveData delivers a value it already holds to a newly registered observer at once, so
        // body has to be assigned on the line above first.
        AppModel.filterAppKey.observeForever(appIdChangeObserver)

        // 动画
        val layoutTransition = body.layoutTransition
        // enableTransitionType exists from API 16 (JELLY_BEAN) on; the CHANGING type animates the
        // layout when a child changes size, for example when a card expands.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        }
    }

    override fun onDestroy() {
        // Without this, the forever observer keeps this dialog reachable and would keep rebuilding
        // detached views after each key change.
        AppModel.filterAppKey.removeObserver(appIdChangeObserver)
    }

    /**
     * Rows are bound to the LiveData of this appId only; a key change throws them away and creates
     * new ones.
     */
    private fun initBaseInfo(appId: String) {
        val baseCard = ConfigCardView<Any>(body.context, "基本信息")
        // iid
        val iidItem = TextInfoItemView<String>(body.context, "IID");
        baseCard.addView(iidItem)
        // Each row keeps its text in sync with one identifier LiveData through observe.
        iidItem.observe(AppModel.instance(appId).iid,
            Observer { value: String -> iidItem.setText(value) })
        // uuid
        val uuidItem = TextInfoItemView<String>(body.context, "UUID");
        baseCard.addView(uuidItem)
        uuidItem.observe(AppModel.instance(appId).uuid,
            Observer { value: String -> uuidItem.setText(value) })
        // did
        val didItem = TextInfoItemView<String>(body.context, "DID");
        baseCard.addView(didItem)
        didItem.observe(AppModel.instance(appId).did,
            Observer { value: String -> didItem.setText(value) })
        // ssid
        val ssidItem = TextInfoItemView<String>(body.context, "SSID");
        baseCard.addView(ssidItem)
        ssidItem.observe(AppModel.instance(appId).ssid,
            Observer { value: String -> ssidItem.setText(value) })
        // BD_DID
        val bdDidItem = TextInfoItemView<String>(body.context, "BD_DID")
        baseCard.addView(bdDidItem)
        bdDidItem.observe(
            AppModel.instance(appId).bdDid,
            Observer { value: String -> bdDidItem.setText(value) }
        )
        // 时间差
        val timeSyncItem = TextInfoItemView<JSONObject>(body.context, "与服务端时间差");
        baseCard.addView(timeSyncItem)
        timeSyncItem.observe(
            AppModel.instance(appId).timeSync,
            Observer { json: JSONObject ->
                val timeSync = json.optInt("server_time", 0) - json.optInt("local_time", 0);
                timeSyncItem.setText("${max(0, timeSync)}秒")
            }
        )

        // expand is called only on this card and on the init config card; the other cards are
        // added without it.
        baseCard.expand()
        body.addView(baseCard)
        body.addView(BlankView(body.context, 1, 24))
    }

    /**
     * Adds five cards in display order. The init config card uses buildInitConfigCard, while the
     * global, user, remote and system property cards use buildHeadersCard, which also marks
     * sensitive keys and shows nested JSON.
     */
    private fun initConfigs(appId: String) {
        // 初始化配置
        val configCard = ConfigCardView<JSONObject>(body.context, "初始化配置")
        val originConfig = AppModel.instance(appId).config.value
        // Each notification redraws the card from scratch, so repeated updates replace rows
        // instead of appending to them.
        configCard.observe(
            AppModel.instance(appId).config,
            Observer { config ->
                buildInitConfigCard(configCard, config)
            }
        )
        configCard.expand()
        body.addView(configCard)

        val gpProfileCard = ConfigCardView<JSONObject>(body.context, "全局属性配置")
        val originGpProfile = AppModel.instance(appId).gpProfile.value
        gpProfileCard.observe(
            AppModel.instance(appId).gpProfile,
            Observer { config ->
                buildHeadersCard(gpProfileCard, config)
            }
        )
        body.addView(gpProfileCard)

        val profileCard = ConfigCardView<JSONObject>(body.context, "用户属性配置")
        val originUserProfile = AppModel.instance(appId).userProfile.value
        profileCard.observe(
            AppModel.instance(appId).userProfile,
            Observer { config ->
                buildHeadersCard(profileCard, config)
            }
        )
        body.addView(profileCard)

        // 云配置
        val remoteCard = ConfigCardView<JSONObject>(body.context, "云配置")
        val originRemoteConfig = AppModel.instance(appId).remoteConfigJson.value
        remoteCard.observe(
            AppModel.instance(appId).remoteConfigJson,
            Observer { config ->
                buildHeadersCard(remoteCard, config)
            }
        )
        body.addView(remoteCard)

        // Header配置
        val headerCard = ConfigCardView<JSONObject>(body.context, "系统属性配置");
        val originHeaders = AppModel.instance(appId).headers.value
        headerCard.observe(
            AppModel.instance(appId).headers,
            Observer { config ->
                buildHeadersCard(headerCard, config)
            }
        )
        body.addView(headerCard)

    }

    /**
     * A null config or a missing key reads as false, so the row shows the off tip; the builders
     * pass it only keys whose value is a Boolean.
     */
    private fun optSwitch(
        config: JSONObject?,
        key: String,
        item: ConfigInfoItemView,
        trueTip: String = "已开启",
        falseTip: String = "已关闭"
    ) {
        val value = config?.optBoolean(key, false) ?: false
        item.setSwitch(value, if (value) trueTip else falseTip)
    }

    private fun optString(
        config: JSONObject?,
        key: String,
        item: ConfigInfoItemView
    ) {
        // opt followed by toString shows numbers and nested JSON as their text form; a null config
        // or a missing key shows empty text.
        item.setText((config?.opt(key) ?: "").toString())
    }

    private fun optString(
        config: JSONObject?,
        key: String,
        item: TextView
    ) {
        // Same as above for a plain TextView, using optString with an empty default.
        item.setText(config?.optString(key, "") ?: "")
    }

    /**
     * Clearing first matters because the card's observer calls this for every config update; a
     * null or empty object shows only a placeholder.
     */
    private fun buildInitConfigCard(rootView: ConfigCardView<JSONObject>, config: JSONObject?) {
        rootView.clear()
        if (config == null || config.length() == 0) {
            rootView.addView(PlaceholderView(body.context))
            return
        }
        val keySet = config.keys()
        var key: String
        var value: Any?
        var sub: ConfigInfoItemView
        // For example, {"debug": true, "channel": "x"} gives one switch row shown as on and one
        // text row reading x.
        while (keySet.hasNext()) {
            key = keySet.next()
            value = config.opt(key)
            sub = rootView.createConfigInfoItemView(key)
            if (value is Boolean) {
                optSwitch(config, key, sub)
            } else {
                optString(config, key, sub)
            }
        }
    }

    /**
     * Same rendering as buildInitConfigCard: a Boolean value becomes a switch, and anything else
     * becomes its text form.
     */
    private fun buildRemoteConfigCard(rootView: ConfigCardView<JSONObject>, config: JSONObject?) {
        rootView.clear()
        if (config == null || config.length() == 0) {
            rootView.addView(PlaceholderView(body.context))
            return
        }
        val keySet = config.keys()
        var key: String
        var value: Any?
        var sub: ConfigInfoItemView
        while (keySet.hasNext()) {
            key = keySet.next()
            value = config.opt(key)
            sub = rootView.createConfigInfoItemView(key)
            if (value is Boolean) {
                optSwitch(config, key, sub)
            } else {
                optString(config, key, sub)
            }
        }
    }

    /**
     * Used for the global, user, remote and system property cards; for each value it picks, in
     * this order, a switch, a JSON view for objects and non-empty arrays, or plain text.
     */
    private fun buildHeadersCard(rootView: ConfigCardView<JSONObject>, config: JSONObject?) {
        rootView.clear()
        if (config == null || config.length() == 0) {
            rootView.addView(PlaceholderView(body.context))
            return
        }
        val keySet = config.keys()
        var key: String
        var value: Any?
        var sub: ConfigInfoItemView
        while (keySet.hasNext()) {
            key = keySet.next()
            value = config.opt(key)
            sub = rootView.createConfigInfoItemView(key)
            // The sensitive tip is set before the value is rendered, whatever the value's type.
            if (SENSITIVE_HEADERS.contains(key)) {
                sub.setTip("敏感参数")
            }
            if (value is Boolean) {
                optSwitch(config, key, sub)
            } else if (value is JSONObject) {
                sub.setJson(value)
            } else if (value is JSONArray) {
                // An empty array falls through to text, so it shows as [].
                if (value.length() > 0) {
                    sub.setJson(value)
                } else {
                    optString(config, key, sub)
                }
            } else {
                optString(config, key, sub)
            }
        }
    }

    /**
     * Public and generic so the observer classes can pass cards typed as Any; the whole value goes
     * into one JsonView instead of one row per key.
     */
    fun <T> buildJsonConfigCard(rootView: ConfigCardView<T>, config: Any?) {
        rootView.clear()
        // Only non-empty JSON objects or arrays are rendered; anything else shows a placeholder
        if (config == null || !((config is JSONObject && config.length() > 0) || (config is JSONArray && config.length() > 0))) {
            rootView.addView(PlaceholderView(body.context))
            return
        }
        val jsonView = JsonView(body.context, null)
        jsonView.setJson(config, isEvent = false, lite = true)
        jsonView.setPaddingVertical(getDpx(body.context, 12f).toInt())
        jsonView.setJsonBackground(R.drawable.applog_devtools_info_item_bg)
        rootView.addView(jsonView)
        // The listener is set again on every non-empty redraw, so the copy action returns the
        // compact JSON text of the latest config.
        rootView.setListener(object : ConfigCardListener {
            override fun getCopyString(): String {
                return config.toString()
            }
        })
    }

    /**
     * Public so LogConfigObserver can drive it; it shows each key as a switch for Boolean values
     * and as text otherwise, or a placeholder when the config is null or empty.
     */
    fun buildLogConfigCard(rootView: ConfigCardView<JSONObject>, config: JSONObject?) {
        rootView.clear()
        if (config == null || config.length() == 0) {
            rootView.addView(PlaceholderView(body.context))
            return
        }
        val keySet = config.keys()
        var key: String
        var value: Any?
        var sub: ConfigInfoItemView
        while (keySet.hasNext()) {
            key = keySet.next()
            value = config.opt(key)
            sub = rootView.createConfigInfoItemView(key)
            if (value is Boolean) {
                optSwitch(config, key, sub)
            } else {
                optString(config, key, sub)
            }
        }
    }
}
