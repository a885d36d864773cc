/*
 * Binds the activity_live_portrait_detail_normal_top layout, rooted in a LinearLayout, to
 * twenty-four typed child views. Among them are a RecyclerView, a SmartRefreshLayout, a
 * ConstraintLayout and the app's own MarqueeView. inflate produces the tree and passes its root to
 * bind. bind resolves every child by id in a fixed order and returns a fully populated holder, or
 * throws on the first missing one. The holder keeps no other state; callers read the public final
 * fields directly.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.topcomponent.MarqueeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityLivePortraitDetailNormalTopBinding implements ViewBinding {
  /**
   * Root of the inflated layout; every child below is found beneath it, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookingDateDay;

  @NonNull
  public final TextView bookingDateMouth;

  @NonNull
  public final TextView bookingTime;

  @NonNull
  public final TextView btnBooking;

  @NonNull
  public final ConstraintLayout cLTitle;

  @NonNull
  public final LinearLayout chatNewsTip;

  @NonNull
  public final TextView chatNewsTipNum;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final TextView flightBtn;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLiveStatus;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final LinearLayout llBookingDate;

  @NonNull
  public final LinearLayout llViewCount;

  @NonNull
  public final RelativeLayout rlBooking;

  /**
   * Typed as the library's SmartRefreshLayout. The layout must declare that class or a subclass
   * under this id, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Bound from R.id.status_btn rather than an id matching the field name. The clear-top binding
   * also looks up a TextView under that same id.
   */
  @NonNull
  public final TextView statusBtn;

  @NonNull
  public final LinearLayout statusSource;

  @NonNull
  public final TextView tvBooking;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvSource;

  /**
   * Declared as MarqueeView, not TextView, so callers reach that class's own API through this
   * field.
   */
  @NonNull
  public final MarqueeView tvTitle;

  @NonNull
  public final TextView tvViewCount;

  /**
   * Private; within this class the only caller is bind, and it calls only after all twenty-four
   * lookups have succeeded.
   */
  private ActivityLivePortraitDetailNormalTopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookingDateDay, @NonNull TextView bookingDateMouth,
      @NonNull TextView bookingTime, @NonNull TextView btnBooking,
      @NonNull ConstraintLayout cLTitle, @NonNull LinearLayout chatNewsTip,
      @NonNull TextView chatNewsTipNum, @NonNull RecyclerView chatRecyclerView,
      @NonNull TextView flightBtn, @NonNull ImageView ivBack, @NonNull ImageView ivLiveStatus,
      @NonNull ImageView ivMore, @NonNull ImageView ivNext, @NonNull LinearLayout llBookingDate,
      @NonNull LinearLayout llViewCount, @NonNull RelativeLayout rlBooking,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView statusBtn,
      @NonNull LinearLayout statusSource, @NonNull TextView tvBooking,
      @NonNull TextView tvLiveStatus, @NonNull TextView tvSource, @NonNull MarqueeView tvTitle,
      @NonNull TextView tvViewCount) {
    this.rootView = rootView;
    this.bookingDateDay = bookingDateDay;
    this.bookingDateMouth = bookingDateMouth;
    this.bookingTime = bookingTime;
    this.btnBooking = btnBooking;
    this.cLTitle = cLTitle;
    this.chatNewsTip = chatNewsTip;
    this.chatNewsTipNum = chatNewsTipNum;
    this.chatRecyclerView = chatRecyclerView;
    this.flightBtn = flightBtn;
    this.ivBack = ivBack;
    this.ivLiveStatus = ivLiveStatus;
    this.ivMore = ivMore;
    this.ivNext = ivNext;
    this.llBookingDate = llBookingDate;
    this.llViewCount = llViewCount;
    this.rlBooking = rlBooking;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusBtn = statusBtn;
    this.statusSource = statusSource;
    this.tvBooking = tvBooking;
    this.tvLiveStatus = tvLiveStatus;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
    this.tvViewCount = tvViewCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivePortraitDetailNormalTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not resolved against any
    // container and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePortraitDetailNormalTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attachment happens by hand. This way
    // bind receives the inflated LinearLayout itself, never the parent. A true attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_live_portrait_detail_normal_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePortraitDetailNormalTopBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and left unchanged on break. The code after the block therefore
    // reports exactly the first child, in this order, that findChildViewById did not return. For
    // example, if both ivMore and tvTitle are absent, the message names ivMore because its lookup
    // comes first.
    missingId: {
      id = R.id.bookingDateDay;
      TextView bookingDateDay = ViewBindings.findChildViewById(rootView, id);
      if (bookingDateDay == null) {
        break missingId;
      }

      id = R.id.bookingDateMouth;
      TextView bookingDateMouth = ViewBindings.findChildViewById(rootView, id);
      if (bookingDateMouth == null) {
        break missingId;
      }

      id = R.id.bookingTime;
      TextView bookingTime = ViewBindings.findChildViewById(rootView, id);
      if (bookingTime == null) {
        break missingId;
      }

      id = R.id.btnBooking;
      TextView btnBooking = ViewBindings.findChildViewById(rootView, id);
      if (btnBooking == null) {
        break missingId;
      }

      id = R.id.cLTitle;
      ConstraintLayout cLTitle = ViewBindings.findChildViewById(rootView, id);
      if (cLTitle == null) {
        break missingId;
      }

      id = R.id.chatNewsTip;
      LinearLayout chatNewsTip = ViewBindings.findChildViewById(rootView, id);
      if (chatNewsTip == null) {
        break missingId;
      }

      id = R.id.chatNewsTipNum;
      TextView chatNewsTipNum = ViewBindings.findChildViewById(rootView, id);
      if (chatNewsTipNum == null) {
        break missingId;
      }

      id = R.id.chatRecyclerView;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.flightBtn;
      TextView flightBtn = ViewBindings.findChildViewById(rootView, id);
      if (flightBtn == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLiveStatus;
      ImageView ivLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveStatus == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.llBookingDate;
      LinearLayout llBookingDate = ViewBindings.findChildViewById(rootView, id);
      if (llBookingDate == null) {
        break missingId;
      }

      id = R.id.llViewCount;
      LinearLayout llViewCount = ViewBindings.findChildViewById(rootView, id);
      if (llViewCount == null) {
        break missingId;
      }

      id = R.id.rlBooking;
      RelativeLayout rlBooking = ViewBindings.findChildViewById(rootView, id);
      if (rlBooking == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.status_btn;
      TextView statusBtn = ViewBindings.findChildViewById(rootView, id);
      if (statusBtn == null) {
        break missingId;
      }

      id = R.id.statusSource;
      LinearLayout statusSource = ViewBindings.findChildViewById(rootView, id);
      if (statusSource == null) {
        break missingId;
      }

      id = R.id.tvBooking;
      TextView tvBooking = ViewBindings.findChildViewById(rootView, id);
      if (tvBooking == null) {
        break missingId;
      }

      id = R.id.tvLiveStatus;
      TextView tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // The result is cast to MarqueeView on assignment. A plain TextView under R.id.tvTitle would
      // throw ClassCastException instead of reaching the missing-view path.
      MarqueeView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvViewCount;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      // Reached only when all twenty-four children were found. The argument order must match the
      // constructor's parameter order, because many neighbours share the type TextView, and a swap
      // would compile but bind the wrong view.
      return new ActivityLivePortraitDetailNormalTopBinding((LinearLayout) rootView, bookingDateDay,
          bookingDateMouth, bookingTime, btnBooking, cLTitle, chatNewsTip, chatNewsTipNum,
          chatRecyclerView, flightBtn, ivBack, ivLiveStatus, ivMore, ivNext, llBookingDate,
          llViewCount, rlBooking, smartRefreshLayout, statusBtn, statusSource, tvBooking,
          tvLiveStatus, tvSource, tvTitle, tvViewCount);
    }
    // Converts the numeric id into its resource name for the message. The exception type is
    // NullPointerException, even though the cause is a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
