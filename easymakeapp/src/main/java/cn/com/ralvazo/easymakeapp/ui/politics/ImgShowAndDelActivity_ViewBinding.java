/*
 * Connects ImgShowAndDelActivity to its layout by finding each bound view by id, casting it to the
 * field's type and storing it on the activity. Back and delete clicks are routed to the activity's
 * onClick. unbind reverses this: it nulls the fields, detaches both click listeners and clears
 * target, so a second call throws.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class ImgShowAndDelActivity_ViewBinding implements Unbinder {
  private ImgShowAndDelActivity target;

  private View ivBackView;
  private View ivImgDelView;

  @UiThread
  public ImgShowAndDelActivity_ViewBinding(ImgShowAndDelActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImgShowAndDelActivity_ViewBinding(final ImgShowAndDelActivity target, View source) {
    this.target = target;

    View view;
    // Binding fails if line_img_show_and_delete is missing from the layout, even though no click
    // is attached to it.
    target.mLineImgShowAndDelete = Utils.findRequiredViewAsType(source, R.id.line_img_show_and_delete, "field 'mLineImgShowAndDelete'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_img_del, "field 'mIvImgDel' and method 'onClick'");
    target.mIvImgDel = Utils.castView(view, R.id.iv_img_del, "field 'mIvImgDel'", ImageView.class);
    ivImgDelView = view;
    // Debounced so that a quick repeat tap on delete does not reach onClick twice and remove two
    // images.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVpImg = Utils.findRequiredViewAsType(source, R.id.vp_img, "field 'mVpImg'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgShowAndDelActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineImgShowAndDelete = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvImgDel = null;
    target.mVpImg = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivImgDelView.setOnClickListener(null);
    ivImgDelView = null;
  }
}
