/*
 * Copies the certificate activity's eleven views, looked up by id, into its package-visible
 * fields, and nulls them on unbind. The one-argument constructor searches the window's decor view,
 * so it only works after the content layout is set; the two-argument form takes any root view.
 * Every lookup is required and typed, so a layout missing one of these ids, or using a different
 * view class for one, makes construction fail. Unbind is allowed once.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.StarLevelView;

public class VolunteerCertificateActivity_ViewBinding implements Unbinder {
  private VolunteerCertificateActivity target;

  @UiThread
  public VolunteerCertificateActivity_ViewBinding(VolunteerCertificateActivity target) {
    // The decor view is the root of the window hierarchy, so any id inside the content layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VolunteerCertificateActivity_ViewBinding(VolunteerCertificateActivity target,
      View source) {
    this.target = target;

    // Each field is found on its own in the same source view, so the order of these lookups does
    // not matter.
    target.mLineVolunteerCertificate = Utils.findRequiredViewAsType(source, R.id.line_volunteer_certificate, "field 'mLineVolunteerCertificate'", LinearLayout.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", LoadingImageView.class);
    target.mIvHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'mIvHeadImg'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvVolunteerNumber = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_number, "field 'mTvVolunteerNumber'", TextView.class);
    target.mSlvStar = Utils.findRequiredViewAsType(source, R.id.svl_star, "field 'mSlvStar'", StarLevelView.class);
    target.mTvVolunteerServiceLevel = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_service_level, "field 'mTvVolunteerServiceLevel'", TextView.class);
    target.mTvVolunteerServiceBelongTo = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_service_belong_to, "field 'mTvVolunteerServiceBelongTo'", TextView.class);
    target.mTvCumulativeServiceMarket = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_service_market, "field 'mTvCumulativeServiceMarket'", TextView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VolunteerCertificateActivity target = this.target;
    // This null check is the only guard against a second unbind, which throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views so they are not kept after
    // unbind.
    target.mLineVolunteerCertificate = null;
    target.mIvLoading = null;
    target.mIvHeadImg = null;
    target.mTvName = null;
    target.mTvSex = null;
    target.mTvVolunteerNumber = null;
    target.mSlvStar = null;
    target.mTvVolunteerServiceLevel = null;
    target.mTvVolunteerServiceBelongTo = null;
    target.mTvCumulativeServiceMarket = null;
    target.mIvQrCode = null;
  }
}
