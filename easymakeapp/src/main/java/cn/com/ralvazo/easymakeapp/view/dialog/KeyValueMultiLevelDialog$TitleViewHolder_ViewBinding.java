/*
 * Binds a level tab holder's title text view and underline view from the tab's view by id. unbind
 * nulls both fields and throws on a repeated call. The underline is looked up as a plain View, so
 * any view type passes there, while the title must be a TextView.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class KeyValueMultiLevelDialog$TitleViewHolder_ViewBinding implements Unbinder {
  private KeyValueMultiLevelDialog.TitleViewHolder target;

  @UiThread
  public KeyValueMultiLevelDialog$TitleViewHolder_ViewBinding(
      KeyValueMultiLevelDialog.TitleViewHolder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyValueMultiLevelDialog.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewLine = null;
  }
}
