/*
 * Binds a NewsListImages to its count label and its three thumbnail views for ButterKnife. The
 * constructor resolves each required id in the inflated source and packs the image views, in id
 * order 1 to 3, into the list that setNews indexes by position. unbind nulls the list and the
 * label and refuses a second call.
 */
package cn.com.ralvazo.easymakeapp.view.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class NewsListImages_ViewBinding implements Unbinder {
  private NewsListImages target;

  @UiThread
  public NewsListImages_ViewBinding(NewsListImages target, View source) {
    this.target = target;

    target.mTvImageCount = Utils.findRequiredViewAsType(source, R.id.tv_images_count, "field 'mTvImageCount'", TextView.class);
    // This order decides which view receives pictures[0], pictures[1] and pictures[2].
    target.mIvImages = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_news_image1, "field 'mIvImages'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_news_image2, "field 'mIvImages'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_news_image3, "field 'mIvImages'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListImages target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvImageCount = null;
    target.mIvImages = null;
  }
}
