/*
 * Builds a monitoring view that lists tracked events, with a search box, drop-down filters,
 * counters, a clear action and an export that shares the events as a file. The init block inflates
 * the layout and wires every control. It then subscribes to the app key so that metadata changes
 * redraw the rows, and attach and detach add and drop that subscription. Each filter control
 * passes its choice to the shared EventModel instance. The list and the counters change only in
 * the showEvents observer, and the companion maps turn drop-down labels into the values EventModel
 * takes.
 */
package com.quick.qt.analytics.monitor.ui

import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.StrictMode
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.model.AppModel
import com.quick.qt.analytics.monitor.model.EventInfo
import com.quick.qt.analytics.monitor.model.EventModel
import com.quick.qt.analytics.monitor.model.EventProgress
import com.quick.qt.analytics.monitor.model.EventSearchScope
import com.quick.qt.analytics.monitor.model.LogModel
import com.quick.qt.analytics.monitor.track.DevToolsTracker
import com.quick.qt.analytics.monitor.ui.component.DialogView
import com.quick.qt.analytics.monitor.ui.component.DropMenu
import com.quick.qt.analytics.monitor.ui.component.DropMenuListener
import com.quick.qt.analytics.monitor.ui.component.IconTextView
import com.quick.qt.analytics.monitor.ui.component.MoreBtn
import com.quick.qt.analytics.monitor.ui.component.NavItemView
import com.quick.qt.analytics.monitor.ui.component.ResetBtn
import com.quick.qt.analytics.monitor.ui.component.SortDirection
import com.quick.qt.analytics.monitor.util.observeUntilRemoved
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.io.PrintWriter
import org.json.JSONObject

/**
 * A FrameLayout, not a framework Fragment, and the two-argument constructor lets it be inflated
 * from XML.
 */
class EventFragment constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    companion object {
        /**
         * These maps live in the companion, so every instance shares them. mutableMapOf keeps
         * insertion order, so keys.toList() in initSpinners lists the labels in the order the init
         * block below adds them.
         */
        val searchScopeMap: MutableMap<String, EventSearchScope> = mutableMapOf()
        val searchTypeMap: MutableMap<String, String> = mutableMapOf()
        val searchLocalStatusMap: MutableMap<String, Int> = mutableMapOf()
        val searchSortStatusMap: MutableMap<String, SortDirection> = mutableMapOf()

