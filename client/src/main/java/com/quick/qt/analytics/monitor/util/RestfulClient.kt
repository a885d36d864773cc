/*
 * Fetches event metadata, A/B experiment lists and experiment details for an app with signed HTTP
 * GET requests, and posts a QR parameter to fetch a simulator guide, parsing each response into
 * JSON. Each public query method first checks the shared companion map of per-app keys. With a
 * key, it builds a path, post2VolcEngine signs the full URL and adds the host (which
 * remoteApiDomain can override), and get runs the request. Without a key, it records an event and
 * returns an empty result. Every call and its outcome is reported through DevToolsTracker, and
 * failures give empty JSON instead of exceptions.
 */
package com.quick.qt.analytics.monitor.util

import android.text.TextUtils
import android.util.Log
import com.quick.qt.analytics.monitor.track.DevToolsTracker
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.GZIPInputStream
import org.json.JSONArray
import org.json.JSONObject

/**
 * The only state is the companion's shared key map and domain; callers normally use the lazily
 * created instance, though the constructor is public.
 */
class RestfulClient {

    /**
     * Get buried point list
     * @param appId App ID
     * @param invalidateCache Whether to invalidate the cache
     */
    fun queryEventMeta(appId: String, invalidateCache: Boolean): JSONArray {
        // These params only describe the call to DevToolsTracker; the request itself carries appId
        // and invalidateCache in the query string built below.
        val params = JSONObject()
        params.put("appId", appId)
        params.put("invalidate_cache", invalidateCache)
        DevToolsTracker.onEvent("fetch_event_meta", params)

        // Only apps with an entry in openApiAuthKeyMap reach the network; otherwise an empty
        // object reaches the check below, where optInt gives 0, so a failure is logged and an
        // empty array returned.
        val result = if (openApiAuthKeyMap.containsKey(appId)) {
            // nc carries invalidateCache as true or false and t=tob is fixed; post2VolcEngine
            // prefixes this path with the host and the common openapi path.
            post2VolcEngine(
                appId,
                "app_log_meta?app_id=${appId}&nc=${invalidateCache}&t=tob",
            )
        } else {
            DevToolsTracker.onEvent("volcengine_no_ak_sk", JSONObject().apply {
                put("appId", appId)
            })
            JSONObject()
        }
        // The body's own code field decides success, not the HTTP status:
        // {"code":200,"data":[...]} returns that array, while missing or non-array data gives an
        // empty one.
        return if (result.optInt("code") == 200) {
            result.optJSONArray("data") ?: JSONArray()
        } else {
            Log.e("RestfulClient", "queryEventMeta post failed: $result")
            JSONArray()
        }
    }

    /**
     * Get A/B experiment list
     * @param appId App ID
     * @param invalidateCache Whether to invalidate the cache
     */
    fun queryAbList(appId: String, invalidateCache: Boolean): JSONArray {
        val params = JSONObject()
        params.put("appId", appId)
        params.put("invalidate_cache", invalidateCache)
        DevToolsTracker.onEvent("fetch_ab_list", params)

        // Same key check and empty-object fallback as queryEventMeta, so a missing key ends in the
        // logged-failure branch.
        val result = if (openApiAuthKeyMap.containsKey(appId)) {
            post2VolcEngine(
                appId,
                "abtest_config?app_id=${appId}&nc=${invalidateCache}&t=tob",
            )
        } else {
            DevToolsTracker.onEvent("volcengine_no_ak_sk", JSONObject().apply {
                put("appId", appId)
            })
            JSONObject()
        }
        return if (result.optInt("code") == 200) {
            result.optJSONArray("data") ?: JSONArray()
        } else {
            Log.e("RestfulClient", "queryAbList post failed: $result")
            JSONArray()
        }
    }

    /**
     * Get details of A/B experiment
     * @param appId App ID
     * @param flightId Experiment (flight) ID
     */
    fun queryAbDetail(appId: String, flightId: String): JSONObject {
        val params = JSONObject()
        params.put("appId", appId)
        params.put("id", flightId)
        DevToolsTracker.onEvent("fetch_ab_detail", params)

        val result = if (openApiAuthKeyMap.containsKey(appId)) {
            post2VolcEngine(
                appId,
                "abtest_config_detail?app_id=${appId}&flight_id=${flightId}&t=tob",
            )
        } else {
            DevToolsTracker.onEvent("volcengine_no_ak_sk", JSONObject().apply {
                put("appId", appId)
            })
            JSONObject()
        }
        // Unlike the list queries, data must be a JSON object here; an array or missing data gives
        // an empty object.
        return if (result.optInt("code") == 200) {
            result.optJSONObject("data") ?: JSONObject()
        } else {
            Log.e("RestfulClient", "queryAbDetail post failed: $result")
            JSONObject()
        }
    }

