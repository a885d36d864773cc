/*
 * Wires VPBbbActivity's views and click handlers. It finds the filter button, pull-to-refresh
 * layout, list and loading image, and routes clicks on btn_filter, iv_back and tv_i_want_ask to
 * filter, back and ask. The three clicked views are kept in fields so that unbind can detach their
 * listeners and null them along with the activity's view fields.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;

public class VPBbbActivity_ViewBinding implements Unbinder {
  private VPBbbActivity target;

  private View view2131230813;

  private View view2131231034;

  private View view2131231674;

  @UiThread
  public VPBbbActivity_ViewBinding(VPBbbActivity target) {
    // Without an explicit source view, the lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VPBbbActivity_ViewBinding(final VPBbbActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_filter, "field 'mBtnFilter' and method 'filter'");
    target.mBtnFilter = Utils.castView(view, R.id.btn_filter, "field 'mBtnFilter'", Button.class);
    view2131230813 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // calls filter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter(p0);
      }
    });
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtrFrameLayout'", EMPtrFrameLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", LoadingImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131231034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_i_want_ask, "method 'ask'");
    view2131231674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ask(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VPBbbActivity target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnFilter = null;
    target.mPtrFrameLayout = null;
    target.mRvList = null;
    target.mIvLoading = null;

    // Listeners are detached before the references are dropped, so these views no longer call into
    // the released activity.
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
    view2131231034.setOnClickListener(null);
    view2131231034 = null;
    view2131231674.setOnClickListener(null);
    view2131231674 = null;
  }
}
