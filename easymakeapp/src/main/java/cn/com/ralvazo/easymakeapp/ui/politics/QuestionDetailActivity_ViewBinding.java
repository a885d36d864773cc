/*
 * Binds QuestionDetailActivity's web view and loading indicator and sends back-bar clicks to its
 * onClick. The one-argument constructor looks up views in the window's decor view, and unbind
 * clears everything and may run only once.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

import com.tencent.smtt.sdk.WebView;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
  private QuestionDetailActivity target;

  /**
   * Back-bar view, kept so that unbind can detach its listener; the bar itself is not stored on
   * the activity.
   */
  private View view2131230790;

  @UiThread
  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the view is missing or has a different type.
    target.mWvQuestionDetail = Utils.findRequiredViewAsType(source, R.id.wv_question_detail, "field 'mWvQuestionDetail'", WebView.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", LoadingImageView.class);
    view = Utils.findRequiredView(source, R.id.bar_back, "method 'onClick'");
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionDetailActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWvQuestionDetail = null;
    target.mIvLoading = null;

    view2131230790.setOnClickListener(null);
    view2131230790 = null;
  }
}
