/*
 * Connects VolunteerHomeActivity to its layout. The constructor finds the five views the activity
 * keeps in fields, attaches listeners that forward clicks on seven buttons to the matching
 * activity methods, and keeps each clicked view in a field. unbind may run only once after
 * construction; it clears the activity's view fields and detaches every listener so the views stop
 * referring to the activity.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;

public class VolunteerHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private VolunteerHomeActivity target;

  /**
   * Each of the seven view fields keeps one clicked view: view2131231017 back, view2131231335
   * scan, view2131230833 sign list, view2131230818 certificate, view2131230819 service record,
   * view2131230835 team list and view2131230834 activity list. They are held so that unbind can
   * remove each listener.
   */
  private View view2131231017;

  private View view2131231335;

  private View view2131230833;

  private View view2131230818;

  private View view2131230819;

  private View view2131230835;

  private View view2131230834;

  @UiThread
  public VolunteerHomeActivity_ViewBinding(VolunteerHomeActivity target) {
    // For an activity the whole window decor view is searched, so any view in the content layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VolunteerHomeActivity_ViewBinding(final VolunteerHomeActivity target, View source) {
    this.target = target;

    View view;
    // These lookups are required: ButterKnife throws if the id is missing or the view has another
    // type, so a layout change fails here at binding time rather than later as a null field.
    target.mLineHome = Utils.findRequiredViewAsType(source, R.id.line_home, "field 'mLineHome'", LinearLayout.class);
    target.mTvVolunteerServiceTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_service_total_time, "field 'mTvVolunteerServiceTotalTime'", TextView.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", LoadingImageView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtrFrameLayout'", EMPtrFrameLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_ab_back, "method 'back'");
    view2131231017 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens one screen instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_header_scan, "method 'scan'");
    view2131231335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_sign_list, "method 'userSignList'");
    view2131230833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userSignList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_volunteer_certificate, "method 'myVolunteerCertificate'");
    view2131230818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myVolunteerCertificate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_volunteer_service_record, "method 'myVolunteerServiceRecord'");
    view2131230819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myVolunteerServiceRecord(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_volunteer_team, "method 'volunteerTeam'");
    view2131230835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.volunteerTeam(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_volunteer_active, "method 'volunteerActive'");
    view2131230834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.volunteerActive(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VolunteerHomeActivity target = this.target;
    // A second call to unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineHome = null;
    target.mTvVolunteerServiceTotalTime = null;
    target.mIvLoading = null;
    target.mPtrFrameLayout = null;
    target.mRvList = null;

    // Removing the listeners breaks the link from each view back to the activity, which the
    // anonymous listener classes hold.
    view2131231017.setOnClickListener(null);
    view2131231017 = null;
    view2131231335.setOnClickListener(null);
    view2131231335 = null;
    view2131230833.setOnClickListener(null);
    view2131230833 = null;
    view2131230818.setOnClickListener(null);
    view2131230818 = null;
    view2131230819.setOnClickListener(null);
    view2131230819 = null;
    view2131230835.setOnClickListener(null);
    view2131230835 = null;
    view2131230834.setOnClickListener(null);
    view2131230834 = null;
  }
}
