/*
 * Binds the multi-level dialog's header title, tab row, loading bar and list view from its content
 * by id. Clicks on the close view go to close through a debouncing listener that drops rapid
 * repeats. The close view is kept so that unbind can take its listener off. unbind nulls the four
 * fields and throws if it runs twice.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class KeyValueMultiLevelDialog_ViewBinding implements Unbinder {
  private KeyValueMultiLevelDialog target;

  private View view2131231046;

  @UiThread
  public KeyValueMultiLevelDialog_ViewBinding(KeyValueMultiLevelDialog target) {
    // The root is the window's decor view, so the content must be set first. The dialog binds
    // itself in onCreate, right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeyValueMultiLevelDialog_ViewBinding(final KeyValueMultiLevelDialog target, View source) {
    this.target = target;

    View view;
    target.mTvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'mTvDialogTitle'", TextView.class);
    target.mLineTitle = Utils.findRequiredViewAsType(source, R.id.line_title, "field 'mLineTitle'", LinearLayout.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.address_listView, "field 'listView'", ListView.class);
    // Only the click handler is bound here; the dialog keeps no field for the close view.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    view2131231046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyValueMultiLevelDialog target = this.target;
    // After the first unbind target is null, so a second call fails here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDialogTitle = null;
    target.mLineTitle = null;
    target.mPbLoading = null;
    target.listView = null;

    view2131231046.setOnClickListener(null);
    view2131231046 = null;
  }
}
