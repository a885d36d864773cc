/*
 * Shows the captured network requests in a dialog and lets the user search, filter, sort, clear
 * and share them. onCreate wires every widget, then registers networkObserver on NetworkModel's
 * networks LiveData with observeForever; from then on each list the model publishes goes straight
 * into the RecyclerView adapter, until onDestroy removes the observer. The search box, drop menus,
 * reset and clear controls only call into the shared NetworkModel singleton, so the visible list
 * changes only through that observer. Share writes the model's unfiltered originNetworks to a file
 * and offers it through a system chooser.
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
import android.view.View.OnFocusChangeListener
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.model.LogModel
import com.quick.qt.analytics.monitor.model.NetworkInfo
import com.quick.qt.analytics.monitor.model.NetworkMethod
import com.quick.qt.analytics.monitor.model.NetworkModel
import com.quick.qt.analytics.monitor.track.DevToolsTracker
import com.quick.qt.analytics.monitor.ui.EventFragment
import com.quick.qt.analytics.monitor.ui.component.BaseDialogView
import com.quick.qt.analytics.monitor.ui.component.DialogView
import com.quick.qt.analytics.monitor.ui.component.DropMenu
import com.quick.qt.analytics.monitor.ui.component.DropMenuListener
import com.quick.qt.analytics.monitor.ui.component.MoreBtn
import com.quick.qt.analytics.monitor.ui.component.ResetBtn
import com.quick.qt.analytics.monitor.ui.component.SortDirection
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.io.PrintWriter

/**
 * A dialog built from the network layout with a fixed title; the companion maps are static, so
 * every instance shares them.
 */
internal class NetworkViewer : BaseDialogView(R.layout.applog_devtools_fragment_network, "网络抓包") {
  companion object {
    /**
     * Maps each type-menu label to the path fragment passed to filterPath; LinkedHashMap keeps
     * insertion order, which becomes the menu order.
     */
    val typeMap: MutableMap<String, String> = LinkedHashMap()

    /**
     * Maps each method-menu label to the NetworkMethod passed to filterMethod, in insertion order.
     */
    val methodMap: MutableMap<String, NetworkMethod> = LinkedHashMap()

    val searchSortStatusMap: MutableMap<String, SortDirection> = LinkedHashMap()

    /**
     * Runs once when the companion is first loaded; the order of these puts fixes the order of the
     * drop-menu items.
     */
    init {
      typeMap["接口不限"] = ""
      typeMap["上报事件接口"] = "/unify_logs"
      typeMap["零号报文"] = "/zcfg"
      typeMap["分享功能"] = "/share/getShareId"
      typeMap["服务配置接口"] = "/im/ar"
      methodMap["方式不限"] = NetworkMethod.ALL
      methodMap["POST"] = NetworkMethod.POST
      methodMap["GET"] = NetworkMethod.GET
      searchSortStatusMap["时间正序排列"] = SortDirection.ASC
      searchSortStatusMap["时间逆序排列"] = SortDirection.DESC
    }
  }

