/*
 * Looks up the view with id isv_ask_choose under the given root and assigns it to
 * ImageSelectFragment's mIsvAskChoose, failing if it is missing or not an ImageSelectView. unbind
 * clears that field and throws IllegalStateException if called a second time.
 */
package cn.com.ralvazo.easymakeapp.ui.img;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.ImageSelectView;

public class ImageSelectFragment_ViewBinding implements Unbinder {
  private ImageSelectFragment target;

  @UiThread
  public ImageSelectFragment_ViewBinding(ImageSelectFragment target, View source) {
    this.target = target;

    target.mIsvAskChoose = Utils.findRequiredViewAsType(source, R.id.isv_ask_choose, "field 'mIsvAskChoose'", ImageSelectView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIsvAskChoose = null;
  }
}
