/*
 * Binds the three_pic_ad_view layout: three ImageViews (left, middle, right) and four TextViews
 * (label, title, advertiser, close) inside a LinearLayout root. inflate produces the tree and
 * passes it to bind. bind checks each of the seven ids in order and constructs the binding only if
 * all are present, throwing on the first absent one.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class ThreePicAdViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdImgLeft;

  @NonNull
  public final ImageView ivAdImgMiddle;

  @NonNull
  public final ImageView ivAdImgRight;

  @NonNull
  public final TextView tvAdLabel;

  @NonNull
  public final TextView tvAdTitle;

  @NonNull
  public final TextView tvAdvertiser;

  @NonNull
  public final TextView tvClose;

  /**
   * Reached only from bind after all seven lookups returned views.
   */
  private ThreePicAdViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdImgLeft,
      @NonNull ImageView ivAdImgMiddle, @NonNull ImageView ivAdImgRight,
      @NonNull TextView tvAdLabel, @NonNull TextView tvAdTitle, @NonNull TextView tvAdvertiser,
      @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.ivAdImgLeft = ivAdImgLeft;
    this.ivAdImgMiddle = ivAdImgMiddle;
    this.ivAdImgRight = ivAdImgRight;
    this.tvAdLabel = tvAdLabel;
    this.tvAdTitle = tvAdTitle;
    this.tvAdvertiser = tvAdvertiser;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreePicAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreePicAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true, the root is added below, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.three_pic_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, and each id must map to the declared view type, or the cast
   * fails with ClassCastException.
   */
  @NonNull
  public static ThreePicAdViewBinding bind(@NonNull View rootView) {
    // Holds the most recent lookup id, which is the missing one after a break.
    int id;
    // Breaking out skips the constructor and lands on the exception path.
    missingId: {
      // Image lookups come first, so a missing ivAdImgLeft is reported even if tvClose is also
      // absent.
      id = R.id.ivAdImgLeft;
      ImageView ivAdImgLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivAdImgLeft == null) {
        break missingId;
      }

      id = R.id.ivAdImgMiddle;
      ImageView ivAdImgMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivAdImgMiddle == null) {
        break missingId;
      }

      id = R.id.ivAdImgRight;
      ImageView ivAdImgRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAdImgRight == null) {
        break missingId;
      }

      id = R.id.tvAdLabel;
      TextView tvAdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdLabel == null) {
        break missingId;
      }

      id = R.id.tvAdTitle;
      TextView tvAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitle == null) {
        break missingId;
      }

      id = R.id.tvAdvertiser;
      TextView tvAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertiser == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // The root cast runs after every lookup has succeeded.
      return new ThreePicAdViewBinding((LinearLayout) rootView, ivAdImgLeft, ivAdImgMiddle,
          ivAdImgRight, tvAdLabel, tvAdTitle, tvAdvertiser, tvClose);
    }
    // Converts the failed numeric id to its resource name for the message of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
