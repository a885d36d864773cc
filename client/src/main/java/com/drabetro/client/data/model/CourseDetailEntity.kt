/*
 * Holds one course's detail data and builds it from a fastjson JSONObject whose snake_case keys
 * map onto the camelCase properties. The companion factory starts from an all-null instance and
 * fills it key by key, handing each element of the "sections" array to CourseSection and the
 * "style" object to Style. toString4Log then renders a filled instance as indented multi-line text
 * for logging.
 */
package com.drabetro.client.data.model

import com.alibaba.fastjson.JSONObject
import java.io.Serializable

/**
 * 课程详情实体
 */
data class CourseDetailEntity(
    var alias: String? = null,
    var alreadyParticipated: Boolean? = null,
    var brief: String? = null,
    var classTotal: Int? = null,
    var contentType: String? = null,
    var courseTimeType: Int? = null,
    var endTime: Int? = null,
    var endTimeStr: String? = null,
    var scoreAward: Int? = null,
    var id: Int? = null,
    var learnedClassCount: Int? = null,
    var postId: String? = null,
    var sections: ArrayList<CourseSection>? = null,
    var startTime: Int? = null,
    var startTimeStr: String? = null,
    var status: Int? = null,
    var studentNumber: Int? = null,
    var studyPercent: Int? = null,
    var style: Style? = null,
    var styleStr: String? = null,
    var userRangeType: Int? = null
) : Serializable {
    /**
     * Parsing lives here so callers can build an entity straight from a response object without an
     * instance.
     */
    companion object {
        /**
         * 构建课程详情实体，from json
         */
        fun createCourseDetailEntityFromJson(jsonObject: JSONObject): CourseDetailEntity {
            // apply fills the fresh instance in place and returns it, so the factory's result is
            // that same object.
            return CourseDetailEntity().apply {
                alias = jsonObject.getString("alias")
                // getBooleanValue yields false for a missing key, so a parsed entity never has a
                // null alreadyParticipated.
                alreadyParticipated = jsonObject.getBooleanValue("already_participated")
                brief = jsonObject.getString("brief")
                // fastjson's getIntValue turns a missing or null key into 0, so parsed Int fields
                // hold 0 rather than null; absent and zero look the same.
                classTotal = jsonObject.getIntValue("class_total")
                contentType = jsonObject.getString("content_type")
                courseTimeType = jsonObject.getIntValue("course_time_type")
                endTime = jsonObject.getIntValue("end_time")
                endTimeStr = jsonObject.getString("end_time_str")
                scoreAward = jsonObject.getIntValue("score_award")
                id = jsonObject.getIntValue("id")
                learnedClassCount = jsonObject.getIntValue("learned_class_count")
                postId = jsonObject.getString("post_id")
                // The list is created before the lookup, so sections is an empty list, not null,
                // when the "sections" key is missing.
                sections = arrayListOf()
                // Elements are converted in array order, so section order matches the JSON; the
                // safe call skips the loop when the array is absent.
                jsonObject.getJSONArray("sections")?.let {
                    for (index in 0 until it.size) {
                        sections!!.add(
                            CourseSection.createCourseSectionFromJson(it.getJSONObject(index))
                        )
                    }
                }
                startTime = jsonObject.getIntValue("start_time")
                startTimeStr = jsonObject.getString("start_time_str")
                status = jsonObject.getIntValue("status")
                studentNumber = jsonObject.getIntValue("student_number")
                studyPercent = jsonObject.getIntValue("study_percent")
                // getJSONObject returns null for a missing key, and that null is passed on to
                // Style's factory as is.
                style = Style.createStyleFromJson(jsonObject.getJSONObject("style"))
                styleStr = jsonObject.getString("style_str")
                userRangeType = jsonObject.getIntValue("user_range_type")
            }

        }
    }

    /**
     * Each property goes on its own line as "name: value", with null shown as the text "null".
     */
    fun toString4Log(): String {
        return StringBuilder().apply {
            append("\nCourseDetailEntity {")
            append("\n  alias: ").append(alias)
            append("\n  alreadyParticipated: ").append(alreadyParticipated)
            append("\n  brief: ").append(brief)
            append("\n  classTotal: ").append(classTotal)
            append("\n  contentType: ").append(contentType)
            append("\n  courseTimeType: ").append(courseTimeType)
            append("\n  endTime: ").append(endTime)
            append("\n  endTimeStr: ").append(endTimeStr)
            append("\n  id: ").append(id)
            append("\n  learnedClassCount: ").append(learnedClassCount)
            append("\n  postId: ").append(postId)
            // Sections use their own toString4Log, joined like "[a, b]"; a null list prints
            // "null".
            append("\n  sections: ").append(sections?.joinToString(", ", "[", "]") { it.toString4Log() })
            append("\n  startTime: ").append(startTime)
            append("\n  startTimeStr: ").append(startTimeStr)
            append("\n  status: ").append(status)
            append("\n  studentNumber: ").append(studentNumber)
            append("\n  studyPercent: ").append(studyPercent)
            // style is printed through its toString, not a log-specific formatter.
            append("\n  style: ").append(style)
            append("\n  styleStr: ").append(styleStr)
            append("\n  userRangeType: ").append(userRangeType)
            append("\n}")
        }.toString()
    }
}
