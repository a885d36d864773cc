/*
 * Connects an IosDialog to its inflated layout. The constructor looks up the title, message,
 * positive and negative TextViews by id, stores them in the dialog's fields, and routes taps on
 * the two buttons to positiveClick and negative. unbind undoes this by clearing the fields and the
 * listeners, and it may run only once.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class DialogShowerImpl$IosDialog_ViewBinding implements Unbinder {
  private DialogShowerImpl.IosDialog target;

  private View tvPositiveView;

  private View tvNegativeView;

  @UiThread
  public DialogShowerImpl$IosDialog_ViewBinding(final DialogShowerImpl.IosDialog target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    // findRequiredView throws if the id is missing from the layout, so the layout must contain all
    // four views.
    view = Utils.findRequiredView(source, R.id.tv_positive, "field 'mTvPositive' and method 'positiveClick'");
    target.mTvPositive = Utils.castView(view, R.id.tv_positive, "field 'mTvPositive'", TextView.class);
    tvPositiveView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap calls
    // positiveClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.positiveClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_negative, "field 'mTvNegative' and method 'negative'");
    target.mTvNegative = Utils.castView(view, R.id.tv_negative, "field 'mTvNegative'", TextView.class);
    tvNegativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.negative(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogShowerImpl.IosDialog target = this.target;
    // A null target marks an earlier unbind, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvMessage = null;
    target.mTvPositive = null;
    target.mTvNegative = null;

    tvPositiveView.setOnClickListener(null);
    tvPositiveView = null;
    tvNegativeView.setOnClickListener(null);
    tvNegativeView = null;
  }
}
