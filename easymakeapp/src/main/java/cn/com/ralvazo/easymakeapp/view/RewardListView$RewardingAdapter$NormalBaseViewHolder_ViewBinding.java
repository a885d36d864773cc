/*
 * Binds the avatar image and its container for one reward row into a
 * RewardListView.RewardingAdapter.NormalBaseViewHolder, and clears both in unbind. A non-null
 * target shows the binding is still live.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.RoundRectImageView;

public class RewardListView$RewardingAdapter$NormalBaseViewHolder_ViewBinding implements Unbinder {
  private RewardListView.RewardingAdapter.NormalBaseViewHolder target;

  @UiThread
  public RewardListView$RewardingAdapter$NormalBaseViewHolder_ViewBinding(RewardListView.RewardingAdapter.NormalBaseViewHolder target,
      View source) {
    this.target = target;

    // The lookup goes by the id rela_rewarding_people_head, whatever the field is named. Both
    // views must exist in item_reward_people_head or the constructor throws.
    target.mRelaItemRootView = Utils.findRequiredViewAsType(source, R.id.rela_rewarding_people_head, "field 'mRelaItemRootView'", RelativeLayout.class);
    target.mRrivRewardHeadImg = Utils.findRequiredViewAsType(source, R.id.rriv_reward_head_img, "field 'mRrivRewardHeadImg'", RoundRectImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardListView.RewardingAdapter.NormalBaseViewHolder target = this.target;
    // A null target marks a binding already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelaItemRootView = null;
    target.mRrivRewardHeadImg = null;
  }
}
