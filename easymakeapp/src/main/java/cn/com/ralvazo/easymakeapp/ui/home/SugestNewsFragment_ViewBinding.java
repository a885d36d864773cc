/*
 * Assigns SugestNewsFragment's three view fields from the views with ids ptr, rv_list and
 * iv_loading under the given root, and clears them on unbind. findRequiredViewAsType fails if a
 * view is missing or of the wrong type, naming the field in its message. unbind works once; a
 * second call throws IllegalStateException because target is already null.
 */
package cn.com.ralvazo.easymakeapp.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

import com.chanven.lib.cptr.PtrFrameLayout;

public class SugestNewsFragment_ViewBinding implements Unbinder {
  private SugestNewsFragment target;

  @UiThread
  public SugestNewsFragment_ViewBinding(SugestNewsFragment target, View source) {
    this.target = target;

    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptrFrameLayout'", PtrFrameLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoadingView'", LoadingImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SugestNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrameLayout = null;
    target.mRvList = null;
    target.mLoadingView = null;
  }
}
