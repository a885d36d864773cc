/*
 * Fills a PresentDialog.PresentNumHolder with the row container and the count label of one
 * quantity option from its inflated layout, and unbind removes them again. A non-null target marks
 * the binding as live.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class PresentDialog$PresentNumHolder_ViewBinding implements Unbinder {
  private PresentDialog.PresentNumHolder target;

  @UiThread
  public PresentDialog$PresentNumHolder_ViewBinding(PresentDialog.PresentNumHolder target,
      View source) {
    this.target = target;

    // The container is the click target in PresentNumAdapter and the label shows the count. Both
    // must exist in item_present_num or binding throws.
    target.mRelaPresentNumItem = Utils.findRequiredViewAsType(source, R.id.rela_present_num_item, "field 'mRelaPresentNumItem'", RelativeLayout.class);
    target.mTvPresentNum = Utils.findRequiredViewAsType(source, R.id.tv_present_num, "field 'mTvPresentNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PresentDialog.PresentNumHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelaPresentNumItem = null;
    target.mTvPresentNum = null;
  }
}
