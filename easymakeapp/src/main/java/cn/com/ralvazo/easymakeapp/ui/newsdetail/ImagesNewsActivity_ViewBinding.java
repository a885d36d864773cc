/*
 * Looks up ImagesNewsActivity's views by id under a root view, stores them in the activity's
 * fields, and routes taps on the back and more icons to clickBack and showNewsMore. The
 * constructor fills every field and listener at once. unbind undoes all of it and may run only
 * once, because a second call finds target already null and throws. The two icon views are kept in
 * their own fields so that unbind can detach their listeners.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.SelfProgressButton;

public class ImagesNewsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mean the bindings are already
   * cleared.
   */
  private ImagesNewsActivity target;

  /**
   * Back icon, kept only so that unbind can remove its click listener; the next field does the
   * same for the more icon.
   */
  private View view2131231107;

  private View view2131231020;

  @UiThread
  public ImagesNewsActivity_ViewBinding(ImagesNewsActivity target) {
    // Searches the window's whole decor view, so the content view must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagesNewsActivity_ViewBinding(final ImagesNewsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has another type, and the quoted
    // text names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.sv_text, "field 'mTextView'", ScrollView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    // Bound as a plain View, so no type check is made for this one.
    target.mJinyunView = Utils.findRequiredView(source, R.id.ll_jinyun, "field 'mJinyunView'");
    target.mIvJinyunIcon = Utils.findRequiredViewAsType(source, R.id.iv_jinyun_icon, "field 'mIvJinyunIcon'", ImageView.class);
    target.mTvJinyunName = Utils.findRequiredViewAsType(source, R.id.tv_jinyun_name, "field 'mTvJinyunName'", TextView.class);
    target.mProBtnAttention = Utils.findRequiredViewAsType(source, R.id.proBtn_attention, "field 'mProBtnAttention'", SelfProgressButton.class);
    target.mTvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'mActionBar'", EMActionBar.class);
    view = Utils.findRequiredView(source, R.id.iv_news_back, "method 'clickBack'");
    view2131231107 = view;
    // The debouncing listener ignores further clicks until the main thread has reset it, so a fast
    // double tap calls clickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_news_more, "method 'showNewsMore'");
    view2131231020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNewsMore(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTextView = null;
    target.mTvText = null;
    target.mJinyunView = null;
    target.mIvJinyunIcon = null;
    target.mTvJinyunName = null;
    target.mProBtnAttention = null;
    target.mTvAttention = null;
    target.mLoading = null;
    target.mActionBar = null;

    // Both listeners hold the target activity, so clearing them stops the views from keeping it
    // reachable.
    view2131231107.setOnClickListener(null);
    view2131231107 = null;
    view2131231020.setOnClickListener(null);
    view2131231020 = null;
  }
}
