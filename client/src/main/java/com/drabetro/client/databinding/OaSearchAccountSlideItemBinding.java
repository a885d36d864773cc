/*
 * Binds the oa_search_account_slide_item layout to typed fields: an avatar image, two text views
 * and the LinearLayout root, which is also exposed as llLayout. Both inflate overloads funnel into
 * bind. bind looks up the children in a fixed order and either builds the binding with all of them
 * or throws, naming the first one it did not find.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class OaSearchAccountSlideItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivBlogAvatar;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private OaSearchAccountSlideItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivBlogAvatar, @NonNull LinearLayout llLayout,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBlogAvatar = ivBlogAvatar;
    this.llLayout = llLayout;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OaSearchAccountSlideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OaSearchAccountSlideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the row layout params from parent but returns the row
    // itself. addView below attaches it only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.oa_search_account_slide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OaSearchAccountSlideItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and landing on
    // the throw with id left at the missing view. For example, if ivBlogAvatar is present but
    // tvDesc is absent, the message names tvDesc and tvTitle is never searched.
    missingId: {
      id = R.id.ivBlogAvatar;
      CircleImageView ivBlogAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivBlogAvatar == null) {
        break missingId;
      }

      // llLayout is the root itself, cast rather than searched for, so it is the same object that
      // getRoot returns. A root that is not a LinearLayout throws ClassCastException here, after
      // the avatar lookup has already succeeded.
      LinearLayout llLayout = (LinearLayout) rootView;

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new OaSearchAccountSlideItemBinding((LinearLayout) rootView, ivBlogAvatar, llLayout,
          tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
