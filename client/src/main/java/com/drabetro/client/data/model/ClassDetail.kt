package com.drabetro.client.data.model

import java.io.Serializable

/**
 * 课时：status 0 未开启，1 进行中；duration 以秒计，studyPercent 为 0..100
 */
data class ClassDetail(
    var postId: String? = null,
    var alias: String? = null,
    var status: Int? = null,
    var courseTimeType: Int? = null,
    var startTimeStr: String? = null,
    var endTimeStr: String? = null,
    var studyPercent: Int? = null,
    var recentStudy: Boolean? = null,
    var duration: Int? = null,
    var defenseMethod: String? = null,
    var payload: PayLoad? = null
) : Serializable
