/*
 * ButterKnife binder for MinShengFragment. It resolves the radio group from the root view into
 * mRgMinsheng, throwing if the view is absent or of another type, and unbind clears that field
 * once, throwing on a second call.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class MinShengFragment_ViewBinding implements Unbinder {
  private MinShengFragment target;

  @UiThread
  public MinShengFragment_ViewBinding(MinShengFragment target, View source) {
    this.target = target;

    target.mRgMinsheng = Utils.findRequiredViewAsType(source, R.id.rg_minsheng, "field 'mRgMinsheng'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinShengFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgMinsheng = null;
  }
}
