/*
 * Connects MessageFeedBackActivity's two view fields to views found by id, and sets them back to
 * null in unbind.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class MessageFeedBackActivity_ViewBinding implements Unbinder {
  private MessageFeedBackActivity target;

  @UiThread
  public MessageFeedBackActivity_ViewBinding(MessageFeedBackActivity target) {
    // Uses the window's decor view as the search root, so both ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageFeedBackActivity_ViewBinding(MessageFeedBackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the id is absent or the view is of
    // the wrong type.
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
    target.text_edit_size = Utils.findRequiredViewAsType(source, R.id.text_edit_size, "field 'text_edit_size'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFeedBackActivity target = this.target;
    // Unbinding is allowed only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_content = null;
    target.text_edit_size = null;
  }
}
