/*
 * A JYVideoView for live playback that uses its own layout and starts playing straight away
 * instead of showing a wifi prompt. Progress and time updates are no-ops. setAllControlsVisible
 * applies only the start-button and loading-bar values.
 */
package cn.com.ralvazo.easymakeapp.zhibo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.JYVideoView;

public class PortLiveVideoView extends JYVideoView {

    public ProgressBar loadingProgressBar;

    @Override
    public int getLayoutId() {
        return R.layout.layout_land_live_video;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // loadingProgressBar stays null until init runs, and setAllControlsVisible depends on it.
        loadingProgressBar = (ProgressBar) findViewById(R.id.loading);
    }

    public PortLiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PortLiveVideoView(Context context) {
        super(context);
    }

    @Override
    public void showWifiDialog() {
        // Starts playback straight away instead of showing a dialog.
        startPlayLogic();
    }

    @Override
    public void setTextAndProgress() {
    }


    @Override
    public void resetProgressAndTime() {

    }

    @Override
    public void setAllControlsVisible(int topCon, int bottomCon, int startBut, int loadingPro, int thumbImg, int bottomPro, int resolution) {
        // Only startBut and loadingPro are used; the values for the top and bottom controls,
        // thumbnail, bottom progress and resolution are ignored.
        startButton.setVisibility(startBut);
        loadingProgressBar.setVisibility(loadingPro);
    }
}
