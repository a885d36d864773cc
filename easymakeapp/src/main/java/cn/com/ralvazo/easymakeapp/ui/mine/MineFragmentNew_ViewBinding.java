/*
 * Binds the RecyclerView with id rv_mine into MineFragmentNew.mRvMineSettingItems, throwing if the
 * layout lacks it, and clears that field again on unbind.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class MineFragmentNew_ViewBinding implements Unbinder {
  private MineFragmentNew target;

  @UiThread
  public MineFragmentNew_ViewBinding(MineFragmentNew target, View source) {
    this.target = target;

    target.mRvMineSettingItems = Utils.findRequiredViewAsType(source, R.id.rv_mine, "field 'mRvMineSettingItems'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragmentNew target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMineSettingItems = null;
  }
}
