/*
 * Finds the single AutoSizeTextView of a SectionChildViewHolder by id in the given row view and
 * clears it on unbind; a second unbind throws IllegalStateException because the target is already
 * null.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.AutoSizeTextView;

public class AskQuestionActivity$SectionChildViewHolder_ViewBinding implements Unbinder {
  private AskQuestionActivity.SectionChildViewHolder target;

  @UiThread
  public AskQuestionActivity$SectionChildViewHolder_ViewBinding(
      AskQuestionActivity.SectionChildViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks this id or if the view there is not an AutoSizeTextView.
    target.mAstvSectionChild = Utils.findRequiredViewAsType(source, R.id.astv_section_child, "field 'mAstvSectionChild'", AutoSizeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskQuestionActivity.SectionChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAstvSectionChild = null;
  }
}
