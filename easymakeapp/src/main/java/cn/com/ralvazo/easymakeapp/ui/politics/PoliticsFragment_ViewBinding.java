/*
 * Binds PoliticsFragment's title view and connects its avatar and search views to openMine and
 * openSearch through debouncing click listeners. unbind undoes both and may run only once.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class PoliticsFragment_ViewBinding implements Unbinder {
  private PoliticsFragment target;

  /**
   * Avatar view, kept so that unbind can detach its listener.
   */
  private View view2131231033;

  /**
   * Search view, kept for the same reason.
   */
  private View view2131231785;

  @UiThread
  public PoliticsFragment_ViewBinding(final PoliticsFragment target, View source) {
    this.target = target;

    View view;
    // Throws, naming mTvTitle, if the view is missing or is not a TextView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "method 'openMine'");
    view2131231033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMine(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'openSearch'");
    view2131231785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSearch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PoliticsFragment target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;

    view2131231033.setOnClickListener(null);
    view2131231033 = null;
    view2131231785.setOnClickListener(null);
    view2131231785 = null;
  }
}
