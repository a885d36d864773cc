/*
 * Connects the AddressDialog's title, both tab labels, the list and the two marker lines to views
 * in a source view. Taps on the tab labels go to click and taps on the close icon go to close,
 * each through a debouncing listener. The one-argument constructor searches the dialog window's
 * decor view, so the content must already be set, as onCreate does before calling
 * ButterKnife.bind. unbind clears the six view fields, removes the three click listeners and
 * throws IllegalStateException when called twice.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class AddressDialog_ViewBinding implements Unbinder {
  private AddressDialog target;

  /**
   * These three fields keep the two tab labels and the close icon so that unbind can remove their
   * click listeners.
   */
  private View view2131230772;

  private View view2131230773;

  private View view2131231046;

  @UiThread
  public AddressDialog_ViewBinding(AddressDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressDialog_ViewBinding(final AddressDialog target, View source) {
    this.target = target;

    View view;
    target.mTvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'mTvDialogTitle'", TextView.class);
    // The label serves both a field and a click method, so the raw view is found first and then
    // cast, which lets the same view take the listener.
    view = Utils.findRequiredView(source, R.id.address_tv_1, "field 'tvSection' and method 'click'");
    target.tvSection = Utils.castView(view, R.id.address_tv_1, "field 'tvSection'", TextView.class);
    view2131230772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_tv_2, "field 'tvStreet' and method 'click'");
    target.tvStreet = Utils.castView(view, R.id.address_tv_2, "field 'tvStreet'", TextView.class);
    view2131230773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.address_listView, "field 'listView'", ListView.class);
    target.lineSection = Utils.findRequiredView(source, R.id.address_line1, "field 'lineSection'");
    target.lineStreet = Utils.findRequiredView(source, R.id.address_line2, "field 'lineStreet'");
    // The close icon is found only for its listener and is not stored on the dialog.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    view2131231046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first turns a second unbind into the exception above.
    this.target = null;

    target.mTvDialogTitle = null;
    target.tvSection = null;
    target.tvStreet = null;
    target.listView = null;
    target.lineSection = null;
    target.lineStreet = null;

    view2131230772.setOnClickListener(null);
    view2131230772 = null;
    view2131230773.setOnClickListener(null);
    view2131230773 = null;
    view2131231046.setOnClickListener(null);
    view2131231046 = null;
  }
}
