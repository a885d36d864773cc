/*
 * Gives typed, non-null access to 21 views of the activity_live_portrait_detail layout and to its
 * LinearLayout root. The inflate overloads inflate that layout without attaching, optionally add
 * it to a parent, and then call bind. bind looks each view up by id in a fixed order, stops at the
 * first id with no match, and throws a NullPointerException carrying that id's resource name. Only
 * after every lookup succeeds does it cast the root and call the private constructor, which just
 * stores the references.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.live.FloatLikeView;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.client.view.viewpager.CustomViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import xyz.doikki.videoplayer.player.VideoView;

public final class ActivityLivePortraitDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView albumRecyclerView;

  @NonNull
  public final FloatLikeView floatLike;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView liveBg;

  @NonNull
  public final View liveBgBlack;

  @NonNull
  public final View liveBgBlur;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Field names are camel case while some layout ids are snake case. This field is filled from
   * net_warning_layout, so searching the layout for netWarningLayout finds nothing.
   */
  @NonNull
  public final FrameLayout netWarningLayout;

  @NonNull
  public final ImageView notTipSel;

  @NonNull
  public final VideoView player;

  @NonNull
  public final LinearLayout playerCoverText;

  @NonNull
  public final TextView playerCoverViewCount;

  @NonNull
  public final ImageView playerImageText;

  @NonNull
  public final RelativeLayout rlFlight;

  @NonNull
  public final RelativeLayout rlFlightBottomClose;

  @NonNull
  public final RelativeLayout rlFlightFull;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView statusBtn;

  @NonNull
  public final TextView txFlightNum;

  /**
   * viewPager1 and viewPager2 are both CustomViewPager and are looked up separately, so both ids
   * must exist and carry that class, or bind fails.
   */
  @NonNull
  public final CustomViewPager viewPager1;

  @NonNull
  public final CustomViewPager viewPager2;

  /**
   * Only stores references; all checking happens in bind before this is called.
   */
  private ActivityLivePortraitDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView albumRecyclerView, @NonNull FloatLikeView floatLike,
      @NonNull FrameLayout frameLayout, @NonNull ImageView liveBg, @NonNull View liveBgBlack,
      @NonNull View liveBgBlur, @NonNull LoadingView loadingView,
      @NonNull FrameLayout netWarningLayout, @NonNull ImageView notTipSel,
      @NonNull VideoView player, @NonNull LinearLayout playerCoverText,
      @NonNull TextView playerCoverViewCount, @NonNull ImageView playerImageText,
      @NonNull RelativeLayout rlFlight, @NonNull RelativeLayout rlFlightBottomClose,
      @NonNull RelativeLayout rlFlightFull, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView statusBtn, @NonNull TextView txFlightNum,
      @NonNull CustomViewPager viewPager1, @NonNull CustomViewPager viewPager2) {
    this.rootView = rootView;
    this.albumRecyclerView = albumRecyclerView;
    this.floatLike = floatLike;
    this.frameLayout = frameLayout;
    this.liveBg = liveBg;
    this.liveBgBlack = liveBgBlack;
    this.liveBgBlur = liveBgBlur;
    this.loadingView = loadingView;
    this.netWarningLayout = netWarningLayout;
    this.notTipSel = notTipSel;
    this.player = player;
    this.playerCoverText = playerCoverText;
    this.playerCoverViewCount = playerCoverViewCount;
    this.playerImageText = playerImageText;
    this.rlFlight = rlFlight;
    this.rlFlightBottomClose = rlFlightBottomClose;
    this.rlFlightFull = rlFlightFull;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusBtn = statusBtn;
    this.txFlightNum = txFlightNum;
    this.viewPager1 = viewPager1;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivePortraitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is added before bind runs, so
   * if bind throws, the root stays attached to parent.
   */
  @NonNull
  public static ActivityLivePortraitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root rather than parent, while parent still
    // informs the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_live_portrait_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePortraitDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the error path after it; the only
    // normal exit is the return at its end.
    missingId: {
      // id is set before each lookup so the error path can name exactly the view that was missing.
      id = R.id.albumRecyclerView;
      RecyclerView albumRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (albumRecyclerView == null) {
        break missingId;
      }

      id = R.id.floatLike;
      FloatLikeView floatLike = ViewBindings.findChildViewById(rootView, id);
      if (floatLike == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.liveBg;
      ImageView liveBg = ViewBindings.findChildViewById(rootView, id);
      if (liveBg == null) {
        break missingId;
      }

      id = R.id.liveBgBlack;
      View liveBgBlack = ViewBindings.findChildViewById(rootView, id);
      if (liveBgBlack == null) {
        break missingId;
      }

      id = R.id.liveBgBlur;
      View liveBgBlur = ViewBindings.findChildViewById(rootView, id);
      if (liveBgBlur == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The ids switch to snake case here, so an error for a missing view shows the id as the
      // layout writes it, such as not_tip_sel rather than notTipSel.
      id = R.id.net_warning_layout;
      FrameLayout netWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (netWarningLayout == null) {
        break missingId;
      }

      id = R.id.not_tip_sel;
      ImageView notTipSel = ViewBindings.findChildViewById(rootView, id);
      if (notTipSel == null) {
        break missingId;
      }

      id = R.id.player;
      VideoView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.playerCoverText;
      LinearLayout playerCoverText = ViewBindings.findChildViewById(rootView, id);
      if (playerCoverText == null) {
        break missingId;
      }

      id = R.id.playerCoverViewCount;
      TextView playerCoverViewCount = ViewBindings.findChildViewById(rootView, id);
      if (playerCoverViewCount == null) {
        break missingId;
      }

      id = R.id.playerImageText;
      ImageView playerImageText = ViewBindings.findChildViewById(rootView, id);
      if (playerImageText == null) {
        break missingId;
      }

      id = R.id.rlFlight;
      RelativeLayout rlFlight = ViewBindings.findChildViewById(rootView, id);
      if (rlFlight == null) {
        break missingId;
      }

      id = R.id.rlFlightBottomClose;
      RelativeLayout rlFlightBottomClose = ViewBindings.findChildViewById(rootView, id);
      if (rlFlightBottomClose == null) {
        break missingId;
      }

      id = R.id.rlFlightFull;
      RelativeLayout rlFlightFull = ViewBindings.findChildViewById(rootView, id);
      if (rlFlightFull == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The id status_btn feeds the field statusBtn; a mismatched type for this view throws
      // ClassCastException on assignment rather than a NullPointerException.
      id = R.id.status_btn;
      TextView statusBtn = ViewBindings.findChildViewById(rootView, id);
      if (statusBtn == null) {
        break missingId;
      }

      id = R.id.txFlightNum;
      TextView txFlightNum = ViewBindings.findChildViewById(rootView, id);
      if (txFlightNum == null) {
        break missingId;
      }

      id = R.id.viewPager1;
      CustomViewPager viewPager1 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager1 == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      CustomViewPager viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root is cast only after all 21 lookups succeed; a non-LinearLayout root then fails
      // with ClassCastException.
      return new ActivityLivePortraitDetailBinding((LinearLayout) rootView, albumRecyclerView,
          floatLike, frameLayout, liveBg, liveBgBlack, liveBgBlur, loadingView, netWarningLayout,
          notTipSel, player, playerCoverText, playerCoverViewCount, playerImageText, rlFlight,
          rlFlightBottomClose, rlFlightFull, smartRefreshLayout, statusBtn, txFlightNum, viewPager1,
          viewPager2);
    }
    // Only the first missing view in lookup order is named: if both frameLayout and viewPager2 are
    // absent, the message names frameLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
