/*
 * Wires the three option views of ImageSelectDialog to its onClick and undoes that wiring. The
 * constructor looks up each required view by id in the source view, keeps it in a field and sets a
 * debouncing listener that forwards the clicked view. unbind clears the target, removes the three
 * listeners and drops the views, and may run only once.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class ImageSelectDialog_ViewBinding implements Unbinder {
  private ImageSelectDialog target;

  private View view2131231788;

  private View view2131231790;

  private View view2131231789;

  @UiThread
  public ImageSelectDialog_ViewBinding(ImageSelectDialog target) {
    // Without an explicit source, the dialog window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageSelectDialog_ViewBinding(final ImageSelectDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_select_camera, "method 'onClick'");
    view2131231788 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap is not reported twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_gallery, "method 'onClick'");
    view2131231790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_cancel, "method 'onClick'");
    view2131231789 = view;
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
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231788.setOnClickListener(null);
    view2131231788 = null;
    view2131231790.setOnClickListener(null);
    view2131231790 = null;
    view2131231789.setOnClickListener(null);
    view2131231789 = null;
  }
}
