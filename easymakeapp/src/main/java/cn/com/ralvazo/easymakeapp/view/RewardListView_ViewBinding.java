/*
 * Wires a RewardListView's icon, arrow and list fields to views found in a source view, and routes
 * arrow taps to the target's onClick through a debouncing listener. The constructor must run
 * before unbind. unbind clears the three fields and the arrow's listener, and a second unbind call
 * throws IllegalStateException because the target reference is already null.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.RoundRectImageView;

public class RewardListView_ViewBinding implements Unbinder {
  private RewardListView target;

  private View view2131231140;

  @UiThread
  public RewardListView_ViewBinding(RewardListView target) {
    // The single-argument form searches the target itself as the view tree.
    this(target, target);
  }

  @UiThread
  public RewardListView_ViewBinding(final RewardListView target, View source) {
    this.target = target;

    View view;
    target.mRrivRewardIcon = Utils.findRequiredViewAsType(source, R.id.rriv_reward_icon, "field 'mRrivRewardIcon'", RoundRectImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_reward_arrow, "field 'mIvRewoarArrow' and method 'onClick'");
    target.mIvRewoarArrow = Utils.castView(view, R.id.iv_reward_arrow, "field 'mIvRewoarArrow'", ImageView.class);
    // Keeps the arrow view so that unbind can still remove its click listener after the target's
    // fields are nulled.
    view2131231140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvRewardList = Utils.findRequiredViewAsType(source, R.id.rv_reward_list, "field 'mRvRewardList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mRrivRewardIcon = null;
    target.mIvRewoarArrow = null;
    target.mRvRewardList = null;

    view2131231140.setOnClickListener(null);
    view2131231140 = null;
  }
}
