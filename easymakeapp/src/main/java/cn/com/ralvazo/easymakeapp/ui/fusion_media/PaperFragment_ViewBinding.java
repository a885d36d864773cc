/*
 * Binds the fragment's WebView and loading view from the given root and wires the share icon to
 * sharePaper through a DebouncingOnClickListener, which ignores repeated clicks in quick
 * succession. unbind clears both fields and removes the click listener.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public class PaperFragment_ViewBinding implements Unbinder {
  private PaperFragment target;

  /**
   * Kept so that unbind can take the click listener off the share view.
   */
  private View view2131231150;

  @UiThread
  public PaperFragment_ViewBinding(final PaperFragment target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_share_paper, "method 'sharePaper'");
    view2131231150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sharePaper(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaperFragment target = this.target;
    // Throws if unbind has already run, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mLoading = null;

    view2131231150.setOnClickListener(null);
    view2131231150 = null;
  }
}