        init {
            searchScopeMap["模糊搜索"] = EventSearchScope.ALL
            searchScopeMap["事件名搜索"] = EventSearchScope.NAME
            searchScopeMap["事件名正则搜索"] = EventSearchScope.NAME_REGEX

            searchTypeMap["全部类型"] = ""
            searchTypeMap["自定义事件"] = "EVENT_V3_0"
            searchTypeMap["预置事件"] = "EVENT_V3_1"
            searchTypeMap["全埋点事件"] = "EVENT_V3_2"

            // -1 is the value of the first label and also the fallback in initSpinners when a
            // chosen label is not in this map.
            searchLocalStatusMap["全部上报状态"] = -1
            searchLocalStatusMap["已创建"] = EventProgress.COLLECTED.value
            searchLocalStatusMap["已采集"] = EventProgress.ACCEPTED.value
            searchLocalStatusMap["已缓存"] = EventProgress.DB_SAVED.value
            searchLocalStatusMap["上报成功"] = EventProgress.UPLOADED.value
            searchLocalStatusMap["上报失败"] = EventProgress.UPLOAD_FAILED.value

            searchSortStatusMap["时间正序排列"] = SortDirection.ASC
            searchSortStatusMap["时间逆序排列"] = SortDirection.DESC
        }
    }

    /**
     * Each holds the remover that observeUntilRemoved returned, and null means not subscribed.
     * onAttachedToWindow checks for null before it subscribes again.
     */
    private var removeMetaObserver: (() -> Unit)? = null
    private var removeAppKeyObserver: (() -> Unit)? = null

    /**
     * initLayout must run first, because the metadata callback set up by observeAppKey reads
     * content, a lateinit that initList assigns, and reading it earlier throws.
     */
    init {
        initLayout()

        observeAppKey()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On the first attach the init block has already subscribed, so the null check avoids a
        // second observer. After a detach has cleared the removers, this subscribes again.
        if (removeAppKeyObserver == null) observeAppKey()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Both removers are reset to null so that a later attach knows it must subscribe again.
        removeAppKeyObserver?.invoke()
        removeAppKeyObserver = null
        removeMetaObserver?.invoke()
        removeMetaObserver = null
    }

    private fun observeAppKey() {
        // Each value of filterAppKey replaces the observer on the previous app's eventMetaArray.
        // Any metadata change redraws the rows through the adapter.
        removeAppKeyObserver = AppModel.filterAppKey.observeUntilRemoved {
            removeMetaObserver?.invoke()
            removeMetaObserver = AppModel.instance(it).eventMetaArray.observeUntilRemoved { _ ->
                content.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * The four counters are assigned in initStatistics, which initList calls, and only the
     * showEvents observer updates them.
     */
    private lateinit var eventTotalNum: IconTextView
    private lateinit var eventSuccessNum: IconTextView
    private lateinit var eventInDbNum: IconTextView
    private lateinit var eventWarningNum: IconTextView
    private lateinit var content: RecyclerView
    private lateinit var keyword: EditText

    private fun initLayout() {
        inflate(context, R.layout.applog_devtools_fragment_event, this)
        val body: LinearLayout = findViewById(R.id.body)
        val layoutTransition = body.layoutTransition
        // enableTransitionType exists only from API 16, and CHANGING animates size changes of body
        // when its children are shown or hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        }

        // initSearch assigns keyword, which the reset button wired in initSpinners later clears.
        initSearch()
        initClean()
        initShare()
        initSpinners()
        initList()
    }

    private fun initSearch() {
        keyword = findViewById(R.id.keyword)
        keyword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                // Every edit, clearing included, sends the whole text to filter. Only non-empty
                // text is reported, so typing "abc" reports "a", "ab" and "abc" as three search
                // events.
                val keyStr = s.toString()
                EventModel.instance().filter(keyStr)
                if (keyStr.isNotEmpty()) {
                    DevToolsTracker.onEvent("search_event", JSONObject().apply { put("key", keyStr) })
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        keyword.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || // 搜索按键action
                (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) // 回车键
            ) {
                // afterTextChanged has already applied this text, so the search key only reports
                // the term again and closes the keyboard.
                val searchKey = v.text.toString()
                if (searchKey.isNotEmpty()) {
                    DevToolsTracker.onEvent("search_event", JSONObject().apply { put("key", searchKey) })
                }
                hideKeyboard(v)
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            false
        }

        keyword.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                hideKeyboard(v)
            }
        }
        val moreBtn: MoreBtn = findViewById(R.id.more_btn)
        val resetBtn: ResetBtn = findViewById(R.id.reset_btn)
        val hideBlock: View = findViewById(R.id.hide_block)
        val filterMorePanel: LinearLayout = findViewById(R.id.filter_more_panel)
        // The more button and the hide block switch the same three views in opposite directions.
        // One shows the panel and the reset button and hides the more button, and the other undoes
        // that.
        moreBtn.setOnClickListener(object: OnClickListener {
            override fun onClick(v: View) {
                filterMorePanel.visibility = View.VISIBLE
                moreBtn.visibility = View.GONE
                resetBtn.visibility = View.VISIBLE
            }
        })
        hideBlock.setOnClickListener(object: OnClickListener {
            override fun onClick(v: View) {
                filterMorePanel.visibility = View.GONE
                moreBtn.visibility = View.VISIBLE
                resetBtn.visibility = View.GONE
            }
        })

    }

    /**
     * The as? cast with ?. makes this do nothing when the service is not an InputMethodManager.
     */
    private fun hideKeyboard(v: View) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(v.windowToken, 0)
    }

    private fun initClean() {
        val clean: View = findViewById(R.id.clear)
        clean.setOnClickListener(object: OnClickListener {
            override fun onClick(v: View) {
                // clearEvents runs only from the listener handed to the dialog, never directly
                // from the clear click.
                DialogView.showConfirmDialog(
                    "确认清空列表？",
                    "确认后事件将清空",
                    "清空",
                    "取消",
                    object: OnClickListener {
                        override fun onClick(v: View?) {
                            EventModel.instance().clearEvents()
                        }
                    }
                )
            }
        })
    }

    private fun initShare() {
        val share: View = findViewById(R.id.share)
        share.setOnClickListener(object: OnClickListener {
            override fun onClick(v: View) {
                // The file sits in app-private storage under a fixed name, and FileOutputStream
                // truncates it, so each share overwrites the last export.
                val dir = File(context.filesDir, "applog_devtools")
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val eventFile = File(dir.path, "event_log.txt");

                try {
                    val out: OutputStream = FileOutputStream(eventFile);
                    val writer = PrintWriter(out)
                    // Writes one JSON string per line from originEvents, not from the displayed
                    // showEvents list.
                    for (event in EventModel.instance().originEvents) {
                        writer.println(event.toJsonString())
                    }
                    writer.close()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        val builder = StrictMode.VmPolicy.Builder()
                        StrictMode.setVmPolicy(builder.build())
                        builder.detectFileUriExposure()
                    }
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    // NEW_TASK is needed to start an activity from a non-Activity context, and the
                    // read grant lets the receiving app open the content URI.
                    shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // getUriForFile uses the package name as the authority, so a FileProvider with
                    // that authority covering this directory must be declared. Otherwise it
                    // throws, and the catch below handles it.
                    shareIntent.putExtra(
                        Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(
                            context,
                            context.packageName,
                            eventFile
                        )
                    )
                    shareIntent.type = "*/*"
                    context.startActivity(Intent.createChooser(shareIntent, "分享"))
                } catch (t: Throwable) {
                    t.printStackTrace()
                }

                // size is the originEvents count at click time, whether or not the export
                // succeeded.
                DevToolsTracker.onEvent("devtools_share_log", JSONObject().apply {
                    put("size", EventModel.instance().originEvents.size)
                })
            }
        })
    }

    private fun initSpinners() {
        val searchScope: DropMenu = findViewById(R.id.search_scope)
        searchScope.setItems(searchScopeMap.keys.toList())
        searchScope.setOnSelectListener(object: DropMenuListener {
            override fun onSelect(value: String) {
                // An unknown label falls back to ALL.
                EventModel.instance().searchScope(searchScopeMap[value] ?: EventSearchScope.ALL)
            }
        })

        val type: DropMenu = findViewById(R.id.type)
        type.setItems(searchTypeMap.keys.toList())
        type.setOnSelectListener(object: DropMenuListener {
            override fun onSelect(value: String) {
                EventModel.instance().type(searchTypeMap[value] ?: "")
            }
        })
        // Replaces the type menu's items with each value eventTypes emits. An item that is not a
        // key of searchTypeMap makes the lookup above fall back to the same value as the first
        // label.
        EventModel.instance().eventTypes.observeForever{
            type.setItems(it)
        }

        val sortDrop: DropMenu = findViewById(R.id.filter_sort_status)
        sortDrop.setItems(searchSortStatusMap.keys.toList())
        sortDrop.setOnSelectListener(object: DropMenuListener {
            override fun onSelect(value: String) {
                // An unknown label falls back to DESC.
                EventModel.instance().sort(searchSortStatusMap[value] ?: SortDirection.DESC)
            }
        })

        val filterStatusDrop: DropMenu = findViewById(R.id.filter_local_status)
        filterStatusDrop.setItems(searchLocalStatusMap.keys.toList())
        filterStatusDrop.setOnSelectListener(object: DropMenuListener {
            override fun onSelect(value: String) {
                EventModel.instance().filterLocalStatus(searchLocalStatusMap[value] ?: -1)
            }
        })

        val resetBtn: ResetBtn = findViewById(R.id.reset_btn)
        resetBtn.setOnClickListener(object: OnClickListener {
            override fun onClick(v: View) {
                // Clearing the text fires afterTextChanged, so filter runs with empty text before
                // the menus are reset. resetFilter runs last.
                keyword.text.clear()
                sortDrop.reset()
                filterStatusDrop.reset()
                type.reset()
                searchScope.reset()
                EventModel.instance().resetFilter()
            }
        })
    }

    private fun initStatistics() {
        eventTotalNum = findViewById(R.id.event_total_num)
        eventSuccessNum = findViewById(R.id.event_success_num)
        eventInDbNum = findViewById(R.id.event_db_num)
        eventWarningNum = findViewById(R.id.event_warning_num)
    }

    private fun initList() {
        initStatistics()
        content = findViewById(R.id.content)
        val adaptor = EventRxAdaptor()
        content.adapter = adaptor
        content.layoutManager = LinearLayoutManager(context)
        // An event counts as a success when its progress is exactly UPLOADED. It counts as in the
        // database when its progress is ordered at or after DB_SAVED but is not UPLOADED. Warnings
        // are counted on their own, so an UPLOADED event with warningNum 2 adds 1 to success and 1
        // to warnings.
        EventModel.instance().showEvents.observeForever(object: Observer<List<EventInfo>> {
            override fun onChanged(events: List<EventInfo>) {
                var uploadNum = 0
                var warningNum = 0
                var numInDb = 0
                for (event in events) {
                    if (event.progress == EventProgress.UPLOADED) {
                        uploadNum ++
                    } else if (event.progress >= EventProgress.DB_SAVED) {
                        numInDb++
                    }
                    if (event.warningNum > 0) {
                        warningNum ++
                    }
                }
                // The rows are replaced before the counters, and the total is the size of the
                // filtered list passed in.
                adaptor.setEvents(events)
                eventTotalNum.setNum(events.size)
                eventSuccessNum.setNum(uploadNum)
                eventWarningNum.setNum(warningNum)
                eventInDbNum.setNum(numInDb)
            }
        })
    }

    fun setNavBtn(navBtn: NavItemView) {
        // The nav button is not used by this view.
    }

}
