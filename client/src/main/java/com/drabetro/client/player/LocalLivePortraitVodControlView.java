package com.drabetro.client.player;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.drabetro.client.R;
import com.drabetro.client.view.viewpager.CustomViewPager;

import xyz.doikki.videocontroller.component.VodControlView;

/**
 * Bottom bar of the portrait local-live player. The two pagers around the video stop paging while
 * the seek bar is dragged, and the upper pager's space follows the seek bar being shown or hidden.
 */
public class LocalLivePortraitVodControlView extends VodControlView {
    private final CustomViewPager viewPager1;
    private final CustomViewPager viewPager2;

    public LocalLivePortraitVodControlView(@NonNull Context context, CustomViewPager viewPager1, CustomViewPager viewPager2) {
        super(context);
        this.viewPager1 = viewPager1;
        this.viewPager2 = viewPager2;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
        viewPager1.setCanScroll(false);
        viewPager2.setCanScroll(false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        viewPager1.setCanScroll(true);
        viewPager2.setCanScroll(true);
    }

    /**
     * @param viewPager1Params the upper pager's layout, already given room for the seek bar
     */
    public void showSeekbarAndTime(FrameLayout.LayoutParams viewPager1Params) {
        setSeekbarAndTimeVisibility(VISIBLE);
        viewPager1.setLayoutParams(viewPager1Params);
    }

    public void hideSeekbarAndTime(FrameLayout.LayoutParams viewPager1Params) {
        setSeekbarAndTimeVisibility(GONE);
        viewPager1.setLayoutParams(viewPager1Params);
    }

    private void setSeekbarAndTimeVisibility(int visibility) {
        findViewById(R.id.seekBar).setVisibility(visibility);
        findViewById(R.id.curr_time).setVisibility(visibility);
        findViewById(R.id.total_time).setVisibility(visibility);
    }
}
