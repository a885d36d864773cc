/*
 * Shows a dialog listing A/B experiments for the app currently picked in AppModel.filterAppKey,
 * with a keyword box, a hit-type drop-down and chips from past searches. Whenever the app key
 * changes, the dialog swaps its list and loading observers to that app's AbModel, resets the model
 * and clears the keyword. The keyword box, drop-down and history chips all feed filters into that
 * same AbModel, and its showAbs and loading LiveData decide which of the placeholder or the list
 * is visible. Observers attached in onCreate are detached in onDestroy.
 */
package com.quick.qt.analytics.monitor.ui.sub

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.model.AbHitType
import com.quick.qt.analytics.monitor.model.AbInfo
import com.quick.qt.analytics.monitor.model.AbModel
import com.quick.qt.analytics.monitor.model.AbSearch
import com.quick.qt.analytics.monitor.model.AppModel
import com.quick.qt.analytics.monitor.track.DevToolsTracker
import com.quick.qt.analytics.monitor.ui.component.BaseDialogView
import com.quick.qt.analytics.monitor.ui.component.DropMenu
import com.quick.qt.analytics.monitor.ui.component.PlaceholderView
import com.quick.qt.analytics.monitor.ui.component.SmallRoundText
import com.quick.qt.analytics.monitor.util.RestfulClient
import com.quick.qt.analytics.monitor.util.observeUntilRemoved
import org.json.JSONObject

class AbTest : BaseDialogView(R.layout.applog_devtools_sub_ab_test, "实验分流") {

    private lateinit var placeholder: PlaceholderView
    private lateinit var list: RecyclerView
    private lateinit var keyword: EditText
    private lateinit var history: LinearLayout
    private var observedAppId: String? = null
    private var removeHistoryObserver: (() -> Unit)? = null
    /**
     * Tapping a row first records the view on the row's own app model (abInfo.appId), then opens
     * the detail dialog for that experiment.
     */
    private val adaptor = AbRxAdaptor(object : OnItemClicked {
        override fun onClick(abInfo: AbInfo) {
            AbModel.instance(abInfo.appId).viewAbInfo(abInfo.id, abInfo.name)
            AbTestDetail(abInfo).show()
        }
    })

    override fun onCreate(view: View) {
        placeholder = view.findViewById(R.id.placeholder)
        list = view.findViewById(R.id.list)
        initList(view)
        initSearch(view)
        initHistory(view)
        // This must come after initSearch, because the app-change observer writes to the lateinit
        // keyword field and may run as soon as it is attached, if filterAppKey already holds a
        // value.
        AppModel.filterAppKey.observeForever(appIdChangeObserver)
    }

    override fun onDestroy() {
        // This removes the list and loading observers from the model of the app observed last.
        observedAppId?.let {
            AbModel.instance(it).showAbs.removeObserver(abListObserver)
            AbModel.instance(it).loading.removeObserver(loadingObserver)
        }
        AppModel.filterAppKey.removeObserver(appIdChangeObserver)
        removeHistoryObserver?.invoke()
        removeHistoryObserver = null
    }


    /**
     * An empty list shows the placeholder; any other list replaces the adapter's rows and shows
     * the list.
     */
    private val abListObserver = Observer<List<AbInfo>> {
        if (it.isEmpty()) {
            showEmpty()
        } else {
            showList()
            adaptor.setAbList(it)
        }
    }


    /**
     * Only true is handled here. A false value changes nothing, so the placeholder stays until the
     * next showAbs emission calls showList or showEmpty.
     */
    private val loadingObserver = Observer<Boolean> {
        if (it) showLoading()
    }

