/*
 * Connects the views of JinYunDetailActivity's layout to its fields and click methods for the
 * butterknife library. The constructor looks up each required view by id in the source view and
 * assigns it to the activity's field. Clicks on the follow button and the back icon go through
 * debouncing listeners to attention and clickBack, and both views are kept so that unbind can
 * detach those listeners. unbind nulls every bound field and may run only once.
 */
package cn.com.ralvazo.easymakeapp.ui.jinyun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.SelfProgressButton;

import com.chanven.lib.cptr.PtrFrameLayout;

public class JinYunDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means unbind has already run.
   */
  private JinYunDetailActivity target;

  /**
   * The follow button, kept so unbind can remove the listener that calls attention.
   */
  private View view2131231385;

  /**
   * The iv_back view, kept so unbind can remove the listener that calls clickBack.
   */
  private View view2131231034;

  @UiThread
  public JinYunDetailActivity_ViewBinding(JinYunDetailActivity target) {
    // Binds against the whole window's decor view, so every id below must be found in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JinYunDetailActivity_ViewBinding(final JinYunDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_jinyun_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_jy_name, "field 'mTvName'", TextView.class);
    // This view is both a field and a click target. It is looked up once, cast to
    // SelfProgressButton and given a debouncing listener, which ignores a quick repeat click so
    // attention is not started twice.
    view = Utils.findRequiredView(source, R.id.proBtn_attention, "field 'mBtnAttention' and method 'attention'");
    target.mBtnAttention = Utils.castView(view, R.id.proBtn_attention, "field 'mBtnAttention'", SelfProgressButton.class);
    view2131231385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.attention(clicked);
      }
    });
    target.mTvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
    target.mTvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'mTvFansCount'", TextView.class);
    target.mTvAbs = Utils.findRequiredViewAsType(source, R.id.tv_abs, "field 'mTvAbs'", TextView.class);
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", PtrFrameLayout.class);
    target.mRvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mRvNews'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingImageView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.mCounty_item_click_back = Utils.findRequiredViewAsType(source, R.id.county_item_click_back, "field 'mCounty_item_click_back'", ImageView.class);
    target.mCounty_item_tv_title = Utils.findRequiredViewAsType(source, R.id.county_item_tv_title, "field 'mCounty_item_tv_title'", TextView.class);
    target.mSetting_view = Utils.findRequiredViewAsType(source, R.id.county_item_click_setting, "field 'mSetting_view'", ImageView.class);
    // iv_back is bound only as a click target, with no field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    view2131231034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBack(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JinYunDetailActivity target = this.target;
    // target is cleared right after this check, so a second unbind sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvName = null;
    target.mBtnAttention = null;
    target.mTvAttention = null;
    target.mTvFansCount = null;
    target.mTvAbs = null;
    target.mPtr = null;
    target.mRvNews = null;
    target.mLoading = null;
    target.rl_title = null;
    target.ll_bottom = null;
    target.mCounty_item_click_back = null;
    target.mCounty_item_tv_title = null;
    target.mSetting_view = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    view2131231385.setOnClickListener(null);
    view2131231385 = null;
    view2131231034.setOnClickListener(null);
    view2131231034 = null;
  }
}
