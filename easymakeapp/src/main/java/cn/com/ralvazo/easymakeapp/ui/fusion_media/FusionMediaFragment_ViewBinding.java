/*
 * Binds FusionMediaFragment's layout with ButterKnife. It fills mEscbgFusionMedia and routes
 * debounced clicks on the avatar to openMine and on the search field to openSearch. Both clickable
 * views are kept so unbind can remove their listeners and drop the field reference. unbind may be
 * called only once, and a second call throws.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.EnableSimpleChangeBtnGroup;

public class FusionMediaFragment_ViewBinding implements Unbinder {
  private FusionMediaFragment target;

  private View ivAvatarView;

  private View tvSearchView;

  @UiThread
  public FusionMediaFragment_ViewBinding(final FusionMediaFragment target, View source) {
    this.target = target;

    View view;
    target.mEscbgFusionMedia = Utils.findRequiredViewAsType(source, R.id.escbg_fusion_media, "field 'mEscbgFusionMedia'", EnableSimpleChangeBtnGroup.class);
    // Each clickable view must exist in the layout; findRequiredView fails with the quoted
    // description if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "method 'openMine'");
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMine(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'openSearch'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSearch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FusionMediaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEscbgFusionMedia = null;

    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
