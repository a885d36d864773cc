/*
 * Binds the fragment's RecyclerView and LoadingImageView fields to the views with ids rv_result
 * and loading, failing if either is missing or of the wrong type. unbind clears those fields and
 * the stored target, so it can succeed only once.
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

public class SearchJinYunFragment_ViewBinding implements Unbinder {
  private SearchJinYunFragment target;

  @UiThread
  public SearchJinYunFragment_ViewBinding(SearchJinYunFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'mRvList'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchJinYunFragment target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mLoading = null;
  }
}
