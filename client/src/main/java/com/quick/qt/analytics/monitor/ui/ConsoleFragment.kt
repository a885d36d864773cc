/*
 * Shows the console as a three-column grid of the items in ConsoleItemSet, all backed by one
 * shared ConsoleAdaptor. Construction inflates the layout, wires up the grid and gives each item
 * its position and the adaptor. It then passes every change of AppModel.filterAppKey on to
 * LogModel.
 */
package com.quick.qt.analytics.monitor.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.model.AppModel
import com.quick.qt.analytics.monitor.model.LogModel
import com.quick.qt.analytics.monitor.ui.component.NavItemView
import com.quick.qt.analytics.monitor.ui.console.ConsoleAdaptor
import com.quick.qt.analytics.monitor.ui.console.ConsoleItemSet

class ConsoleFragment(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var navBtn: NavItemView? = null
    private val padding10 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10F, resources.displayMetrics)
    private val items = ConsoleItemSet.items
    /**
     * Property initializers run in declaration order before init, so padding10, items and adaptor
     * already exist when initLayout attaches them.
     */
    private val adaptor= ConsoleAdaptor(items);
    init {
        initLayout()
        items.forEach {
            // indexOf returns the first match, so an item that appears twice gets the earlier
            // index both times.
            it.setAdaptor(items.indexOf(it), adaptor)
        }
        AppModel.filterAppKey.observeForever {
            LogModel.instance().filterAppKey(it);
        }
    }

    fun setNavBtn(navBtn: NavItemView) {
        this.navBtn = navBtn
    }

    private fun initLayout() {

        inflate(context, R.layout.applog_devtools_fragment_console, this)

        val gridView = findViewById<RecyclerView>(R.id.grid)
        val gridLayoutManager = GridLayoutManager(context, 3)
        gridView.layoutManager = gridLayoutManager
        gridView.adapter = adaptor
        // The spacing is 10dp converted to pixels and truncated by toInt. Its span count of 3 must
        // match the GridLayoutManager's column count.
        gridView.addItemDecoration(GridSpacingItemDecoration(3, padding10.toInt()))

    }
}
