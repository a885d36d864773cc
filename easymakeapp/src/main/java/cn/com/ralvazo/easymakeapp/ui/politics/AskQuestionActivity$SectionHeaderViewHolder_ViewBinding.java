/*
 * Fills the six view fields of a SectionHeaderViewHolder from a header row and empties them again
 * on unbind. The constructor looks each view up by id in the supplied row view and throws an
 * exception naming the field if a view is absent or has another class. unbind first swaps the
 * stored target for null, so a repeated call throws IllegalStateException instead of clearing
 * twice.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public class AskQuestionActivity$SectionHeaderViewHolder_ViewBinding implements Unbinder {
  private AskQuestionActivity.SectionHeaderViewHolder target;

  @UiThread
  public AskQuestionActivity$SectionHeaderViewHolder_ViewBinding(
      AskQuestionActivity.SectionHeaderViewHolder target, View source) {
    this.target = target;

    target.mLineAskQuestionHeader = Utils.findRequiredViewAsType(source, R.id.line_ask_question_header, "field 'mLineAskQuestionHeader'", LinearLayout.class);
    target.mLineSection = Utils.findRequiredViewAsType(source, R.id.line_section, "field 'mLineSection'", LinearLayout.class);
    // The icon field is typed as LoadingImageView, so the layout must use that class for this id
    // and not a plain ImageView.
    target.mIvSectionIcon = Utils.findRequiredViewAsType(source, R.id.iv_section_icon, "field 'mIvSectionIcon'", LoadingImageView.class);
    target.mTvSectionTitle = Utils.findRequiredViewAsType(source, R.id.tv_section_title, "field 'mTvSectionTitle'", TextView.class);
    target.mIvSectionArrow = Utils.findRequiredViewAsType(source, R.id.iv_section_arrow, "field 'mIvSectionArrow'", ImageView.class);
    target.mLineLayout = Utils.findRequiredViewAsType(source, R.id.line_layout, "field 'mLineLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskQuestionActivity.SectionHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineAskQuestionHeader = null;
    target.mLineSection = null;
    target.mIvSectionIcon = null;
    target.mTvSectionTitle = null;
    target.mIvSectionArrow = null;
    target.mLineLayout = null;
  }
}
