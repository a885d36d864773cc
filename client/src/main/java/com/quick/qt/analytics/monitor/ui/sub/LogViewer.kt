/*
 * Shows a dialog for browsing the debug log held in LogModel. A RecyclerView follows
 * LogModel.showLogs, while the keyword box, the level and sort menus and the reset button push
 * filter changes into LogModel, which then publishes a new list. The share button dumps every
 * entry of originLogs to a file and offers it through a chooser. Setup runs in onCreate in a fixed
 * order, and the observer added there is removed in onDestroy. When built with hasError true, the
 * filter panel opens with the ERROR level already applied.
 */
package com.quick.qt.analytics.monitor.ui.sub

import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.StrictMode
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quick.qt.analytics.middle.log.LogInfo
import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.model.LogModel
import com.quick.qt.analytics.monitor.track.DevToolsTracker
import com.quick.qt.analytics.monitor.ui.component.BaseDialogView
import com.quick.qt.analytics.monitor.ui.component.DialogView
import com.quick.qt.analytics.monitor.ui.component.DropMenu
import com.quick.qt.analytics.monitor.ui.component.DropMenuListener
import com.quick.qt.analytics.monitor.ui.component.MoreBtn
import com.quick.qt.analytics.monitor.ui.component.ResetBtn
import com.quick.qt.analytics.monitor.ui.component.SortDirection
import com.quick.qt.analytics.monitor.util.getExceptionStackString

import java.io.File
import java.io.FileOutputStream
import java.io.PrintWriter

import org.json.JSONObject

class LogViewer : BaseDialogView {

    /**
     * Set once by the constructors; true opens the extra filter panel and preselects the ERROR
     * level.
     */
    private val hasError: Boolean

    companion object {
        /**
         * mutableMapOf keeps insertion order, so the drop-down lists these labels in the order
         * written here. The first label maps to -1, the same value used as the fallback when a
         * chosen label is not found.
         */
        val moduleMap = mutableMapOf<String, Int>().apply {
            this["模块不限"] = -1
            this["设备注册"] = 1
            this["AB实验"] = 2
            this["ALink"] = 3
            this["埋点"] = 4
            this["数据库"] = 5
            this["埋点验证"] = 6
            this["视图曝光"] = 7
            this["内部监控"] = 8
            this["用户属性"] = 9
            this["圈选"] = 10
            this["网络请求"] = 11
            this["其他"] = 0
        }

        /**
         * Maps labels for the level menu, from VERBOSE 1 up to ASSERT 6; picking ERROR passes 5 to
         * LogModel.level.
         */
        val levelMap = mutableMapOf<String, Int>().apply {
            this["Level不限"] = -1
            this["VERBOSE"] = 1
            this["DEBUG"] = 2
            this["INFO"] = 3
            this["WARNING"] = 4
            this["ERROR"] = 5
            this["ASSERT"] = 6
        }

        /**
         * Only two sort choices exist; an unknown label falls back to DESC in initSpinners.
         */
        val searchSortStatusMap = mutableMapOf<String, SortDirection>().apply {
            this["时间正序排列"] = SortDirection.ASC
            this["时间逆序排列"] = SortDirection.DESC
        }
    }

    constructor() : super(R.layout.applog_devtools_fragment_log, "调试日志") {
        hasError = false
    }

    constructor(hasError: Boolean) : super(R.layout.applog_devtools_fragment_log, "调试日志") {
        this.hasError = hasError
    }

    private lateinit var content: RecyclerView
    private lateinit var keyword: EditText
    /**
     * Kept so onDestroy can detach the observeForever registration; it is null before initList
     * runs and after onDestroy.
     */
    private var logObserver: Observer<List<LogInfo>>? = null

    override fun onCreate(view: View) {
        initLayout(view)
    }

    override fun onDestroy() {
        // observeForever is not tied to a lifecycle, so without this removal LogModel would keep
        // updating, and holding, this dialog's adapter after it closes.
        logObserver?.let { LogModel.instance().showLogs.removeObserver(it) }
        logObserver = null
    }

