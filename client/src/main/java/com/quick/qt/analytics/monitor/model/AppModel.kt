/*
 * Keeps the observable state of each monitored app, held as LiveData fields for an observing UI,
 * and a registry of those models keyed by app key. Writes use postValue, so callers may run on any
 * thread; observers get the latest value later on the main thread. Config and headers each keep a
 * plain JSONObject next to their LiveData: the init methods replace it and the update methods
 * merge keys into it, then repost it. The first app key to enter the registry becomes the filter
 * key, which is pushed to NetworkModel, EventModel and LogModel.
 */
package com.quick.qt.analytics.monitor.model

import androidx.lifecycle.MutableLiveData
import org.json.JSONArray
import org.json.JSONObject

class AppModel {
    /**
     * Set at once in init, while appId is posted, so appId.value can lag behind this field for a
     * short time.
     */
    var appKeyStr: String = ""
    val appId: MutableLiveData<String> = MutableLiveData()
    val channel = MutableLiveData<String>()
    val ssid = MutableLiveData<String>()
    val uuid = MutableLiveData<String>()
    val uuidType = MutableLiveData<String>()
    val did = MutableLiveData<String>()
    val bdDid = MutableLiveData<String>()
    val iid = MutableLiveData<String>()
    /**
     * Starts with a fixed placeholder text before any app is set up.
     */
    val status = MutableLiveData<String>().apply { postValue("未初始化") }
    val timeSync = MutableLiveData<JSONObject>()
    val config = MutableLiveData<JSONObject>()
    /**
     * Merge target for updateConfig: initConfig swaps in the caller's object, and later updates
     * write into that same object.
     */
    var configJson = JSONObject()
    var remoteConfigJson = MutableLiveData<JSONObject>()

    //log config
    var logConfigJson = MutableLiveData<JSONObject>()
    var priorityConfigJson = MutableLiveData<JSONArray>()
    var samplingConfigJson = MutableLiveData<JSONObject>()
    val eventMetaArray = MutableLiveData<JSONArray>()

    val headers = MutableLiveData<JSONObject>()
    var headersJson = JSONObject()

    val userProfile = MutableLiveData<JSONObject>()
    val gpProfile = MutableLiveData<JSONObject>()
    val utmProfile = MutableLiveData<JSONObject>()
    val jsBridgeProfile = MutableLiveData<JSONObject>()
    fun init(appKey: String, channel: String) {
        this.appKeyStr = appKey
        this.appId.postValue(appKey)
        this.channel.postValue(channel)
    }
    /**
     * A null argument leaves the current config as it is.
     */
    fun initConfig(c: JSONObject?) {
        if (c != null) {
            configJson = c
            config.postValue(c)
        }
    }

    /**
     * Keys in c overwrite keys of the same name, and keys absent from c stay: {a:1,b:2} merged
     * with {b:3,c:4} gives {a:1,b:3,c:4}. The same instance is reposted, so observers get the
     * mutated object.
     */
    fun updateConfig(c: JSONObject?) {
        synchronized(this) {
            if (c != null) {
                for (s in c.keys()) {
                    configJson.put(s, c.opt(s))
                }
                config.postValue(configJson)
            }
        }
    }

    fun initHeaders(c: JSONObject?) {
        if (c != null) {
            headersJson = c
            headers.postValue(c)
        }
    }

    /**
     * Follows the same merge rule as updateConfig, applied to headersJson.
     */
    fun updateHeaders(c: JSONObject?) {
        if (c != null) {
            for (s in c.keys()) {
                headersJson.put(s, c.opt(s))
            }
            headers.postValue(headersJson)
        }
    }

    companion object {
        /**
         * Insertion order matters: addApp checks keys.first(), and allAppIds lists keys in the
         * order they were added.
         */
        private var appModelMap: MutableMap<String, AppModel> = LinkedHashMap()
        var filterAppKey = MutableLiveData<String>()
        var allAppIds = MutableLiveData<List<String>>()

        @Synchronized
        fun instance(appKey: String): AppModel {
            // Creates models lazily. Only the first model in an empty map also becomes the filter
            // app, and allAppIds is not posted from here.
            if (!appModelMap.containsKey(appKey)) {
                if (appModelMap.isEmpty()) {
                    appModelMap[appKey] = AppModel()
                    setAppId(appKey)
                } else {
                    appModelMap[appKey] = AppModel()
                }
            }
            return appModelMap[appKey] ?: throw NullPointerException()
        }

        @Synchronized
        fun addApp(appKey: String, channel: String) {
            // Decides whether this call makes appKey the filter app.
            var isInitSetAppKey: Boolean = false
            // a placeholder model stored under "--" is taken over by the first real app key
            if (appModelMap.containsKey("--")) {
                // The placeholder's model moves to the real key and keeps its LiveData objects, so
                // existing observers keep working. It becomes the filter only if "--" was the
                // oldest entry.
                isInitSetAppKey = appModelMap.keys.first() == "--"
                appModelMap[appKey] = appModelMap["--"] ?: throw NullPointerException()
                appModelMap.remove("--")
                allAppIds.postValue(appModelMap.keys.toList())
            } else if (!appModelMap.containsKey(appKey)) {
                // Only a key added to an empty map becomes the filter app.
                isInitSetAppKey = appModelMap.isEmpty()
                appModelMap[appKey] = AppModel()
                allAppIds.postValue(appModelMap.keys.toList())
            }
            (appModelMap[appKey] ?: throw NullPointerException()).apply {
                init(appKey, channel)
            }
            if (isInitSetAppKey) {
                setAppId(appKey)
            }
        }

        @Synchronized
        fun setAppId(appKey: String) {
            filterAppKey.postValue(appKey)
            NetworkModel.instance().apply {
                filterAppKey(appKey)
            }
            EventModel.instance().apply {
                filterAppKey(appKey)
            }
            LogModel.instance().apply {
                filterAppKey(appKey)
            }
        }
    }
}
