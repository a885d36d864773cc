/*
 * Finds the address row's text and check-mark views in a row view and stores them in the given
 * ViewHolder. findRequiredViewAsType throws when the id is missing or the view has another type.
 * unbind nulls both fields and throws IllegalStateException if it has already run.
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

public class AddressDialog$AddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressDialog.AddressAdapter.ViewHolder target;

  @UiThread
  public AddressDialog$AddressAdapter$ViewHolder_ViewBinding(AddressDialog.AddressAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.address_item_tv, "field 'textView'", TextView.class);
    target.imgViewCheck = Utils.findRequiredViewAsType(source, R.id.address_item_check, "field 'imgViewCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressDialog.AddressAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks this binding as used, so a second unbind hits the check
    // above.
    this.target = null;

    target.textView = null;
    target.imgViewCheck = null;
  }
}
