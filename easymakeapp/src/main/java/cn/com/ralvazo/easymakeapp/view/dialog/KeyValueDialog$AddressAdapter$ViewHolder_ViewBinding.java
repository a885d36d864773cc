/*
 * Fills a list row holder's textView and imgViewCheck from its row view, and clears them again on
 * unbind. Each lookup checks both that the id exists in the source and that the view has the
 * declared type.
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

public class KeyValueDialog$AddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KeyValueDialog.AddressAdapter.ViewHolder target;

  @UiThread
  public KeyValueDialog$AddressAdapter$ViewHolder_ViewBinding(
      KeyValueDialog.AddressAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.address_item_tv, "field 'textView'", TextView.class);
    target.imgViewCheck = Utils.findRequiredViewAsType(source, R.id.address_item_check, "field 'imgViewCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyValueDialog.AddressAdapter.ViewHolder target = this.target;
    // target is read into a local before the field is nulled, so the holder's fields can still be
    // cleared. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.imgViewCheck = null;
  }
}
