/*
 * Connects MainActivity's fields to the views of its layout and routes clicks on iv_ai to clickAI
 * through a DebouncingOnClickListener, and unbind reverses this. The tab arrays are filled in
 * btn_tab_1 to btn_tab_5 and iv_tab_1 to iv_tab_5 order, which is the index order setupTabs and
 * getCurrentPageIndex rely on.
 */
package cn.com.ralvazo.easymakeapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View aiView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // The quoted descriptions name the field in the error raised when a required view is missing.
    target.mSaoYiSao = Utils.findRequiredView(source, R.id.rl_saoyisao, "field 'mSaoYiSao'");
    View view;
    view = Utils.findRequiredView(source, R.id.iv_ai, "field 'mAILogo' and method 'clickAI'");
    target.mAILogo = Utils.castView(view, R.id.iv_ai, "field 'mAILogo'", ImageView.class);
    // The clickable view is kept so unbind can remove its listener.
    aiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAI(v);
      }
    });
    target.mAITemp = Utils.findRequiredView(source, R.id.v_ai_temp, "field 'mAITemp'");
    target.tabViews = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.btn_tab_1, "field 'tabViews'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_tab_2, "field 'tabViews'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_tab_3, "field 'tabViews'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_tab_4, "field 'tabViews'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_tab_5, "field 'tabViews'", Button.class));
    target.tabIvs = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.iv_tab_1, "field 'tabIvs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_tab_2, "field 'tabIvs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_tab_3, "field 'tabIvs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_tab_4, "field 'tabIvs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_tab_5, "field 'tabIvs'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSaoYiSao = null;
    target.mAILogo = null;
    target.mAITemp = null;
    target.tabViews = null;
    target.tabIvs = null;

    // Dropping the listener releases its captured reference to target.
    aiView.setOnClickListener(null);
    aiView = null;
  }
}
