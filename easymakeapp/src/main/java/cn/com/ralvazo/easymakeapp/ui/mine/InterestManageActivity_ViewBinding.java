/*
 * Binds InterestManageActivity's view fields to the views with the matching ids and routes clicks
 * on both finish buttons to cancelEdit. The constructor finds each view in source; the
 * one-argument form uses the window's decor view as source. unbind later clears the fields and
 * detaches the two click listeners kept in view2131230814 and view2131230815.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.widget.WordWrapLayout;

public class InterestManageActivity_ViewBinding implements Unbinder {
  private InterestManageActivity target;

  private View view2131230814;

  private View view2131230815;

  @UiThread
  public InterestManageActivity_ViewBinding(InterestManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterestManageActivity_ViewBinding(final InterestManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw an exception naming the field when the id
    // is missing or the view has the wrong type, so the layout must contain every one of these
    // ids.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
    target.contentView = Utils.findRequiredView(source, R.id.sv_content, "field 'contentView'");
    view = Utils.findRequiredView(source, R.id.btn_finish_inter, "field 'mBtnFinishInter' and method 'cancelEdit'");
    target.mBtnFinishInter = view;
    view2131230814 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap does not run cancelEdit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelEdit(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish_nointer, "field 'mBtnFinishNoInter' and method 'cancelEdit'");
    target.mBtnFinishNoInter = view;
    view2131230815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelEdit(v);
      }
    });
    target.mInterestLayout = Utils.findRequiredViewAsType(source, R.id.layout_interest, "field 'mInterestLayout'", WordWrapLayout.class);
    target.mNoInterestLayout = Utils.findRequiredViewAsType(source, R.id.layout_nointerest, "field 'mNoInterestLayout'", WordWrapLayout.class);
    target.mNointerestView = Utils.findRequiredView(source, R.id.ll_nointerest, "field 'mNointerestView'");
    target.mInterestEmpty = Utils.findRequiredView(source, R.id.tv_interest_empty, "field 'mInterestEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestManageActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoading = null;
    target.contentView = null;
    target.mBtnFinishInter = null;
    target.mBtnFinishNoInter = null;
    target.mInterestLayout = null;
    target.mNoInterestLayout = null;
    target.mNointerestView = null;
    target.mInterestEmpty = null;

    // The stored views are used to remove the listeners, because the target's fields are already
    // null at this point.
    view2131230814.setOnClickListener(null);
    view2131230814 = null;
    view2131230815.setOnClickListener(null);
    view2131230815 = null;
  }
}
