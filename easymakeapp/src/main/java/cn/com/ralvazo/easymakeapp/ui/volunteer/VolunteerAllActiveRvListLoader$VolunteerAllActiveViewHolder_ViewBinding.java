/*
 * Fills the row holder's single text view from an inflated item view and nulls it on unbind.
 * ButterKnife.bind in VolunteerAllActiveViewHolder finds this class by name to populate mTvText.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class VolunteerAllActiveRvListLoader$VolunteerAllActiveViewHolder_ViewBinding implements Unbinder {
  private VolunteerAllActiveRvListLoader.VolunteerAllActiveViewHolder target;

  @UiThread
  public VolunteerAllActiveRvListLoader$VolunteerAllActiveViewHolder_ViewBinding(VolunteerAllActiveRvListLoader.VolunteerAllActiveViewHolder target,
      View source) {
    this.target = target;

    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VolunteerAllActiveRvListLoader.VolunteerAllActiveViewHolder target = this.target;
    // Only one unbind per binding is allowed; the second finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvText = null;
  }
}
