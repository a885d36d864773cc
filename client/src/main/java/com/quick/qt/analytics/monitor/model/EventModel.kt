/*
 * Keeps every received analytics event in originEvents and publishes a filtered, time-sorted copy
 * through showEvents for the monitor screen. Each mutator (add, setUpload, the filter setters,
 * clearEvents, resetFilter) changes state first and then calls filterEvents, which rebuilds the
 * whole shown list from scratch. add first asks updateEvent to merge an event whose id is already
 * known, and only appends when that fails, also feeding the bounded lastEvents queue. The class is
 * used as one shared instance from instance().
 */
package com.quick.qt.analytics.monitor.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quick.qt.analytics.monitor.QTSdkMonitor
import com.quick.qt.analytics.monitor.ui.component.SortDirection
import com.quick.qt.analytics.monitor.util.MAX_FLOATING_EVENT_SIZE
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

class EventModel : ViewModel() {

    /**
     * Events before this index are hidden, not deleted; e.g. clearing with 30 stored events sets
     * it to 30, so only later adds are shown.
     */
    private var subIndex = 0 // 取子列表的起始坐标
    val originEvents: MutableList<EventInfo> = CopyOnWriteArrayList() // 原始事件列表，clear时视配置删除或只更改subIndex索引
    private val lastEvents = ConcurrentLinkedQueue<EventInfo>() // 最新的20条事件缓存
    /**
     * Only raised in add; updateEvent treats any event strictly newer than this as new and skips
     * the id search.
     */
    private var lastEventTime = 0L // 最新事件时间戳，大于它的事件直接视为新事件
    val receivedAppKeys = MutableLiveData<MutableList<String>>() // 该设备接收到的 appkeys
    val savedAppKeys = MutableLiveData<MutableList<String>>() // 该设备上保存的 appkeys
    val uploadAppKeys = MutableLiveData<MutableList<String>>() // 该设备上已上传的 appkeys
    val showEvents: MutableLiveData<List<EventInfo>> = MutableLiveData<List<EventInfo>>() // 通知界面刷新 Events
    val eventTypes = MutableLiveData<List<String>>() // 通知界面刷新 Event types

    private var type = "" // 事件类型筛选器条件
    private var filter = "" // 文字筛选器条件
    private var sort = SortDirection.DESC // 排序方式
    private var scope = EventSearchScope.ALL // 搜索范围

    private var _filterAppKey = ""  // 按 appKey 筛选
    private var _filterLocalStatus = -1  // 本地状态筛选：-1=全部，其余为对应 EventProgress.value
    private var _filterRemoteStatus = -1  // 远端状态筛选：-1=全部，其余为对应 managementStatus

    private val eventDao: Unit by lazy {
    }

    @Synchronized
    fun add(event: EventInfo) = Unit
        .run { // 优先更新原始列表
            // An event with a known id returns true here even when its progress is not newer, so
            // it is never appended twice.
            if (!updateEvent(event)) { // 更新失败时才需要添加
                lastEventTime = if (event.time > lastEventTime) event.time else lastEventTime // 更新最后事件时间戳
                originEvents.add(event) // 更新失败，需要添加
                lastEvents.add(event) // 同时维护缓存列表
                // poll drops the head, which is the oldest entry, since new events are appended at
                // the tail.
                if (lastEvents.size > MAX_FLOATING_EVENT_SIZE) lastEvents.poll() // 最新数据有限，维护长度不超过20
            }
        }
        .run {
            filterEvents(originEvents) // 过滤事件，修改事件展示列表
        }

    @Synchronized
    fun setUpload(ids: Iterable<String>, status: String) = Unit
        .run { // 优先更新原始列表
            // Every stored event whose id is in ids is marked; only the exact status "success"
            // counts as uploaded, and any other string marks it UPLOAD_FAILED.
            originEvents
                .filter { ids.contains(it.id) }
                .forEach { it.uploadTime = System.currentTimeMillis(); it.progress = if (status == "success") EventProgress.UPLOADED else EventProgress.UPLOAD_FAILED }
        }
        .run {
            filterEvents(originEvents) // 过滤事件，修改事件展示列表
        }

    fun type(type: String) = run { this.type = type }
        .run { filterEvents(originEvents) } // 过滤事件，修改事件展示列表

    fun sort(sort: SortDirection) = run { this.sort = sort }
        .run { filterEvents(originEvents) } // 过滤事件，修改事件展示列表

    fun searchScope(scope: EventSearchScope) = run { this.scope  = scope }
        .run { filterEvents(originEvents) } // 过滤事件，修改事件展示列表

    fun filter(filter: String) = run { this.filter = filter }
        .run { filterEvents(originEvents) } // 过滤事件，修改事件展示列表

    @Synchronized
    fun clearEvents() {
        // In the hiding branch originEvents keeps the old events, so updateEvent can still find
        // and merge them by id.
        if (QTSdkMonitor.isRemoveEventWhenClear) originEvents.clear() else subIndex = originEvents.size
        filterEvents(originEvents)
    }

    fun setWarningNum() {
        originEvents.forEach {
            it.setWarningNum()
        }
        filterEvents(originEvents)
    }

    // 过滤并排序事件，通知界面刷新
    @Synchronized
    private fun filterEvents(events: MutableList<EventInfo>) {
        val filtered = events.drop(subIndex).filter { !filterEvent(it) } // 经过筛选条件过滤的事件列表
        // sortedBy is stable, so events with equal time keep arrival order; e.g. times 5, 2, 9
        // sort to 2, 5, 9 and DESC reverses that to 9, 5, 2.
        val sorted = filtered.let { if (it.size > 1) it.sortedBy { event -> event.time } else it } // 排序事件
            .let { if (sort == SortDirection.DESC) it.reversed() else it }
            .toMutableList()
        // postValue lets this run off the main thread; LiveData delivers on the main thread and
        // may keep only the last of several quick posts.
        showEvents.postValue(sorted)
    }

