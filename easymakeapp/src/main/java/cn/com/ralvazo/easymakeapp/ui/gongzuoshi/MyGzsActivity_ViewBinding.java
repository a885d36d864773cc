/*
 * Connects MyGzsActivity's annotated view fields and its add-button click to views found under a
 * root view, and undoes those links on unbind. The constructor must run after the layout is in
 * place, because each required lookup fails when its id is missing.
 */
package cn.com.ralvazo.easymakeapp.ui.gongzuoshi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

import com.chanven.lib.cptr.PtrFrameLayout;

public class MyGzsActivity_ViewBinding implements Unbinder {
  private MyGzsActivity target;

  /**
   * Holds the add button so that unbind can detach its click listener.
   */
  private View view2131230955;

  @UiThread
  public MyGzsActivity_ViewBinding(MyGzsActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGzsActivity_ViewBinding(final MyGzsActivity target, View source) {
    this.target = target;

    View view;
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingImageView'", LoadingImageView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptrFrameLayout'", PtrFrameLayout.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv_jcloud, "field 'mLv'", ListView.class);
    // Found as a plain View, since the activity only changes its visibility.
    target.mEmptyView = Utils.findRequiredView(source, R.id.ll_empty, "field 'mEmptyView'");
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'tvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_add_attention, "method 'addAttention'");
    view2131230955 = view;
    // Debounced, so quick repeated taps on the add button are dropped instead of starting the list
    // screen several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAttention(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGzsActivity target = this.target;
    // Throws on a second unbind, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingImageView = null;
    target.ptrFrameLayout = null;
    target.mLv = null;
    target.mEmptyView = null;
    target.tvSearch = null;

    view2131230955.setOnClickListener(null);
    view2131230955 = null;
  }
}
