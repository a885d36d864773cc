/*
 * Binds the keyword field and the clear button of VolunteerSearchActiveActivity and forwards
 * clicks on the clear button to delTest. unbind releases both fields and removes that listener.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class VolunteerSearchActiveActivity_ViewBinding implements Unbinder {
  private VolunteerSearchActiveActivity target;

  private View view2131231045;

  @UiThread
  public VolunteerSearchActiveActivity_ViewBinding(VolunteerSearchActiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VolunteerSearchActiveActivity_ViewBinding(final VolunteerSearchActiveActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEtKeywords = Utils.findRequiredViewAsType(source, R.id.et_keywords, "field 'mEtKeywords'", EditText.class);
    // One lookup serves both the mBtnClear field and the delTest click handler, so the field and
    // the listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.iv_clean_edit, "field 'mBtnClear' and method 'delTest'");
    target.mBtnClear = view;
    view2131231045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delTest(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VolunteerSearchActiveActivity target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtKeywords = null;
    target.mBtnClear = null;

    // view2131231045 is kept only so this listener can be detached, which drops the view's
    // reference to the activity.
    view2131231045.setOnClickListener(null);
    view2131231045 = null;
  }
}