    // 更新事件进度，找到同 id 的事件：true；未找到：false
    private fun updateEvent(e: EventInfo): Boolean {
        if (originEvents.isEmpty()) return false // 列表为空，直接更新失败，添加
        if (e.time > lastEventTime) return false // 事件时间戳大于最新事件时间戳，可以判定为新事件，直接更新失败，添加
        val info = originEvents.find { e.id == it.id } ?: return false // 未找到，更新失败，添加
        // Enum comparison follows declaration order, so a stored DB_SAVED is not overwritten by an
        // incoming ACCEPTED, but is by PACKED.
        if (info.progress < e.progress) {
            info.progress = e.progress // 更新事件进度状态
            info.json = e.json // 更新事件Json
            info.jsonString = e.jsonString
            // 若已有 appKey，不覆盖
            val oldAppKey = info.getAppKey()
            if (oldAppKey.isNullOrEmpty()) {
                info.setAppKey(e.getAppKey())
            }
        }
        return true // 更新成功
    }

    // 根据筛选器的条件，过滤事件，符合筛选条件的不需要展示，返回 true
    private fun filterEvent(e: EventInfo): Boolean {
        // 按 appKey 筛选
        if (_filterAppKey.isNotEmpty() && e.getAppKey() != _filterAppKey) {
            // Checks run in order and the first mismatch hides the event; returning false means it
            // is shown.
            return true  // appKey 不匹配，过滤掉
        }

        // 类型筛选
        if (type.isNotEmpty() && e.type != type) return true // 类型筛选器，类型不同，直接返回
        // 文字筛选
        if (filter.isNotEmpty()) { // 按搜索范围筛选
            // The lowercase copy serves the NAME and ALL scopes; the regex branch compiles the raw
            // filter with CASE_INSENSITIVE instead.
            val filterLowercase = filter.lowercase(Locale.getDefault())
            if (scope == EventSearchScope.NAME_REGEX) { // 正则搜索
                // An invalid pattern (PatternSyntaxException) hides every event.
                val regex = try { Pattern.compile(filter, Pattern.CASE_INSENSITIVE) } catch (ex: PatternSyntaxException) { return true }
                // find matches anywhere in the name; e.g. "pay" matches "app_pay_done" without
                // anchors.
                if (!regex.matcher(e.name).find()) return true
            } else if (scope == EventSearchScope.NAME) { // 仅搜索事件名
                if (!isContainsWords(e.name, filterLowercase)) return true
            } else if (scope == EventSearchScope.ALL) { // 搜索所有字段
                // ALL searches the event's jsonString rather than separate fields.
                if (!isContainsWords(e.jsonString, filterLowercase)) return true
            }
        }
        // 本地状态筛选
        if (_filterLocalStatus != -1 && e.progress.value != _filterLocalStatus) {
            return true  // 本地状态不匹配，过滤掉
        }
        // 远端状态筛选
        if (_filterRemoteStatus != -1 && e.managementStatus != _filterRemoteStatus) {
            return true  // 远程状态不匹配，过滤掉
        }
        return false
    }

    // 设置 appKey 筛选
    fun filterAppKey(appKey: String) {
        _filterAppKey = appKey
        filterEvents(originEvents)
    }

    // 设置本地状态筛选
    fun filterLocalStatus(status: Int) {
        _filterLocalStatus = status
        filterEvents(originEvents)
    }

    // 设置远端状态筛选
    fun filterRemoteStatus(status: Int) {
        _filterRemoteStatus = status
        filterEvents(originEvents)
    }

    // 重置所有筛选维度
    @Synchronized
    fun resetFilter() {
        type = ""
        filter = ""
        sort = SortDirection.DESC
        scope = EventSearchScope.ALL
        subIndex = 0
        // Recomputing lastEventTime from the kept events makes an add with a known id look it up before appending.
        lastEventTime = originEvents.maxOfOrNull { it.time } ?: 0L
        _filterAppKey = ""
        _filterLocalStatus = -1
        _filterRemoteStatus = -1
        filterEvents(originEvents)
    }

    // 获取最近的 count 条事件，最新的在前
    fun lastEvents(count: Int): List<EventInfo> {
        // The queue is copied, reversed to newest first and cut to count; e.g. queue a, b, c with
        // count 2 gives c, b; a negative count makes subList throw.
        val list = lastEvents.toMutableList()
        list.reverse()
        return list.subList(0, count.coerceAtMost(list.size))
    }

    // 文字是否包含关键字，多关键字空格分隔，只要有一个关键字，就算包含
    private fun isContainsWords(words: String, lowerFilter: String): Boolean {
        val wordsLowercase = words.lowercase(Locale.getDefault())
        // Splitting on single spaces leaves empty pieces for repeated spaces, which are skipped;
        // one matching word is enough, e.g. "login pay" matches a name containing "pay".
        val filterWords = lowerFilter.split(" ")
        filterWords.forEach {
            if (it.isNotEmpty() && wordsLowercase.contains(it)) {
                return true
            }
        }
        return false
    }

    companion object {

        private var eventModel: EventModel? = null

        /**
         * Synchronized on the companion so concurrent first calls create only one instance; it is
         * built directly, not through a ViewModelProvider.
         */
        @Synchronized
        fun instance(): EventModel {
            if (eventModel == null) {
                eventModel = EventModel()
            }
            return eventModel!!
        }
    }
}
