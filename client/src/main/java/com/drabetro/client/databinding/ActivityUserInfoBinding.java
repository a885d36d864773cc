/*
 * Binds the activity_user_info layout to typed fields. inflate turns the resource into a view
 * tree, and bind looks up thirteen required children in field order. The private constructor then
 * stores them with the LinearLayout root. Every field is final and non-null once construction
 * finishes, and any missing child makes bind throw before a binding exists.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.title.TitleView;

public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * Root exposed through getRoot; bind fills it by casting to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeadPortrait;

  /**
   * The six RelativeLayout fields share one type, so only their ids keep them apart; swapped ids
   * in the layout would still bind without error.
   */
  @NonNull
  public final RelativeLayout rlAutograph;

  @NonNull
  public final RelativeLayout rlBindBankCard;

  @NonNull
  public final RelativeLayout rlBirthday;

  @NonNull
  public final RelativeLayout rlGender;

  @NonNull
  public final RelativeLayout rlHeadPortrait;

  @NonNull
  public final RelativeLayout rlNickname;

  @NonNull
  public final TitleView titleView;

  /**
   * The five TextView fields likewise depend on ids alone, and bind fills none of them with text.
   */
  @NonNull
  public final TextView tvAutograph;

  @NonNull
  public final TextView tvBindBankCardRight;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvNickname;

  /**
   * Private, so only bind creates instances, and only after all thirteen lookups succeed.
   */
  private ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeadPortrait,
      @NonNull RelativeLayout rlAutograph, @NonNull RelativeLayout rlBindBankCard,
      @NonNull RelativeLayout rlBirthday, @NonNull RelativeLayout rlGender,
      @NonNull RelativeLayout rlHeadPortrait, @NonNull RelativeLayout rlNickname,
      @NonNull TitleView titleView, @NonNull TextView tvAutograph,
      @NonNull TextView tvBindBankCardRight, @NonNull TextView tvBirthday,
      @NonNull TextView tvGender, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivHeadPortrait = ivHeadPortrait;
    this.rlAutograph = rlAutograph;
    this.rlBindBankCard = rlBindBankCard;
    this.rlBirthday = rlBirthday;
    this.rlGender = rlGender;
    this.rlHeadPortrait = rlHeadPortrait;
    this.rlNickname = rlNickname;
    this.titleView = titleView;
    this.tvAutograph = tvAutograph;
    this.tvBindBankCardRight = tvBindBankCardRight;
    this.tvBirthday = tvBirthday;
    this.tvGender = tvGender;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so root layout parameters stay unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the result is the layout root; parent is passed only
    // to shape its layout parameters.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // attachToParent true needs a non-null parent, and the root is added before bind, so a bind
    // failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that returned null.
    int id;
    // Labeled block: a break skips the return and falls through to the throw, and only a full set
    // of children reaches the constructor.
    missingId: {
      // findChildViewById searches the descendants of rootView, not the root itself. For example,
      // with ivHeadPortrait found and rlAutograph missing, the message names rlAutograph and the
      // remaining eleven ids are never searched.
      id = R.id.ivHeadPortrait;
      ImageView ivHeadPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadPortrait == null) {
        break missingId;
      }

      id = R.id.rlAutograph;
      RelativeLayout rlAutograph = ViewBindings.findChildViewById(rootView, id);
      if (rlAutograph == null) {
        break missingId;
      }

      id = R.id.rlBindBankCard;
      RelativeLayout rlBindBankCard = ViewBindings.findChildViewById(rootView, id);
      if (rlBindBankCard == null) {
        break missingId;
      }

      id = R.id.rlBirthday;
      RelativeLayout rlBirthday = ViewBindings.findChildViewById(rootView, id);
      if (rlBirthday == null) {
        break missingId;
      }

      id = R.id.rlGender;
      RelativeLayout rlGender = ViewBindings.findChildViewById(rootView, id);
      if (rlGender == null) {
        break missingId;
      }

      id = R.id.rlHeadPortrait;
      RelativeLayout rlHeadPortrait = ViewBindings.findChildViewById(rootView, id);
      if (rlHeadPortrait == null) {
        break missingId;
      }

      id = R.id.rlNickname;
      RelativeLayout rlNickname = ViewBindings.findChildViewById(rootView, id);
      if (rlNickname == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvAutograph;
      TextView tvAutograph = ViewBindings.findChildViewById(rootView, id);
      if (tvAutograph == null) {
        break missingId;
      }

      id = R.id.tvBindBankCardRight;
      TextView tvBindBankCardRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBindBankCardRight == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise, after every
      // lookup has passed.
      return new ActivityUserInfoBinding((LinearLayout) rootView, ivHeadPortrait, rlAutograph,
          rlBindBankCard, rlBirthday, rlGender, rlHeadPortrait, rlNickname, titleView, tvAutograph,
          tvBindBankCardRight, tvBirthday, tvGender, tvNickname);
    }
    // Resolves the failing id to a package:type/entry name so the exception text identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
