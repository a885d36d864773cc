/*
 * Binds popup_subsite_view, whose only bound view is its LinearLayout root, so lLayout and getRoot
 * refer to the same object. bind does no child lookups and cannot fail on a missing id. It rejects
 * only a null root or a root of another type.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabetro.client.R;

public final class PopupSubsiteViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lLayout;

  private PopupSubsiteViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lLayout) {
    this.rootView = rootView;
    this.lLayout = lLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSubsiteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSubsiteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent for layout params without attaching; the addView step then attaches on request
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_subsite_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSubsiteViewBinding bind(@NonNull View rootView) {
    // Casting null never throws. Without this check, a null root would pass the cast unchanged and
    // yield a binding whose fields are null despite their NonNull marks.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout lLayout = (LinearLayout) rootView;

    return new PopupSubsiteViewBinding((LinearLayout) rootView, lLayout);
  }
}
