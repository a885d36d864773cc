/*
 * Binds QueryResultActivity's action bar, code field, forget link and submit button. Clicks on the
 * link and the button go to the activity's single onClick, which tells them apart by view id. The
 * one-argument constructor binds against the window's decor view. unbind clears the fields and
 * listeners and may run only once.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;

public class QueryResultActivity_ViewBinding implements Unbinder {
  private QueryResultActivity target;

  /**
   * Forget-link view, kept so that unbind can detach its listener.
   */
  private View view2131231663;

  /**
   * Submit-button view, kept for the same reason.
   */
  private View view2131230810;

  @UiThread
  public QueryResultActivity_ViewBinding(QueryResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryResultActivity_ViewBinding(final QueryResultActivity target, View source) {
    this.target = target;

    View view;
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'mActionBar'", EMActionBar.class);
    target.mEtResultCode = Utils.findRequiredViewAsType(source, R.id.et_result_code, "field 'mEtResultCode'", EditText.class);
    // One lookup serves both the field cast and the click listener, and the message names both
    // uses in case the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_forget_code, "field 'mTvForgetCode' and method 'onClick'");
    target.mTvForgetCode = Utils.castView(view, R.id.tv_forget_code, "field 'mTvForgetCode'", TextView.class);
    view2131231663 = view;
    // Both listeners call the same onClick; the view passed in carries the id that onClick's
    // switch checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_code_submit, "field 'mBtnCodeSubmit' and method 'onClick'");
    target.mBtnCodeSubmit = Utils.castView(view, R.id.btn_code_submit, "field 'mBtnCodeSubmit'", Button.class);
    view2131230810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryResultActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.mEtResultCode = null;
    target.mTvForgetCode = null;
    target.mBtnCodeSubmit = null;

    // Removing the listeners stops the views from calling into an activity that has been unbound.
    view2131231663.setOnClickListener(null);
    view2131231663 = null;
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
  }
}
