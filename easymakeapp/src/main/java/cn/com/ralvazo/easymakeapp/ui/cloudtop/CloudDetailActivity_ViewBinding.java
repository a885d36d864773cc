/*
 * Wires CloudDetailActivity's view fields and click handlers to views found under a source view,
 * and undoes it in unbind. Each click-bound view is also kept in its own field so unbind can
 * remove its listener after the target's fields are nulled.
 */
package cn.com.ralvazo.easymakeapp.ui.cloudtop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public class CloudDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a repeated unbind is detected.
   */
  private CloudDetailActivity target;

  /**
   * Menu button, kept only so unbind can clear its listener.
   */
  private View view2131231019;

  private View view2131230801;

  private View view2131231017;

  /**
   * Uses the activity window's decor view as the search root.
   */
  @UiThread
  public CloudDetailActivity_ViewBinding(CloudDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudDetailActivity_ViewBinding(final CloudDetailActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls fail with the quoted field or method description when an id is
    // missing, so every listed id must exist in the layout.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_ab_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ab_menu, "field 'mBtnMenu' and method 'clickMenu'");
    target.mBtnMenu = view;
    view2131231019 = view;
    // Debouncing listeners drop extra clicks that arrive in the same burst, so rapid taps reach
    // clickMenu once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    target.mContentLayout = Utils.findRequiredView(source, R.id.ll_content, "field 'mContentLayout'");
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_cloud_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_cloud_name, "field 'mTvName'", TextView.class);
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_cloud_introduce, "field 'mTvIntroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_attention, "field 'mBtnAttention' and method 'attention'");
    target.mBtnAttention = view;
    view2131230801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attention(p0);
      }
    });
    target.mAttentionedView = Utils.findRequiredView(source, R.id.ll_attentioned, "field 'mAttentionedView'");
    target.mSwitchTop = Utils.findRequiredViewAsType(source, R.id.cloud_top_switch, "field 'mSwitchTop'", SwitchCompat.class);
    target.mSwitchDefault = Utils.findRequiredViewAsType(source, R.id.cloud_default_switch, "field 'mSwitchDefault'", SwitchCompat.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
    // The back button has no field in the activity; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.iv_ab_back, "method 'clickBack'");
    view2131231017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudDetailActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtnMenu = null;
    target.mContentLayout = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvIntroduce = null;
    target.mBtnAttention = null;
    target.mAttentionedView = null;
    target.mSwitchTop = null;
    target.mSwitchDefault = null;
    target.mLoading = null;

    // Listeners are removed so the released views no longer call into the activity.
    view2131231019.setOnClickListener(null);
    view2131231019 = null;
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
    view2131231017.setOnClickListener(null);
    view2131231017 = null;
  }
}
