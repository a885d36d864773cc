/*
 * Fills a JinYunHolder's icon, follow button, name, description and recommend-marker fields from a
 * row view, and nulls them again on unbind.
 */
package cn.com.ralvazo.easymakeapp.ui.jinyun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class JinYunAdapter$JinYunHolder_ViewBinding implements Unbinder {
  private JinYunAdapter.JinYunHolder target;

  @UiThread
  public JinYunAdapter$JinYunHolder_ViewBinding(JinYunAdapter.JinYunHolder target, View source) {
    this.target = target;

    // Each lookup is required. A row layout that lacks one of these ids, or holds a different view
    // type under it, fails here when the holder is built rather than later on first use.
    target.recomendView = Utils.findRequiredView(source, R.id.attention_item_recomend, "field 'recomendView'");
    target.mIvJinyunIcon = Utils.findRequiredViewAsType(source, R.id.iv_jinyun_icon, "field 'mIvJinyunIcon'", ImageView.class);
    target.mIvOperation = Utils.findRequiredViewAsType(source, R.id.iv_attention_operation, "field 'mIvOperation'", Button.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_jinyun_name, "field 'mTvName'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_jinyun_des, "field 'mTvDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JinYunAdapter.JinYunHolder target = this.target;
    // A second unbind throws, so each binding must be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recomendView = null;
    target.mIvJinyunIcon = null;
    target.mIvOperation = null;
    target.mTvName = null;
    target.mTvDes = null;
  }
}