    private val appIdChangeObserver = Observer<String?> {
        // A null app key is ignored, so the observers stay on the app watched last.
        it?. let { appId ->
            observedAppId?.let { old ->
                AbModel.instance(old).showAbs.removeObserver(abListObserver)
                AbModel.instance(old).loading.removeObserver(loadingObserver)
            }
            observedAppId = appId
            AbModel.instance(appId).also { model ->
                model.reset()
                // Clearing the text fires afterTextChanged, which passes an empty keyword to
                // filterByKeyword on the app now held in filterAppKey. This runs after reset().
                keyword.setText("")
                model.showAbs.value?. let {abs -> abListObserver.onChanged(abs) }
                model.showAbs.observeForever(abListObserver)
                model.loading.observeForever(loadingObserver)
            }
        }
    }

    private fun showEmpty() {
        placeholder.visibility = View.VISIBLE
        // The text turns red when RestfulClient has no auth key stored for the current app key.
        // Otherwise a plain empty-list message is shown.
        if (!RestfulClient.openApiAuthKeyMap.containsKey(AppModel.filterAppKey.value)){
            placeholder.showText("获取实验列表前请先设置AK&SK", Color.parseColor("#F53F3F"))
        }else{
            placeholder.showText("未获取到任何实验~")
        }
        list.visibility = View.GONE
    }

    private fun showLoading() {
        placeholder.visibility = View.VISIBLE
        placeholder.showLoading("加载中...")
        list.visibility = View.GONE
    }


    private fun showList() {
        placeholder.visibility = View.GONE
        list.visibility = View.VISIBLE
    }


    private fun initList(view: View) {
        list.adapter = adaptor
        list.layoutManager = LinearLayoutManager(view.context)
        view.findViewById<DropMenu>(R.id.filter_type).let {
            // The menu shows each AbHitType value. On selection, getByValue maps the text back to
            // a type, and an unmatched value or a missing app key leaves the filter unchanged.
            it.setItems(AbHitType.values().map { it -> it.value })
            it.setOnSelectListener { value ->
                AppModel.filterAppKey.value?.let { appId ->
                    // 更新筛选条件
                    AbHitType.getByValue(value)?.let { abHitType -> AbModel.instance(appId).filterByAbHitType(abHitType) }
                }
            }
        }
    }

    private fun initHistory(view: View) {
        history = view.findViewById(R.id.history_container)
        history.visibility = View.GONE
        // The returned function detaches this observer and is called in onDestroy. Each emission
        // clears the container first, so chips from earlier emissions don't pile up.
        removeHistoryObserver = AbSearch.historySearchKeys.observeUntilRemoved {
            history.removeAllViews()
            if (it.isNotEmpty()) {
                history.visibility = View.VISIBLE
                it.forEach { key ->
                    val item = SmallRoundText(view.context, key).apply {
                        setOnClickListener {
                            // Setting the text also fires the keyword watcher in initSearch, which
                            // runs filterByKeyword as well. The cursor is then moved to the end of
                            // the key.
                            keyword.setText(key)
                            keyword.setSelection(key.length)
                            keyword.requestFocus()
                            AppModel.filterAppKey.value?.let { appId ->
                                AbModel.instance(appId).filterByKeyword(key)
                            }
                            DevToolsTracker.onEvent("click_abtest_history", JSONObject().apply {
                                put("key", key)
                            })
                        }
                    }

                    history.addView(item)
                }
            }
        }
    }

    private fun initSearch(view: View) {
        keyword = view.findViewById(R.id.keyword)
        // Returning true consumes every editor action, so the keyboard's action key does nothing
        // beyond what the text watcher already does.
        keyword.setOnEditorActionListener { _, _, _ ->
            true
        }
        keyword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    // 更新筛选条件
                    val key = editable.toString()
                    AppModel.filterAppKey.value?.let { appId -> AbModel.instance(appId).filterByKeyword(key) }
                    // Only non-empty keys are tracked, so the clear on an app switch sends no
                    // search event.
                    if (key.isNotEmpty()) DevToolsTracker.onEvent("devtools_search_abconfig", JSONObject().apply {
                        put("key", key)
                    })
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })
    }
}
