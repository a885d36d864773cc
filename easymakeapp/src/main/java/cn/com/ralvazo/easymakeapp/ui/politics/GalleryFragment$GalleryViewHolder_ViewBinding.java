/*
 * Binds the image and check box of one GalleryFragment grid cell to a GalleryViewHolder's fields.
 * The inflated item view passed to ButterKnife.bind in the holder's constructor is the search
 * root. unbind nulls both fields and may be called only once.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class GalleryFragment$GalleryViewHolder_ViewBinding implements Unbinder {
  private GalleryFragment.GalleryViewHolder target;

  @UiThread
  public GalleryFragment$GalleryViewHolder_ViewBinding(GalleryFragment.GalleryViewHolder target,
      View source) {
    this.target = target;

    // Both views are required, so a cell layout missing either id fails when the holder is built.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mCbImgCheck = Utils.findRequiredViewAsType(source, R.id.cb_img_check, "field 'mCbImgCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryFragment.GalleryViewHolder target = this.target;
    // Throws instead of silently running a second time on a holder already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mCbImgCheck = null;
  }
}
