/*
 * Binds AttachmentActivity's view fields by resource id, either from the activity's decor view or
 * from a given root view, and clears them again on unbind. Each lookup is required, so a layout
 * missing one of these ids fails at bind time instead of leaving a null field.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

import com.tencent.smtt.sdk.WebView;

public class AttachmentActivity_ViewBinding implements Unbinder {
  private AttachmentActivity target;

  @UiThread
  public AttachmentActivity_ViewBinding(AttachmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttachmentActivity_ViewBinding(AttachmentActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", EMActionBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
    target.notShowView = Utils.findRequiredView(source, R.id.ll_not_show, "field 'notShowView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachmentActivity target = this.target;
    // Unbinding twice is an error: the first call drops the target, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.mWebView = null;
    target.mIvImage = null;
    target.mLoading = null;
    target.notShowView = null;
  }
}
