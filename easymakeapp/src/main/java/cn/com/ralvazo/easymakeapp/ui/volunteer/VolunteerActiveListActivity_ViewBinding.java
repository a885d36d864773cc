/*
 * Binds VolunteerActiveListActivity to its layout. Two tab texts and two underline views go into
 * the activity's fields. Four views get debounced click listeners: iv_back calls back, iv_search
 * calls search, and both tab rows call the one switchBtn method, which tells them apart by id.
 * Each clickable view is also kept here so that unbind can remove its listener; unbind clears the
 * four activity fields and all four listeners, and throws if it has already run.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class VolunteerActiveListActivity_ViewBinding implements Unbinder {
  private VolunteerActiveListActivity target;

  private View view7f08013a;

  private View view7f0801a7;

  private View view7f0802b6;

  private View view7f0802ab;

  @UiThread
  public VolunteerActiveListActivity_ViewBinding(VolunteerActiveListActivity target) {
    // Looks up every id starting from the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VolunteerActiveListActivity_ViewBinding(final VolunteerActiveListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvMyActive = Utils.findRequiredViewAsType(source, R.id.tv_my_active, "field 'mTvMyActive'", TextView.class);
    // The underlines are plain Views, so findRequiredView is used without a type cast.
    target.mViewMyActiveUnderline = Utils.findRequiredView(source, R.id.view_my_active_underline, "field 'mViewMyActiveUnderline'");
    target.mTvAllActive = Utils.findRequiredViewAsType(source, R.id.tv_all_active, "field 'mTvAllActive'", TextView.class);
    target.mViewAllActiveUnderline = Utils.findRequiredView(source, R.id.view_all_active_underline, "field 'mViewAllActiveUnderline'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view7f08013a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'search'");
    view7f0801a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search(p0);
      }
    });
    // Both tab rows call switchBtn with the tapped view, and its id picks the tab.
    view = Utils.findRequiredView(source, R.id.rela_my_active, "method 'switchBtn'");
    view7f0802b6 = view;
    // Debouncing keeps a rapid double tap on a tab from switching fragments twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_all_active, "method 'switchBtn'");
    view7f0802ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchBtn(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    VolunteerActiveListActivity target = this.target;
    // target is null after the first unbind, so a repeat call stops here before touching the
    // listener fields, which have already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMyActive = null;
    target.mViewMyActiveUnderline = null;
    target.mTvAllActive = null;
    target.mViewAllActiveUnderline = null;

    view7f08013a.setOnClickListener(null);
    view7f08013a = null;
    view7f0801a7.setOnClickListener(null);
    view7f0801a7 = null;
    view7f0802b6.setOnClickListener(null);
    view7f0802b6 = null;
    view7f0802ab.setOnClickListener(null);
    view7f0802ab = null;
  }
}
