/*
 * Links SearchBar's fields to the views found in a source view and routes clicks on the clear,
 * speak and cancel views to their SearchBar methods through debouncing listeners. The three view
 * fields keep the clicked views so unbind can detach their listeners. unbind nulls every bound
 * field, and a second call throws.
 */
package cn.com.ralvazo.easymakeapp.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class SearchBar_ViewBinding implements Unbinder {
  private SearchBar target;

  /**
   * Holds the clear button so unbind can remove its listener.
   */
  private View view2131231045;

  private View view2131231145;

  private View view2131230805;

  @UiThread
  public SearchBar_ViewBinding(final SearchBar target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing or has the wrong type, so the layout must
    // contain every bound view.
    target.mEtKeywords = Utils.findRequiredViewAsType(source, R.id.et_keywords, "field 'mEtKeywords'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clean_edit, "field 'mBtnClear' and method 'clearEdit'");
    target.mBtnClear = view;
    view2131231045 = view;
    // The debouncing listener drops extra taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearEdit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_input_speak, "field 'mBtnSpeak' and method 'clickSpeak'");
    target.mBtnSpeak = view;
    view2131231145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSpeak(p0);
      }
    });
    target.mLvHistory = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'mLvHistory'", ListView.class);
    target.mLvAutoComplete = Utils.findRequiredViewAsType(source, R.id.lv_auto_complete, "field 'mLvAutoComplete'", ListView.class);
    // The cancel button has a click handler but no field in SearchBar.
    view = Utils.findRequiredView(source, R.id.btn_cancel_search, "method 'cancel'");
    view2131230805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBar target = this.target;
    // The target is cleared first, so this check turns a repeat unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtKeywords = null;
    target.mBtnClear = null;
    target.mBtnSpeak = null;
    target.mLvHistory = null;
    target.mLvAutoComplete = null;

    view2131231045.setOnClickListener(null);
    view2131231045 = null;
    view2131231145.setOnClickListener(null);
    view2131231145 = null;
    view2131230805.setOnClickListener(null);
    view2131230805 = null;
  }
}
