/*
 * Butter Knife binding for CategoryNewsActivity. The constructors look up the actionBar view by id
 * under the given root, which is the window's decor view by default, and assign it to the activity
 * field. unbind clears both that field and the target.
 */
package cn.com.ralvazo.easymakeapp.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;

public class CategoryNewsActivity_ViewBinding implements Unbinder {
  private CategoryNewsActivity target;

  @UiThread
  public CategoryNewsActivity_ViewBinding(CategoryNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryNewsActivity_ViewBinding(CategoryNewsActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", EMActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryNewsActivity target = this.target;
    // Because the target is nulled after the first unbind, a second call fails here instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
  }
}
