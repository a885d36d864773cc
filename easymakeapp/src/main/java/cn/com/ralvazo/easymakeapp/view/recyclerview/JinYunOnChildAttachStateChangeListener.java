/*
 * Watches rows leaving the list, and releases all videos when the row that left holds the current
 * first-floor player. The player need not be the row itself. It may sit at any depth inside the
 * row.
 */
package cn.com.ralvazo.easymakeapp.view.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;

import cn.com.ralvazo.widget.vedioview.JCVideoPlayer;
import cn.com.ralvazo.widget.vedioview.JCVideoPlayerManager;

/**
 * Stops the list's video when the row holding its player scrolls out of the list.
 */
public class JinYunOnChildAttachStateChangeListener implements RecyclerView.OnChildAttachStateChangeListener {

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // This is null when no video is playing, so the loop does not run.
        JCVideoPlayer player = JCVideoPlayerManager.getFirstFloor();
        // This walks from the player up through every ancestor to the root and stops at the first
        // one that is the detached row.
        for (ViewParent parent = player == null ? null : player.getParent(); parent != null; parent = parent.getParent()) {
            if (parent == view) {
                JCVideoPlayer.releaseAllVideos();
                return;
            }
        }
    }
}
