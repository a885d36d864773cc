/*
 * Binds NewFusionUrlTypeWebActivity's four view fields by looking up each required id under a root
 * view and casting it to the field's type. The one-argument constructor uses the window's decor
 * view as that root. No listeners are set, so unbind only nulls the fields, and it throws
 * IllegalStateException if called a second time.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

import com.tencent.smtt.sdk.WebView;

public class NewFusionUrlTypeWebActivity_ViewBinding implements Unbinder {
  private NewFusionUrlTypeWebActivity target;

  @UiThread
  public NewFusionUrlTypeWebActivity_ViewBinding(NewFusionUrlTypeWebActivity target) {
    // The decor view holds the window's whole content, so the activity's layout must already be
    // set before this constructor runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFusionUrlTypeWebActivity_ViewBinding(NewFusionUrlTypeWebActivity target, View source) {
    this.target = target;

    target.emaction_new_fusion_url_web = Utils.findRequiredViewAsType(source, R.id.emaction_new_fusion_url_web, "field 'emaction_new_fusion_url_web'", EMActionBar.class);
    target.x5_wb_url = Utils.findRequiredViewAsType(source, R.id.x5_wb_url, "field 'x5_wb_url'", WebView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingImageView.class);
    target.tv_new_url_paper_title = Utils.findRequiredViewAsType(source, R.id.tv_new_url_paper_title, "field 'tv_new_url_paper_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFusionUrlTypeWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields marks this binding as spent.
    this.target = null;

    target.emaction_new_fusion_url_web = null;
    target.x5_wb_url = null;
    target.loading = null;
    target.tv_new_url_paper_title = null;
  }
}
