/*
 * One ViewModel per app id loads that app's experiments on a worker thread and posts a filtered
 * list to showAbs. fetchData first gathers hit version ids from the cached app config merged with
 * local overrides. It then builds AbInfo and AbVersion objects from AbTestStore, restoring view
 * times and modified flags from SpCache. Changing the keyword, the hit filter or a view time
 * reruns doFilter. Overrides are stored in SpCache under keys prefixed with the app id.
 */
package com.quick.qt.analytics.monitor.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quick.qt.analytics.monitor.store.AbTestStore
import com.quick.qt.analytics.monitor.util.RestfulClient
import com.quick.qt.analytics.monitor.util.SpCache
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread
import org.json.JSONObject

class AbModel(private val appId: String) : ViewModel() {

    companion object {
        private var abModelMap = mutableMapOf<String, AbModel>()

        /**
         * Synchronized so that concurrent callers cannot create two instances for one app id;
         * cached instances are never removed.
         */
        @Synchronized
        fun instance(appId: String): AbModel {
            if (!abModelMap.containsKey(appId)) {
                abModelMap[appId] = AbModel(appId)
            }
            return abModelMap[appId]!!
        }
    }

    /**
     * Written on the fetch thread while doFilter may iterate it elsewhere; copy-on-write iteration
     * reads a snapshot.
     */
    private val originAbs = CopyOnWriteArrayList<AbInfo>()
    private val fetching = AtomicBoolean(false)
    val showAbs = MutableLiveData<List<AbInfo>>()
    val loading = MutableLiveData<Boolean>()
    val hitJson = MutableLiveData<JSONObject>()

    private var _keyword: String? = null
    private var hitVidArray: MutableList<Int> = mutableListOf()
    private var _filterType: AbHitType = AbHitType.ALL

    /**
     * Clears both filters and republishes. A fetch starts only when nothing is loaded,
     * RestfulClient has an auth key for this app id, and no fetch is already running.
     */
    fun reset() {
        _keyword = ""
        _filterType = AbHitType.ALL
        this.doFilter()
        if (originAbs.isEmpty()) {
            if (!RestfulClient.openApiAuthKeyMap.containsKey(appId)) return
            if (fetching.compareAndSet(false, true)) this.fetchData()
        }
    }

    fun setHitJson(origin: JSONObject) {
        hitJson.postValue(origin)
    }

    /**
     * Stores the config, merged with local overrides, as this app's cache, which loadCacheAbHit
     * reads later.
     */
    fun mergeOriginConfig(origin: JSONObject) {
        val json = mergeLocalCache(origin)

        SpCache.updateAppLogAbConfig(this.appId, json)
    }

    /**
     * Keys get the same app id prefix that mergeLocalCache looks up.
     */
    fun setLocalCache(key: String, value: JSONObject) {
        SpCache.putAbJson(wrapAppId(key), value)
    }

    fun getLocalCache(key: String): JSONObject {
        return SpCache.getAbJson(wrapAppId(key), JSONObject())!!
    }

    /**
     * fetchData reads these flags into AbInfo.modified.
     */
    fun markAbModified(abId: Int, modify: Boolean) {
        SpCache.putBoolean("ab_modify:$appId:$abId", modify)
    }

    fun isAbModified(abId: Int): Boolean {
        return SpCache.getBoolean("ab_modify:$appId:$abId", false)
    }

    fun viewAbInfo(id: Int, name: String) {
        markAbViewed(id)
        AbSearch.addSearchKey(name)
    }

    /**
     * Does nothing for ids that are not loaded; otherwise it reruns doFilter so showAbs carries
     * the new lastViewTime.
     */
    private fun markAbViewed(abId: Int) {
        val now = System.currentTimeMillis()
        originAbs.firstOrNull { abId == it.id }?.let {
            it.lastViewTime = now
            SpCache.putLong("ab_view:$appId:$abId", now)
            doFilter()
        }
    }

    private fun getAbViewedTime(abId: Int): Long {
        return SpCache.getLong("ab_view:$appId:$abId", 0L)
    }

    fun isVidHit(vid: Int): Boolean {
        return hitVidArray.contains(vid)
    }

    /**
     * For example, remote keys {a, b} with non-empty local entries for b and c give {a: remote, b:
     * local, c: local}; a local entry holding an empty object drops its key.
     */
    private fun mergeLocalCache(json: JSONObject): JSONObject {
        val finalConfig = JSONObject()

        val localAbKeys = SpCache.getAbAllKeys(appId)

        for (key in json.keys()) {
            // ab key: appId:expName
            val wrapKey = wrapAppId(key)

            if (localAbKeys.contains(wrapKey)) {
                val localConfig = SpCache.getAbJson(wrapKey, JSONObject())
                if (localConfig != null && localConfig.length() > 0) {
                    finalConfig.put(key, localConfig) // 本地有，使用本地的
                }
                // Matched keys are removed so the loop below sees only keys that exist locally but
                // not remotely.
                localAbKeys.remove(wrapKey)
            } else {
                finalConfig.put(key, json.opt(key)) // 本地没有使用原始的
            }
        }

        // 最终剩下的就是云端没有，但是本地有的
        if (localAbKeys.isNotEmpty()) {
            for (wrapKey in localAbKeys) {
                val localConfig = SpCache.getAbJson(wrapKey, JSONObject())
                if (localConfig != null && localConfig.length() > 0) {
                    finalConfig.put(removeAppId(wrapKey), localConfig) // 本地有，使用本地的
                }
            }
        }

        return finalConfig
    }

