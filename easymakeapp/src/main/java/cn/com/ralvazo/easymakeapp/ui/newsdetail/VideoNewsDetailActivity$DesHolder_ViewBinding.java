/*
 * Wires the description header holder to its views through ButterKnife. The constructor looks up
 * each of the nine fields by id in the inflated header view, and `Utils` fails at once if a view
 * is missing or has another type. `unbind` clears all nine fields and can run only once per
 * binding.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class VideoNewsDetailActivity$DesHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It stays set until `unbind`, and null afterwards means the binding was
   * already cleared.
   */
  private VideoNewsDetailActivity.DesHolder target;

  @UiThread
  public VideoNewsDetailActivity$DesHolder_ViewBinding(VideoNewsDetailActivity.DesHolder target,
      View source) {
    this.target = target;

    // The quoted field name only labels the error that `Utils` raises when the id is not found in
    // `source`.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvTitle'", TextView.class);
    target.tvPublishDate = Utils.findRequiredViewAsType(source, R.id.tv_publish_date, "field 'tvPublishDate'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvMianze = Utils.findRequiredViewAsType(source, R.id.tv_statement, "field 'tvMianze'", TextView.class);
    // `jyView` is used only for visibility and clicks, so it is bound as a plain `View` with no
    // type check.
    target.jyView = Utils.findRequiredView(source, R.id.rl_jinyun, "field 'jyView'");
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.ivJyIcon = Utils.findRequiredViewAsType(source, R.id.iv_jy_icon, "field 'ivJyIcon'", ImageView.class);
    target.tvJyName = Utils.findRequiredViewAsType(source, R.id.tv_jy_name, "field 'tvJyName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoNewsDetailActivity.DesHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so a second call fails at the null check above
    // instead of nulling the fields again.
    this.target = null;

    target.tvTitle = null;
    target.tvPublishDate = null;
    target.tvSource = null;
    target.tvMianze = null;
    target.jyView = null;
    target.tvAttention = null;
    target.ivJyIcon = null;
    target.tvJyName = null;
    target.tvContent = null;
  }
}
