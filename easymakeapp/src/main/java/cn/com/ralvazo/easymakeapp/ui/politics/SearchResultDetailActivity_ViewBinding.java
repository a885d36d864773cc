/*
 * Binds the loading view and the web view of the search result screen to the activity's fields and
 * clears them on unbind. The one-argument constructor looks both views up under the window's decor
 * view. Both lookups are required, so a layout missing either id fails at binding time, and a
 * second unbind throws.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

import com.tencent.smtt.sdk.WebView;

public class SearchResultDetailActivity_ViewBinding implements Unbinder {
  private SearchResultDetailActivity target;

  @UiThread
  public SearchResultDetailActivity_ViewBinding(SearchResultDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultDetailActivity_ViewBinding(SearchResultDetailActivity target, View source) {
    this.target = target;

    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", LoadingImageView.class);
    target.mWvSearchResult = Utils.findRequiredViewAsType(source, R.id.wv_search_result, "field 'mWvSearchResult'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLoading = null;
    target.mWvSearchResult = null;
  }
}
