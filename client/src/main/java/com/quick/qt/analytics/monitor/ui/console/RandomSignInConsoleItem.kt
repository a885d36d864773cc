/*
 * Shows a user id in the tip, taken either from a random click or from the uuid of whichever
 * AppModel filterAppKey selects.
 */
package com.quick.qt.analytics.monitor.ui.console

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.model.AppModel
import kotlin.random.Random

class RandomSignInConsoleItem : ConsoleItem(R.drawable.applog_devtools_console_item_icon_user_sign_in, "随机用户登录") {

    private val uuidObserver = Observer<String> { uuid ->
        setUuid(uuid)
    }

    private var observedAppKey: String? = null

    /**
     * On each app key change, the uuid observer is detached from the previous key's model before
     * being attached to the new one, so only one model feeds the tip.
     */
    private val appIdChangeObserver = Observer<String> {
        observedAppKey?.let { key -> AppModel.instance(key).uuid.removeObserver(uuidObserver) }
        observedAppKey = it
        AppModel.instance(it).uuid.observeForever(uuidObserver)
    }

    override fun onClick(view: View) {
        val randInt = Random.nextInt(1, 99999)
        val uuid = "random_u_$randInt"
        Toast.makeText(view.context, "已设置随机用户：$uuid", Toast.LENGTH_SHORT).show()
        setUuid(uuid)
    }

    override fun onFirstBind() {
        super.onFirstBind()
        AppModel.filterAppKey.observeForever(appIdChangeObserver)
    }

    private fun setUuid(uuid: String?) {
        // A null uuid clears the tip.
        tip = uuid ?: ""
    }
}
