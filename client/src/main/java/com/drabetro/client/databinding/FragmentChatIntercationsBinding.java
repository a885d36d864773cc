/*
 * Binds R.layout.fragment_chat_intercations, whose FrameLayout root must contain chatNewsTip (a
 * LinearLayout), chatNewsTipNum (a TextView), chatRecyclerView and smartRefreshLayout. inflate
 * creates the tree and defers to bind, which resolves the four children in declaration order. The
 * binding is built only when every child is present. A missing child ends binding with a
 * NullPointerException whose message names that child's id, so no partially filled binding can
 * exist.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentChatIntercationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout chatNewsTip;

  @NonNull
  public final TextView chatNewsTipNum;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragmentChatIntercationsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout chatNewsTip, @NonNull TextView chatNewsTipNum,
      @NonNull RecyclerView chatRecyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.chatNewsTip = chatNewsTip;
    this.chatNewsTipNum = chatNewsTipNum;
    this.chatRecyclerView = chatRecyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatIntercationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatIntercationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent supplies layout params only, and the addView below
    // performs the attach when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_chat_intercations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatIntercationsBinding bind(@NonNull View rootView) {
    int id;
    // The label's name and the String declared after the block do not clash, because Java keeps
    // labels in a separate namespace.
    missingId: {
      id = R.id.chatNewsTip;
      LinearLayout chatNewsTip = ViewBindings.findChildViewById(rootView, id);
      if (chatNewsTip == null) {
        break missingId;
      }

      id = R.id.chatNewsTipNum;
      // chatNewsTipNum is searched only after chatNewsTip is found, so if both were missing only
      // chatNewsTip would be reported.
      TextView chatNewsTipNum = ViewBindings.findChildViewById(rootView, id);
      if (chatNewsTipNum == null) {
        break missingId;
      }

      id = R.id.chatRecyclerView;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new FragmentChatIntercationsBinding((FrameLayout) rootView, chatNewsTip,
          chatNewsTipNum, chatRecyclerView, smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
