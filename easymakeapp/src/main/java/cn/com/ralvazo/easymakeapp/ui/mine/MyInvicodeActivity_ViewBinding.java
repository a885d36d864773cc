/*
 * Connects MyInvicodeActivity to its layout. Each field's view is looked up by id and required to
 * exist, and click listeners are set that forward to bindInvicode and the three share methods. The
 * clickable views are also kept in fields of this class, so unbind can clear their listeners after
 * nulling the activity's fields.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;

public class MyInvicodeActivity_ViewBinding implements Unbinder {
  private MyInvicodeActivity target;

  private View btnSubmitView;

  private View shareWeChatView;

  private View shareQuanView;

  private View shareWeboView;

  @UiThread
  public MyInvicodeActivity_ViewBinding(MyInvicodeActivity target) {
    // With no root given, the window's decor view is searched, covering all the content the
    // activity set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInvicodeActivity_ViewBinding(final MyInvicodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type; the string is used only in that message.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", EMActionBar.class);
    target.mContent = Utils.findRequiredView(source, R.id.sv_content, "field 'mContent'");
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_my_get_score, "field 'mTvScore'", TextView.class);
    target.mTvJoinCount = Utils.findRequiredViewAsType(source, R.id.tv_success_join, "field 'mTvJoinCount'", TextView.class);
    target.mTvInvicode = Utils.findRequiredViewAsType(source, R.id.tv_invicode, "field 'mTvInvicode'", TextView.class);
    target.mEtInvicode = Utils.findRequiredViewAsType(source, R.id.et_invicode, "field 'mEtInvicode'", EditText.class);
    // The submit button is both a field and a click target, so the same view goes to
    // target.mBtnSubmit and btnSubmitView.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'bindInvicode'");
    target.mBtnSubmit = view;
    btnSubmitView = view;
    // DebouncingOnClickListener ignores clicks on any view using it until the main thread has run
    // a post made at the first click, so a rapid double tap calls bindInvicode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindInvicode(p0);
      }
    });
    target.mScoreView = Utils.findRequiredView(source, R.id.ll_score, "field 'mScoreView'");
    target.mJoinView = Utils.findRequiredView(source, R.id.ll_join, "field 'mJoinView'");
    target.mBindView = Utils.findRequiredView(source, R.id.ll_bind, "field 'mBindView'");
    target.mBottomView = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mBottomView'");
    // The share icons have no fields in the activity; they are found only to attach clicks.
    view = Utils.findRequiredView(source, R.id.iv_share_wechat, "method 'shareWeChat'");
    shareWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareWeChat(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_quan, "method 'shareQuan'");
    shareQuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareQuan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_webo, "method 'shareWebo'");
    shareWeboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareWebo(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInvicodeActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.mContent = null;
    target.mTvScore = null;
    target.mTvJoinCount = null;
    target.mTvInvicode = null;
    target.mEtInvicode = null;
    target.mBtnSubmit = null;
    target.mScoreView = null;
    target.mJoinView = null;
    target.mBindView = null;
    target.mBottomView = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    shareWeChatView.setOnClickListener(null);
    shareWeChatView = null;
    shareQuanView.setOnClickListener(null);
    shareQuanView = null;
    shareWeboView.setOnClickListener(null);
    shareWeboView = null;
  }
}
