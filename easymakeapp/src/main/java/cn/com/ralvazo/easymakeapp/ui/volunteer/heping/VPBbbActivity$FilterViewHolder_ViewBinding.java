/*
 * Connects a FilterViewHolder to its layout. The constructor looks up the required tv_text
 * TextView inside the given view and stores it in mTvText, and unbind clears that field again.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class VPBbbActivity$FilterViewHolder_ViewBinding implements Unbinder {
  private VPBbbActivity.FilterViewHolder target;

  @UiThread
  public VPBbbActivity$FilterViewHolder_ViewBinding(VPBbbActivity.FilterViewHolder target,
      View source) {
    this.target = target;

    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VPBbbActivity.FilterViewHolder target = this.target;
    // A second unbind fails here because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvText = null;
  }
}
