/*
 * Shows a course's sections as tappable headers that expand into rows of classes, built on demand
 * inside each section's container rather than as recycler items. Tapping a class checks the course
 * status read at construction, then login, permission and participation, before highlighting the
 * row and passing the class to the hosting activity. The highlighted row binding, the selected
 * post id and a map from post id to row binding are shared between binding, click handling and
 * updateClassLearnProgress, which patches progress text in place. The context must be a
 * CourseLearnActivity, since it is cast to that type throughout, starting in the initializer.
 */
package com.drabetro.client.ui.course.learn

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.drabetro.client.R
import com.drabetro.client.config.AppData
import com.drabetro.client.data.LoginRequest
import com.drabetro.client.data.model.CourseSection
import com.drabetro.client.data.model.UserInfo
import com.drabetro.client.databinding.CourseClassItemClassViewBinding
import com.drabetro.client.databinding.CourseClassItemViewBinding
import com.drabetro.client.event.LoginEvent
import com.drabetro.client.manager.OneClickLoginHelper
import com.drabetro.client.utils.AccountUtils
import com.drabetro.client.utils.CustomToastUtils
import com.drabetro.common.StringUtils
import com.drabetro.ctmediacloud.CloudBlobRequest
import com.quick.qt.analytics.autotrack.ClickTracker
import org.greenrobot.eventbus.EventBus

/**
 * Each item is one section; its classes list supplies the inner rows, and currentID names the
 * class to highlight when a section is expanded.
 */
