package com.drabetro.client.ui.course.learn

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import com.drabetro.client.R
import com.drabetro.client.base.BaseActivity
import com.drabetro.client.data.model.ClassDetail
import com.drabetro.client.data.model.CourseDetailEntity
import com.drabetro.client.data.model.MenuEntity
import com.drabetro.client.databinding.ActivityCourseLearnBinding
import com.drabetro.client.event.CourseChangeCurrentEvent
import com.drabetro.client.event.CourseChangeStudyPercentEvent
import com.drabetro.client.event.CourseRefreshEvent
import com.drabetro.client.player.CompleteView
import com.drabetro.client.player.CoursePrepareView
import com.drabetro.client.player.CourseVodControlView
import com.drabetro.client.player.ErrorView
import com.drabetro.client.player.GestureView
import com.drabetro.client.player.IControlStateChange
import com.drabetro.client.player.StandardVideoController
import com.drabetro.client.player.TitleView
import com.drabetro.client.ui.course.CoursePagesAdapter
import com.drabetro.client.ui.share.ShareParams
import com.drabetro.client.utils.ShareHelper
import com.drabetro.client.view.magicindicator.CourseMagicIndicator
import com.drabetro.client.view.viewpager.CustomViewPager
import com.drabetro.common.DeviceUtils
import com.drabetro.common.NetworkUtil
import com.drabetro.common.SharedPreferencesHelper
import com.drabetro.common.StringUtils
import com.gyf.immersionbar.ImmersionBar
import com.quick.qt.analytics.autotrack.ClickTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import xyz.doikki.videoplayer.player.BaseVideoView

