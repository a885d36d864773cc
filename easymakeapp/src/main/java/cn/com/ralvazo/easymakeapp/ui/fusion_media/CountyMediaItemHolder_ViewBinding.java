/*
 * Wires a CountyMediaItemHolder to its item layout through ButterKnife. The constructor looks up
 * the required views by id and stores them in the holder's fields, and unbind clears them again.
 * The tvYidingyue view is both a field and a click source, and its taps go through a
 * DebouncingOnClickListener to the holder's onViewClicked. Build one binding per holder and unbind
 * it at most once.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class CountyMediaItemHolder_ViewBinding implements Unbinder {
  private CountyMediaItemHolder target;

  private View tvYidingyueView;

  @UiThread
  public CountyMediaItemHolder_ViewBinding(final CountyMediaItemHolder target, View source) {
    this.target = target;

    View view;
    target.lineRight = Utils.findRequiredView(source, R.id.line_right, "field 'lineRight'");
    target.line_bottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'line_bottom'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The view is looked up untyped first so it can be cast for the field and also kept in
    // tvYidingyueView, which unbind needs to remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_yidingyue, "field 'tvYidingyue' and method 'onViewClicked'");
    target.tvYidingyue = Utils.castView(view, R.id.tv_yidingyue, "field 'tvYidingyue'", TextView.class);
    tvYidingyueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CountyMediaItemHolder target = this.target;
    // The first unbind nulled target, so a second unbind fails here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineRight = null;
    target.line_bottom = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvYidingyue = null;

    tvYidingyueView.setOnClickListener(null);
    tvYidingyueView = null;
  }
}
