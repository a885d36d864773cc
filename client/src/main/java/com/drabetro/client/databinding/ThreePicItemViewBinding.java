/*
 * Binds the three_pic_item_view layout to typed fields, under a LinearLayout root that is also
 * exposed as llThreePic. The left and right images are RoundImageView and the middle one is a
 * plain ImageView; alongside them are a LiveTagView, a LinearLayout, an ImageView and three
 * TextViews. inflate builds the tree and calls bind. bind looks up each child in order, takes
 * llThreePic from the root by cast, and throws naming the first id it cannot find.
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
import com.drabetro.client.view.live.LiveTagView;
import com.william.widget.RoundImageView;

public final class ThreePicItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The left and right images use RoundImageView and the middle one uses ImageView, so the layout
   * must declare matching classes or bind fails with ClassCastException.
   */
  @NonNull
  public final RoundImageView ivImgLeft;

  @NonNull
  public final ImageView ivImgMiddle;

  @NonNull
  public final RoundImageView ivImgRight;

  @NonNull
  public final LiveTagView liveTagView;

  /**
   * The same LinearLayout as rootView, obtained by a cast rather than a lookup.
   */
  @NonNull
  public final LinearLayout llThreePic;

  @NonNull
  public final LinearLayout llVideoTimeShadow;

  @NonNull
  public final TextView tvMatch;

  /**
   * Despite the tv prefix, this field is an ImageView; the layout view with this id must be one.
   */
  @NonNull
  public final ImageView tvTagIcon;

  @NonNull
  public final TextView tvTagText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind supplies rootView for both the root and llThreePic.
   */
  private ThreePicItemViewBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView ivImgLeft,
      @NonNull ImageView ivImgMiddle, @NonNull RoundImageView ivImgRight,
      @NonNull LiveTagView liveTagView, @NonNull LinearLayout llThreePic,
      @NonNull LinearLayout llVideoTimeShadow, @NonNull TextView tvMatch,
      @NonNull ImageView tvTagIcon, @NonNull TextView tvTagText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImgLeft = ivImgLeft;
    this.ivImgMiddle = ivImgMiddle;
    this.ivImgRight = ivImgRight;
    this.liveTagView = liveTagView;
    this.llThreePic = llThreePic;
    this.llVideoTimeShadow = llVideoTimeShadow;
    this.tvMatch = tvMatch;
    this.tvTagIcon = tvTagIcon;
    this.tvTagText = tvTagText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreePicItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreePicItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Attachment, when requested, is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.three_pic_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException for the first missing id, or with ClassCastException for a
   * wrong view type or a non-LinearLayout root.
   */
  @NonNull
  public static ThreePicItemViewBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the code after this block, leaving id set to that lookup.
    missingId: {
      // The lookup order fixes which id the error names when several are missing.
      id = R.id.ivImgLeft;
      RoundImageView ivImgLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivImgLeft == null) {
        break missingId;
      }

      id = R.id.ivImgMiddle;
      ImageView ivImgMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivImgMiddle == null) {
        break missingId;
      }

      id = R.id.ivImgRight;
      RoundImageView ivImgRight = ViewBindings.findChildViewById(rootView, id);
      if (ivImgRight == null) {
        break missingId;
      }

      id = R.id.liveTagView;
      LiveTagView liveTagView = ViewBindings.findChildViewById(rootView, id);
      if (liveTagView == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id still holds the liveTagView id and this step
      // cannot trigger the missing-id exit. Its cast runs only after the first four children were
      // found.
      LinearLayout llThreePic = (LinearLayout) rootView;

      id = R.id.llVideoTimeShadow;
      LinearLayout llVideoTimeShadow = ViewBindings.findChildViewById(rootView, id);
      if (llVideoTimeShadow == null) {
        break missingId;
      }

      id = R.id.tvMatch;
      TextView tvMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvMatch == null) {
        break missingId;
      }

      id = R.id.tvTagIcon;
      ImageView tvTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTagIcon == null) {
        break missingId;
      }

      id = R.id.tvTagText;
      TextView tvTagText = ViewBindings.findChildViewById(rootView, id);
      if (tvTagText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and llThreePic are passed as the same instance.
      return new ThreePicItemViewBinding((LinearLayout) rootView, ivImgLeft, ivImgMiddle,
          ivImgRight, liveTagView, llThreePic, llVideoTimeShadow, tvMatch, tvTagIcon, tvTagText,
          tvTitle);
    }
    // Resolves the failed id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
