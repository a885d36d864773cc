/*
 * Binds GalleryFolderFragment's folder ListView to its field and clears it on unbind. The caller
 * supplies the fragment's root view as the search root, and unbind is single-use.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class GalleryFolderFragment_ViewBinding implements Unbinder {
  private GalleryFolderFragment target;

  @UiThread
  public GalleryFolderFragment_ViewBinding(GalleryFolderFragment target, View source) {
    // The target is kept only so unbind can find which fragment to clear.
    this.target = target;

    // A layout without lv_gallery_folder fails here, before setupLayout uses the list.
    target.mLvGalleryFolder = Utils.findRequiredViewAsType(source, R.id.lv_gallery_folder, "field 'mLvGalleryFolder'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryFolderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvGalleryFolder = null;
  }
}
