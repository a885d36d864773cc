/*
 * Links MineFragment's RecyclerView field to the view with id rv_mine inside the source view, and
 * clears the field again on unbind.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.mRvMineSettingItems = Utils.findRequiredViewAsType(source, R.id.rv_mine, "field 'mRvMineSettingItems'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMineSettingItems = null;
  }
}
