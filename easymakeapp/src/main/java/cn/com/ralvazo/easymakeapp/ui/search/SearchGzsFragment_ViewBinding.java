/*
 * Binds the fragment's RecyclerView and loading view into its fields by id from the inflated
 * layout. A view that is absent or of the wrong type fails the lookup, and the error names the
 * field. unbind nulls both fields and throws if called a second time.
 */
package cn.com.ralvazo.easymakeapp.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public class SearchGzsFragment_ViewBinding implements Unbinder {
  private SearchGzsFragment target;

  @UiThread
  public SearchGzsFragment_ViewBinding(SearchGzsFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'mRvList'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGzsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the references to the views while the fragment instance lives on.
    target.mRvList = null;
    target.mLoading = null;
  }
}