    /**
     * Here params are both the tracked event and the JSON request body, sent with no extra
     * headers; success is signalled by a body status of 0 rather than code 200.
     */
    fun postVolcengineSimulateGuide(qrParam: String): JSONObject {
        val params = JSONObject()
        params.put("agent_type", 0)
        params.put("qr_param", qrParam)
        DevToolsTracker.onEvent("fetch_simulate_guide", params)

        val result = post(
            "https://console.volcengine.com/simulator/guide/scheme",
            mutableMapOf(),
            params,
        )
        // Checking has first keeps getInt from throwing when post returned its empty fallback
        // object.
        return if (result.has("status") && result.getInt("status") == 0) {
            result.getJSONObject("data")
        } else {
            JSONObject()
        }
    }

    private fun post2AppLog(api: String): JSONObject {
        val url = getDomain("https://apploghome.bytedance.net") + "/applogdevtools/openapi/v1/" + api
        val headers = mutableMapOf<String, String>().apply {
            put("X-Bytefaas-Event-Type", "http")
            put("X-Bytefaas-Function-Id", "YOUR_BYTEFAAS_FUNCTION_ID")
        }
        return get(url, headers)
    }

    /**
     * The full URL is built before signing because the signature covers this exact URL with method
     * GET and an empty body; if the key is gone from the map by now, the request is sent without
     * Authorization.
     */
    private fun post2VolcEngine(appId: String, api: String): JSONObject {
        val openApiKey = openApiAuthKeyMap[appId]
        val url = getDomain("https://analytics.volcengineapi.com") + "/applogdevtools/openapi/v1/" + api

        val headers = mutableMapOf<String, String>().apply {
            if (openApiKey != null) {
                put("Authorization", QTEngineAuthUtils.sign(
                    openApiKey.accessKey,
                    openApiKey.secretKey,
                    86400,
                    "GET",
                    url,
                    ""
                ))
            }
            put("X-Bytefaas-Event-Type", "http")
            put("X-Bytefaas-Function-Id", "YOUR_BYTEFAAS_FUNCTION_ID")
        }
        return get(url, headers)
    }

    /**
     * A non-empty remoteApiDomain replaces the whole scheme and host, so it must include the
     * scheme and have no trailing slash, since callers append a path that starts with a slash.
     */
    private fun getDomain(defaultDomain: String): String {
        return if (remoteApiDomain.isNotEmpty()) {
            remoteApiDomain
        } else {
            defaultDomain
        }
    }

