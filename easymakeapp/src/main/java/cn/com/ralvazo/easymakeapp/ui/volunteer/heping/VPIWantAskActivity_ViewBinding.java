/*
 * Wires VPIWantAskActivity: it looks up the title, category and detail views into the activity's
 * fields. It also attaches click listeners that send taps on the back arrow, the category row and
 * the submit button to back, chooseCategory and submit. The listeners are
 * DebouncingOnClickListener instances, which drop repeated clicks that arrive together. Each
 * clickable view is kept in a field so that unbind can detach its listener.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class VPIWantAskActivity_ViewBinding implements Unbinder {
  private VPIWantAskActivity target;

  private View view2131231034;

  private View view2131231225;

  private View view2131230826;

  @UiThread
  public VPIWantAskActivity_ViewBinding(VPIWantAskActivity target) {
    // Without an explicit source view, lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VPIWantAskActivity_ViewBinding(final VPIWantAskActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    target.mEtAskInfo = Utils.findRequiredViewAsType(source, R.id.et_ask_info, "field 'mEtAskInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131231034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_category, "method 'chooseCategory'");
    view2131231225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.chooseCategory(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view2131230826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VPIWantAskActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTitle = null;
    target.mTvCategory = null;
    target.mEtAskInfo = null;

    // Listeners are removed as well as the view references released, so a click after unbind
    // cannot reach the activity.
    view2131231034.setOnClickListener(null);
    view2131231034 = null;
    view2131231225.setOnClickListener(null);
    view2131231225 = null;
    view2131230826.setOnClickListener(null);
    view2131230826 = null;
  }
}
