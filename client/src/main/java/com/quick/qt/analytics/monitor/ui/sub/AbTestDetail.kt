/*
 * Lists one experiment's versions as VersionItem rows built from abInfo.versions. The edit switch
 * and a version check both change state on abInfo and the model, then rebuild every row with
 * showVersions and call model.refresh(). Rows read abInfo.modified and each version's hit flag
 * when built, so they reflect the latest state only after a rebuild.
 */
package com.quick.qt.analytics.monitor.ui.sub

import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.model.AbInfo
import com.quick.qt.analytics.monitor.model.AbModel
import com.quick.qt.analytics.monitor.ui.component.BaseDialogView
import org.json.JSONObject

/**
 * Versions of one experiment. With local testing switched on, checking a version stores its config
 * as this app's local override ({val, vid} per key) and marks it as the hit version.
 */
class AbTestDetail(private val abInfo: AbInfo) : BaseDialogView(R.layout.applog_devtools_sub_ab_test_detail, abInfo.name) {
    private val model = AbModel.instance(abInfo.appId)
    private lateinit var versionList: LinearLayout

    override fun onCreate(view: View) {
        view.findViewById<TextView>(R.id.name).text = abInfo.name
        view.findViewById<TextView>(R.id.description).text = abInfo.description ?: ""
        versionList = view.findViewById(R.id.version_list)
        val editSwitch = view.findViewById<CompoundButton>(R.id.edit_switch)
        editSwitch.isChecked = abInfo.modified
        editSwitch.setOnCheckedChangeListener { _, checked ->
            abInfo.modified = checked
            model.markAbModified(abInfo.id, checked)
            showVersions()
            model.refresh()
        }
        showVersions()
    }

    override fun onDestroy() {
    }

    private fun showVersions() {
        // Clearing first keeps each rebuild from stacking a second copy of the rows.
        versionList.removeAllViews()
        abInfo.versions.forEach {
            versionList.addView(VersionItem(versionList.context, it, abInfo.modified, object : AbVersionChangeListener {
                override fun onChange(vid: Int) {
                    selectVersion(vid)
                }
            }))
        }
    }

    private fun selectVersion(vid: Int) {
        abInfo.versions.forEach { version ->
            version.hit = version.id == vid
            if (version.hit) {
                abInfo.hitName = version.name
                // A hit version without a config still renames hitName but writes no local cache
                // entry.
                version.config?.let { config ->
                    config.keys().forEach { key ->
                        model.setLocalCache(key, JSONObject().put("val", config.opt(key)).put("vid", vid))
                    }
                }
            }
        }
        showVersions()
        model.refresh()
    }
}
