/*
 * Binds the news_grid_item layout, a grid cell with a thumbnail, a video icon and duration, an
 * author avatar and name, a tag row, title text and like, watch and more texts. inflate builds the
 * view tree and passes the root to bind. bind checks all thirteen children in declaration order,
 * and the first absent one aborts with a NullPointerException. After a successful bind the private
 * constructor simply stores every view as a public final field, which callers then fill per item.
 * The outermost view must be a LinearLayout, because bind casts it before construction.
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

public final class NewsGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivVideoIcon;

  /**
   * This is a LinearLayout found among the root's descendants, not the root itself; getRoot
   * returns a separate view.
   */
  @NonNull
  public final LinearLayout llGridItemView;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  /**
   * The field is typed ImageView despite its prefix, so only image calls are available on it; it
   * pairs with tvTagText inside the tag row.
   */
  @NonNull
  public final ImageView tvTagIcon;

  @NonNull
  public final TextView tvTagText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final TextView tvWatch;

  /**
   * Only bind calls this constructor, and only after every argument was found, so none of the
   * fields is ever null.
   */
  private NewsGridItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivThumb, @NonNull ImageView ivVideoIcon,
      @NonNull LinearLayout llGridItemView, @NonNull LinearLayout llTag, @NonNull TextView tvLike,
      @NonNull TextView tvMore, @NonNull TextView tvName, @NonNull ImageView tvTagIcon,
      @NonNull TextView tvTagText, @NonNull TextView tvTitle, @NonNull TextView tvVideoDuration,
      @NonNull TextView tvWatch) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivThumb = ivThumb;
    this.ivVideoIcon = ivVideoIcon;
    this.llGridItemView = llGridItemView;
    this.llTag = llTag;
    this.tvLike = tvLike;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvTagIcon = tvTagIcon;
    this.tvTagText = tvTagText;
    this.tvTitle = tvTitle;
    this.tvVideoDuration = tvVideoDuration;
    this.tvWatch = tvWatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; the inflater leaves the view detached. The
    // addView below attaches it when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.news_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsGridItemBinding bind(@NonNull View rootView) {
    // id always holds the ID being searched for. For example, if both tvLike and tvWatch are
    // missing, the loop breaks at tvLike and the message names tvLike, because tvLike is looked up
    // before tvMore, tvName and the rest.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ivVideoIcon;
      ImageView ivVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoIcon == null) {
        break missingId;
      }

      id = R.id.llGridItemView;
      LinearLayout llGridItemView = ViewBindings.findChildViewById(rootView, id);
      if (llGridItemView == null) {
        break missingId;
      }

      id = R.id.llTag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTagIcon;
      // This lookup's result is typed ImageView, so the view under this ID in the layout must be
      // an image view; otherwise the typed assignment throws ClassCastException.
      ImageView tvTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTagIcon == null) {
        break missingId;
      }

      id = R.id.tvTagText;
      TextView tvTagText = ViewBindings.findChildViewById(rootView, id);
      if (tvTagText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVideoDuration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.tvWatch;
      TextView tvWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvWatch == null) {
        break missingId;
      }

      // Thirteen lookups have passed at this point. The cast to LinearLayout throws
      // ClassCastException if the layout's root is some other view type.
      return new NewsGridItemBinding((LinearLayout) rootView, ivAvatar, ivThumb, ivVideoIcon,
          llGridItemView, llTag, tvLike, tvMore, tvName, tvTagIcon, tvTagText, tvTitle,
          tvVideoDuration, tvWatch);
    }
    // getResourceName converts the recorded ID into its package:type/name form, so the thrown
    // message identifies the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
