/*
 * Binds the activity's loading view, pull frame and list view from its layout, and routes clicks
 * on the search area to goSearch; unbind reverses all of it and may run only once.
 */
package cn.com.ralvazo.easymakeapp.ui.jinyun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

import com.chanven.lib.cptr.PtrFrameLayout;

public class JCloudListActivity_ViewBinding implements Unbinder {
  private JCloudListActivity target;

  private View view2131230966;

  @UiThread
  public JCloudListActivity_ViewBinding(JCloudListActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JCloudListActivity_ViewBinding(final JCloudListActivity target, View source) {
    this.target = target;

    View view;
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingImageView'", LoadingImageView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptrFrameLayout'", PtrFrameLayout.class);
    target.mLvJcloud = Utils.findRequiredViewAsType(source, R.id.lv_jcloud, "field 'mLvJcloud'", ListView.class);
    view = Utils.findRequiredView(source, R.id.fl_search, "method 'goSearch'");
    view2131230966 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens search only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goSearch(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JCloudListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingImageView = null;
    target.ptrFrameLayout = null;
    target.mLvJcloud = null;

    // The listener on the search area is removed so that view no longer calls back into the
    // cleared activity.
    view2131230966.setOnClickListener(null);
    view2131230966 = null;
  }
}
