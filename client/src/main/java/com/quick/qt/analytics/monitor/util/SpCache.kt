/*
 * Keeps three app-private SharedPreferences files (meta, AB config and general config) behind one
 * singleton, which must be given a Context through init before any read or write takes effect.
 * Writes go through the editor's asynchronous apply and return the object so calls can be chained.
 * Reads fall back to the caller's default while the object is not yet initialised. Meta entries
 * can expire: putLocalDDL stores the data in the meta file and its write time under "<key>:ts" in
 * the config file. The getLocalDDL readers compare that time with a window the caller supplies and
 * drop stale data. AB entries are stored as JSON strings and listed by an appId prefix.
 */
package com.quick.qt.analytics.monitor.util

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import java.lang.ref.WeakReference
import org.json.JSONArray
import org.json.JSONObject

object SpCache {

    /**
     * The Context is held weakly so the singleton does not keep it alive, and get() may return
     * null once it has been collected.
     */
    private var contextRef: WeakReference<Context> = WeakReference(null)
    private var metaSp: SharedPreferences? = null
    private var abSp: SharedPreferences? = null
    private var sp: SharedPreferences? = null

    /**
     * Holds one listener per appId, created lazily by getSingleSharedPreferencesChangeListener and
     * reused on later calls.
     */
    private val sharedPreferenceChangeListenerMap =
        mutableMapOf<String, DevToolsSharedPreferenceChangeListener>()

    fun init(context: Context) {
        contextRef = WeakReference(context)
        metaSp = context.getSharedPreferences(APPLOG_DEVTOOLS_META_CACHE_NAME, Context.MODE_PRIVATE)
        abSp = context.getSharedPreferences(APPLOG_DEVTOOLS_AB_CONFIG_CACHE_NAME, Context.MODE_PRIVATE)
        sp = context.getSharedPreferences(APPLOG_DEVTOOLS_CONFIG_CACHE_NAME, Context.MODE_PRIVATE)
    }

    /**
     * The outer apply is Kotlin's scope function returning SpCache, which allows chaining, while
     * the inner one queues the write to disk asynchronously; before init, sp is null and the write
     * is dropped.
     */
    fun putBoolean(key: String, boolean: Boolean) = apply {
        sp?.edit()?.putBoolean(key, boolean)?.apply()
    }

    fun putInt(key: String, int: Int) = apply {
        sp?.edit()?.putInt(key, int)?.apply()
    }

    fun putLong(key: String, long: Long) = apply {
        sp?.edit()?.putLong(key, long)?.apply()
    }

    fun putFloat(key: String, float: Float) = apply {
        sp?.edit()?.putFloat(key, float)?.apply()
    }

    fun putString(key: String, value: String) = apply {
        sp?.edit()?.putString(key, value)?.apply()
    }

    fun putStringSet(key: String, value: Set<String>) = apply {
        sp?.edit()?.putStringSet(key, value)?.apply()
    }

    fun putMetaJson(key: String, value: JSONObject) = apply {
        metaSp?.edit()?.putString(key, value.toString())?.apply()
    }

    fun putMetaJsonArray(key: String, value: JSONArray) = apply {
        metaSp?.edit()?.putString(key, value.toString())?.apply()
    }

    fun putAbJson(key: String, value: JSONObject) = apply {
        abSp?.edit()?.putString(key, value.toString())?.apply()
    }

    /**
     * A missing or empty stored string yields defaultAbJson, while a non-empty string that is not
     * valid JSON makes the JSONObject constructor throw.
     */
    fun getAbJson(key: String, defaultAbJson: JSONObject?): JSONObject? {
        return abSp?.getString(key, "")
            ?.takeIf { it.isNotEmpty() }
            ?.let { JSONObject(it) }
            ?: defaultAbJson
    }

    fun getBoolean(key: String, boolean: Boolean): Boolean {
        return sp?.getBoolean(key, boolean) ?: boolean
    }

    fun getInt(key: String, int: Int): Int {
        return sp?.getInt(key, int) ?: int
    }

    fun getLong(key: String, long: Long): Long {
        return sp?.getLong(key, long) ?: long
    }

    fun getFloat(key: String, float: Float): Float {
        return sp?.getFloat(key, float) ?: float
    }

