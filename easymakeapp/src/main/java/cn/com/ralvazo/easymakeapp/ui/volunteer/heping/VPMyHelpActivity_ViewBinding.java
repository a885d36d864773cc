/*
 * Binds VPMyHelpActivity's mLineBtnGroup to the LinearLayout with id line_btn_group. The
 * one-argument constructor searches the window's decor view. The lookup fails with an exception if
 * the view is missing or of another type. unbind clears the field, and a second unbind throws.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class VPMyHelpActivity_ViewBinding implements Unbinder {
  private VPMyHelpActivity target;

  @UiThread
  public VPMyHelpActivity_ViewBinding(VPMyHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VPMyHelpActivity_ViewBinding(VPMyHelpActivity target, View source) {
    this.target = target;

    target.mLineBtnGroup = Utils.findRequiredViewAsType(source, R.id.line_btn_group, "field 'mLineBtnGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VPMyHelpActivity target = this.target;
    // Clearing target first makes any later unbind fail here instead of touching a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineBtnGroup = null;
  }
}
