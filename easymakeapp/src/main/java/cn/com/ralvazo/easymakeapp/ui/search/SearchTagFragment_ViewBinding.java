/*
 * Looks up SearchTagFragment's result list and loading view by id under the given root, and fails
 * if either is missing or of the wrong type. unbind nulls both fields and the target, so a second
 * unbind throws.
 */
package cn.com.ralvazo.easymakeapp.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public class SearchTagFragment_ViewBinding implements Unbinder {
  private SearchTagFragment target;

  @UiThread
  public SearchTagFragment_ViewBinding(SearchTagFragment target, View source) {
    this.target = target;

    target.mLvList = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'mLvList'", ListView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTagFragment target = this.target;
    // The target is cleared before the fields so that any later unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvList = null;
    target.mLoading = null;
  }
}
