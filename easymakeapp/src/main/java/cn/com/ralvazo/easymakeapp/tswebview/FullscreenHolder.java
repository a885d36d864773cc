/*
 * A FrameLayout with a black background whose onTouchEvent returns true, so any touch its children
 * leave unhandled stops here and does not go back to the parent.
 */
package cn.com.ralvazo.easymakeapp.tswebview;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 全屏播放视频的容器，吞掉所有触摸事件，不让其落到下面的 WebView
 */
public class FullscreenHolder extends FrameLayout {

    public FullscreenHolder(Context ctx) {
        super(ctx);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        return true;
    }
}
