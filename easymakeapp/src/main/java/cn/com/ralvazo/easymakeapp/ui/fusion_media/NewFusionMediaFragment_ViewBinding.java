/*
 * Connects NewFusionMediaFragment's annotated fields and click handlers to views under a given
 * root. The constructor looks up each required view by id and casts it to the field's type. For
 * the five clickable views it also installs a DebouncingOnClickListener that forwards to
 * openSearch, openMine or onViewClicked. Those views are kept in their own fields because unbind
 * must detach the listeners after the target's fields are cleared. unbind nulls every bound field
 * and may run only once; a second call throws IllegalStateException.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class NewFusionMediaFragment_ViewBinding implements Unbinder {
  private NewFusionMediaFragment target;

  /**
   * One field per view that got a click listener, so unbind can still reach them after the
   * target's fields are nulled. The three category layouts all forward to the same onViewClicked,
   * which tells them apart by view id.
   */
  private View view2131231785;
  private View view2131231033;
  private View view2131231208;
  private View view2131231207;
  private View view2131231209;

  @UiThread
  public NewFusionMediaFragment_ViewBinding(final NewFusionMediaFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source. The description string names the
    // field and method so that failure points at them.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'openSearch'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", ImageView.class);
    view2131231785 = view;
    // DebouncingOnClickListener ignores further clicks, across all such listeners, until the main
    // thread has run the re-enable posted after an accepted click. A quick double tap therefore
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'openMine'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    view2131231033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMine(p0);
      }
    });
    // The frame and the text and image views below get no listener, so lookup and cast happen in
    // one call and no view is kept for unbind.
    target.mFf_new_fusion_media_content = Utils.findRequiredViewAsType(source, R.id.ff_new_fusion_media_content, "field 'mFf_new_fusion_media_content'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.lilay_categry_2, "field 'lilayCategry2' and method 'onViewClicked'");
    target.lilayCategry2 = Utils.castView(view, R.id.lilay_categry_2, "field 'lilayCategry2'", LinearLayout.class);
    view2131231208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lilay_categry_1, "field 'lilayCategry1' and method 'onViewClicked'");
    target.lilayCategry1 = Utils.castView(view, R.id.lilay_categry_1, "field 'lilayCategry1'", LinearLayout.class);
    view2131231207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lilay_categry_3, "field 'lilayCategry3' and method 'onViewClicked'");
    target.lilayCategry3 = Utils.castView(view, R.id.lilay_categry_3, "field 'lilayCategry3'", LinearLayout.class);
    view2131231209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_name_1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tv_name_1'", TextView.class);
    target.tv_name_2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tv_name_2'", TextView.class);
    target.tv_name_3 = Utils.findRequiredViewAsType(source, R.id.tv_name_3, "field 'tv_name_3'", TextView.class);
    target.tv_image_1 = Utils.findRequiredViewAsType(source, R.id.tv_image_1, "field 'tv_image_1'", ImageView.class);
    target.tv_image_2 = Utils.findRequiredViewAsType(source, R.id.tv_image_2, "field 'tv_image_2'", ImageView.class);
    target.tv_image_3 = Utils.findRequiredViewAsType(source, R.id.tv_image_3, "field 'tv_image_3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFusionMediaFragment target = this.target;
    // The target reference doubles as the bound flag. It is cleared first, so any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearch = null;
    target.mIvAvatar = null;
    target.mFf_new_fusion_media_content = null;
    target.lilayCategry2 = null;
    target.lilayCategry1 = null;
    target.lilayCategry3 = null;
    target.tv_name_1 = null;
    target.tv_name_2 = null;
    target.tv_name_3 = null;
    target.tv_image_1 = null;
    target.tv_image_2 = null;
    target.tv_image_3 = null;

    // Removing the listeners drops the anonymous classes' reference to target, which would
    // otherwise stay reachable from the views.
    view2131231785.setOnClickListener(null);
    view2131231785 = null;
    view2131231033.setOnClickListener(null);
    view2131231033 = null;
    view2131231208.setOnClickListener(null);
    view2131231208 = null;
    view2131231207.setOnClickListener(null);
    view2131231207 = null;
    view2131231209.setOnClickListener(null);
    view2131231209 = null;
  }
}
