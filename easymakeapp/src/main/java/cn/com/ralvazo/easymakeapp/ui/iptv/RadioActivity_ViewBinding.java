/*
 * Connects RadioActivity's view fields to the views with matching ids and disconnects them again.
 * The one-argument constructor searches the activity's decor view, the two-argument one searches
 * the given view.
 */
package cn.com.ralvazo.easymakeapp.ui.iptv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public class RadioActivity_ViewBinding implements Unbinder {
  private RadioActivity target;

  @UiThread
  public RadioActivity_ViewBinding(RadioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadioActivity_ViewBinding(RadioActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids fails here with the field name
    // in the message, rather than leaving a null field.
    target.mTopView = Utils.findRequiredView(source, R.id.ll_top, "field 'mTopView'");
    target.mContentView = Utils.findRequiredView(source, R.id.fl_content, "field 'mContentView'");
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_root_loading, "field 'mLoading'", LoadingImageView.class);
    target.radioView = Utils.findRequiredView(source, R.id.radio_view, "field 'radioView'");
    target.listView = Utils.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", EMActionBar.class);
    target.radioBtn = Utils.findRequiredView(source, R.id.tv_radio, "field 'radioBtn'");
    target.listBtn = Utils.findRequiredView(source, R.id.tv_list, "field 'listBtn'");
  }

  /**
   * Nulls every bound field and forgets the target, so a second call throws instead of running
   * twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    RadioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mContentView = null;
    target.mLoading = null;
    target.radioView = null;
    target.listView = null;
    target.actionBar = null;
    target.radioBtn = null;
    target.listBtn = null;
  }
}
