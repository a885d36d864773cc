/*
 * Connects IllegalFundRaisingActivity to its layout. The constructor finds each view under the
 * root, stores it in the activity's fields and attaches listeners that call the activity's handler
 * methods. The views that got listeners are also kept here so that unbind can detach them. unbind
 * clears the activity's fields and these references, and it may run only once.
 */
package cn.com.ralvazo.easymakeapp.ui.service;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class IllegalFundRaisingActivity_ViewBinding implements Unbinder {
  private IllegalFundRaisingActivity target;

  private View tvLocationView;
  private View etReportDetailView;
  private View ivBackView;
  private View tvSpecificRewardNotesView;
  private View ivValcodeRefreshView;
  private View tvSubmitView;

  /**
   * Uses the window's decor view as the root, so views are looked up across the whole activity
   * layout.
   */
  @UiThread
  public IllegalFundRaisingActivity_ViewBinding(IllegalFundRaisingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public IllegalFundRaisingActivity_ViewBinding(final IllegalFundRaisingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that message.
    target.mIvIllegalFundRaisingImg = Utils.findRequiredViewAsType(source, R.id.iv_illegal_fund_raising_img, "field 'mIvIllegalFundRaisingImg'", ImageView.class);
    target.mTvIllegalFundRaisingNotice = Utils.findRequiredViewAsType(source, R.id.tv_illegal_fund_raising_notice, "field 'mTvIllegalFundRaisingNotice'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtContactInformation = Utils.findRequiredViewAsType(source, R.id.et_contact_information, "field 'mEtContactInformation'", EditText.class);
    target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mEtIdCard'", EditText.class);
    target.mEtBeReportName = Utils.findRequiredViewAsType(source, R.id.et_be_report_name, "field 'mEtBeReportName'", EditText.class);
    // tv_location fills mTvLocation and also gets the click listener, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'showLocationDialog'");
    target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    tvLocationView = view;
    // DebouncingOnClickListener lets one click through and drops later clicks on any debounced
    // view until the main thread runs its reset, so a fast double tap does not open the dialog
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLocationDialog(p0);
      }
    });
    target.mEtLocationDetail = Utils.findRequiredViewAsType(source, R.id.et_location_detail, "field 'mEtLocationDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_report_detail, "field 'mEtReportDetail' and method 'onReportDetailTouch'");
    target.mEtReportDetail = Utils.castView(view, R.id.et_report_detail, "field 'mEtReportDetail'", EditText.class);
    etReportDetailView = view;
    // A plain touch listener: the handler's result is returned as is, so false lets the EditText
    // process the event.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onReportDetailTouch(p0, p1);
      }
    });
    target.mEtValcode = Utils.findRequiredViewAsType(source, R.id.et_valcode, "field 'mEtValcode'", EditText.class);
    target.mIvValcode = Utils.findRequiredViewAsType(source, R.id.iv_valcode, "field 'mIvValcode'", ImageView.class);
    // No cast here, because the activity holds the mask as a plain View.
    target.mLocationDetailMask = Utils.findRequiredView(source, R.id.v_location_detail_mask, "field 'mLocationDetailMask'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_specific_reward_notes, "method 'specificRewoarNotes'");
    tvSpecificRewardNotesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.specificRewoarNotes(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_valcode_refresh, "method 'refreshValcode'");
    ivValcodeRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshValcode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
    tvSubmitView = view;
    // submit takes no view, so the click argument is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second call throw instead of touching views that are already
    // released.
    IllegalFundRaisingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIllegalFundRaisingImg = null;
    target.mTvIllegalFundRaisingNotice = null;
    target.mEtName = null;
    target.mEtContactInformation = null;
    target.mEtIdCard = null;
    target.mEtBeReportName = null;
    target.mTvLocation = null;
    target.mEtLocationDetail = null;
    target.mEtReportDetail = null;
    target.mEtValcode = null;
    target.mIvValcode = null;
    target.mLocationDetailMask = null;

    // Listeners are removed so these views no longer reach the activity through the inner listener
    // classes.
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    etReportDetailView.setOnTouchListener(null);
    etReportDetailView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSpecificRewardNotesView.setOnClickListener(null);
    tvSpecificRewardNotesView = null;
    ivValcodeRefreshView.setOnClickListener(null);
    ivValcodeRefreshView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
