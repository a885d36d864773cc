/*
 * Copies the four views of one gift cell from an inflated item layout into a
 * PresentDialog.PresentItemViewHolder, and clears them again later. The constructor fills the
 * holder's fields from the source view, and unbind empties them. Unbind may run only once per
 * binding.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class PresentDialog$PresentItemViewHolder_ViewBinding implements Unbinder {
  private PresentDialog.PresentItemViewHolder target;

  @UiThread
  public PresentDialog$PresentItemViewHolder_ViewBinding(PresentDialog.PresentItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. The quoted
    // field name only labels the failure when the view is missing or is of another type.
    target.mLineGiftRoot = Utils.findRequiredViewAsType(source, R.id.line_gift_root, "field 'mLineGiftRoot'", LinearLayout.class);
    target.mIvPresent = Utils.findRequiredViewAsType(source, R.id.iv_present, "field 'mIvPresent'", ImageView.class);
    target.mTvPresentScore = Utils.findRequiredViewAsType(source, R.id.tv_present_score, "field 'mTvPresentScore'", TextView.class);
    target.mTvPresentName = Utils.findRequiredViewAsType(source, R.id.tv_present_name, "field 'mTvPresentName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PresentDialog.PresentItemViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineGiftRoot = null;
    target.mIvPresent = null;
    target.mTvPresentScore = null;
    target.mTvPresentName = null;
  }
}