    /**
     * Based on the URL, initiate an HTTP Get request
     */
    private fun get(url: String, headers: Map<String, String>?): JSONObject {
        // This method never throws: any Throwable is logged, tracked with its duration and turned
        // into an empty JSONObject.
        val startTime = System.currentTimeMillis()
        var bufferedReader: BufferedReader? = null
        try {
            val remote = URL(url)
            val conn = remote.openConnection() as HttpURLConnection
            // Only the read timeout is set; the connect timeout stays at the HttpURLConnection
            // default.
            conn.readTimeout = 60 * 1000 //milliseconds
            conn.doOutput = false
            conn.requestMethod = "GET"
            // Headers with empty keys or values are skipped, so an unsigned request simply has no
            // Authorization header.
            if (!headers.isNullOrEmpty()) {
                for ((key, value) in headers) {
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        conn.addRequestProperty(key, value)
                    }
                }
            }
            // Set after the custom headers, so it replaces any Accept-Encoding the caller passed.
            conn.setRequestProperty("Accept-Encoding", "gzip")
            // Reading responseCode sends the request; any status other than 200, including other
            // 2xx codes, returns an empty object before the body is read.
            val responseCode = conn.responseCode
            if (responseCode != 200) {
                Log.e("RestfulClient", "post failed: $responseCode")
                DevToolsTracker.onEvent("http_get", JSONObject().apply {
                    put("status", "failed")
                    put("code", responseCode)
                    put("message", "Get http from url: $url failed")
                    put("duration", System.currentTimeMillis() - startTime)
                })
                return JSONObject()
            }

            val inputStream: InputStream = conn.inputStream
            // The body is decompressed only when the server reports gzip; a null contentEncoding
            // counts as not gzip.
            bufferedReader = if ("gzip".equals(conn.contentEncoding, true)) {
                BufferedReader(
                    InputStreamReader(
                        GZIPInputStream(inputStream),
                        "UTF-8"
                    )
                )
            } else {
                BufferedReader(InputStreamReader(inputStream, "UTF-8"))
            }

            // available() is only a starting capacity hint for the builder, not the body length.
            val inputContent = StringBuilder(inputStream.available())
            var line: String?
            while ((bufferedReader.readLine().also { line = it }) != null) {
                inputContent.append(line)
            }
            DevToolsTracker.onEvent("http_get", JSONObject().apply {
                put("status", "success")
                put("code", responseCode)
                put(
                    "message",
                    "Get http from url: $url success with ${inputContent.length} chars"
                )
                put("duration", System.currentTimeMillis() - startTime)
            })

            // A body that is not a JSON object throws here and lands in the catch, giving an empty
            // object.
            return JSONObject(inputContent.toString())

        } catch (e: Throwable) {
            Log.e("RestfulClient", "Get error", e)
            DevToolsTracker.onEvent("http_get", JSONObject().apply {
                put("status", "failed")
                put(
                    "message",
                    "Get http from url: $url error: ${e.message}"
                )
                put("duration", System.currentTimeMillis() - startTime)
            })
        } finally {
            // Closing the reader also closes the response stream it wraps.
            bufferedReader.closeSafely()
        }
        return JSONObject()
    }

    /**
     * Follows the same flow and failure rules as get, but sends data as a UTF-8 JSON body and
     * tracks the result under http_post.
     */
    private fun post(url: String, headers: Map<String, String>?, data: JSONObject): JSONObject {
        val startTime = System.currentTimeMillis()
        var bufferedReader: BufferedReader? = null
        var output: DataOutputStream? = null
        try {
            val remote = URL(url)
            val conn = remote.openConnection() as HttpURLConnection
            conn.readTimeout = 60 * 1000 //milliseconds
            conn.doOutput = true
            conn.requestMethod = "POST"
            if (!headers.isNullOrEmpty()) {
                for ((key, value) in headers) {
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        conn.addRequestProperty(key, value)
                    }
                }
            }
            conn.setRequestProperty("Accept-Encoding", "gzip")
            // The body must be written before responseCode is read, because reading it commits the
            // request.
            output = DataOutputStream(conn.outputStream)
            output.write(data.toString().toByteArray(charset("UTF-8")))
            output.flush()
            val responseCode = conn.responseCode
            if (responseCode != 200) {
                Log.e("RestfulClient", "post failed: $responseCode")
                DevToolsTracker.onEvent("http_post", JSONObject().apply {
                    put("status", "failed")
                    put("code", responseCode)
                    put("message", "Post http from url: $url failed")
                    put("duration", System.currentTimeMillis() - startTime)
                })
                return JSONObject()
            }

            val inputStream: InputStream = conn.inputStream
            bufferedReader = if ("gzip".equals(conn.contentEncoding, true)) {
                BufferedReader(
                    InputStreamReader(
                        GZIPInputStream(inputStream),
                        "UTF-8"
                    )
                )
            } else {
                BufferedReader(InputStreamReader(inputStream, "UTF-8"))
            }

            val inputContent = StringBuilder(inputStream.available())
            var line: String?
            while ((bufferedReader.readLine().also { line = it }) != null) {
                inputContent.append(line)
            }
            DevToolsTracker.onEvent("http_post", JSONObject().apply {
                put("status", "success")
                put("code", responseCode)
                put(
                    "message",
                    "Post http from url: $url success with ${inputContent.length} chars"
                )
                put("duration", System.currentTimeMillis() - startTime)
            })

            return JSONObject(inputContent.toString())

        } catch (e: Throwable) {
            Log.e("RestfulClient", "post error", e)
            DevToolsTracker.onEvent("http_post", JSONObject().apply {
                put("status", "failed")
                put(
                    "message",
                    "Post http from url: $url error: ${e.message}"
                )
                put("duration", System.currentTimeMillis() - startTime)
            })
        } finally {
            bufferedReader.closeSafely()
            // The request body stream opened above is closed here as well, even when the write
            // failed.
            output.closeSafely()
        }
        return JSONObject()
    }

    /**
     * These values are shared across the process; every query reads the key map and the domain
     * when it runs.
     */
    companion object {

        /**
         * Synchronized lazy initialization creates one shared client on first access.
         */
        val instance: RestfulClient by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            RestfulClient()
        }

        /**
         * A plain mutable map with no locking, keyed by appId; whether an app has an entry decides
         * if its queries reach the network.
         */
        val openApiAuthKeyMap: MutableMap<String, OpenApiAuthKey> = mutableMapOf()

        /**
         * An empty value means each call uses its own default host.
         */
        var remoteApiDomain : String = ""
    }
}