  private val adaptor = NetworkRxAdaptor()
  /**
   * Set in initSearch; the reset listener from initSpinners reads it, so initSearch must run
   * first.
   */
  private lateinit var keyword: EditText
  private lateinit var content: RecyclerView
  /**
   * initSearch comes before initSpinners because reset uses keyword. observeForever ignores
   * lifecycles, so the observer stays until onDestroy removes it, and any value already held is
   * delivered at once.
   */
  override fun onCreate(view: View) {
    val body = view.findViewById<LinearLayout>(R.id.body)
    val layoutTransition = body.getLayoutTransition()
    // enableTransitionType needs API 16; CHANGING lets the body animate when the more panel
    // appears or disappears.
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }
    initSearch(view)
    initClear(view)
    initSpinners(view)
    initList(view)
    initShare(view )
    NetworkModel.instance().networks.observeForever(networkObserver)
  }

  override fun onDestroy() {
    NetworkModel.instance().networks.removeObserver(networkObserver)
  }

  private fun initSearch(parent: View) {
    keyword = parent.findViewById(R.id.keyword)
    // Both the IME search action and a hardware Enter hide the keyboard; returning false leaves
    // the default handling in place.
    keyword.setOnEditorActionListener(TextView.OnEditorActionListener { view, actionId, event ->
      if (actionId == EditorInfo.IME_ACTION_SEARCH) hideKeyboard(view) else if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) hideKeyboard(
        view
      )
      false
    })
    keyword.onFocusChangeListener = OnFocusChangeListener { view, hasFocus -> if (!hasFocus) hideKeyboard(view) }
    keyword.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
      override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
      // Each edit re-filters the model with the whole current text, even when that text is empty,
      // as after reset; only non-empty text is tracked.
      override fun afterTextChanged(editable: Editable?) {
        val key = editable.toString()
        NetworkModel.instance().filter(key)
        if (key.isNotEmpty()) {
          val extra = JSONObject()
          extra.put("key", key)
          DevToolsTracker.onEvent("devtools_search_net", extra)
        }
      }
    })
    val moreBtn = parent.findViewById<MoreBtn>(R.id.more_btn)
    val resetBtn = parent.findViewById<ResetBtn>(R.id.reset_btn)
    val hideView = parent.findViewById<View>(R.id.hide_block)
    val morePanel = parent.findViewById<LinearLayout>(R.id.filter_more_panel)
    // Opening the panel swaps the more button for reset, so reset is visible only while the panel
    // is open.
    moreBtn.setOnClickListener {
      morePanel.visibility = View.VISIBLE
      moreBtn.visibility = View.GONE
      resetBtn.visibility = View.VISIBLE
    }
    hideView.setOnClickListener {
      morePanel.visibility = View.GONE
      moreBtn.visibility = View.VISIBLE
      resetBtn.visibility = View.GONE
    }
  }

  private fun hideKeyboard(view: View) {
    // The safe cast gives null if the service is unavailable, and the hide call is then skipped.
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
  }

  private fun initClear(parent: View) {
    parent.findViewById<View>(R.id.clear).setOnClickListener {
      DialogView.showConfirmDialog(
        "确认清空列表？", "确认后网络请求将清空", "清空", "取消",
        View.OnClickListener {
          // Runs only when the confirm button is pressed.
          NetworkModel.instance().clearNets()
        }
      )
    }
  }

  /**
   * Hands every list the model publishes to the adapter, which renders it.
   */
  private val networkObserver =
    Observer<List<NetworkInfo>> { networks -> adaptor.setData(networks) }

  private fun initShare(parent: View) {
    parent.findViewById<View>(R.id.share).setOnClickListener {
      val context: Context = parent.context
      val filesDir: File = context.getFilesDir()
      val appLogDir = File(filesDir, "applog_devtools")
      // FileOutputStream fails when the parent directory is missing, so it is created first.
      if (!appLogDir.exists()) {
        appLogDir.mkdirs()
      }
      val file = File(appLogDir.path, "net_log.txt")
      try {
        // Opening the stream truncates the file, so each share contains only the current entries,
        // one JSON object per line.
        val out: OutputStream = FileOutputStream(file)
        val writer = PrintWriter(out)
        for (network in NetworkModel.instance().originNetworks) {
          writer.println(network.toJson().toString())
        }
        // Closing flushes the PrintWriter before the file is handed to another app.
        writer.close()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
          val builder = StrictMode.VmPolicy.Builder()
          StrictMode.setVmPolicy(builder.build())
          builder.detectFileUriExposure()
        }
        val intent = Intent(Intent.ACTION_SEND)
        // NEW_TASK is set because the context may not be an activity; the read grant lets the
        // receiver open the content URI, whose authority is the package name.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra(
          Intent.EXTRA_STREAM,
          FileProvider.getUriForFile(parent.context, parent.context.packageName, file)
        )
        intent.type = "*/*"
        parent.context.startActivity(Intent.createChooser(intent, "分享"))
      } catch (e: Throwable) {
        e.printStackTrace()
      }
      val extra = JSONObject()
      extra.put("size", NetworkModel.instance().originNetworks.size)
      DevToolsTracker.onEvent("devtools_share_log", extra)
    }
  }

  private fun initSpinners(parent: View) {
    val type = parent.findViewById<DropMenu>(R.id.type)
    type.setItems(typeMap.keys.toList())
    type.setOnSelectListener(object : DropMenuListener {
      // A label missing from the map falls back to an empty path.
      override fun onSelect(type: String) {
        val path = typeMap[type]
        NetworkModel.instance().filterPath(path?:"")
      }

    })
    val method = parent.findViewById<DropMenu>(R.id.method)
    method.setItems(methodMap.keys.toList())
    method.setOnSelectListener(object : DropMenuListener {
      override fun onSelect(type: String) {
        val m = methodMap[type]
        NetworkModel.instance().filterMethod(m?:NetworkMethod.ALL)
      }

    })
    val sort = parent.findViewById<DropMenu>(R.id.filter_sort_status)
    // The items and the lookup use EventFragment's map; an unknown label falls back to DESC.
    sort.setItems(EventFragment.searchSortStatusMap.keys.toList())
    sort.setOnSelectListener(object : DropMenuListener {
      override fun onSelect(type: String) {
        val sortDirection = EventFragment.searchSortStatusMap[type]
        NetworkModel.instance().sort(sortDirection?:SortDirection.DESC)
      }

    })
    val resetBtn = parent.findViewById<ResetBtn>(R.id.reset_btn)
    resetBtn.setOnClickListener {
      // Clearing the text fires afterTextChanged and so filter with empty text, before the menus
      // and the model's filters are reset.
      keyword.text.clear()
      sort.reset()
      method.reset()
      type.reset()
      NetworkModel.instance().resetFilter()
    }
  }

  private fun initList(parent: View) {
    content = parent.findViewById<RecyclerView>(R.id.content)
    content.adapter = adaptor
    // A default LinearLayoutManager stacks the items vertically.
    content.layoutManager = LinearLayoutManager(parent.context)
  }
}
