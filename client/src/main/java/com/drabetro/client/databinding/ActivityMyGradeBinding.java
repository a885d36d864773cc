/*
 * Binds the activity_my_grade layout, a LinearLayout root, to five typed children: an ImageView,
 * two TextViews, and the app's TitleView and UserPrivilegeView. inflate creates the tree and
 * passes the root to bind. bind checks each child in a fixed order and throws on the first one
 * missing, so a returned holder has every field set.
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
import com.drabetro.client.view.title.TitleView;
import com.drabetro.client.view.user.UserPrivilegeView;

public final class ActivityMyGradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDegreeIcon;

  /**
   * Typed as the app's UserPrivilegeView. A view of another class under R.id.privilegeView makes
   * bind fail with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final UserPrivilegeView privilegeView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvDegreeName;

  @NonNull
  public final TextView tvGrowth;

  private ActivityMyGradeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDegreeIcon, @NonNull UserPrivilegeView privilegeView, @NonNull TitleView titleView, @NonNull TextView tvDegreeName, @NonNull TextView tvGrowth) {
    this.rootView = rootView;
    this.ivDegreeIcon = ivDegreeIcon;
    this.privilegeView = privilegeView;
    this.titleView = titleView;
    this.tvDegreeName = tvDegreeName;
    this.tvGrowth = tvGrowth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters, and the root is added to it by hand afterwards,
    // so bind always works on the inflated root. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_my_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyGradeBinding bind(@NonNull View rootView) {

    // Tracks the id of the first required child that is missing
    int id;
    // Lookup order is ivDegreeIcon, privilegeView, titleView, tvDegreeName, tvGrowth, and only the
    // first missing one reaches the message. For example, if titleView and tvGrowth are both
    // missing, titleView is reported.
    missingId: {
      id = R.id.ivDegreeIcon;
      ImageView ivDegreeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDegreeIcon == null) {
        break missingId;
      }

      id = R.id.privilegeView;
      UserPrivilegeView privilegeView = ViewBindings.findChildViewById(rootView, id);
      if (privilegeView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvDegreeName;
      TextView tvDegreeName = ViewBindings.findChildViewById(rootView, id);
      if (tvDegreeName == null) {
        break missingId;
      }

      id = R.id.tvGrowth;
      TextView tvGrowth = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowth == null) {
        break missingId;
      }

      return new ActivityMyGradeBinding((LinearLayout) rootView, ivDegreeIcon, privilegeView, titleView, tvDegreeName, tvGrowth);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
