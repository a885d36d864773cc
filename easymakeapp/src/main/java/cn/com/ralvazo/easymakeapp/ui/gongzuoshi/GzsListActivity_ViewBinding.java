/*
 * Connects GzsListActivity's annotated view fields and its search click to views found under a
 * root view, and undoes those links on unbind. The constructor must run after the layout is in
 * place, because each lookup fails when its id cannot be found.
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
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

import com.chanven.lib.cptr.PtrFrameLayout;

public class GzsListActivity_ViewBinding implements Unbinder {
  private GzsListActivity target;

  /**
   * Holds the search container so that unbind can detach its click listener.
   */
  private View view2131230966;

  @UiThread
  public GzsListActivity_ViewBinding(GzsListActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GzsListActivity_ViewBinding(final GzsListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup checks that the id exists and casts the view to the field's type; the quoted
    // text names the field in the failure message.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", EMActionBar.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'tvSearch'", TextView.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingImageView'", LoadingImageView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptrFrameLayout'", PtrFrameLayout.class);
    target.mLvJcloud = Utils.findRequiredViewAsType(source, R.id.lv_jcloud, "field 'mLvJcloud'", ListView.class);
    view = Utils.findRequiredView(source, R.id.fl_search, "method 'goSearch'");
    view2131230966 = view;
    // The debouncing listener drops quick repeated taps, so a double tap does not open search
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GzsListActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.tvSearch = null;
    target.loadingImageView = null;
    target.ptrFrameLayout = null;
    target.mLvJcloud = null;

    view2131230966.setOnClickListener(null);
    view2131230966 = null;
  }
}