    fun getString(key: String, default: String): String {
        return sp?.getString(key, default) ?: default
    }

    fun getStringSet(key: String, default: Set<String>): Set<String> {
        return sp?.getStringSet(key, default) ?: default
    }

    /**
     * This is a plain prefix match on key names, so appId "12" also returns keys that begin with
     * "123".
     */
    fun getAbAllKeys(appId: String): MutableList<String> {
        val result = mutableListOf<String>()
        abSp?.let {
            result.addAll(it.all.keys.filter { key -> key.startsWith(appId) })
        }
        return result
    }

    fun getLocalDDLMetaJSONArray(key: String, ddl: Long): JSONArray? {
        // A stored time of -1 means nothing was ever written, so the difference exceeds any window
        // and null is returned without removing anything. For example, with data stored at 1000 ms
        // and a ddl of 60000, a read at 62000 gives 61000 > 60000, so the data is removed and null
        // is returned.
        val ts = getLong("$key:ts", -1)
        if (System.currentTimeMillis() - ts > ddl) {
            if (ts > 0) {
                removeMeta(key)
            }
            return null
        }
        return getMetaJsonArray(key)
    }

    /**
     * The expiry rule is the same as in getLocalDDLMetaJSONArray, but the stored string is parsed
     * as an object.
     */
    fun getLocalDDLMetaJSONObject(key: String, ddl: Long): JSONObject? {
        val ts = getLong("$key:ts", -1)
        if (System.currentTimeMillis() - ts > ddl) {
            if (ts > 0) {
                removeMeta(key)
            }
            return null
        }
        return getMetaJson(key)
    }

    /**
     * Stores the data and records the time that starts the expiry window.
     */
    fun putLocalDDL(key: String, data: String) {
        metaSp?.edit()?.putString(key, data)?.apply()
        // The timestamp goes to the config file, not the meta file, so an expiry in the getters
        // deletes only the data entry.
        putLong("$key:ts", System.currentTimeMillis())
    }


    fun getAppLogAbConfig(appId: String): JSONObject {
        val context = contextRef.get()
        return JSONObject()
    }

    /**
     * Only the passed object is changed in place, and no preferences file is written.
     */
    fun updateAppLogAbConfig(appId: String, abConfig: JSONObject) {
        // 标记为mock配置并记录时间戳
        abConfig.put("applog_devtools_mock", System.currentTimeMillis())
    }

    private fun getSingleSharedPreferencesChangeListener(appId: String): DevToolsSharedPreferenceChangeListener {
        if (!sharedPreferenceChangeListenerMap.containsKey(appId)) {
            sharedPreferenceChangeListenerMap[appId] = DevToolsSharedPreferenceChangeListener(appId)
        }
        // The !! cannot fail because an absent entry was inserted just above.
        return sharedPreferenceChangeListenerMap[appId]!!
    }

    fun registerAbSharedPreferencesChangeListener(
        appId: String
    ) {
    }

    private fun getMetaJson(key: String): JSONObject? {
        return metaSp?.getString(key, "")
            ?.takeIf { it.isNotEmpty() }
            ?.let { JSONObject(it) }
    }

    private fun getMetaJsonArray(key: String): JSONArray? {
        return metaSp?.getString(key, "")
            ?.takeIf { it.isNotEmpty() }
            ?.let { JSONArray(it) }
    }

    private fun removeMeta(key: String) {
        metaSp?.edit()?.remove(key)?.apply()
    }

    private fun getSafeSharedPreferences(
        context: Context, name: String,
        mode: Int
    ): SharedPreferences {
        // On API 26 and above, device-protected storage is used and the existing file is moved
        // into it first. If creating that context throws, the normal context is used instead, and
        // a failed move is ignored.
        var app: Context = context
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                app = context.createDeviceProtectedStorageContext()
            } catch (t: Throwable) {
                return context.getSharedPreferences(name, mode)
            }
            try {
                app.moveSharedPreferencesFrom(context, name)
            } catch (e: Throwable) {
            }
        }
        return app.getSharedPreferences(name, mode)
    }

    class DevToolsSharedPreferenceChangeListener(private val appId: String) :
        SharedPreferences.OnSharedPreferenceChangeListener {

        override fun onSharedPreferenceChanged(sp: SharedPreferences, s: String?) {
        }
    }
}
