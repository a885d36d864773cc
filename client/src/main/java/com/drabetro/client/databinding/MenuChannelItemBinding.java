/*
 * Binds the menu_channel_item layout and also keeps one piece of state: the channel item currently
 * shown. bind requires three descendant views and wraps a FrameLayout root. setChannel stores the
 * entity and copies its alias into the title view, and getChannel returns whatever was stored
 * last.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.data.model.MenuListEntity;

public final class MenuChannelItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView flRoot;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvTitle;

  /**
   * This field stays null until setChannel is called, and it is replaced on every later call;
   * getChannel returns it as is.
   */
  @Nullable
  private MenuListEntity.PersonaliseNav.PersonaLise mChannel;

  private MenuChannelItemBinding(@NonNull FrameLayout rootView, @NonNull CardView flRoot,
      @NonNull ImageView ivPic, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ivPic = ivPic;
    this.tvTitle = tvTitle;
  }

  // The layout's data variable: the item's title is the channel's alias.
  public void setChannel(@Nullable MenuListEntity.PersonaliseNav.PersonaLise channel) {
    mChannel = channel;
    // A null channel clears the title text. Otherwise the alias is read once here, so the text is
    // not refreshed from the entity until setChannel runs again.
    tvTitle.setText(channel == null ? null : channel.getAlias());
  }

  @Nullable
  public MenuListEntity.PersonaliseNav.PersonaLise getChannel() {
    return mChannel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens through addView when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuChannelItemBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break leaves it at the first ID in the order flRoot,
    // ivPic, tvTitle that could not be found.
    int id;
    missingId: {
      id = R.id.flRoot;
      CardView flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // mChannel is not set by binding, so a fresh binding reports a null channel and shows
      // whatever title the layout itself defines.
      return new MenuChannelItemBinding((FrameLayout) rootView, flRoot, ivPic, tvTitle);
    }
    // The ID is converted to its package:type/name resource name so the NullPointerException
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
