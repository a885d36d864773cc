/*
 * Connects the two tappable header areas of NewestCommentFragment.HeaderViewHolder. It finds each
 * area by id, stores it in the holder's field and routes its clicks to the holder's onClick. The
 * views are also kept here, so unbind() can detach their click listeners after the holder's fields
 * have been cleared.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class NewestCommentFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  private NewestCommentFragment.HeaderViewHolder target;

  private View lineAskQuestionView;

  private View lineQueryResultView;

  @UiThread
  public NewestCommentFragment$HeaderViewHolder_ViewBinding(
      final NewestCommentFragment.HeaderViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; castView then checks that the view is a
    // LinearLayout before it is assigned.
    view = Utils.findRequiredView(source, R.id.line_ask_question, "field 'mLineAskQuestion' and method 'onClick'");
    target.mLineAskQuestion = Utils.castView(view, R.id.line_ask_question, "field 'mLineAskQuestion'", LinearLayout.class);
    lineAskQuestionView = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so one burst of taps reaches
    // target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_query_result, "field 'mLineQueryResult' and method 'onClick'");
    target.mLineQueryResult = Utils.castView(view, R.id.line_query_result, "field 'mLineQueryResult'", LinearLayout.class);
    lineQueryResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewestCommentFragment.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineAskQuestion = null;
    target.mLineQueryResult = null;

    // Removing the listeners drops their reference to target, which would otherwise stay reachable
    // from the views.
    lineAskQuestionView.setOnClickListener(null);
    lineAskQuestionView = null;
    lineQueryResultView.setOnClickListener(null);
    lineQueryResultView = null;
  }
}