class CourseLearnActivity :
    BaseActivity<ActivityCourseLearnBinding>(),
    BaseVideoView.OnStateChangeListener,
    IControlStateChange {
    val viewModel: CourseLearnViewModel by lazy {
        ViewModelProvider(this).get(CourseLearnViewModel::class.java)
    }

    private var prepareView: CoursePrepareView? = null
    private var titleView: TitleView? = null
    private var vodControlView: CourseVodControlView? = null
    val context = this
    private var idleHandler = Handler(Looper.getMainLooper())
    /**
     * 10 * 60 * 1000 = 600000 ms.
     */
    private val IDLE_TIMEOUT = 10 * 60 * 1000L  //10分钟

    private val resetIdleTask = Runnable {
        handleIdleTimeout()
    }

    /**
     * The pending timeout is removed before posting, so at most one is ever queued.
     */
    private fun resetIdleTimer() {
        idleHandler.removeCallbacks(resetIdleTask)
        idleHandler.postDelayed(resetIdleTask, IDLE_TIMEOUT)
    }

    /**
     * On timeout the player is paused and the continue button is shown. onResume checks that
     * button so it won't silently resume.
     */
    private fun handleIdleTimeout() {
        if(viewBinding.player.isPlaying){
            viewBinding.player.pause()
            viewModel.pauseTimer = true
        }

        vodControlView?.showContinueButton()
    }

    private fun initIdleDetection() {
        viewBinding.frameLayout.setOnTouchListener { _, _ ->
            resetIdleTimer()
            // Returning false lets the touch continue to the views beneath, so idle detection
            // never swallows input.
            false
        }

        vodControlView?.let {
            it.vodControlView?.setOnTouchListener { _, _->
                resetIdleTimer()
                false
            }
        }
        resetIdleTimer()
    }

    override fun initData() {
        try {
            // A missing extra becomes the four-letter string "null", not an empty string.
            viewModel.courseID = intent.getStringExtra("courseID").toString()
            viewModel.currentID = intent.getStringExtra("current").toString()
            viewModel.tabList.clear()
            viewModel.tabList.add(
                MenuEntity(
                    "class_introduce",
                    resources.getString(R.string.introduce),
                    "class_introduce"
                )
            )
            viewModel.tabList.add(
                MenuEntity(
                    "class_list",
                    resources.getString(R.string.contents),
                    "class_list"
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initStatusBar() {
        ImmersionBar.with(activity)
            .statusBarColor(R.color.black)
            .fitsSystemWindows(true)
            .init()
    }

    override fun afterInitView() {
        viewBinding.ivBack.setOnClickListener {
            finish()
            ClickTracker.trackViewOnClick(it)
        }
        // An empty courseID means only the class is known, so the detail is loaded through the
        // learn request instead.
        if (StringUtils.isEmpty(viewModel.courseID)) {
            viewModel.getDetailLearn(this)
        } else {
            viewModel.getDetail(this)
        }
        viewBinding.ivMoreWhite.setOnClickListener {
            share()
            ClickTracker.trackViewOnClick(it)
        }
        viewModel.entity.observe(this@CourseLearnActivity) { courseEntity: CourseDetailEntity? ->
            courseEntity ?: return@observe
            // Each class change pauses and releases the old player and builds a new controller
            // before applying the class status. Status 0 shows the start time, 1 plays and starts
            // the idle and study timers, and 2 shows that the course has ended. Any other status
            // leaves the fresh controller as it is.
            viewModel.current.observe(this@CourseLearnActivity) { classDetail: ClassDetail ->
                viewModel.canPlay = true
                if (viewBinding.player.isPlaying) {
                    viewBinding.player.pause()
                    viewModel.pauseTimer = true
                }
                viewBinding.player.release()
                initPlayer()
                when (classDetail.status) {
                    0 -> {
                        viewModel.canPlay = false
                        vodControlView?.visibility = View.GONE
                        titleView?.visibility = View.VISIBLE
                        prepareView?.setCannotPlay(resources.getString(R.string.course_start_time) + "：" + classDetail.startTimeStr)
                    }
                    1 -> {
                        viewModel.canPlay = true
                        vodControlView?.visibility = View.VISIBLE
                        titleView?.visibility = View.VISIBLE
                        prepareView?.setCanPlay()
                        // The study timer is reset before playback so ticks restart for the new
                        // class.
                        viewModel.resetTimer()
                        playerStart()
                        initIdleDetection()
                        viewModel.startTimer()
                    }
                    2 -> {
                        viewModel.canPlay = false
                        vodControlView?.visibility = View.GONE
                        titleView?.visibility = View.VISIBLE
                        prepareView?.setCannotPlay(resources.getString(R.string.course_learn_has_ended))
                    }
                }
            }
            //跟目前播放一致
            if (!StringUtils.isEmpty(viewModel.currentID)) {
                // A null sections or classes list throws here. The break leaves only the inner
                // loop, so later sections are still scanned.
                for (sectionEntity in courseEntity.sections!!) {
                    for (classDetail in sectionEntity.classes!!) {
                        if (classDetail.postId == viewModel.currentID) {
                            viewModel.updateCurrent(classDetail)
                            break
                        }
                    }
                }
            }
            // The tabs from initData are replaced with copies that carry the course postId and the
            // current class id.
            viewModel.tabList.clear()

            val menuEntity = MenuEntity()
            menuEntity.id = "class_introduce"
            menuEntity.name = resources.getString(R.string.introduce)
            menuEntity.type = "class_introduce"
            menuEntity.postId = courseEntity.postId
            menuEntity.currentID = viewModel.currentID
            viewModel.tabList.add(menuEntity)

            val menuEntity1 = MenuEntity()
            menuEntity1.id = "class_list"
            menuEntity1.name = resources.getString(R.string.contents)
            menuEntity1.type = "class_list"
            menuEntity1.postId = courseEntity.postId
            menuEntity1.currentID = viewModel.currentID
            viewModel.tabList.add(menuEntity1)

            // A new pager with a freshly generated id replaces any earlier one, so repeated entity
            // updates never stack pagers.
            viewBinding.viewPagerFrame.removeAllViews()
            val adapter =
                CoursePagesAdapter(activity, supportFragmentManager, viewModel.tabList)
            val customViewPager = CustomViewPager(activity)
            customViewPager.adapter = adapter
            customViewPager.id = View.generateViewId()
            viewBinding.magicIndicator.init(
                activity,
                viewModel.tabList,
                customViewPager,
                16,
                16
            )
            viewBinding.magicIndicator.setListener(object : CourseMagicIndicator.OnPageSelectListener {
                override fun onPageSelected(position: Int) {
                }
            })
            viewBinding.viewPagerFrame.addView(customViewPager)
            // Without a courseID the screen was opened for a class, so the contents tab (index 1)
            // is selected.
            if (StringUtils.isEmpty(viewModel.courseID)) {
                viewBinding.magicIndicator.setCurrentItem(1)
            }
        }
        viewModel.timer.observe(this@CourseLearnActivity) { timer ->
            // report progress every 5 ticks
            if (timer != 0L && timer!! % 5 == 0L) {
                if (!viewModel.pauseTimer
                    && viewModel.current.value?.studyPercent!! < 100
                ) {
                    viewModel.reportCourseProgress(this@CourseLearnActivity,
                        5,
                        viewBinding.player.currentPosition / 1000
                    ) { postId: String, progress: Int ->
                        if (progress == 100) {
                            EventBus.getDefault().post(
                                CourseChangeStudyPercentEvent(postId, 100)
                            )
                        }
                        viewModel.updateStudyPercent(progress)
                    }
                } else {
                    viewModel.reportCourseProgress(this@CourseLearnActivity,
                        5,
                        viewModel.current.value?.duration!!.toLong()
                    ) { _: String, _: Int ->
                    }
                }
            }
        }
    }

    val courseActivityDetailViewModel: CourseLearnViewModel
        get() = viewModel

    private fun playerStart() {
        // WIFI_AND_NET always starts and warns off Wi-Fi. ONLY_WIFI starts only on Wi-Fi. Any
        // other value, including a missing setting, leaves the start to the user.
        if ("WIFI_AND_NET" == SharedPreferencesHelper.getInstance(activity)
                .getKeyStringValue("detail_autoplay_setting", "")
        ) {
            if (!NetworkUtil.isWifi(activity)) {
                vodControlView?.showWifiToast()
            }
            viewBinding.player.start()
            viewModel.pauseTimer = false
        } else if ("ONLY_WIFI" == SharedPreferencesHelper.getInstance(activity)
                .getKeyStringValue("detail_autoplay_setting", "")
        ) {
            if (NetworkUtil.isWifi(activity)) {
                viewBinding.player.start()
                viewModel.pauseTimer = false
            }
        }
        prepareView?.showNetView()

    }

    private fun initPlayer() {
        val rle = viewBinding.player.layoutParams as RelativeLayout.LayoutParams
        rle.width = DeviceUtils.getScreenWidth(activity)
        // Keeps the player at 16:9 using integer division: a width of 1080 gives a height of 607.
        rle.height = rle.width * 9 / 16

        val controller = StandardVideoController(this)
        controller.setEnableOrientation(false)
        controller.setGestureEnabled(false)

        prepareView = CoursePrepareView(this)
        prepareView!!.setClickStart()
        controller.addControlComponent(prepareView)

        vodControlView = CourseVodControlView(this)
        controller.addControlComponent(vodControlView)

        controller.addControlComponent(CompleteView(this))
        controller.addControlComponent(ErrorView(this))
        controller.addControlComponent(GestureView(this))

        val seekBar: SeekBar = vodControlView!!.findViewById<SeekBar>(R.id.seekBar)
        seekBar.setOnTouchListener { _: View, event: MotionEvent ->
            if (viewModel.current.value?.defenseMethod.equals("forbid_dragging") && viewModel.current.value?.studyPercent!! < 100) {
                val toast = resources.getString(R.string.course_cannot_skip_hint)
                showForbiddenToast(toast)
                return@setOnTouchListener true
            }
            false
        }

        titleView = TitleView(this)
        titleView!!.setControlStateChange(this)
        controller.addControlComponent(titleView)
        viewBinding.player.setVideoController(controller)
        viewBinding.player.setUrl(viewModel.current.value?.payload?.url)
        prepareView!!.setThumb(viewModel.current.value?.payload?.thumb)

        viewBinding.player.setOnStateChangeListener(object :
            BaseVideoView.OnStateChangeListener {

            override fun onPlayerStateChanged(playerState: Int) {

            }

            override fun onPlayStateChanged(playState: Int) {
                Log.d("xjss", "onPlayStateChanged: playState------------------->$playState")
                when (playState) {
                    BaseVideoView.STATE_IDLE -> {
                        viewModel.pauseTimer = true
                        viewModel.isFromReplay = false
                        idleHandler.removeCallbacks(resetIdleTask)
                    }

                    BaseVideoView.STATE_PLAYING -> {
                        viewModel.pauseTimer = false
                        // After an error-triggered replay, playing does not restart the idle
                        // timeout.
                        if (!viewModel.isFromError) {
                            resetIdleTimer()
                        }
                    }

                    BaseVideoView.STATE_PAUSED -> {
                        viewModel.pauseTimer = true
                        idleHandler.removeCallbacks(resetIdleTask)
                    }

                    BaseVideoView.STATE_PREPARED -> {
                        // Only the first preparation of a class restores the saved position.
                        // isFromReplay is cleared afterwards, so later preparations of the same
                        // class don't restore it.
                        if (!viewModel.isFromReplay) {
                            val studyPercent = viewModel.current.value?.studyPercent!!
                            if(studyPercent != 0 && studyPercent != 100){
                                // studyPercent is a whole percent, and this turns it into a
                                // millisecond position when duration is in seconds: 40% of a 300 s
                                // class gives 40 * 10 * 300 = 120000 ms. Classes at 0% or 100%
                                // start from the beginning.
                                val playPosition = (studyPercent * 10 * viewModel.current.value?.duration!!).toLong()
                                // 分步尝试跳转
                                var retryCount = 0
                                // Issues seekTo up to three times, 400 ms apart, then stops
                                // reposting itself. All attempts jump to the same saved position.
                                val retryRunnable = object : Runnable {
                                    override fun run() {
                                        if (retryCount < 3) {
                                            viewBinding.player.seekTo(playPosition)
                                            retryCount++
                                            viewBinding.player.postDelayed(this, 400)
                                        }
                                    }
                                }
                                viewBinding.player.post(retryRunnable)
                            }
                        }
                        viewModel.isFromReplay = false
                    }

                    // The player state listener clears the idle timeout whenever playback stops.
                    BaseVideoView.STATE_PLAYBACK_COMPLETED -> {
                        viewModel.isFromReplay = true
                        viewModel.pauseTimer = true
                        viewModel.isFromReplay = false
                        idleHandler.removeCallbacks(resetIdleTask)
                        viewModel.reportCourseProgress(
                            context,
                            (viewModel.timer.value!! % 5).toInt(),
                            viewModel.current.value?.duration!!.toLong()
                        ) { postId: String, result: Int ->
                            if (result == 0) {
                                EventBus.getDefault().post(CourseChangeStudyPercentEvent(postId, 100))
                            }
                        }
                    }
                    BaseVideoView.STATE_ERROR -> {
                        // This marks a replay, so the next STATE_PREPARED skips restoring the
                        // saved position.
                        viewModel.isFromReplay = true
                        viewModel.isFromError = true
                        viewBinding.player.replay(false)
                    }
                }

            }
        })
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation) {
        viewBinding.rlTitle.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun share() {
        val shareParams = ShareParams.Builder()
            .hasReportBtn(true)
            .noThirdShare(true)
            .contentType("course")
            .build()
        ShareHelper.getInstance(activity).showShareDialog(activity, shareParams)
    }

    override fun onResume() {
        super.onResume()
        // Nothing is playing until the detail has loaded, so lifecycle handling is skipped.
        viewModel.entity.value ?: return
        if (viewModel.canPlay) {
            // If the idle continue button is showing, playback waits for the user instead of
            // resuming.
            if (vodControlView?.continueButton != null) {
                if (vodControlView!!.continueButton.visibility != View.VISIBLE) {
                    viewBinding.player.resume()
                }
            } else {
                viewBinding.player.resume()
            }
            viewModel.pauseTimer = false
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.entity.value ?: return
        if (viewModel.canPlay) {
            viewBinding.player.pause()
            viewModel.pauseTimer = true
            if (viewBinding.player.currentPlayState == BaseVideoView.STATE_PREPARING) {
                viewBinding.player.release()
            }
        }
    }

    override fun onDestroy() {
        if (viewModel.timer.value != null) {
            // This runs on an unscoped IO coroutine with the application context, so the final
            // report is not tied to this activity's lifetime. It sends the remainder ticks the
            // same way as on completion.
            CoroutineScope(Dispatchers.IO).launch {
                viewModel.reportCourseProgress(
                    context.applicationContext,
                    (viewModel.timer.value!! % 5).toInt(),
                    viewBinding.player.currentPosition / 1000
                ) { postId: String, progress: Int ->
                    EventBus.getDefault().post(
                        CourseChangeStudyPercentEvent(
                            postId,
                            progress
                        )
                    )
                }
            }
        }
        // Posted on every destroy, even before any detail has loaded.
        EventBus.getDefault().post(CourseRefreshEvent())

        if (viewModel.entity.value != null) {
            viewBinding.player.release()
            // The timer is stopped and the loaded course and class are cleared, only when a detail
            // was loaded.
            viewModel.destroyTimer()
            viewModel.updateEntity(null)
            viewModel.updateCurrent(null)
        }
        val manager = supportFragmentManager
        manager.fragments
        idleHandler.removeCallbacks(resetIdleTask)

        super.onDestroy()
    }

    override fun onBackPressed() {
        // When the player handles back itself, the activity stays open.
        if (!viewBinding.player.onBackPressed()) {
            super.onBackPressed()
        }
    }

    fun changeCurrent(current: ClassDetail) {
        // The detail is refetched only for a different class with a postId. The change event is
        // posted either way.
        if (current.postId != null && current.postId != viewModel.current.value?.postId) {
            viewModel.getCurrentDetail(this, current.postId!!)
        }
        EventBus.getDefault().post(CourseChangeCurrentEvent(current))
    }

    override fun onPlayerStateChanged(playerState: Int) {

    }

    override fun onPlayStateChanged(playState: Int) {

    }

    private fun showForbiddenToast(toast: String) {
        vodControlView?.let {
            it.showForbiddenToast(toast)
        }
    }
}
