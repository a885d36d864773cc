/*
 * Shows a swipeable preview of the image URLs passed in the launching Intent. It opens on the
 * entry equal to the "current" extra or, when that is empty, on the "position" extra. initData
 * reads the extras, and afterInitView builds an ImagePreviewAdapter over urls and thumbs on the
 * ViewPager2 and registers a page callback. From then on, every page selection goes through
 * updateTabSelection, which updates the counter and the adapter's current position and captures
 * the selected page's VideoView. onDestroy releases the last captured VideoView and the back key
 * calls shutUP on the adapter.
 */
package com.drabetro.client.ui.imagepreview

import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.drabetro.client.R
import com.drabetro.client.base.BaseMvpActivity
import com.drabetro.client.data.model.NewsDetailEntity
import com.drabetro.client.data.model.PbVoiceEntity
import com.drabetro.client.data.model.TaskTip
import com.drabetro.client.databinding.ActivityImagePreviewBinding
import com.drabetro.client.ui.article.ManuscriptDetailContract
import com.drabetro.client.ui.article.ManuscriptDetailPresenter
import com.drabetro.common.StringUtils
import com.quick.qt.analytics.autotrack.ClickTracker

import xyz.doikki.videoplayer.player.VideoView

/**
 * Description：图片预览
 */
class ImagePreviewActivity :
    BaseMvpActivity<ActivityImagePreviewBinding, ManuscriptDetailContract.IManuscriptDetailPresenter>(),
    ManuscriptDetailContract.IManuscriptDetailView {

    /**
     * Index to open on, used only when current is empty.
     */
    private var position = 0
    /**
     * URL to open on; when set, the pager jumps to the first URL equal to it and position is
     * ignored.
     */
    private var current = ""

    private lateinit var urls: ArrayList<String>
    private lateinit var thumbs: ArrayList<String>
    private lateinit var adapter: ImagePreviewAdapter
    private lateinit var videoView: VideoView


    override fun initData() {
        super.initData()
        if (intent != null) {
            position = intent.getIntExtra("position", 0)
            // A missing extra becomes an empty string here.
            current = intent.getStringExtra("current") ?: ""
            // The "urls" extra is required: when it is absent, the cast of null throws.
            urls = intent.getStringArrayListExtra("urls") as ArrayList<String>
            // Thumbnails are optional and default to an empty list.
            thumbs = if (intent.getStringArrayListExtra("thumbs") != null) {
                intent.getStringArrayListExtra("thumbs") as ArrayList<String>
            } else {
                ArrayList()
            }
        }
    }

    override fun afterInitView() {
        super.afterInitView()

        // With no URLs, the adapter, the counter and the back and close listeners are all left
        // unset.
        if (urls.size == 0) {
            return
        }

        adapter = ImagePreviewAdapter(this, urls, thumbs)
        viewBinding.photoViewPager.adapter = adapter
        // The total is shown as "/N" beside tvCurrentSize, so with five URLs and the third page
        // shown the counter reads 3/5.
        viewBinding.tvTotalSize.text = "/${urls.size}"
        // Example: with urls [a, b, c] and current b, the match is at i = 1, so page 1 is shown
        // and the counter reads 2. If no URL matches, the pager stays on page 0 and tvCurrentSize
        // keeps its layout text.
        if (!StringUtils.isEmpty(current)) {
            for (i in urls.indices) {
                if (StringUtils.isEqual(current, urls[i])) {
                    viewBinding.photoViewPager.setCurrentItem(i, false)
                    adapter.setCurrentPosition(i)
                    viewBinding.tvCurrentSize.text = (i + 1).toString()
                    break
                }
            }
        } else {
            // Opening by position hides the counter and swaps the back button for the close
            // button.
            viewBinding.photoViewPager.setCurrentItem(position, false)
            viewBinding.tvCurrentSize.text = (position + 1).toString()
            adapter.setCurrentPosition(position)
            viewBinding.llCount.visibility = View.GONE
            viewBinding.ivClose.visibility = View.VISIBLE
            viewBinding.ivBack.visibility = View.GONE
        }

        viewBinding.ivBack.setOnClickListener {
            finish()
            ClickTracker.trackViewOnClick(it)
        }

        viewBinding.ivClose.setOnClickListener {
            finish()
            ClickTracker.trackViewOnClick(it)
        }

        // 监听viewPager的左右滑动
        viewBinding.photoViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateTabSelection(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })
    }


    override fun createPresenter(): ManuscriptDetailContract.IManuscriptDetailPresenter {
        return ManuscriptDetailPresenter(activity)
    }

    override fun initStatusBar() {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun isNetworkConnected(): Boolean {
        return false
    }

    /**
     * 滑动或点击切换Tab时，刷新ViewPager的状态
     *
     * @param position 目标Position
     */
    fun updateTabSelection(position: Int) {
        viewBinding.tvCurrentSize.text = (position + 1).toString()
        adapter.setCurrentPosition(position)
        // Rebinds every page, not only the selected one, so each binding sees the new current
        // position.
        adapter.notifyDataSetChanged()
        // The first child of a ViewPager2 is its internal RecyclerView, whose holders are the
        // pages.
        val recyclerView = viewBinding.photoViewPager.getChildAt(0) as RecyclerView
        val holder = recyclerView.findViewHolderForLayoutPosition(position)
        // The holder is null when the page is not laid out yet; videoView then keeps the previous
        // page's player.
        if (holder != null) {
            videoView = holder.itemView.findViewById(R.id.videoView)
        }
    }

    /**
     * This and the other contract callbacks below do nothing here, although a
     * ManuscriptDetailPresenter is still created.
     */
    override fun collectResult(success: Boolean, taskTip: TaskTip?) {

    }

    override fun getDetailHtmlResult(code: Int, entity: NewsDetailEntity?) {

    }

    override fun getDetailResult(code: Int, entity: NewsDetailEntity?) {

    }

    override fun likeResult(success: Boolean, taskTip: TaskTip?) {

    }

    override fun getPbVoiceResult(pbVoiceEntity: PbVoiceEntity?) {
     
    }

    override fun onDestroy() {
        super.onDestroy()
        // videoView is set only once updateTabSelection has found a holder, so it may still be
        // uninitialized here.
        if (::videoView.isInitialized) {
            videoView.release()
        }
    }

    override fun onBackPressed() {
        // 图片列表为空时adapter不会被创建
        if (::adapter.isInitialized) {
            adapter.shutUP()
        }
        super.onBackPressed()
    }
}
