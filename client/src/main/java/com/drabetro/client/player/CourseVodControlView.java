/*
 * Extends the library's VodControlView with its own layout and exposes the inner bar and the
 * continue button to the page. Tapping that button hides it and resumes playback through the
 * control wrapper. Both notices share one hide runnable.
 */
package com.drabetro.client.player;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.drabetro.client.R;
import com.drabetro.client.databinding.DkplayerLayoutCourseVodControlViewBinding;
import com.quick.qt.analytics.autotrack.ClickTracker;

import xyz.doikki.videocontroller.component.VodControlView;

/**
 * Bottom bar of the course player, with the "continue learning" button shown after the learner
 * has been idle, and short notices over the video.
 */
public class CourseVodControlView extends VodControlView {
    private final DkplayerLayoutCourseVodControlViewBinding binding;
    private final Runnable hideToasts;

    public CourseVodControlView(@NonNull Context context) {
        super(context);
        // Binds the first child, the root of the layout that getLayoutId supplies to the
        // superclass.
        binding = DkplayerLayoutCourseVodControlViewBinding.bind(getChildAt(0));
        hideToasts = () -> {
            binding.wifiToast.setVisibility(GONE);
            binding.tvToast.setVisibility(GONE);
        };
        binding.llContinueLearning.setOnClickListener(v -> {
            binding.llContinueLearning.setVisibility(GONE);
            mControlWrapper.start();
            ClickTracker.trackViewOnClick(v);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dkplayer_layout_course_vod_control_view;
    }

    public View getVodControlView() {
        return binding.vodControlView;
    }

    public View getContinueButton() {
        return binding.llContinueLearning;
    }

    public void showContinueButton() {
        binding.llContinueLearning.setVisibility(VISIBLE);
        // bringToFront lifts the button above its sibling views so it takes taps over the video.
        binding.llContinueLearning.bringToFront();
    }

    public void showWifiToast() {
        showToast(binding.wifiToast);
    }

    public void showForbiddenToast(String toast) {
        binding.tvToast.setText(toast);
        showToast(binding.tvToast);
    }

    private void showToast(View toast) {
        toast.setVisibility(VISIBLE);
        // Removing the pending hide first restarts the 3-second timer, so a new notice gets its
        // full time; when it fires, both notices hide together.
        removeCallbacks(hideToasts);
        postDelayed(hideToasts, 3000);
    }
}
