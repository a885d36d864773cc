/*
 * Holds the views of the level-upgrade prompt dialog layout. inflate produces the tree from
 * R.layout.level_upgrade_prompt_dialog, and bind resolves two ImageViews and the tvLevel TextView
 * under a LinearLayout root. bind can also wrap a tree inflated elsewhere, as long as it contains
 * all three IDs.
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

public final class LevelUpgradePromptDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLevelBgAnimation;

  @NonNull
  public final TextView tvLevel;

  private LevelUpgradePromptDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivLevelBgAnimation,
      @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLevelBgAnimation = ivLevelBgAnimation;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelUpgradePromptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelUpgradePromptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only supplies layout parameters here. Attaching is done by the next
    // statement, so that inflate returns the new root rather than the parent and bind receives
    // that root.
    View root = inflater.inflate(R.layout.level_upgrade_prompt_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelUpgradePromptDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLevelBgAnimation;
      ImageView ivLevelBgAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelBgAnimation == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      // This unchecked cast runs only after all three lookups succeed. A root of another type
      // therefore fails here with ClassCastException rather than with the NullPointerException
      // below.
      return new LevelUpgradePromptDialogBinding((LinearLayout) rootView, ivClose,
          ivLevelBgAnimation, tvLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
