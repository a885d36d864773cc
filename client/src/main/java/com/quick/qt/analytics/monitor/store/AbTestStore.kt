/*
 * Serves A/B test lists and details per app, reading SpCache first and falling back to
 * RestfulClient. Lists use the key abtest_list@appId and details use abtest_detail@appId@id, both
 * read with a ten-minute window. A non-empty server reply is written back; an empty one yields a
 * fresh empty value and is not cached.
 */
package com.quick.qt.analytics.monitor.store

import com.quick.qt.analytics.monitor.util.RestfulClient
import com.quick.qt.analytics.monitor.util.SpCache

import org.json.JSONArray
import org.json.JSONObject

/**
 * 10 × 60 × 1000 = 600000 ms, passed as the window argument to every cache read here.
 */
private val CACHE_MS: Long = 10 * 60 * 1000L

object AbTestStore {
    /**
     * request abtest list, prefer local cache
     * @param appId
     * @return abtest list
     */
    fun queryAbTestList(appId: String): JSONArray {
        val localAbList = getLocalAbTestList(appId)
        // An empty cached array counts as a miss, so an empty list is never served from cache.
        if (localAbList != null && localAbList.length() > 0) {
            return localAbList
        }

        val abList = RestfulClient.instance.queryAbList(appId, true)
        return if (abList.length() > 0) {
            // Only non-empty results are stored, so an empty server answer leads to a new request
            // on the next call.
            putLocalAbTestList(appId, abList)
            abList
        } else {
            JSONArray()
        }
    }

    fun queryAbTestDetail(appId: String, id: String): JSONObject {
        val localAbDetail = getLocalAbTestDetail(appId, id)
        // Same rule as the list: an empty cached object falls through to the server.
        if (localAbDetail != null && localAbDetail.length() > 0) {
            return localAbDetail
        }

        val abDetail = RestfulClient.instance.queryAbDetail(appId, id)
        return if (abDetail.length() > 0) {
            putLocalAbTestDetail(appId, id, abDetail)
            abDetail
        } else {
            JSONObject()
        }
    }

    private fun getLocalAbTestList(appId: String): JSONArray? {
        return SpCache.getLocalDDLMetaJSONArray("abtest_list@${appId}", CACHE_MS)
    }

    private fun getLocalAbTestDetail(appId: String, id: String): JSONObject? {
        return SpCache.getLocalDDLMetaJSONObject("abtest_detail@${appId}@${id}", CACHE_MS)
    }

    private fun putLocalAbTestList(appId: String, data: JSONArray) {
        SpCache.putLocalDDL("abtest_list@${appId}", data.toString())
    }

    private fun putLocalAbTestDetail(appId: String, id: String, data: JSONObject) {
        SpCache.putLocalDDL("abtest_detail@${appId}@${id}", data.toString())
    }
}
