/*
 * Holds received SDK log entries in originLogs and posts a filtered, time-sorted copy to showLogs.
 * Each setter stores one condition and then calls filterLogs, which skips the first subIndex
 * entries, drops logs matched by filterLog, sorts by time and posts the result. clearLogs either
 * deletes the stored logs or only hides them by moving subIndex. A single shared instance comes
 * from instance().
 */
package com.quick.qt.analytics.monitor.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quick.qt.analytics.middle.log.LogInfo
import com.quick.qt.analytics.monitor.QTSdkMonitor
import com.quick.qt.analytics.monitor.ui.component.SortDirection
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

class LogModel : ViewModel() {
    private var subIndex = 0 // 取子列表的起始坐标
    val originLogs: CopyOnWriteArrayList<LogInfo> = CopyOnWriteArrayList() // 原始日志列表，clear时视配置删除或只更改subIndex索引
    val showLogs = MutableLiveData<List<LogInfo>>()

    private var module = -1 // Log模块，-1即为所有模块
    private var filter = "" // 文字筛选器条件
    private var level = -1 // Log级别，-1便为所有级别
    private var sort = SortDirection.DESC // 排序方式

    private var _filterAppKey = ""  // 按 appKey 筛选（附加过滤）

    /**
     * Logs are always appended; unlike events there is no merge by id.
     */
    @Synchronized
    fun add(log: LogInfo) = Unit
        .run {
            originLogs.add(log)
        }
        .run {
            filterLogs() // 过滤日志，修改日志展示列表
        }

    fun module(module: Int) = run { this.module = module }
        .run { filterLogs() } // 过滤日志，修改日志展示列表

    fun sort(sort: SortDirection) = run { this.sort = sort }
        .run { filterLogs() } // 过滤日志，修改日志展示列表

    fun level(level: Int) = run { this.level = level }
        .run { filterLogs() } // 过滤日志，修改日志展示列表

    fun filter(filter: String) = run { this.filter = filter }
        .run { filterLogs() } // 过滤日志，修改日志展示列表

    /**
     * _filterAppKey is not touched here, so an appKey selection stays active after a reset.
     */
    fun resetFilter() = Unit
        .run {
            subIndex = 0
            module = -1
            filter = ""
            level = -1
            sort = SortDirection.DESC
        }
        .run { filterLogs() }

    fun clearLogs() {
        // With isRemoveLogWhenClear off, subIndex moves to the current size and later filterLogs
        // calls skip every earlier log.
        if (QTSdkMonitor.isRemoveLogWhenClear) originLogs.clear() else subIndex = originLogs.size
        filterLogs()
    }

    // 过滤并排序日志，通知界面刷新
    private fun filterLogs() {
        // drop returns a new list, so filtering never changes originLogs itself.
        val filtered = originLogs.drop(subIndex).filter { !filterLog(it) } // 经过筛选条件过滤的日志列表
        val sorted = filtered.let {
            if (it.size > 1) it.sortedBy { log ->
                log.time
            } else it
        } // 排序日志
            .let { if (sort == SortDirection.DESC) it.reversed() else it }
            .toMutableList()
        showLogs.postValue(sorted)
    }

    // 根据筛选器的条件，过滤日志，符合筛选条件的不需要展示，返回 true
    private fun filterLog(log: LogInfo): Boolean {
        // appKey 选择筛选器
        if (_filterAppKey.isNotEmpty() && log.appKey != null && log.appKey != _filterAppKey) return true  // appKey 不匹配，过滤掉
        // Logs with a null appKey pass the appKey check above; -1 for module shows every category.
        if (module > -1 && log.category != module) return true // 模块筛选器，模块不同，直接返回
        // level is a minimum; e.g. level 2 hides levels 0 and 1 and shows 2 and above.
        if (level > -1 && log.level < level) return true // 级别筛选器，级别低，直接返回
        // Unlike event search, every keyword must appear in log.toString(); e.g. "error net" needs
        // both words.
        if (filter.isNotEmpty()) { // 文字筛选，每个关键字都需包含
            val tagWords = log.toString().lowercase(Locale.getDefault())
            val filters = filter.lowercase(Locale.getDefault()).split(" ")
            filters.forEach {
                if (it.isNotEmpty() && !tagWords.contains(it)) {
                    return true
                }
            }
        }
        return false
    }

    // 设置 appKey 筛选
    fun filterAppKey(appKey: String) {
        _filterAppKey = appKey
        filterLogs()
    }

    companion object {

        private var logModel: LogModel? = null

        @Synchronized
        fun instance(): LogModel {
            if (logModel == null) {
                logModel = LogModel()
            }
            return logModel!!
        }
    }
}
