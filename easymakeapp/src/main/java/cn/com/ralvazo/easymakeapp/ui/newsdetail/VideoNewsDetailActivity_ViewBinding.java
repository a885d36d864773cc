/*
 * Wires the activity's three views (player, list and loading view) through ButterKnife, looking
 * each one up by id and failing if it is missing or has another type. The one-argument constructor
 * searches the window's decor view. `unbind` clears the three fields and can run only once per
 * binding.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.ListVideoView;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public class VideoNewsDetailActivity_ViewBinding implements Unbinder {
  private VideoNewsDetailActivity target;

  @UiThread
  public VideoNewsDetailActivity_ViewBinding(VideoNewsDetailActivity target) {
    // Uses the whole window's decor view as the root, so the ids are searched for in the
    // activity's full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoNewsDetailActivity_ViewBinding(VideoNewsDetailActivity target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", ListVideoView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoNewsDetailActivity target = this.target;
    // A second `unbind` fails here, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mRv = null;
    target.mLoading = null;
  }
}
