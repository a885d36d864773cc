/*
 * Binds the six row views of one ranking list item onto the holder's fields, then clears them on
 * unbind. Each lookup is required and type-checked, so an item layout that lacks one of these ids,
 * or holds a view of another type, fails binding with an exception naming the field. After unbind
 * all six fields are null, and a second unbind throws.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class RankingFragment$QuestionRankingResultViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; the null check in unbind relies on it to refuse a
   * second call.
   */
  private RankingFragment.QuestionRankingResultViewHolder target;

  @UiThread
  public RankingFragment$QuestionRankingResultViewHolder_ViewBinding(RankingFragment.QuestionRankingResultViewHolder target,
      View source) {
    this.target = target;

    target.mTvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'mTvRanking'", TextView.class);
    target.mIvRanking = Utils.findRequiredViewAsType(source, R.id.iv_ranking, "field 'mIvRanking'", ImageView.class);
    target.mTvRankingSection = Utils.findRequiredViewAsType(source, R.id.tv_ranking_section, "field 'mTvRankingSection'", TextView.class);
    target.mTvRankingNum = Utils.findRequiredViewAsType(source, R.id.tv_ranking_num, "field 'mTvRankingNum'", TextView.class);
    target.mPbRankingPercent = Utils.findRequiredViewAsType(source, R.id.pb_ranking_percent, "field 'mPbRankingPercent'", ProgressBar.class);
    target.mTvRankingPercent = Utils.findRequiredViewAsType(source, R.id.tv_ranking_percent, "field 'mTvRankingPercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingFragment.QuestionRankingResultViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    target.mTvRanking = null;
    target.mIvRanking = null;
    target.mTvRankingSection = null;
    target.mTvRankingNum = null;
    target.mPbRankingPercent = null;
    target.mTvRankingPercent = null;
  }
}
