/*
 * Connects MyJCloudsActivity to its layout, looking up each annotated view by id under a root view
 * and assigning it to the matching field. Utils.findRequiredView and findRequiredViewAsType throw
 * if a view is missing or has the wrong type. The add-attention view's click is routed to
 * target.addAttention through a debouncing listener. unbind reverses all of this: it nulls the
 * fields and detaches the listener, and a second call throws.
 */
package cn.com.ralvazo.easymakeapp.ui.jinyun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

import com.chanven.lib.cptr.PtrFrameLayout;

public class MyJCloudsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is the marker that the bindings are already cleared.
   */
  private MyJCloudsActivity target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View view7f0800eb;

  @UiThread
  public MyJCloudsActivity_ViewBinding(MyJCloudsActivity target) {
    // Uses the window's decor view as the search root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyJCloudsActivity_ViewBinding(final MyJCloudsActivity target, View source) {
    this.target = target;

    View view;
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingImageView'", LoadingImageView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptrFrameLayout'", PtrFrameLayout.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv_jcloud, "field 'mLv'", ListView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.ll_empty, "field 'mEmptyView'");
    // One lookup serves both the field and the click binding; the description string names both
    // for the error message.
    view = Utils.findRequiredView(source, R.id.fl_add_attention, "field 'fl_add_attention' and method 'addAttention'");
    target.fl_add_attention = Utils.castView(view, R.id.fl_add_attention, "field 'fl_add_attention'", LinearLayout.class);
    view7f0800eb = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick.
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
    MyJCloudsActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit a null view7f0800eb.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingImageView = null;
    target.ptrFrameLayout = null;
    target.mLv = null;
    target.mEmptyView = null;
    target.fl_add_attention = null;

    // Detaching the listener drops the view's reference to the target.
    view7f0800eb.setOnClickListener(null);
    view7f0800eb = null;
  }
}
