package com.drabetro.client.data.model

import com.alibaba.fastjson.JSONObject
import java.io.Serializable

/**
 * 课程章节：标题和其下的课时
 */
data class CourseSection(
    var alias: String? = null,
    var classes: ArrayList<ClassDetail>? = null
) : Serializable {
    companion object {
        fun createCourseSectionFromJson(jsonObject: JSONObject): CourseSection {
            return CourseSection().apply {
                alias = jsonObject.getString("alias")
                classes = arrayListOf()
                jsonObject.getJSONArray("classes")?.let {
                    for (index in 0 until it.size) {
                        classes!!.add(it.getJSONObject(index).toJavaObject(ClassDetail::class.java))
                    }
                }
            }
        }
    }

    fun toString4Log(): String = "CourseSection { alias: $alias, classes: ${classes?.size} }"
}
