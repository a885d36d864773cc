/*
 * Wires an OrderDemandDialog to its layout with ButterKnife. The constructor looks up each
 * required view by id and stores it in the dialog's fields. It attaches debounced click listeners
 * that forward to the dialog's orderDemand, chooseVolunteerType and close methods. It keeps its
 * own references to the clickable views so unbind can detach their listeners later. Construct it
 * only after the dialog's content view exists, and call unbind at most once.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class OrderDemandDialog_ViewBinding implements Unbinder {
  private OrderDemandDialog target;

  /**
   * The four clickable views are kept here as well as in the dialog because tv_cancel has no
   * dialog field, and unbind needs every one of them to remove its listener.
   */
  private View sureViewRef;
  private View personalViewRef;
  private View teamViewRef;
  private View cancelViewRef;

  @UiThread
  public OrderDemandDialog_ViewBinding(OrderDemandDialog target) {
    // Uses the window's decor view as the search root, so every id must already be inflated into
    // the dialog, for example by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDemandDialog_ViewBinding(final OrderDemandDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws with a message naming the field if the id is absent, so a
    // layout missing any of these views fails at binding time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'orderDemand'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    sureViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderDemand(p0);
      }
    });
    target.mEtLinkman = Utils.findRequiredViewAsType(source, R.id.et_linkman, "field 'mEtLinkman'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mLineVolunteerType = Utils.findRequiredViewAsType(source, R.id.line_volunteer_type, "field 'mLineVolunteerType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.line_personal, "field 'mLinePersonal' and method 'chooseVolunteerType'");
    target.mLinePersonal = Utils.castView(view, R.id.line_personal, "field 'mLinePersonal'", LinearLayout.class);
    personalViewRef = view;
    // Personal and team both route to chooseVolunteerType, and the clicked view passed as p0 is
    // what tells the two apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseVolunteerType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_team, "field 'mLineTeam' and method 'chooseVolunteerType'");
    target.mLineTeam = Utils.castView(view, R.id.line_team, "field 'mLineTeam'", LinearLayout.class);
    teamViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseVolunteerType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'close'");
    cancelViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDemandDialog target = this.target;
    // A second unbind call is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvSure = null;
    target.mEtLinkman = null;
    target.mEtPhone = null;
    target.mLineVolunteerType = null;
    target.mLinePersonal = null;
    target.mLineTeam = null;

    sureViewRef.setOnClickListener(null);
    sureViewRef = null;
    personalViewRef.setOnClickListener(null);
    personalViewRef = null;
    teamViewRef.setOnClickListener(null);
    teamViewRef = null;
    cancelViewRef.setOnClickListener(null);
    cancelViewRef = null;
  }
}
