/*
 * Gives typed access to the views of the activity_net_play_setting layout. These are seventeen
 * child views: five RelativeLayouts, each with a field of the same name plus the suffix Mark that
 * holds an ImageView, six TextViews and one TitleView. inflate builds the tree and hands its root
 * to bind. bind checks each id in declaration order and builds the binding only when all are
 * present. Otherwise it throws with the resource name of the first id it could not find. getRoot
 * returns the ConstraintLayout passed to bind, and the private constructor only stores the
 * references it is given.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.title.TitleView;

/**
 * There is no public constructor; bind is the single place that validates the tree and creates
 * instances.
 */
public final class ActivityNetPlaySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout detailOnlyWifiOpen;

  @NonNull
  public final ImageView detailOnlyWifiOpenMark;

  @NonNull
  public final TextView detailPlayTip;

  @NonNull
  public final RelativeLayout detailWifiNetOpen;

  @NonNull
  public final ImageView detailWifiNetOpenMark;

  @NonNull
  public final TextView detailWifiNetOpenTip;

  @NonNull
  public final TextView detailWifiNetOpenTitle;

  @NonNull
  public final RelativeLayout listCloseAutoOpen;

  @NonNull
  public final ImageView listCloseAutoOpenMark;

  @NonNull
  public final RelativeLayout listOnlyWifiOpen;

  @NonNull
  public final ImageView listOnlyWifiOpenMark;

  @NonNull
  public final TextView listPlayTip;

  @NonNull
  public final RelativeLayout listWifiNetOpen;

  @NonNull
  public final ImageView listWifiNetOpenMark;

  @NonNull
  public final TextView listWifiNetOpenTip;

  @NonNull
  public final TextView listWifiNetOpenTitle;

  @NonNull
  public final TitleView titleView;

  /**
   * Trusts its arguments completely, since bind passes only views it has checked for null.
   */
  private ActivityNetPlaySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout detailOnlyWifiOpen, @NonNull ImageView detailOnlyWifiOpenMark,
      @NonNull TextView detailPlayTip, @NonNull RelativeLayout detailWifiNetOpen,
      @NonNull ImageView detailWifiNetOpenMark, @NonNull TextView detailWifiNetOpenTip,
      @NonNull TextView detailWifiNetOpenTitle, @NonNull RelativeLayout listCloseAutoOpen,
      @NonNull ImageView listCloseAutoOpenMark, @NonNull RelativeLayout listOnlyWifiOpen,
      @NonNull ImageView listOnlyWifiOpenMark, @NonNull TextView listPlayTip,
      @NonNull RelativeLayout listWifiNetOpen, @NonNull ImageView listWifiNetOpenMark,
      @NonNull TextView listWifiNetOpenTip, @NonNull TextView listWifiNetOpenTitle,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.detailOnlyWifiOpen = detailOnlyWifiOpen;
    this.detailOnlyWifiOpenMark = detailOnlyWifiOpenMark;
    this.detailPlayTip = detailPlayTip;
    this.detailWifiNetOpen = detailWifiNetOpen;
    this.detailWifiNetOpenMark = detailWifiNetOpenMark;
    this.detailWifiNetOpenTip = detailWifiNetOpenTip;
    this.detailWifiNetOpenTitle = detailWifiNetOpenTitle;
    this.listCloseAutoOpen = listCloseAutoOpen;
    this.listCloseAutoOpenMark = listCloseAutoOpenMark;
    this.listOnlyWifiOpen = listOnlyWifiOpen;
    this.listOnlyWifiOpenMark = listOnlyWifiOpenMark;
    this.listPlayTip = listPlayTip;
    this.listWifiNetOpen = listWifiNetOpen;
    this.listWifiNetOpenMark = listWifiNetOpenMark;
    this.listWifiNetOpenTip = listWifiNetOpenTip;
    this.listWifiNetOpenTitle = listWifiNetOpenTitle;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetPlaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, leaving placement of getRoot to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetPlaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested, so that the returned view is
    // the layout root and bind searches the right tree; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_net_play_setting, parent, false);
    // parent must not be null when attachToParent is true, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetPlaySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The labeled block turns every failed lookup into a jump to the code after it. Because id is
    // overwritten just before each lookup, it always identifies the view that was not found.
    // Example: if all views up to listOnlyWifiOpen exist but listOnlyWifiOpenMark does not, id is
    // R.id.listOnlyWifiOpenMark at the break and the later views are never looked up.
    missingId: {
      id = R.id.detailOnlyWifiOpen;
      RelativeLayout detailOnlyWifiOpen = ViewBindings.findChildViewById(rootView, id);
      if (detailOnlyWifiOpen == null) {
        break missingId;
      }

      id = R.id.detailOnlyWifiOpenMark;
      ImageView detailOnlyWifiOpenMark = ViewBindings.findChildViewById(rootView, id);
      if (detailOnlyWifiOpenMark == null) {
        break missingId;
      }

      // This id is spelled detail_play_tip, in snake case, unlike the field, so an error message
      // for it shows detail_play_tip, and that is the name to search for in the layout.
      id = R.id.detail_play_tip;
      TextView detailPlayTip = ViewBindings.findChildViewById(rootView, id);
      if (detailPlayTip == null) {
        break missingId;
      }

      id = R.id.detailWifiNetOpen;
      RelativeLayout detailWifiNetOpen = ViewBindings.findChildViewById(rootView, id);
      if (detailWifiNetOpen == null) {
        break missingId;
      }

      id = R.id.detailWifiNetOpenMark;
      ImageView detailWifiNetOpenMark = ViewBindings.findChildViewById(rootView, id);
      if (detailWifiNetOpenMark == null) {
        break missingId;
      }

      id = R.id.detailWifiNetOpenTip;
      TextView detailWifiNetOpenTip = ViewBindings.findChildViewById(rootView, id);
      if (detailWifiNetOpenTip == null) {
        break missingId;
      }

      id = R.id.detailWifiNetOpenTitle;
      TextView detailWifiNetOpenTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailWifiNetOpenTitle == null) {
        break missingId;
      }

      id = R.id.listCloseAutoOpen;
      RelativeLayout listCloseAutoOpen = ViewBindings.findChildViewById(rootView, id);
      if (listCloseAutoOpen == null) {
        break missingId;
      }

      id = R.id.listCloseAutoOpenMark;
      ImageView listCloseAutoOpenMark = ViewBindings.findChildViewById(rootView, id);
      if (listCloseAutoOpenMark == null) {
        break missingId;
      }

      id = R.id.listOnlyWifiOpen;
      RelativeLayout listOnlyWifiOpen = ViewBindings.findChildViewById(rootView, id);
      if (listOnlyWifiOpen == null) {
        break missingId;
      }

      id = R.id.listOnlyWifiOpenMark;
      ImageView listOnlyWifiOpenMark = ViewBindings.findChildViewById(rootView, id);
      if (listOnlyWifiOpenMark == null) {
        break missingId;
      }

      // Same naming split as detail_play_tip: the id is list_play_tip while the field is
      // listPlayTip.
      id = R.id.list_play_tip;
      TextView listPlayTip = ViewBindings.findChildViewById(rootView, id);
      if (listPlayTip == null) {
        break missingId;
      }

      id = R.id.listWifiNetOpen;
      RelativeLayout listWifiNetOpen = ViewBindings.findChildViewById(rootView, id);
      if (listWifiNetOpen == null) {
        break missingId;
      }

      id = R.id.listWifiNetOpenMark;
      ImageView listWifiNetOpenMark = ViewBindings.findChildViewById(rootView, id);
      if (listWifiNetOpenMark == null) {
        break missingId;
      }

      id = R.id.listWifiNetOpenTip;
      TextView listWifiNetOpenTip = ViewBindings.findChildViewById(rootView, id);
      if (listWifiNetOpenTip == null) {
        break missingId;
      }

      id = R.id.listWifiNetOpenTitle;
      TextView listWifiNetOpenTitle = ViewBindings.findChildViewById(rootView, id);
      if (listWifiNetOpenTitle == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast only after every child lookup has passed, so a layout whose root is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ActivityNetPlaySettingBinding((ConstraintLayout) rootView, detailOnlyWifiOpen,
          detailOnlyWifiOpenMark, detailPlayTip, detailWifiNetOpen, detailWifiNetOpenMark,
          detailWifiNetOpenTip, detailWifiNetOpenTitle, listCloseAutoOpen, listCloseAutoOpenMark,
          listOnlyWifiOpen, listOnlyWifiOpenMark, listPlayTip, listWifiNetOpen,
          listWifiNetOpenMark, listWifiNetOpenTip, listWifiNetOpenTitle, titleView);
    }
    // Resolves the failing numeric id to a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views raise an exception instead of producing a partial binding, which is why every
    // public field can be declared NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
