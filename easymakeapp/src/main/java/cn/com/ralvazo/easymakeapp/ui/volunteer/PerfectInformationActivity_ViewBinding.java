/*
 * Connects the views of a volunteer information form to fields of a PerfectInformationActivity and
 * routes their clicks to its handler methods. The two-argument constructor looks up each required
 * view under the given root and stores it in the matching activity field. For each clickable view
 * it also keeps the view in a private field and attaches a debounced listener that forwards the
 * click to submit, singleChoose, multiChoose, uploadOneInchPhoto or back. unbind undoes this by
 * nulling the activity fields and detaching each stored listener, and it can succeed only once per
 * binding.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public class PerfectInformationActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. It is set in the constructor and nulled by unbind,
   * which uses that null to detect a second call.
   */
  private PerfectInformationActivity target;

  /**
   * Holds the tv_submit view so unbind can remove its click listener. Each of the other view
   * fields below does the same for one clickable view.
   */
  private View view2131231803;

  private View view2131231729;

  private View view2131231754;

  private View view2131231672;

  private View view2131231615;

  private View view2131231748;

  private View view2131231828;

  private View view2131231798;

  private View view2131231848;

  private View view2131231778;

  private View view2131231034;

  /**
   * Uses the activity window's decor view as the lookup root, so the views must already be
   * inflated into the window or the required lookups fail.
   */
  @UiThread
  public PerfectInformationActivity_ViewBinding(PerfectInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectInformationActivity_ViewBinding(final PerfectInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception quoting this description when tv_submit is absent.
    // The view is cast separately because it is needed both as a field and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'submit'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    view2131231803 = view;
    // The debounced listener keeps a quick repeat tap from calling submit twice, and it passes the
    // clicked view straight through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    // Views that have no handler use findRequiredViewAsType, which finds and casts the view in one
    // step.
    target.mEtContactInformation = Utils.findRequiredViewAsType(source, R.id.et_contact_information, "field 'mEtContactInformation'", EditText.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvDateOfBirth = Utils.findRequiredViewAsType(source, R.id.tv_date_of_birth, "field 'mTvDateOfBirth'", TextView.class);
    // Six views (nation, political status, education, career, youth relationship, Red Cross unit)
    // all call the same singleChoose, so that method must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_nation, "field 'mTvNation' and method 'singleChoose'");
    target.mTvNation = Utils.castView(view, R.id.tv_nation, "field 'mTvNation'", TextView.class);
    view2131231729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singleChoose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_political_status, "field 'mTvPoliticalStatus' and method 'singleChoose'");
    target.mTvPoliticalStatus = Utils.castView(view, R.id.tv_political_status, "field 'mTvPoliticalStatus'", TextView.class);
    view2131231754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singleChoose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_highest_education, "field 'mTvHighestEducation' and method 'singleChoose'");
    target.mTvHighestEducation = Utils.castView(view, R.id.tv_highest_education, "field 'mTvHighestEducation'", TextView.class);
    view2131231672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singleChoose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_career, "field 'mTvCareer' and method 'singleChoose'");
    target.mTvCareer = Utils.castView(view, R.id.tv_career, "field 'mTvCareer'", TextView.class);
    view2131231615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singleChoose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one_inch_photo, "field 'mTvOneInchPhoto' and method 'uploadOneInchPhoto'");
    target.mTvOneInchPhoto = Utils.castView(view, R.id.tv_one_inch_photo, "field 'mTvOneInchPhoto'", TextView.class);
    view2131231748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadOneInchPhoto(p0);
      }
    });
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    // Volunteer label and special service share multiChoose, which is likewise distinguished by
    // the passed view.
    view = Utils.findRequiredView(source, R.id.tv_volunteer_label, "field 'mTvVolunteerLabel' and method 'multiChoose'");
    target.mTvVolunteerLabel = Utils.castView(view, R.id.tv_volunteer_label, "field 'mTvVolunteerLabel'", TextView.class);
    view2131231828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.multiChoose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_special_service, "field 'mTvSpecialService' and method 'multiChoose'");
    target.mTvSpecialService = Utils.castView(view, R.id.tv_special_service, "field 'mTvSpecialService'", TextView.class);
    view2131231798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.multiChoose(p0);
      }
    });
    // The RelativeLayout rows are bound only as fields with no listener. unbind nulls them, but
    // there is nothing to detach.
    target.mRelaYouthVolunteerRelationship = Utils.findRequiredViewAsType(source, R.id.rela_youth_volunteer_relationship, "field 'mRelaYouthVolunteerRelationship'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_youth_volunteer_relationship, "field 'mTvYouthVolunteerRelationship' and method 'singleChoose'");
    target.mTvYouthVolunteerRelationship = Utils.castView(view, R.id.tv_youth_volunteer_relationship, "field 'mTvYouthVolunteerRelationship'", TextView.class);
    view2131231848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singleChoose(p0);
      }
    });
    target.mRelaRedCrossUnit = Utils.findRequiredViewAsType(source, R.id.rela_red_cross_unit, "field 'mRelaRedCrossUnit'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_red_cross_unit, "field 'mTvRedCrossUnit' and method 'singleChoose'");
    target.mTvRedCrossUnit = Utils.castView(view, R.id.tv_red_cross_unit, "field 'mTvRedCrossUnit'", TextView.class);
    view2131231778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singleChoose(p0);
      }
    });
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mIvLoading'", LoadingImageView.class);
    // iv_back has no matching field. Only its view and listener are kept, and back receives the
    // click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131231034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and then nulled before any field is cleared, so a second unbind throws
    // instead of working on already-cleared views.
    PerfectInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views.
    target.mTvSubmit = null;
    target.mEtContactInformation = null;
    target.mTvSex = null;
    target.mTvDateOfBirth = null;
    target.mTvNation = null;
    target.mTvPoliticalStatus = null;
    target.mTvHighestEducation = null;
    target.mTvCareer = null;
    target.mTvOneInchPhoto = null;
    target.mPbLoading = null;
    target.mTvVolunteerLabel = null;
    target.mTvSpecialService = null;
    target.mRelaYouthVolunteerRelationship = null;
    target.mTvYouthVolunteerRelationship = null;
    target.mRelaRedCrossUnit = null;
    target.mTvRedCrossUnit = null;
    target.mIvLoading = null;

    // Each listener holds the activity through its captured target, so it is removed before the
    // stored view reference is dropped.
    view2131231803.setOnClickListener(null);
    view2131231803 = null;
    view2131231729.setOnClickListener(null);
    view2131231729 = null;
    view2131231754.setOnClickListener(null);
    view2131231754 = null;
    view2131231672.setOnClickListener(null);
    view2131231672 = null;
    view2131231615.setOnClickListener(null);
    view2131231615 = null;
    view2131231748.setOnClickListener(null);
    view2131231748 = null;
    view2131231828.setOnClickListener(null);
    view2131231828 = null;
    view2131231798.setOnClickListener(null);
    view2131231798 = null;
    view2131231848.setOnClickListener(null);
    view2131231848 = null;
    view2131231778.setOnClickListener(null);
    view2131231778 = null;
    view2131231034.setOnClickListener(null);
    view2131231034 = null;
  }
}
