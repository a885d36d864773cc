/*
 * Binds UserSignListActivity to its layout: the pull frame, the list and the loading image go into
 * the activity's fields, and iv_back and tv_sign get debounced click listeners that call back and
 * sign. The two clickable views are kept here for unbind, which clears the activity's three fields
 * and removes both listeners. A second call to unbind throws.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;

public class UserSignListActivity_ViewBinding implements Unbinder {
  private UserSignListActivity target;

  private View view7f08013a;

  private View view7f080434;

  @UiThread
  public UserSignListActivity_ViewBinding(UserSignListActivity target) {
    // The decor view is the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSignListActivity_ViewBinding(final UserSignListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when ptr is missing or is not an EMPtrFrameLayout, instead of
    // leaving the field null.
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtrFrameLayout'", EMPtrFrameLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", LoadingImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view7f08013a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign, "method 'sign'");
    view7f080434 = view;
    // The sign click is debounced, so a fast double tap starts UserSignActivity once rather than
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sign(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    UserSignListActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrameLayout = null;
    target.mRvList = null;
    target.mIvLoading = null;

    view7f08013a.setOnClickListener(null);
    view7f08013a = null;
    view7f080434.setOnClickListener(null);
    view7f080434 = null;
  }
}
