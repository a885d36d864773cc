/*
 * Caches event metadata per app under event_meta@appId with a six-hour window. queryEventMeta
 * tries the cache and then the server. queryEventMetaAndRefresh skips the cache, always asks the
 * server, and overwrites the cache when the reply is non-empty.
 */
package com.quick.qt.analytics.monitor.store

import com.quick.qt.analytics.monitor.util.RestfulClient
import com.quick.qt.analytics.monitor.util.SpCache

import org.json.JSONArray

/**
 * 6 × 60 × 60 × 1000 = 21600000 ms, six hours.
 */
private val CACHE_MS: Long = 6 * 60 * 60 * 1000L

object EventMetaStore {

    /**
     * request event meta immediately, then cache it locally
     * @param appId
     * @return event meta
     */
    fun queryEventMetaAndRefresh(appId: String): JSONArray {
        // Passes true, while the cache-first path below passes false.
        val eventMeta = RestfulClient.instance.queryEventMeta(appId, true)
        return if (eventMeta.length() > 0) {
            putLocalEventMeta(appId, eventMeta)
            eventMeta
        } else {
            // An empty reply leaves any earlier cache entry untouched.
            JSONArray()
        }
    }

    /**
     * first fetch local cache, or request event meta immediately
     * @param appId
     * @return event meta
     */
    fun queryEventMeta(appId: String): JSONArray {
        val localEventMeta = getLocalEventMeta(appId)
        if (localEventMeta != null && localEventMeta.length() > 0) {
            return localEventMeta
        }

        val eventMeta = RestfulClient.instance.queryEventMeta(appId, false)
        return if (eventMeta.length() > 0) {
            putLocalEventMeta(appId, eventMeta)
            eventMeta
        } else {
            JSONArray()
        }
    }

    private fun getLocalEventMeta(appId: String): JSONArray? {
        return SpCache.getLocalDDLMetaJSONArray("event_meta@${appId}", CACHE_MS)
    }

    private fun putLocalEventMeta(appId: String, data: JSONArray) {
        SpCache.putLocalDDL("event_meta@${appId}", data.toString())
    }
}
