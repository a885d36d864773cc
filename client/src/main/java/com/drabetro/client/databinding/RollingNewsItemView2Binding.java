/*
 * Binds the rolling_news_item_view2 layout, a LinearLayout root with three TextViews: moreClick,
 * title and tvDate. bind is the only route to an instance, and it throws NullPointerException with
 * the resource name when any of the three is absent.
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

public final class RollingNewsItemView2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moreClick;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDate;

  /**
   * Private constructor. Its arguments arrive non-null, because bind breaks to the error path
   * before calling it if any lookup returned null.
   */
  private RollingNewsItemView2Binding(@NonNull LinearLayout rootView, @NonNull TextView moreClick,
      @NonNull TextView title, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.moreClick = moreClick;
    this.title = title;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RollingNewsItemView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RollingNewsItemView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives root layout params from the parent
    // while still returning root itself.
    View root = inflater.inflate(R.layout.rolling_news_item_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RollingNewsItemView2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order moreClick, title, tvDate decides which ID is reported when more than one is
      // missing; only the first failure reaches the exception.
      id = R.id.moreClick;
      TextView moreClick = ViewBindings.findChildViewById(rootView, id);
      if (moreClick == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new RollingNewsItemView2Binding((LinearLayout) rootView, moreClick, title, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
