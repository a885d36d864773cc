/*
 * Inflates the camera and album choice dialog layout and holds its LinearLayout root, also exposed
 * as llCameraAlbumDialog, along with four required text views. The inflate methods inflate
 * detached and call bind, which checks tvAlbum, tvCamera, tvCancel and tvSave in that order and
 * throws NullPointerException naming the first one missing.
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

/**
 * Built only through bind, so all five exposed views are non-null.
 */
public final class CameraAlbumDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView and getRoot, assigned from the root rather than found by id.
   */
  @NonNull
  public final LinearLayout llCameraAlbumDialog;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  private CameraAlbumDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCameraAlbumDialog, @NonNull TextView tvAlbum,
      @NonNull TextView tvCamera, @NonNull TextView tvCancel, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.llCameraAlbumDialog = llCameraAlbumDialog;
    this.tvAlbum = tvAlbum;
    this.tvCamera = tvCamera;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraAlbumDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraAlbumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true the view is added afterwards, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.camera_album_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraAlbumDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor and goes to the shared error path.
    missingId: {
      // The root is cast directly, since findChildViewById searches only below it; a root of
      // another class throws ClassCastException here.
      LinearLayout llCameraAlbumDialog = (LinearLayout) rootView;

      id = R.id.tvAlbum;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tvCamera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when all four text views were found.
      return new CameraAlbumDialogBinding((LinearLayout) rootView, llCameraAlbumDialog, tvAlbum,
          tvCamera, tvCancel, tvSave);
    }
    // If tvCamera is absent, the search stops there and the message gives tvCamera's full resource
    // name, whatever happens with tvCancel or tvSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
