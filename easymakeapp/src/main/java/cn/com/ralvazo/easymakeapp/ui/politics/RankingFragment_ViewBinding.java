/*
 * Connects the ranking fragment's fields to views in its layout and routes taps on the two measure
 * rows to its click method. The constructor assigns eight fields through required, type-checked
 * lookups. It also keeps the two clickable rows in fields so that unbind can later remove their
 * listeners. unbind nulls every field and listener, and it throws if called a second time.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public class RankingFragment_ViewBinding implements Unbinder {
  private RankingFragment target;

  /**
   * Held only so unbind can detach the click listener from the satisfaction row.
   */
  private View view2131231247;

  /**
   * Same for the response row.
   */
  private View view2131231246;

  @UiThread
  public RankingFragment_ViewBinding(final RankingFragment target, View source) {
    this.target = target;

    View view;
    target.mLineRanking = Utils.findRequiredViewAsType(source, R.id.line_ranking, "field 'mLineRanking'", LinearLayout.class);
    target.mTvRankingSatisfication = Utils.findRequiredViewAsType(source, R.id.tv_ranking_satisfication, "field 'mTvRankingSatisfication'", TextView.class);
    target.mTvRankingResponse = Utils.findRequiredViewAsType(source, R.id.tv_ranking_response, "field 'mTvRankingResponse'", TextView.class);
    target.mTvRankingTime = Utils.findRequiredViewAsType(source, R.id.tv_ranking_time, "field 'mTvRankingTime'", TextView.class);
    target.mTvRankingChangeSection = Utils.findRequiredViewAsType(source, R.id.tv_ranking_change_section, "field 'mTvRankingChangeSection'", TextView.class);
    target.mTvRankingChangeTitle = Utils.findRequiredViewAsType(source, R.id.tv_ranking_change_title, "field 'mTvRankingChangeTitle'", TextView.class);
    target.mRvRanking = Utils.findRequiredViewAsType(source, R.id.rv_ranking, "field 'mRvRanking'", RecyclerView.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", LoadingImageView.class);
    // Required lookup: a layout without this row fails binding with a message naming method
    // 'click'.
    view = Utils.findRequiredView(source, R.id.line_ranking_satisfication, "method 'click'");
    view2131231247 = view;
    // DebouncingOnClickListener ignores a further click that comes before it has re-enabled itself
    // on the main thread, so a quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_ranking_response, "method 'click'");
    view2131231246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind hits the check above instead of touching the views
    // again.
    this.target = null;

    target.mLineRanking = null;
    target.mTvRankingSatisfication = null;
    target.mTvRankingResponse = null;
    target.mTvRankingTime = null;
    target.mTvRankingChangeSection = null;
    target.mTvRankingChangeTitle = null;
    target.mRvRanking = null;
    target.mIvLoading = null;

    // Listeners are removed so the rows can no longer call into the fragment after unbind.
    view2131231247.setOnClickListener(null);
    view2131231247 = null;
    view2131231246.setOnClickListener(null);
    view2131231246 = null;
  }
}
