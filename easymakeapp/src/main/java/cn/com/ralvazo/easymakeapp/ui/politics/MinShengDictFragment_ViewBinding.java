/*
 * ButterKnife binder for the dictionary fragment. The constructor resolves the two recycler views,
 * the letter slide bar and the loading view from the fragment's root view into its fields,
 * throwing if any is missing or has the wrong type, and unbind nulls them again.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.widget.LettersSlideBar;

public class MinShengDictFragment_ViewBinding implements Unbinder {
  private MinShengDictFragment target;

  @UiThread
  public MinShengDictFragment_ViewBinding(MinShengDictFragment target, View source) {
    this.target = target;

    target.mRvDictClassify = Utils.findRequiredViewAsType(source, R.id.rv_dict_classify, "field 'mRvDictClassify'", RecyclerView.class);
    target.mLsbDictMenu = Utils.findRequiredViewAsType(source, R.id.lsb_dict_menu, "field 'mLsbDictMenu'", LettersSlideBar.class);
    target.mRvDictContent = Utils.findRequiredViewAsType(source, R.id.rv_dict_content, "field 'mRvDictContent'", RecyclerView.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", LoadingImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinShengDictFragment target = this.target;
    // Unbind is single use: the first call clears target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, the fragment no longer holds these views.
    target.mRvDictClassify = null;
    target.mLsbDictMenu = null;
    target.mRvDictContent = null;
    target.mIvLoading = null;
  }
}