    private fun initLayout(view: View) {
        val contentContainer: LinearLayout = view.findViewById(R.id.body)
        val layoutTransition = contentContainer.layoutTransition
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        }
        // initSearch must run before initSpinners, because the reset handler set there reads the
        // lateinit keyword field.
        initSearch(view)
        initClear(view)
        initShare(view)
        initSpinners(view)
        initList(view)
    }

    private fun initSearch(view: View) {
        keyword = view.findViewById(R.id.keyword)
        keyword.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Returning false leaves the action to the default editor handling; only the
                // keyboard is hidden here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event?.keyCode == KeyEvent.KEYCODE_ENTER)) {
                    hideKeyboard(v)
                }
                return false
            }
        })
        keyword.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (!hasFocus) {
                    hideKeyboard(v)
                }
            }
        }
        keyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit refilters, including the empty string left after clearing; only
                // non-empty text is reported to the tracker.
                val string = s?.toString() ?: return
                LogModel.instance().filter(string)
                if (string.isNotEmpty()) {
                    val built = JSONObject()
                    built.put("key", string)
                    DevToolsTracker.onEvent("devtools_search_log", built)
                }
            }
        })
        val moreBtn: MoreBtn = view.findViewById(R.id.more_btn)
        val resetBtn: ResetBtn = view.findViewById(R.id.reset_btn)
        val hideBtn: View = view.findViewById(R.id.hide_block)
        val panel: LinearLayout = view.findViewById(R.id.filter_more_panel)
        // Opened up front when the viewer is built for errors, without swapping the more and reset
        // buttons.
        if (hasError) {
            panel.visibility = View.VISIBLE
        }
        moreBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                panel.visibility = View.VISIBLE
                moreBtn.visibility = View.GONE
                resetBtn.visibility = View.VISIBLE
            }
        })
        hideBtn.setOnClickListener {
            panel.visibility = View.GONE
            moreBtn.visibility = View.VISIBLE
            resetBtn.visibility = View.GONE
        }
    }

    private fun hideKeyboard(v: View) {
        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE)
        if (imm is InputMethodManager) {
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    private fun initClear(view: View) {
        view.findViewById<View>(R.id.clear)
            .setOnClickListener {
                DialogView.showConfirmDialog(
                    "确认清空列表？",
                    "确认后日志将清空",
                    "清空",
                    "取消",
                    object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            LogModel.instance().clearLogs()
                        }
                    })
            }
    }

    private fun initShare(view: View) {
        view.findViewById<View>(R.id.share).setOnClickListener {
            // The file lives in app-private storage and FileOutputStream truncates it, so each
            // share writes a fresh dump of the full unfiltered list.
            val dir = File(view.context.filesDir, "applog_devtools")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val file = File(dir.path, "log.txt")
            try {
                val writer = PrintWriter(FileOutputStream(file))
                val allLogs = LogModel.instance().originLogs
                for (log in allLogs) {
                    var out = log.toString()
                    val throwable = log.throwable
                    if (throwable != null) {
                        // Skips entries whose text already carries a stacktrace, so the trace is
                        // not written twice.
                        if (!out.contains("stacktrace:")) {
                            out += ("\nstacktrace: " + getExceptionStackString(throwable))
                        }
                    }
                    writer.println(out)
                }
                writer.close()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // Install a default VM policy before handing the file out
                    val builder = StrictMode.VmPolicy.Builder()
                    StrictMode.setVmPolicy(builder.build())
                    builder.detectFileUriExposure()
                }
                val intent = Intent(Intent.ACTION_SEND)
                intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The authority is the package name, so a FileProvider with that authority must
                // cover this directory; getUriForFile throws otherwise, and the catch below
                // absorbs it.
                val uri = FileProvider.getUriForFile(
                    view.context,
                    view.context.packageName,
                    file
                )
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.type = "*/*"
                val chooser = Intent.createChooser(intent, "分享")
                // The chooser is started from a View's context, which may not be an Activity,
                // hence the new-task flag on both intents.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                view.context.startActivity(chooser)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            // Runs after the try, so the share event is tracked even when writing or sharing
            // failed.
            val built = JSONObject()
            built.put("size", LogModel.instance().originLogs.size)
            DevToolsTracker.onEvent("devtools_share_log", built)
        }
    }

    private fun initSpinners(view: View) {
        val level: DropMenu = view.findViewById(R.id.level)
        level.setItems(levelMap.keys.toList())
        level.setOnSelectListener(object : DropMenuListener {
            override fun onSelect(item: String) {
                LogModel.instance().level(levelMap.get(item) ?: -1)
            }
        })
        val sortStatus: DropMenu = view.findViewById(R.id.filter_sort_status)
        sortStatus.setItems(searchSortStatusMap.keys.toList())
        sortStatus.setOnSelectListener(object : DropMenuListener {
            override fun onSelect(item: String) {
                val direction = searchSortStatusMap.get(item)
                LogModel.instance().sort(direction ?: SortDirection.DESC)
            }
        })
        val reset: ResetBtn = view.findViewById(R.id.reset_btn)
        reset.setOnClickListener {
            // Clearing the text also fires afterTextChanged, which calls filter with an empty
            // string before resetFilter runs.
            keyword.text.clear()
            sortStatus.reset()
            level.reset()
            LogModel.instance().resetFilter()
        }
        // The menu selection and the LogModel level are set separately here, both to ERROR, which
        // maps to 5.
        if (hasError) {
            level.setSelectedItem("ERROR")
            LogModel.instance().level(levelMap.get("ERROR") ?: -1)
        }
    }

    private fun initList(view: View) {
        content = view.findViewById(R.id.content)
        val adaptor = LogRxAdaptor()
        content.adapter = adaptor
        content.layoutManager = LinearLayoutManager(view.context)
        val observer = object : Observer<List<LogInfo>> {
            override fun onChanged(logInfoList: List<LogInfo>) {
                adaptor.setLogs(logInfoList)
            }
        }
        logObserver = observer
        // observeForever delivers updates regardless of lifecycle state, which is why onDestroy
        // must remove it.
        LogModel.instance().showLogs.observeForever(observer)
    }
}