    private fun wrapAppId(key: String): String {
        return "$appId:$key"
    }

    /**
     * For example, app id 42 turns 42:exp into exp; with an empty app id, the text after the first
     * colon is kept.
     */
    private fun removeAppId(wrapKey: String): String {
        return if (appId.isNotEmpty()) {
            wrapKey.replace("$appId:", "")
        } else {
            wrapKey.substring(wrapKey.indexOf(":") + 1)
        }
    }

    private fun fetchData() {
        thread {
            // Cleared before rebuilding, so a reload does not append to old entries.
            originAbs.clear()
            loading.postValue(true)
            // Must run before versions are built, because their hit flags read hitVidArray.
            loadCacheAbHit()
            val abArray = AbTestStore.queryAbTestList(appId)
            for (i in 0 until abArray.length()) {
                val abJson = abArray.getJSONObject(i)
                val abInfo = AbInfo(
                    appId,
                    abJson.optInt("id", 0),
                    abJson.optString("name", "--"),
                    AbType.CLIENT
                )
                abInfo.description = abJson.optString("desc", "--")
                // A missing status reads as 0, which maps to END; unknown codes become DEBUG.
                abInfo.status = AbStatus.getByCode(abJson.optInt("status", 0)) ?: AbStatus.DEBUG
                val startTime = abJson.optString("start_time", "")
                if (startTime.isNotEmpty()) {
                    abInfo.startTime = startTime.toLong()
                    if (startTime.toLong() > 0) {
                        abInfo.startTime = startTime.toLong()
                    }
                }
                // toLong throws on non-numeric text; an end_time of 0 or less leaves endTime null.
                val endTime = abJson.optString("end_time", "")
                if (endTime.isNotEmpty()) {
                    if (endTime.toLong() > 0) {
                        abInfo.endTime = endTime.toLong()
                    }
                }

                val versionArray = abJson.optJSONArray("versions")
                if (versionArray != null && versionArray.length() > 0) {
                    for (j in 0 until versionArray.length()) {
                        val versionJson = versionArray.getJSONObject(j)
                        // A version without an id gets -1 and counts as hit only if -1 is in
                        // hitVidArray.
                        val vid = versionJson.optInt("id", -1)
                        val vName = versionJson.optString("name", "")
                        val version = AbVersion(vid, vName)
                        version.desciption = versionJson.optString("desc", "")
                        version.hit = hitVidArray.contains(vid)
                        if (versionJson.has("config")) {
                            version.config = versionJson.optJSONObject("config")
                        }
                        abInfo.versions.add(version)
                        // When several versions are hit, the last one's name wins.
                        if (version.hit) {
                            abInfo.hitName = vName
                        }
                    }
                }

                // SpCache gives 0 for experiments never viewed.
                abInfo.lastViewTime = getAbViewedTime(abInfo.id)
                abInfo.modified = isAbModified(abInfo.id)

                originAbs.add(abInfo)
            }

            loading.postValue(false)

            doFilter()
            // Cleared last, so reset cannot start a second fetch while the list is still being
            // built.
            fetching.set(false)
        }
    }

    fun filterByKeyword(f: String) {
        _keyword = f
        doFilter()
    }

    fun filterByAbHitType(type: AbHitType) {
        _filterType = type
        doFilter()
    }

    fun getAbHitType(): AbHitType {
        return _filterType
    }

    fun refresh() {
        doFilter()
    }

    /**
     * Appends the vid of each merged experiment object to hitVidArray; objects without a vid are
     * skipped.
     */
    private fun loadCacheAbHit() {
        val originJson = SpCache.getAppLogAbConfig(appId)
        val json = mergeLocalCache(originJson)
        if (json.length() > 0) {
            val keys = json.keys()
            while (keys.hasNext()) {
                val abJson = json.optJSONObject(keys.next())
                if (abJson != null && abJson.has("vid")) {
                    hitVidArray.add(abJson.optInt("vid", -1))
                }
            }
        }
    }

    /**
     * Keeps entries that match the keyword and, in HIT mode, have a hit version; postValue lets
     * any thread call this.
     */
    private fun doFilter() {
        val newData = mutableListOf<AbInfo>()
        for (abInfo in originAbs) {
            if (!abHasKeyword(abInfo, _keyword)) {
                continue
            }
            if (_filterType == AbHitType.HIT) {
                if (abInfo.hitName.isNullOrEmpty()) {
                    continue
                }
            }
            newData.add(abInfo)
        }

        showAbs.postValue(newData)
    }

    /**
     * Case-sensitive substring match on the names and descriptions of the experiment and its
     * versions; an empty or null keyword matches everything.
     */
    private fun abHasKeyword(abInfo: AbInfo, keyword: String?): Boolean {
        if (TextUtils.isEmpty(keyword)) return true

        if (keyword == null) return false

        if (abInfo.name.contains(keyword)) return true

        if (abInfo.description != null && abInfo.description!!.contains(keyword)) return true

        for (version in abInfo.versions) {
            if (version.name.contains(keyword)) return true
            if (version.desciption != null && version.desciption!!.contains(keyword)) return true
        }
        return false
    }
}
