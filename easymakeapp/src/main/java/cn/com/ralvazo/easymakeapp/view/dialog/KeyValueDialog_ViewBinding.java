/*
 * Binds a KeyValueDialog's views to its fields. Two level tabs, a list view and two line views are
 * looked up by id in the given root, and clicks on both tabs go to the dialog's click method
 * through debouncing listeners. The tab views are kept so that unbind can detach their listeners.
 * unbind nulls every bound field and throws if it is called a second time.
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

public class KeyValueDialog_ViewBinding implements Unbinder {
  private KeyValueDialog target;

  private View view2131230772;

  private View view2131230773;

  @UiThread
  public KeyValueDialog_ViewBinding(KeyValueDialog target) {
    // The lookup root is the window's decor view, so the dialog's content must already be set.
    // Each lookup is required and fails when an id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeyValueDialog_ViewBinding(final KeyValueDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.address_tv_1, "field 'tvFirstLevel' and method 'click'");
    target.tvFirstLevel = Utils.castView(view, R.id.address_tv_1, "field 'tvFirstLevel'", TextView.class);
    // Held only so that unbind can remove this click listener later.
    view2131230772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both tabs share this one handler, so click has to tell them apart by the view it
        // receives.
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_tv_2, "field 'tvSecondLevel' and method 'click'");
    target.tvSecondLevel = Utils.castView(view, R.id.address_tv_2, "field 'tvSecondLevel'", TextView.class);
    view2131230773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.address_listView, "field 'listView'", ListView.class);
    target.lineFirstLevel = Utils.findRequiredView(source, R.id.address_line1, "field 'lineFirstLevel'");
    target.lineSecondLevel = Utils.findRequiredView(source, R.id.address_line2, "field 'lineSecondLevel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyValueDialog target = this.target;
    // After the first unbind target is null, so a repeated call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirstLevel = null;
    target.tvSecondLevel = null;
    target.listView = null;
    target.lineFirstLevel = null;
    target.lineSecondLevel = null;

    view2131230772.setOnClickListener(null);
    view2131230772 = null;
    view2131230773.setOnClickListener(null);
    view2131230773 = null;
  }
}
