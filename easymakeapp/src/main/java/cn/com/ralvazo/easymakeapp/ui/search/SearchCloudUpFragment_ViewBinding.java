/*
 * Binds the fragment's ListView and loading view into its fields by id from the inflated layout.
 * findRequiredViewAsType fails when a view is absent or of another type, and its message names the
 * field. unbind clears the fields and may run only once; a second call throws.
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

public class SearchCloudUpFragment_ViewBinding implements Unbinder {
  private SearchCloudUpFragment target;

  @UiThread
  public SearchCloudUpFragment_ViewBinding(SearchCloudUpFragment target, View source) {
    this.target = target;

    target.mLvList = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'mLvList'", ListView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCloudUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views while the fragment itself lives on.
    target.mLvList = null;
    target.mLoading = null;
  }
}
