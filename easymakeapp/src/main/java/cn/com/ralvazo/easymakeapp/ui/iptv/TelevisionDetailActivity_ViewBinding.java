/*
 * Butter Knife binding for TelevisionDetailActivity: the constructors look up the required
 * videoView in the window's decor view or in a given root and assign it to the activity field, and
 * unbind clears that field again.
 */
package cn.com.ralvazo.easymakeapp.ui.iptv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class TelevisionDetailActivity_ViewBinding implements Unbinder {
  private TelevisionDetailActivity target;

  @UiThread
  public TelevisionDetailActivity_ViewBinding(TelevisionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TelevisionDetailActivity_ViewBinding(TelevisionDetailActivity target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", IPTVVideoView2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TelevisionDetailActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
  }
}
