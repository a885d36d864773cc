/*
 * The base class for console rows holds an icon, a title, a tip and an error flag. It asks its
 * ConsoleAdaptor to redraw the row whenever the tip or flag really changes, and only after
 * setAdaptor. afterBind stores the Context and runs onFirstBind once per item. Subclasses must
 * supply onClick.
 */
package com.quick.qt.analytics.monitor.ui.console

import android.content.Context
import android.view.View
import com.quick.qt.analytics.monitor.util.Throttle
import org.json.JSONException

abstract class ConsoleItem(val icon: Int, val title: String) {

    val throttle: Throttle = Throttle(200)
    private var error: Boolean = false;
    private var _index: Int = -1;

    private var _adaptor: ConsoleAdaptor? = null;
    var tip: String
        get() {
            return _tip ?: ""
        }
        set(value) {
            // An equal value returns early, so there is no redundant redraw.
            if (_tip == value) return
            _tip = value
            _adaptor?.onItemUpdate(this)
        }

    open fun hasError(): Boolean {
        return error;
    }

    fun setError(e: Boolean) {
        if (error == e) {
            return;
        }
        error = e
        _adaptor?.onItemUpdate(this)
    }

    private var _tip: String? = null;


    var context: Context? = null;

    fun setAdaptor(index: Int, adaptor: ConsoleAdaptor) {
        this._adaptor = adaptor;
        this._index = index;
    }

    private var hasBindBefore: Boolean = false;
    /**
     * Only the first call has effect, so later binds keep the first context.
     */
    fun afterBind(ctx: Context) {
        if (hasBindBefore) {
            return
        }
        this.context = ctx;
        onFirstBind();
        hasBindBefore = true;
    }

    open fun onFirstBind() {
    }


    @Throws(JSONException::class)
    abstract fun onClick(view: View);
}
