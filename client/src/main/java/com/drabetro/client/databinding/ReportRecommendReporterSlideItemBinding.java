/*
 * Binds the report_recommend_reporter_slide_item layout, giving typed access to an ImageView, two
 * TextViews and the LinearLayout root. Unlike the other fields, llLayout is not searched for: bind
 * uses the root view itself, so only three IDs are checked before the binding is built.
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

public final class ReportRecommendReporterSlideItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBlogAvatar;

  /**
   * Holds the same LinearLayout object as rootView and getRoot(), so changes made through either
   * reference affect one view.
   */
  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvTitle;

  private ReportRecommendReporterSlideItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBlogAvatar, @NonNull LinearLayout llLayout,
      @NonNull TextView tvAttention, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBlogAvatar = ivBlogAvatar;
    this.llLayout = llLayout;
    this.tvAttention = tvAttention;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportRecommendReporterSlideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportRecommendReporterSlideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_recommend_reporter_slide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportRecommendReporterSlideItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBlogAvatar;
      ImageView ivBlogAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivBlogAvatar == null) {
        break missingId;
      }

      // Assigned from rootView instead of a lookup, so this step cannot fail, and id still holds
      // ivBlogAvatar's ID until the tvAttention step replaces it. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llLayout = (LinearLayout) rootView;

      id = R.id.tvAttention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast a second time for the first argument. Both casts yield the same object,
      // so llLayout and the root stay identical.
      return new ReportRecommendReporterSlideItemBinding((LinearLayout) rootView, ivBlogAvatar,
          llLayout, tvAttention, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
