package com.drabetro.client.ui.course.learn

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabetro.client.config.APIConfig
import com.drabetro.client.data.CmsSubscriber
import com.drabetro.client.data.model.ClassDetail
import com.drabetro.client.data.model.CourseDetailEntity
import com.drabetro.client.data.model.MenuEntity
import com.drabetro.ctmediacloud.CloudBlobRequest
import com.drabetro.ctmediacloud.base.Params

/**
 * State of the course learning screen: the course (entity), the class being learned (current),
 * the tabs, and the study timer that ticks once a second; the screen reports the seconds learned
 * every 5 ticks.
 */
class CourseLearnViewModel : ViewModel() {
    /** userRangeType of a course open only to some users */
    val PERMISSION_PART = 1

    var courseID: String = ""
    var currentID: String = ""
    val tabList: MutableList<MenuEntity> = ArrayList()
    val entity = MutableLiveData<CourseDetailEntity?>()
    val current = MutableLiveData<ClassDetail>()
    val timer = MutableLiveData<Long>()
    var canPlay = false
    var pauseTimer = true
    var isFromReplay = false
    var isFromError = false

    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            timer.value = (timer.value ?: 0L) + 1
            handler.postDelayed(this, 1000)
        }
    }

    /** The course of courseID. */
    fun getDetail(context: Context) {
        val params = Params()
        params["post_id"] = courseID
        get(context, APIConfig.API_COURSE_ENTRY_DETAIL, params) { data ->
            updateEntity(CourseDetailEntity.createCourseDetailEntityFromJson(data))
        }
    }

    /** The course of the class currentID, when only the class is known. */
    fun getDetailLearn(context: Context) {
        val params = Params()
        params["class_id"] = currentID
        get(context, APIConfig.API_COURSE_ENTRY_DETAIL, params) { data ->
            updateEntity(CourseDetailEntity.createCourseDetailEntityFromJson(data))
        }
    }

    /** The class postId, which becomes the current one. */
    fun getCurrentDetail(context: Context, postId: String) {
        val params = Params()
        params["post_id"] = postId
        get(context, APIConfig.API_REPORT_COURSE_PROGRESS, params) { data ->
            currentID = postId
            updateCurrent(data.toJavaObject(ClassDetail::class.java))
        }
    }

    /**
     * Reports seconds learned of the current class at position (seconds); the callback gets the
     * class and its new study percent.
     */
    fun reportCourseProgress(context: Context, seconds: Int, position: Long, callback: (String, Int) -> Unit) {
        val classDetail = current.value ?: return
        val json = JSONObject()
        json["post_id"] = classDetail.postId
        json["duration"] = seconds
        json["position"] = position
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_REPORT_COURSE_PROGRESS, json.toJSONString(), String::class.java,
            object : CmsSubscriber<String>(context) {
                override fun onSuccess(s: String) {
                    val jsonObject = JSON.parseObject(s)
                    if (jsonObject.getIntValue("code") == 0) {
                        callback(classDetail.postId, jsonObject.getJSONObject("data")?.getIntValue("study_percent") ?: 0)
                    }
                }

                override fun onFailure(message: String) {
                }
            })
    }

    fun updateStudyPercent(progress: Int) {
        current.value?.studyPercent = progress
    }

    fun updateEntity(entity: CourseDetailEntity?) {
        this.entity.value = entity
    }

    fun updateCurrent(classDetail: ClassDetail?) {
        current.value = classDetail
    }

    fun startTimer() {
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, 1000)
    }

    fun resetTimer() {
        handler.removeCallbacks(tick)
        timer.value = 0L
    }

    fun destroyTimer() {
        handler.removeCallbacks(tick)
    }

    override fun onCleared() {
        destroyTimer()
    }

    private fun get(context: Context, path: String, params: Params, onData: (JSONObject) -> Unit) {
        CloudBlobRequest.getInstance().getData(path, params, String::class.java, CmsSubscriber.forwardData(context, onData))
    }
}
