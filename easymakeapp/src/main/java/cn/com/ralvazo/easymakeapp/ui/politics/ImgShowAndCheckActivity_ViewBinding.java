/*
 * Connects ImgShowAndCheckActivity to its layout. Each bound field is filled by finding its view
 * by id and casting it to the declared type, and the back, checkbox and finish views get click
 * listeners that forward to the activity's onClick. The three clickable views are kept so unbind
 * can detach their listeners. unbind also nulls every bound field and clears target, so a second
 * call throws.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class ImgShowAndCheckActivity_ViewBinding implements Unbinder {
  private ImgShowAndCheckActivity target;

  private View ivBackView;
  private View cbImgCheckView;
  private View tvFinishView;

  @UiThread
  public ImgShowAndCheckActivity_ViewBinding(ImgShowAndCheckActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImgShowAndCheckActivity_ViewBinding(final ImgShowAndCheckActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a rapid double
    // tap on the checkbox does not toggle the selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_img_check, "field 'mCbImgCheck' and method 'onClick'");
    target.mCbImgCheck = Utils.castView(view, R.id.cb_img_check, "field 'mCbImgCheck'", CheckBox.class);
    cbImgCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVpImg = Utils.findRequiredViewAsType(source, R.id.vp_img, "field 'mVpImg'", ViewPager.class);
    target.mTvCheckedNum = Utils.findRequiredViewAsType(source, R.id.tv_checked_num, "field 'mTvCheckedNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onClick'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    tvFinishView = view;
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
    ImgShowAndCheckActivity target = this.target;
    // Guards against unbinding twice; target is cleared right after, so any later call hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mCbImgCheck = null;
    target.mVpImg = null;
    target.mTvCheckedNum = null;
    target.mTvFinish = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    cbImgCheckView.setOnClickListener(null);
    cbImgCheckView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
