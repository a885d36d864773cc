/*
 * Binds VPHomeActivity's mLineVolunteerItem to the view with id line_volunteer_item, searching the
 * activity's decor view when no source view is given, and clears it again on unbind.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class VPHomeActivity_ViewBinding implements Unbinder {
  private VPHomeActivity target;

  @UiThread
  public VPHomeActivity_ViewBinding(VPHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VPHomeActivity_ViewBinding(VPHomeActivity target, View source) {
    this.target = target;

    target.mLineVolunteerItem = Utils.findRequiredViewAsType(source, R.id.line_volunteer_item, "field 'mLineVolunteerItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VPHomeActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineVolunteerItem = null;
  }
}
