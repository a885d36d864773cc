/*
 * One experiment version; hit is set when its id is among the cached hit ids.
 */
package com.quick.qt.analytics.monitor.model

import org.json.JSONObject

class AbVersion(val id: Int, val name: String) {

    var weight: Int = 100
    var desciption: String? = null
    var config: JSONObject? = null
    var hit: Boolean = false

}
