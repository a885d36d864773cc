/*
 * Binds the lbs_activity_xml layout, a LinearLayout root, to ten typed child references: a search
 * EditText, an IndexBar, two RelativeLayouts, a RecyclerView and five TextViews. Either inflate
 * overload creates the tree and passes its root to bind. bind resolves the ten ids in the order
 * the fields are declared, stops at the first one that is absent and throws a NullPointerException
 * naming it; otherwise it builds the holder once. The fields are final, so a binding keeps the
 * views it found at bind time.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.widget.indexlib.IndexBar.widget.IndexBar;

public final class LbsActivityXmlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  /**
   * IndexBar comes from the app's own widget package. bind accepts the view carrying R.id.indexBar
   * only if its class is IndexBar or a subclass.
   */
  @NonNull
  public final IndexBar indexBar;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvSearchClean;

  @NonNull
  public final TextView tvSideBarHint;

  private LbsActivityXmlBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull IndexBar indexBar, @NonNull RelativeLayout rlLayout,
      @NonNull RelativeLayout rlSearch, @NonNull RecyclerView rv, @NonNull TextView tvBack,
      @NonNull TextView tvContent, @NonNull TextView tvLocation, @NonNull TextView tvSearchClean,
      @NonNull TextView tvSideBarHint) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.indexBar = indexBar;
    this.rlLayout = rlLayout;
    this.rlSearch = rlSearch;
    this.rv = rv;
    this.tvBack = tvBack;
    this.tvContent = tvContent;
    this.tvLocation = tvLocation;
    this.tvSearchClean = tvSearchClean;
    this.tvSideBarHint = tvSideBarHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LbsActivityXmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LbsActivityXmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation with attach false, plus addView below, means a caller passing attachToParent true
    // must also pass a non-null parent.
    View root = inflater.inflate(R.layout.lbs_activity_xml, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LbsActivityXmlBinding bind(@NonNull View rootView) {
    int id;
    // With ten lookups, the reported id depends on their order. If tvBack and tvLocation are both
    // missing, id is R.id.tvBack at the break, because the checks after it never run.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.indexBar;
      // Each typed assignment from findChildViewById includes a cast. A view with this id but
      // another class therefore throws a ClassCastException before the null check is reached.
      IndexBar indexBar = ViewBindings.findChildViewById(rootView, id);
      if (indexBar == null) {
        break missingId;
      }

      id = R.id.rlLayout;
      RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.rlSearch;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvSearchClean;
      TextView tvSearchClean = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchClean == null) {
        break missingId;
      }

      id = R.id.tvSideBarHint;
      TextView tvSideBarHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSideBarHint == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which is the same sequence as the
      // lookups. The root cast to LinearLayout can still fail here with a ClassCastException.
      return new LbsActivityXmlBinding((LinearLayout) rootView, etSearch, indexBar, rlLayout,
          rlSearch, rv, tvBack, tvContent, tvLocation, tvSearchClean, tvSideBarHint);
    }
    // Only a break reaches this line, so id holds the first missing child's id and the message
    // carries its resolved resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
