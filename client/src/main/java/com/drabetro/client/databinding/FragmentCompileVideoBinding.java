/*
 * Binds three child views of a RelativeLayout-rooted layout to typed fields. inflate creates the
 * layout and calls bind, which finds each child by id. At the first absent child bind throws a
 * NullPointerException naming it; otherwise it builds the binding through the private constructor.
 * getRoot returns the root for the caller to display.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class FragmentCompileVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView boomRangPreviewTips;

  @NonNull
  public final TextView compileVideoFinished;

  @NonNull
  public final LinearLayout compileVideoRect;

  private FragmentCompileVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView boomRangPreviewTips, @NonNull TextView compileVideoFinished,
      @NonNull LinearLayout compileVideoRect) {
    this.rootView = rootView;
    this.boomRangPreviewTips = boomRangPreviewTips;
    this.compileVideoFinished = compileVideoFinished;
    this.compileVideoRect = compileVideoRect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompileVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Passing it with attachToRoot false still
   * lets the inflater build layout parameters for it, while the layout's own root goes to bind.
   */
  @NonNull
  public static FragmentCompileVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_compile_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompileVideoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Checked in the order boomRang_preview_tips, compileVideoFinished, compileVideoRect; if the
    // last two are both absent, compileVideoFinished is the one reported.
    missingId: {
      id = R.id.boomRang_preview_tips;
      TextView boomRangPreviewTips = ViewBindings.findChildViewById(rootView, id);
      if (boomRangPreviewTips == null) {
        break missingId;
      }

      id = R.id.compileVideoFinished;
      TextView compileVideoFinished = ViewBindings.findChildViewById(rootView, id);
      if (compileVideoFinished == null) {
        break missingId;
      }

      id = R.id.compileVideoRect;
      LinearLayout compileVideoRect = ViewBindings.findChildViewById(rootView, id);
      if (compileVideoRect == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a RelativeLayout
      // fails with ClassCastException only when all three children were found.
      return new FragmentCompileVideoBinding((RelativeLayout) rootView, boomRangPreviewTips,
          compileVideoFinished, compileVideoRect);
    }
    // id holds the id that failed, turned into its resource name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
