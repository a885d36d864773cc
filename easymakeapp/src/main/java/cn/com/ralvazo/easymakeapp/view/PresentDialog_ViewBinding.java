/*
 * Connects PresentDialog to its layout. It finds the dialog's five views by id, stores them in its
 * fields, and routes taps on the give-away button and the quantity arrow to PresentDialog.click
 * through debouncing listeners. Both clickable views are also kept here, so unbind can detach
 * their listeners after nulling the dialog's fields.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.ViewPagerContainDotLayout;

public class PresentDialog_ViewBinding implements Unbinder {
  private PresentDialog target;

  /**
   * The give-away button, kept so that unbind can remove its click listener.
   */
  private View view2131231668;

  /**
   * The quantity arrow, kept for the same reason.
   */
  private View view2131231031;

  @UiThread
  public PresentDialog_ViewBinding(PresentDialog target) {
    // Searches the dialog window's decor view, so the window must exist and the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PresentDialog_ViewBinding(final PresentDialog target, View source) {
    this.target = target;

    View view;
    target.mVpcdlPresent = Utils.findRequiredViewAsType(source, R.id.vpcdl_present, "field 'mVpcdlPresent'", ViewPagerContainDotLayout.class);
    // The view is looked up once, then cast into the field and given the listener. A missing id
    // therefore fails for both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_give_away, "field 'mTvGiveAway' and method 'click'");
    target.mTvGiveAway = Utils.castView(view, R.id.tv_give_away, "field 'mTvGiveAway'", TextView.class);
    view2131231668 = view;
    // The debouncing listener ignores a tap that arrives too soon after the previous one, so a
    // double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mRelaPresentNum = Utils.findRequiredViewAsType(source, R.id.rela_present_num, "field 'mRelaPresentNum'", RelativeLayout.class);
    target.mTvPresentNum = Utils.findRequiredViewAsType(source, R.id.tv_present_num, "field 'mTvPresentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_arrow_num, "field 'mIvArrowNum' and method 'click'");
    target.mIvArrowNum = Utils.castView(view, R.id.iv_arrow_num, "field 'mIvArrowNum'", ImageView.class);
    view2131231031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PresentDialog target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpcdlPresent = null;
    target.mTvGiveAway = null;
    target.mRelaPresentNum = null;
    target.mTvPresentNum = null;
    target.mIvArrowNum = null;

    // Removing the listeners stops later taps from reaching the dialog after unbinding.
    view2131231668.setOnClickListener(null);
    view2131231668 = null;
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
  }
}
