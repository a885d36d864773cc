/*
 * Binds the three views of one folder row in GalleryFolderFragment's list to a ViewHolder's
 * fields, and clears them on unbind. Only the two-argument form exists: the search root is the
 * inflated row view handed to ButterKnife.bind in the holder's constructor. unbind fails on a
 * second call.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class GalleryFolderFragment$GalleryFolderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GalleryFolderFragment.GalleryFolderAdapter.ViewHolder target;

  @UiThread
  public GalleryFolderFragment$GalleryFolderAdapter$ViewHolder_ViewBinding(GalleryFolderFragment.GalleryFolderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a row layout missing any of these ids fails at bind time rather
    // than later.
    target.mLineGalleryFolder = Utils.findRequiredViewAsType(source, R.id.line_gallery_folder, "field 'mLineGalleryFolder'", LinearLayout.class);
    target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
    target.mTvFolderName = Utils.findRequiredViewAsType(source, R.id.tv_folder_name, "field 'mTvFolderName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryFolderFragment.GalleryFolderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineGalleryFolder = null;
    target.mIvThumb = null;
    target.mTvFolderName = null;
  }
}
