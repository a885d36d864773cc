/*
 * Binds a PolicyViewHolder's mTvText to the tv_text view found under the given item root, and
 * clears it again in unbind. The target reference doubles as the bound flag: unbind nulls it
 * first, so calling unbind a second time throws IllegalStateException.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class PolicyRvListLoader$PolicyViewHolder_ViewBinding implements Unbinder {
  private PolicyRvListLoader.PolicyViewHolder target;

  @UiThread
  public PolicyRvListLoader$PolicyViewHolder_ViewBinding(PolicyRvListLoader.PolicyViewHolder target,
      View source) {
    this.target = target;

    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyRvListLoader.PolicyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvText = null;
  }
}
