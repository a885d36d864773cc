/*
 * Binds the views of a ConstraintLayout-rooted video control layout to typed fields, so callers
 * reach them without their own id lookups. Either inflate overload inflates the layout and hands
 * its root to bind. bind looks up twenty-eight child views by id, takes the root itself as
 * vodControlView, and passes everything to the private constructor. bind can also be called
 * directly on a view inflated elsewhere. After construction the object only holds these references
 * and does no further lookups.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The constructor is private, so instances come only from bind. Every public field is final and
 * annotated non-null, so once an instance exists any field can be read without a null check.
 */
public final class DkplayerLayoutCourseVodControlViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as vodControlView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout albumVodList;

  /**
   * Declared as plain View, so bind accepts any view type with this id and callers get only View
   * methods on it.
   */
  @NonNull
  public final View albumVodListClose;

  @NonNull
  public final RecyclerView albumVodRecyclerView;

  @NonNull
  public final SmartRefreshLayout albumVodSmartRefreshLayout;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final LinearLayout bottomContainerBottom;

  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final TextView currTime;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView fullscreenFull;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayCenter;

  @NonNull
  public final ImageView ivPlayFull;

  @NonNull
  public final ImageView ivVideoMini;

  @NonNull
  public final LinearLayout llContinueLearning;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout speedVodList;

  @NonNull
  public final View speedVodListClose;

  @NonNull
  public final RecyclerView speedVodRecyclerView;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final TextView tvAlbumVodList;

  @NonNull
  public final TextView tvCenterToast;

  @NonNull
  public final TextView tvContinueLearning;

  @NonNull
  public final TextView tvToast;

  /**
   * Not found by id: bind assigns the root itself here, so this field and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout vodControlView;

  @NonNull
  public final TextView vodSelectAlbum;

  @NonNull
  public final TextView vodSpeed;

  @NonNull
  public final ImageView volumeHornStart;

  @NonNull
  public final TextView wifiToast;

  /**
   * Arguments are positional and many neighbours share a type, for example the two RecyclerViews
   * or the runs of ImageViews and TextViews. When adding a view, keep this order and the call in
   * bind in step, or a field silently receives the wrong view.
   */
  private DkplayerLayoutCourseVodControlViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout albumVodList, @NonNull View albumVodListClose,
      @NonNull RecyclerView albumVodRecyclerView,
      @NonNull SmartRefreshLayout albumVodSmartRefreshLayout,
      @NonNull LinearLayout bottomContainer, @NonNull LinearLayout bottomContainerBottom,
      @NonNull ProgressBar bottomProgress, @NonNull TextView currTime,
      @NonNull ImageView fullscreen, @NonNull ImageView fullscreenFull, @NonNull ImageView ivPlay,
      @NonNull ImageView ivPlayCenter, @NonNull ImageView ivPlayFull,
      @NonNull ImageView ivVideoMini, @NonNull LinearLayout llContinueLearning,
      @NonNull SeekBar seekBar, @NonNull LinearLayout speedVodList, @NonNull View speedVodListClose,
      @NonNull RecyclerView speedVodRecyclerView, @NonNull TextView totalTime,
      @NonNull TextView tvAlbumVodList, @NonNull TextView tvCenterToast,
      @NonNull TextView tvContinueLearning, @NonNull TextView tvToast,
      @NonNull ConstraintLayout vodControlView, @NonNull TextView vodSelectAlbum,
      @NonNull TextView vodSpeed, @NonNull ImageView volumeHornStart, @NonNull TextView wifiToast) {
    this.rootView = rootView;
    this.albumVodList = albumVodList;
    this.albumVodListClose = albumVodListClose;
    this.albumVodRecyclerView = albumVodRecyclerView;
    this.albumVodSmartRefreshLayout = albumVodSmartRefreshLayout;
    this.bottomContainer = bottomContainer;
    this.bottomContainerBottom = bottomContainerBottom;
    this.bottomProgress = bottomProgress;
    this.currTime = currTime;
    this.fullscreen = fullscreen;
    this.fullscreenFull = fullscreenFull;
    this.ivPlay = ivPlay;
    this.ivPlayCenter = ivPlayCenter;
    this.ivPlayFull = ivPlayFull;
    this.ivVideoMini = ivVideoMini;
    this.llContinueLearning = llContinueLearning;
    this.seekBar = seekBar;
    this.speedVodList = speedVodList;
    this.speedVodListClose = speedVodListClose;
    this.speedVodRecyclerView = speedVodRecyclerView;
    this.totalTime = totalTime;
    this.tvAlbumVodList = tvAlbumVodList;
    this.tvCenterToast = tvCenterToast;
    this.tvContinueLearning = tvContinueLearning;
    this.tvToast = tvToast;
    this.vodControlView = vodControlView;
    this.vodSelectAlbum = vodSelectAlbum;
    this.vodSpeed = vodSpeed;
    this.volumeHornStart = volumeHornStart;
    this.wifiToast = wifiToast;
  }

  /**
   * Returns the layout root, which is what a caller displays or attaches.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_* attributes are not
   * applied against any container; the caller must add getRoot to a parent itself.
   */
  @NonNull
  public static DkplayerLayoutCourseVodControlViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * then called on it.
   */
  @NonNull
  public static DkplayerLayoutCourseVodControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for parent
    // while still returning the layout's own root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.dkplayer_layout_course_vod_control_view, parent, false);
    // When attaching is requested, root is added as parent's last child before the lookups run, so
    // the returned binding refers to views already in parent's hierarchy.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required view from an already inflated layout and fails fast if any is absent.
   * ViewBindings.findChildViewById returns null for an id it cannot find, and each null check
   * stops the search at the first gap. So a partly matching layout never yields a binding with
   * null fields.
   */
  @NonNull
  public static DkplayerLayoutCourseVodControlViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block is left normally only through the return at its end; any other exit means
    // id holds the lookup that failed.
    missingId: {
      // Lookups run in this fixed order, which decides which id is reported when several are
      // missing. For example, if both curr_time and seekBar were absent, the message would name
      // curr_time, because it is checked first.
      id = R.id.albumVodList;
      LinearLayout albumVodList = ViewBindings.findChildViewById(rootView, id);
      if (albumVodList == null) {
        break missingId;
      }

      id = R.id.albumVodListClose;
      View albumVodListClose = ViewBindings.findChildViewById(rootView, id);
      if (albumVodListClose == null) {
        break missingId;
      }

      id = R.id.albumVodRecyclerView;
      RecyclerView albumVodRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (albumVodRecyclerView == null) {
        break missingId;
      }

      id = R.id.albumVodSmartRefreshLayout;
      SmartRefreshLayout albumVodSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumVodSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_container_bottom;
      LinearLayout bottomContainerBottom = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainerBottom == null) {
        break missingId;
      }

      id = R.id.bottom_progress;
      ProgressBar bottomProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.curr_time;
      TextView currTime = ViewBindings.findChildViewById(rootView, id);
      if (currTime == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.fullscreenFull;
      ImageView fullscreenFull = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenFull == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_play_center;
      ImageView ivPlayCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayCenter == null) {
        break missingId;
      }

      id = R.id.iv_play_full;
      ImageView ivPlayFull = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayFull == null) {
        break missingId;
      }

      id = R.id.iv_video_mini;
      ImageView ivVideoMini = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMini == null) {
        break missingId;
      }

      id = R.id.llContinueLearning;
      LinearLayout llContinueLearning = ViewBindings.findChildViewById(rootView, id);
      if (llContinueLearning == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.speedVodList;
      LinearLayout speedVodList = ViewBindings.findChildViewById(rootView, id);
      if (speedVodList == null) {
        break missingId;
      }

      id = R.id.speedVodListClose;
      View speedVodListClose = ViewBindings.findChildViewById(rootView, id);
      if (speedVodListClose == null) {
        break missingId;
      }

      id = R.id.speedVodRecyclerView;
      RecyclerView speedVodRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (speedVodRecyclerView == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.tvAlbumVodList;
      TextView tvAlbumVodList = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumVodList == null) {
        break missingId;
      }

      id = R.id.tvCenterToast;
      TextView tvCenterToast = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterToast == null) {
        break missingId;
      }

      id = R.id.tvContinueLearning;
      TextView tvContinueLearning = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueLearning == null) {
        break missingId;
      }

      id = R.id.tvToast;
      TextView tvToast = ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step cannot break out. A root that is not
      // a ConstraintLayout throws ClassCastException here instead of the missing-view error,
      // unless an earlier lookup already failed.
      ConstraintLayout vodControlView = (ConstraintLayout) rootView;

      id = R.id.vodSelectAlbum;
      TextView vodSelectAlbum = ViewBindings.findChildViewById(rootView, id);
      if (vodSelectAlbum == null) {
        break missingId;
      }

      id = R.id.vodSpeed;
      TextView vodSpeed = ViewBindings.findChildViewById(rootView, id);
      if (vodSpeed == null) {
        break missingId;
      }

      id = R.id.volume_horn_start;
      ImageView volumeHornStart = ViewBindings.findChildViewById(rootView, id);
      if (volumeHornStart == null) {
        break missingId;
      }

      id = R.id.wifiToast;
      TextView wifiToast = ViewBindings.findChildViewById(rootView, id);
      if (wifiToast == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups succeeded. The root is cast again for the
      // private rootView field, so rootView and vodControlView hold the same object.
      return new DkplayerLayoutCourseVodControlViewBinding((ConstraintLayout) rootView, albumVodList,
          albumVodListClose, albumVodRecyclerView, albumVodSmartRefreshLayout, bottomContainer,
          bottomContainerBottom, bottomProgress, currTime, fullscreen, fullscreenFull, ivPlay,
          ivPlayCenter, ivPlayFull, ivVideoMini, llContinueLearning, seekBar, speedVodList,
          speedVodListClose, speedVodRecyclerView, totalTime, tvAlbumVodList, tvCenterToast,
          tvContinueLearning, tvToast, vodControlView, vodSelectAlbum, vodSpeed, volumeHornStart,
          wifiToast);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into a readable name.
    // For example, a missing wifiToast is reported with a name ending in id/wifiToast.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown while bind or inflate is running, not later when a field is first
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
