/*
 * Binds the activity's list container, two list views and loading image from a view tree into the
 * activity's fields, and wires the back and search views to the activity's clickBack and goSearch
 * through debouncing click listeners. The one-argument constructor uses the window's decor view as
 * that tree. unbind clears the fields and both listeners, and a second call throws
 * IllegalStateException.
 */
package cn.com.ralvazo.easymakeapp.ui.cloudtop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public class CloudListActivity_ViewBinding implements Unbinder {
  private CloudListActivity target;

  /**
   * Kept so unbind can remove the listener set on the back view.
   */
  private View view2131689621;

  private View view2131690052;

  @UiThread
  public CloudListActivity_ViewBinding(CloudListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudListActivity_ViewBinding(final CloudListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field in the message, when the
    // layout has no view with this id.
    target.mListView = Utils.findRequiredView(source, R.id.ll_list, "field 'mListView'");
    target.mLvFirst = Utils.findRequiredViewAsType(source, R.id.lv_first, "field 'mLvFirst'", ListView.class);
    target.mLvSecond = Utils.findRequiredViewAsType(source, R.id.lv_second, "field 'mLvSecond'", ListView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_ab_back, "method 'clickBack'");
    // The same local is reused for the search view below, so each clicked view is saved in its own
    // field before being overwritten.
    view2131689621 = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // dispatched, so a double tap calls clickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ab_search, "method 'goSearch'");
    view2131690052 = view;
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
    CloudListActivity target = this.target;
    // Nulling target first turns any second unbind into this exception instead of a silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mLvFirst = null;
    target.mLvSecond = null;
    target.mLoading = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // the anonymous classes.
    view2131689621.setOnClickListener(null);
    view2131689621 = null;
    view2131690052.setOnClickListener(null);
    view2131690052 = null;
  }
}
