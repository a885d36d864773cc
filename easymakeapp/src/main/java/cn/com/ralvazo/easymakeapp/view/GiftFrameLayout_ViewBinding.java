/*
 * Binds each annotated view field of GiftFrameLayout by looking up its id in a source view, and
 * clears those fields again on unbind. The target is held until unbind, which can run only once.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.RoundRectImageView;

public class GiftFrameLayout_ViewBinding implements Unbinder {
  private GiftFrameLayout target;

  @UiThread
  public GiftFrameLayout_ViewBinding(GiftFrameLayout target) {
    // The layout itself serves as the source view, so the ids are searched in its own hierarchy.
    this(target, target);
  }

  @UiThread
  public GiftFrameLayout_ViewBinding(GiftFrameLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not of the requested
    // class; the quoted field name is used in that error message.
    target.mFrameAnim = Utils.findRequiredViewAsType(source, R.id.frame_anim, "field 'mFrameAnim'", FrameLayout.class);
    target.mIvGiftIcon = Utils.findRequiredViewAsType(source, R.id.iv_gift_icon, "field 'mIvGiftIcon'", ImageView.class);
    target.mIvGiftUserHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_gift_user_head_img, "field 'mIvGiftUserHeadImg'", RoundRectImageView.class);
    target.mTvGiftUserName = Utils.findRequiredViewAsType(source, R.id.tv_gift_user_name, "field 'mTvGiftUserName'", TextView.class);
    target.mTvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'mTvGiftName'", TextView.class);
    target.mIvGiftNum1 = Utils.findRequiredViewAsType(source, R.id.iv_gift_num1, "field 'mIvGiftNum1'", ImageView.class);
    target.mIvGiftNum2 = Utils.findRequiredViewAsType(source, R.id.iv_gift_num2, "field 'mIvGiftNum2'", ImageView.class);
    target.mIvGiftNum3 = Utils.findRequiredViewAsType(source, R.id.iv_gift_num3, "field 'mIvGiftNum3'", ImageView.class);
    target.mIvGiftNum4 = Utils.findRequiredViewAsType(source, R.id.iv_gift_num4, "field 'mIvGiftNum4'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftFrameLayout target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the layout no longer references the inflated views; setModel or
    // startAnimation would then fail on them.
    target.mFrameAnim = null;
    target.mIvGiftIcon = null;
    target.mIvGiftUserHeadImg = null;
    target.mTvGiftUserName = null;
    target.mTvGiftName = null;
    target.mIvGiftNum1 = null;
    target.mIvGiftNum2 = null;
    target.mIvGiftNum3 = null;
    target.mIvGiftNum4 = null;
  }
}
