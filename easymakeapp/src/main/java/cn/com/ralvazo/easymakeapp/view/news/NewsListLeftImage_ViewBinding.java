/*
 * Assigns the left picture view of a NewsListLeftImage from its inflated layout by id for
 * ButterKnife, and clears it in unbind. The target reference is nulled before the field, so any
 * later unbind finds it null and throws IllegalStateException instead of clearing twice.
 */
package cn.com.ralvazo.easymakeapp.view.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class NewsListLeftImage_ViewBinding implements Unbinder {
  private NewsListLeftImage target;

  @UiThread
  public NewsListLeftImage_ViewBinding(NewsListLeftImage target, View source) {
    this.target = target;

    target.mIvLeftImage = Utils.findRequiredViewAsType(source, R.id.iv_news_list_left_image, "field 'mIvLeftImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListLeftImage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeftImage = null;
  }
}
