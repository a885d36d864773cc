/*
 * Inflates dialog_reward_description and keeps its close and icon images, a nested LinearLayout
 * and two text views as final fields. inflate finishes in bind, which resolves the five ids in a
 * fixed order. It stops at the first absent one with a NullPointerException carrying that id's
 * resource name. Because every lookup must succeed before construction, no field of a returned
 * binding is null.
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

public final class DialogRewardDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPrivilegeIcon;

  /**
   * Found by its own id among the root's descendants, not by casting the root.
   */
  @NonNull
  public final LinearLayout llPrivilegeDesc;

  @NonNull
  public final TextView tvPrivilegeDesc;

  @NonNull
  public final TextView tvPrivilegeName;

  private DialogRewardDescriptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivPrivilegeIcon, @NonNull LinearLayout llPrivilegeDesc,
      @NonNull TextView tvPrivilegeDesc, @NonNull TextView tvPrivilegeName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPrivilegeIcon = ivPrivilegeIcon;
    this.llPrivilegeDesc = llPrivilegeDesc;
    this.tvPrivilegeDesc = tvPrivilegeDesc;
    this.tvPrivilegeName = tvPrivilegeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_reward_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardDescriptionBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. If ivClose and ivPrivilegeIcon exist but
    // llPrivilegeDesc does not, the error names llPrivilegeDesc.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPrivilegeIcon;
      ImageView ivPrivilegeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivilegeIcon == null) {
        break missingId;
      }

      id = R.id.llPrivilegeDesc;
      LinearLayout llPrivilegeDesc = ViewBindings.findChildViewById(rootView, id);
      if (llPrivilegeDesc == null) {
        break missingId;
      }

      id = R.id.tvPrivilegeDesc;
      TextView tvPrivilegeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeDesc == null) {
        break missingId;
      }

      id = R.id.tvPrivilegeName;
      TextView tvPrivilegeName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeName == null) {
        break missingId;
      }

      // Reached only after all five lookups. The root is cast to LinearLayout here and throws
      // ClassCastException if it is another type.
      return new DialogRewardDescriptionBinding((LinearLayout) rootView, ivClose, ivPrivilegeIcon,
          llPrivilegeDesc, tvPrivilegeDesc, tvPrivilegeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
