/*
 * Binds an address row holder's text view and check-mark image to the row's views by id. unbind
 * clears both fields again and throws if the bindings were already cleared. Both lookups are
 * required and typed, so a row layout that lacks either id, or holds another view type there,
 * fails at bind time.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class KeyValueMultiLevelDialog$AddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KeyValueMultiLevelDialog.AddressAdapter.ViewHolder target;

  @UiThread
  public KeyValueMultiLevelDialog$AddressAdapter$ViewHolder_ViewBinding(
      KeyValueMultiLevelDialog.AddressAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.address_item_tv, "field 'textView'", TextView.class);
    target.imgViewCheck = Utils.findRequiredViewAsType(source, R.id.address_item_check, "field 'imgViewCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyValueMultiLevelDialog.AddressAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.imgViewCheck = null;
  }
}
