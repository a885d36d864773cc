/*
 * Binds the news_item_bar_top layout, the row of metadata for a news item: hot mark, user avatar,
 * date, source, tag, video tag, top marker, read count and a reserve text, all inside a bottom
 * RelativeLayout and a LinearLayout root. The inflate overloads create the tree, and bind looks up
 * ten required children by ID in a fixed order. If any child is missing, bind throws a
 * NullPointerException naming the resource. Otherwise the private constructor stores the views as
 * public final fields for callers to populate.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class NewsItemBarTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final ImageView ivUserAvatar;

  /**
   * This is a descendant RelativeLayout found by ID, distinct from the LinearLayout returned by
   * getRoot.
   */
  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvReserve;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTag;

  /**
   * The field is typed ImageView even though it shares the text-view prefix, so code that fills it
   * must treat it as an image.
   */
  @NonNull
  public final ImageView tvTagVideo;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView txtReadCount;

  /**
   * The constructor is private, so instances only come from bind after every lookup has succeeded,
   * and each field therefore holds a found view.
   */
  private NewsItemBarTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHot,
      @NonNull ImageView ivUserAvatar, @NonNull RelativeLayout rlBottom, @NonNull TextView tvDate,
      @NonNull TextView tvReserve, @NonNull TextView tvSource, @NonNull TextView tvTag,
      @NonNull ImageView tvTagVideo, @NonNull TextView tvTop, @NonNull TextView txtReadCount) {
    this.rootView = rootView;
    this.ivHot = ivHot;
    this.ivUserAvatar = ivUserAvatar;
    this.rlBottom = rlBottom;
    this.tvDate = tvDate;
    this.tvReserve = tvReserve;
    this.tvSource = tvSource;
    this.tvTag = tvTag;
    this.tvTagVideo = tvTagVideo;
    this.tvTop = tvTop;
    this.txtReadCount = txtReadCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemBarTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemBarTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach the view; attaching happens at addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.news_item_bar_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemBarTopBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the ten lookups, so a break leaves it at the first missing
    // child. For example, with tvDate and txtReadCount both absent, the error names tvDate.
    int id;
    missingId: {
      id = R.id.ivHot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvReserve;
      TextView tvReserve = ViewBindings.findChildViewById(rootView, id);
      if (tvReserve == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTagVideo;
      // This lookup is typed ImageView, so the layout element carrying this ID must be an image
      // view, or the assignment throws ClassCastException.
      ImageView tvTagVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvTagVideo == null) {
        break missingId;
      }

      id = R.id.tvTop;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.txtReadCount;
      TextView txtReadCount = ViewBindings.findChildViewById(rootView, id);
      if (txtReadCount == null) {
        break missingId;
      }

      // This line is reached only after all ten lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException at this cast.
      return new NewsItemBarTopBinding((LinearLayout) rootView, ivHot, ivUserAvatar, rlBottom,
          tvDate, tvReserve, tvSource, tvTag, tvTagVideo, tvTop, txtReadCount);
    }
    // The ID is expanded into its package:type/name resource name so the exception message states
    // which required view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