class CourseLearnListAdapter(val context: Context, private val items: List<CourseSection>, var currentID: String) :
    RecyclerView.Adapter<CourseLearnListAdapter.ViewHolder>() {
    /**
     * Binding of the row last marked by a click or by matching currentID; deSelect resets it
     * before another row is highlighted.
     */
    private var currentState: CourseClassItemClassViewBinding? = null
    /**
     * Lets updateClassLearnProgress reach a row by post id without rebinding; a later expansion
     * overwrites the entry with the newly inflated row, and with duplicate ids the last row
     * inflated wins.
     */
    private val idMap: HashMap<String, CourseClassItemClassViewBinding> = HashMap()
    /**
     * Read once from the activity's view model, so later changes to the course entity do not reach
     * this adapter; 0 shows start times and a not-started hint on tap, 1 allows selection, 2 shows
     * the ended text.
     */
    private val courseStatus: Int?

    class ViewHolder(@get:JvmName("getBinding") val binding: CourseClassItemViewBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        // Assigned in onBindViewHolder before changeExpandState or the observer use it; true
        // leaves the class container empty, false fills it.
        lateinit var isExpand: MutableLiveData<Boolean>
        // Flips the stored value, which triggers the observer registered for this holder.
        fun changeExpandState() {
            isExpand.value = !isExpand.value!!
        }
    }

    /**
     * Throws a ClassCastException if the adapter is built with any context other than
     * CourseLearnActivity.
     */
    init {
        courseStatus = (context as CourseLearnActivity).courseActivityDetailViewModel.entity.value?.status
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CourseClassItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Binds a section header and installs an observer that rebuilds or clears the class rows each
     * time the header is tapped.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // A new LiveData on every bind, so a recycled holder does not reuse the previous section's
        // state; it starts as true, so the section shows no class rows.
        holder.isExpand = MutableLiveData(true)
        // An empty class list is toggled to false at once (arrow up, nothing added); a null list
        // stays true.
        if (items[position].classes?.isEmpty() == true) {
            holder.changeExpandState()
        }
        holder.binding.tvTitle.text = "${item.alias}"
        holder.binding.clTitleView.setOnClickListener { v: View? ->
            holder.changeExpandState()
            ClickTracker.trackViewOnClick(v)
        }
        // Uses the activity as lifecycle owner, so the callback runs with the current value once
        // the activity is active and again on each toggle.
        holder.isExpand.observe(context as CourseLearnActivity, Observer {
            // True clears the container, discarding the inflated class rows; idMap still holds
            // them until a rebuild replaces the entries.
            if (it) {
                holder.binding.ivTitleArrow.setImageResource(R.mipmap.course_class_item_arrow_down)
                holder.binding.llClassItemContainer.removeAllViews()
            } else {
                // Index of the class within this section, separate from the adapter position; with
                // 3 classes the gap line is hidden when it reaches 2.
                var position = 0
                holder.binding.ivTitleArrow.setImageResource(R.mipmap.course_class_item_arrow_up)
                // Rows are inflated fresh on every expansion, so styling and highlight are
                // recomputed from the model each time.
                if (item.classes != null && item.classes!!.size != 0) {
                    for (classValue in item.classes!!) {
                        val classView = CourseClassItemClassViewBinding.inflate(
                            LayoutInflater.from(holder.binding.llClassItemContainer.context),
                            holder.binding.llClassItemContainer, false
                        )
                        if (!StringUtils.isEmpty(classValue.postId)) {
                            idMap[classValue.postId!!] = classView
                        }
                        if (position == item.classes!!.size - 1) {
                            classView.ivGapLine.visibility = View.GONE
                        }
                        classView.tvTitle.text = classValue.alias
                        // Restores the highlight after expansion; the playing icon is shown only
                        // when the class status is 1.
                        if (classValue.postId == currentID) {
                            select(classView, classValue.status == 1)
                            currentState = classView
                        }
                        classView.tvDuration.visibility = View.GONE
                        // Time text is set only when the course status is known; otherwise the
                        // inflated layout's text stays.
                        if (courseStatus != null) {
                            classView.tvTime.setTextColor(ContextCompat.getColor(context, R.color.quaternaryText))
                            // A courseTimeType of exactly 0 shows the long-term label; null or any
                            // other value falls through to the status-based text.
                            if (classValue.courseTimeType == null || classValue.courseTimeType != 0) {
                                when (courseStatus) {
                                    0 -> {
                                        classView.tvTime.text = (context as CourseLearnActivity).resources.getString(R.string.course_start_time) + "：" + classValue.startTimeStr
                                    }

                                    1 -> {
                                        // Within status 1 the class status picks the text: 0 start
                                        // time, 1 end time, 2 the ended label; each needs a
                                        // non-empty time string, and other values leave the text
                                        // unchanged.
                                        when (classValue.status) {
                                            0 -> {
                                                if (!StringUtils.isEmpty(classValue.startTimeStr)) {
                                                    classView.tvTime.text = (context as CourseLearnActivity).resources.getString(R.string.course_start_time) + "：" + classValue.startTimeStr
                                                }
                                            }

                                            1 -> {
                                                if (!StringUtils.isEmpty(classValue.endTimeStr)) {
                                                    classView.tvTime.text = (context as CourseLearnActivity).resources.getString(R.string.end_time) + "：" + classValue.endTimeStr
                                                }
                                            }

                                            2 -> {
                                                if (!StringUtils.isEmpty(classValue.endTimeStr)) {
                                                    classView.tvTime.setText(R.string.course_has_ended)
                                                }
                                            }
                                        }
                                    }

                                    2 -> {
                                        classView.tvTime.setText(R.string.course_has_ended)
                                    }
                                }
                            } else {
                                classView.tvTime.setText(R.string.long_term_courses)
                            }
                        }
                        // In right-to-left layouts the time view gets a fixed width while the
                        // recent-study badge is shown.
                        if (classValue.recentStudy == true) {
                            classView.tvRecentStudy.visibility = View.VISIBLE //可见
                            if ((context as CourseLearnActivity).resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                                val lp = classView.tvTime.layoutParams
                                lp.width = (context as CourseLearnActivity).resources.getDimensionPixelSize(R.dimen.qb_px_80)
                                classView.tvTime.layoutParams = lp
                                classView.tvTime.invalidate()
                            }
                        }
                        // 0 and 100 get fixed labels in the muted color; any other value, such as
                        // 40, shows the learned prefix followed by "40%" in the theme color.
                        if (classValue.studyPercent != null) {
                            if (classValue.studyPercent == 0) {
                                classView.tvState.setTextColor(ContextCompat.getColor(context, R.color.quaternaryText))
                                classView.tvState.text = (context as CourseLearnActivity).resources.getString(R.string.has_not_learned)
                            } else if (classValue.studyPercent == 100) {
                                classView.tvState.setTextColor(ContextCompat.getColor(context, R.color.quaternaryText))
                                classView.tvState.text = (context as CourseLearnActivity).resources.getString(R.string.has_finish_learned)
                            } else {
                                classView.tvState.setTextColor(Color.parseColor(AppData.getThemeColor(context)))
                                // Stored so updateClassLearnProgress can compare a new progress
                                // with the percent shown at inflation.
                                classView.tvState.tag = classValue.studyPercent
                                classView.tvState.text = (context as CourseLearnActivity).resources.getString(R.string.learned) + classValue.studyPercent + "%"
                            }
                        }
                        if (position == item.classes!!.size - 1) {
                            classView.ivGapLine.visibility = View.GONE
                        }
                        holder.binding.llClassItemContainer.addView(classView.root)
                        // currentID is updated before any check, so a rejected tap still changes
                        // which class is highlighted on the next expansion.
                        classView.root.setOnClickListener { v: View? ->
                            currentID = classValue.postId!!
                            when (courseStatus) {
                                0 -> {
                                    CustomToastUtils.showCenterScreen(context, (context as CourseLearnActivity).resources.getString(R.string.course_has_not_start_hint))
                                }

                                1 -> {
                                    // A logged-out tap starts login and returns before
                                    // currentState is reassigned at the end of the listener.
                                    if (!AccountUtils.isLogin(context)) {
                                        login()
                                        return@setOnClickListener
                                    }
                                    // A partial-permission course the user has not joined shows a
                                    // hint and records this row as current without restyling it.
                                    if ((context as CourseLearnActivity).courseActivityDetailViewModel.entity.value?.userRangeType == (context as CourseLearnActivity).courseActivityDetailViewModel.PERMISSION_PART && (context as CourseLearnActivity).courseActivityDetailViewModel.entity.value?.alreadyParticipated == false) {
                                        CustomToastUtils.showCenterScreen(context, (context as CourseLearnActivity).resources.getString(R.string.course_have_not_permission_hint))
                                        currentState = classView
                                        return@setOnClickListener
                                    }
                                    if (!(context as CourseLearnActivity).courseActivityDetailViewModel.entity.value?.alreadyParticipated!!) {
                                        CustomToastUtils.showCenterScreen(context, (context as CourseLearnActivity).resources.getString(R.string.course_not_join_hint))
                                    } else {
                                        // Every handled status clears the previous highlight,
                                        // highlights this row and notifies the activity; only
                                        // status 1 passes true for the playing icon.
                                        when (classValue.status) { //未开启 0
                                            0 -> {
                                                deSelect(currentState)
                                                select(classView, false)
                                                (context as CourseLearnActivity).changeCurrent(classValue)
                                                currentState = classView
                                            }

                                            1 -> {
                                                deSelect(currentState)
                                                select(classView, true)
                                                (context as CourseLearnActivity).changeCurrent(classValue)
                                                currentState = classView
                                            }

                                            2 -> {
                                                deSelect(currentState)
                                                select(classView, false)
                                                (context as CourseLearnActivity).changeCurrent(classValue)
                                                currentState = classView
                                            }
                                        }
                                    }
                                }

                                2 -> {
                                    CustomToastUtils.showCenterScreen(context, (context as CourseLearnActivity).resources.getString(R.string.course_has_end_hint))
                                }
                            }
                            // Reached on every path that does not return early, including the
                            // hint-only cases for course status 0 and 2, so this row becomes the
                            // one deSelect resets next.
                            currentState = classView
                        }
                        position++
                    }
                }
            }
        })
    }

    /**
     * Gets a one-click token, sends it to the login request, and on a response with code 0 stores
     * the user, sets the upload token and posts a successful LoginEvent.
     */
    fun login() {
        OneClickLoginHelper.getToken(context) { token: String? ->
            LoginRequest.getInstance(context)
                .oneKeyLogin(
                    token
                ) { json: String? ->
                    try {
                        val jsonObject = JSON.parseObject(json)
                        // A non-zero code does nothing, and parse or processing exceptions are
                        // caught and dropped, so a failed login gives no feedback here.
                        if (jsonObject.getIntValue("code") == 0) {
                            val jsonData = jsonObject.getJSONObject("data")
                            val info = UserInfo.userFromJSON(jsonData)
                            AccountUtils.saveUserInfo(context, info)
                            CloudBlobRequest.getInstance().token = info.token
                            // 登录成功的逻辑
                            EventBus.getDefault().post(LoginEvent(true))
                        }
                    } catch (e: Exception) {
                    }
                }
        }
    }

    /**
     * Undoes select: primary title color, play icon and no tint; a null binding, as before any
     * selection, is a no-op.
     */
    private fun deSelect(classView: CourseClassItemClassViewBinding?) {
        if (classView == null) {
            return
        }
        classView.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.primaryText))
        Glide.with(context).load(R.mipmap.course_class_item_play).into(classView.ivIcon)
        classView.ivIcon.colorFilter = null
    }

    /**
     * Always applies the theme color to the title, but changes the icon only when canLearn,
     * leaving the one set at inflation or by deSelect otherwise.
     */
    fun select(classView: CourseClassItemClassViewBinding?, canLearn: Boolean) {
        if (classView == null) {
            return
        }
        classView.tvTitle.setTextColor(Color.parseColor(AppData.getThemeColor(context)))
        if (canLearn) {
            Glide.with(context).load(R.drawable.broadcast_playing).into(classView.ivIcon)
            classView.ivIcon.setColorFilter(
                Color.parseColor(
                    AppData.getThemeColor(
                        context
                    )
                )
            )
        }
    }

    /**
     * Writes the progress into every matching class across all sections, so a later re-expansion
     * shows it, then updates the row currently in idMap if there is one.
     */
    fun updateClassLearnProgress(classID: String, progress: Int) {
        if (StringUtils.isEmpty(classID)) return
        for (i in items.indices) {
            if (items[i].classes == null) continue
            for (j in items[i].classes!!.indices) {
                if (items[i].classes!![j].postId == classID) {
                    items[i].classes!![j].studyPercent = progress
                }
            }
        }
        // Uses the binding recorded at the last expansion; a collapsed section still has its old,
        // detached row in the map.
        val viewHolder = idMap[classID]
        if (viewHolder != null) {
            if (progress == 100) {
                viewHolder.tvState.setTextColor(context.resources.getColor(R.color.quaternaryText, null))
                viewHolder.tvState.text = context.resources.getString(R.string.has_finish_learned)
            } else {
                viewHolder.tvState.setTextColor(Color.parseColor(AppData.getThemeColor(context)))
                // The tag holds the percent from inflation and is not updated here, so every call
                // compares against that first value.
                val temp = if (viewHolder.tvState.tag == null) 0 else viewHolder.tvState.tag as Int
                // Text changes only on an increase over the inflated value: with a tag of 40,
                // progress 30 changes only the color and 55 shows "55%"; with no tag, a progress
                // of 0 keeps the text.
                if (progress > temp) {
                    viewHolder.tvState.text = context.resources.getString(R.string.learned) + progress + "%"
                }
            }
        }
    }
}
