/*
 * Binds the activity_unimp_open layout to typed fields. inflate builds the view tree, and bind
 * looks up nine required children in a fixed order. The private constructor keeps them with the
 * LinearLayout root. bind either returns a binding with every field set or throws, naming the
 * first child it could not find.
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

public final class ActivityUnimpOpenBinding implements ViewBinding {
  /**
   * Root exposed through getRoot; bind fills it by casting to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadBack;

  /**
   * loadImage, loadMore, showGif, showImage and showMore are all ImageView, so only the ids decide
   * which view lands in which field; swapped ids in the layout would still bind without error.
   */
  @NonNull
  public final ImageView loadImage;

  @NonNull
  public final ImageView loadMore;

  @NonNull
  public final TextView loadTitle;

  @NonNull
  public final ImageView showGif;

  @NonNull
  public final ImageView showImage;

  @NonNull
  public final ImageView showMore;

  @NonNull
  public final TextView showName;

  @NonNull
  public final LinearLayout uniMenu;

  /**
   * Private, so instances exist only after bind has found all nine children.
   */
  private ActivityUnimpOpenBinding(@NonNull LinearLayout rootView, @NonNull TextView loadBack,
      @NonNull ImageView loadImage, @NonNull ImageView loadMore, @NonNull TextView loadTitle,
      @NonNull ImageView showGif, @NonNull ImageView showImage, @NonNull ImageView showMore,
      @NonNull TextView showName, @NonNull LinearLayout uniMenu) {
    this.rootView = rootView;
    this.loadBack = loadBack;
    this.loadImage = loadImage;
    this.loadMore = loadMore;
    this.loadTitle = loadTitle;
    this.showGif = showGif;
    this.showImage = showImage;
    this.showMore = showMore;
    this.showName = showName;
    this.uniMenu = uniMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnimpOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching turned off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnimpOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root; parent only
    // shapes its layout parameters.
    View root = inflater.inflate(R.layout.activity_unimp_open, parent, false);
    // attachToParent true requires a non-null parent; the root is added before bind runs, so a
    // later failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnimpOpenBinding bind(@NonNull View rootView) {
    // Holds the id being searched so the throw after the block can name the first missing child.
    int id;
    missingId: {
      // Lookups follow field order and stop at the first null. For example, with loadBack found
      // and loadImage missing, the message names loadImage and loadMore onward is never looked up.
      id = R.id.loadBack;
      TextView loadBack = ViewBindings.findChildViewById(rootView, id);
      if (loadBack == null) {
        break missingId;
      }

      id = R.id.loadImage;
      ImageView loadImage = ViewBindings.findChildViewById(rootView, id);
      if (loadImage == null) {
        break missingId;
      }

      id = R.id.loadMore;
      ImageView loadMore = ViewBindings.findChildViewById(rootView, id);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.loadTitle;
      TextView loadTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadTitle == null) {
        break missingId;
      }

      id = R.id.showGif;
      ImageView showGif = ViewBindings.findChildViewById(rootView, id);
      if (showGif == null) {
        break missingId;
      }

      id = R.id.showImage;
      ImageView showImage = ViewBindings.findChildViewById(rootView, id);
      if (showImage == null) {
        break missingId;
      }

      id = R.id.showMore;
      ImageView showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.showName;
      TextView showName = ViewBindings.findChildViewById(rootView, id);
      if (showName == null) {
        break missingId;
      }

      id = R.id.uniMenu;
      LinearLayout uniMenu = ViewBindings.findChildViewById(rootView, id);
      if (uniMenu == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise ClassCastException is thrown after all
      // lookups pass.
      return new ActivityUnimpOpenBinding((LinearLayout) rootView, loadBack, loadImage, loadMore,
          loadTitle, showGif, showImage, showMore, showName, uniMenu);
    }
    // Converts the failing id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
