/*
 * Listens on the event bus for reports of each stage an analytics event passes through and mirrors
 * them into EventModel for the monitor to show. Collected, saved and packed events go through
 * handleEventAndReturnAppKey, which strips the bookkeeping keys from the JSON and stores an
 * EventInfo tagged with that stage. The app key it returns is added once to the model's received
 * or saved key list. Upload reports instead mark local event ids with the upload status and keep
 * one success or failure entry per app key. The handlers exist only after init has run.
 */
package com.quick.qt.analytics.monitor.processor

import com.quick.qt.analytics.middle.eventbus.EventBus
import com.quick.qt.analytics.monitor.model.EventInfo
import com.quick.qt.analytics.monitor.model.EventModel
import com.quick.qt.analytics.monitor.model.EventProgress
import com.quick.qt.analytics.monitor.util.DEVTOOLS_APP_KEY
import com.quick.qt.analytics.monitor.util.SLog
import org.json.JSONObject

const val EVENT_INFO_TAG = "DevTools.EventProcessor"

class EventProcessor {
    companion object {
        fun init() {
            // Payloads that are not JSON are ignored. A null or empty key leaves receivedAppKeys
            // unchanged, and a key already in the list is not added a second time.
            EventBus.getInstance().register("applog_event_receive") { param: Any? ->
                if (param is JSONObject) {
                    handleEventAndReturnAppKey(param, EventProgress.COLLECTED)?.takeIf { it.isNotEmpty() }
                        ?.let { appKey ->
                            (EventModel.instance().receivedAppKeys.value ?: mutableListOf()).apply {
                                if (!contains(appKey)) add(appKey)
                                EventModel.instance().receivedAppKeys.postValue(this)
                            }
                        }
                    SLog.i(EVENT_INFO_TAG, "[applog_event_receive] --- object = ${param.toString()}")
                }
            }

            // The process stage is subscribed to, but its payload is dropped, so nothing is
            // recorded for it.
            EventBus.getInstance().register("applog_event_process") { _: Any? -> }

            EventBus.getInstance().register("applog_event_save_db") { param: Any? ->
                if (param is JSONObject) {
                    handleEventAndReturnAppKey(param, EventProgress.DB_SAVED)?.takeIf { it.isNotEmpty() }
                        ?.let { appKey ->
                            (EventModel.instance().savedAppKeys.value ?: mutableListOf()).apply {
                                if (!contains(appKey)) add(appKey)
                                EventModel.instance().savedAppKeys.postValue(this)
                            }
                        }
                    SLog.i(EVENT_INFO_TAG, "[applog_event_save_db] --- object = ${param.toString()}")
                }
            }

            // Packed events are stored in the model, but their app key is not tracked in any list.
            EventBus.getInstance().register("applog_event_pack") { param: Any? ->
                if (param is JSONObject) {
                    handleEventAndReturnAppKey(param, EventProgress.PACKED)
                }
                SLog.i(EVENT_INFO_TAG, "[applog_event_pack] --- object = ${param.toString()}")
            }

            EventBus.getInstance().register("applog_event_upload_eid") { param: Any? ->
                if (param is JSONObject) {
                    // optString returns an empty string when the key is absent, and
                    // handleEventUpload then skips the per-key status.
                    param.optString("\$\$APP_KEY").let {
                        handleEventUpload(it, param)
                    }
                }
                SLog.i(EVENT_INFO_TAG, "[applog_event_upload_eid] --- object = ${param.toString()}")
            }
        }

        // Records the event in the model and returns its app key; events from the dev tools themselves yield null.
        private fun handleEventAndReturnAppKey(e: JSONObject, p: EventProgress): String? {
            val appKey = e.optString("\$\$APP_KEY")
            if (appKey == DEVTOOLS_APP_KEY) return null

            val event = e.optString("event")
            if (event.startsWith("devtools_")) return null

            val eventType = e.optString("\$\$EVENT_TYPE")
            val eventLocalId = e.optString("\$\$EVENT_LOCAL_ID")
            // Only events that carry an event type are stored. The three bookkeeping keys are
            // removed from the passed object itself, so the stored JSON keeps just the event's own
            // fields.
            if (eventType.isNotEmpty()) {
                e.remove("\$\$EVENT_TYPE")
                e.remove("\$\$EVENT_LOCAL_ID")
                e.remove("\$\$APP_KEY")
                EventModel.instance().add(
                    EventInfo(System.currentTimeMillis(), appKey, eventType, eventLocalId, e, p)
                )
            }
            // The key is returned even when nothing was stored, so an event without a type still
            // registers its app key.
            return appKey
        }

        private fun handleEventUpload(appKey: String, e: JSONObject) {
            val uploadStatus = e.optString("\$\$UPLOAD_STATUS")
            val localEventIds: MutableSet<String> = hashSetOf()
            // Ids are read from $$EVENT_LOCAL_IDS when that key is present, and otherwise from the
            // JSON array $$EVENT_LOCAL_ID_ARRAY. The set drops duplicate ids.
            if (e.has("\$\$EVENT_LOCAL_IDS")) {
                e.opt("\$\$EVENT_LOCAL_IDS")?.apply {
                    @Suppress("UNCHECKED_CAST")
                    localEventIds.addAll(this as Iterable<String>)
                }
            } else if (e.has("\$\$EVENT_LOCAL_ID_ARRAY")) {
                e.optJSONArray("\$\$EVENT_LOCAL_ID_ARRAY")?.apply {
                    for (i in 0 until length()) {
                        localEventIds.add(this.optString(i))
                    }
                }
            }
            // With no ids, nothing changes, not even the app key's status entry.
            if (localEventIds.isNotEmpty()) {
                EventModel.instance().setUpload(localEventIds, uploadStatus)
                if (appKey.isNotEmpty()) {
                    EventModel.instance().uploadAppKeys.value.let { list -> (list ?: mutableListOf()) }.apply {
                        val saKey = "S:$appKey"
                        val fKey = "F:$appKey"
                        // Each app key keeps at most one entry. For example, a success for key abc
                        // removes F:abc and adds S:abc. Any status other than exactly "success",
                        // including an empty one, counts as a failure.
                        if (uploadStatus == "success") {
                            remove(fKey)
                            if (!contains(saKey)) add(saKey)
                        } else {
                            remove(saKey)
                            if (!contains(fKey)) add(fKey)
                        }
                        EventModel.instance().uploadAppKeys.postValue(this)
                    }
                }
            }
        }
    }
}
