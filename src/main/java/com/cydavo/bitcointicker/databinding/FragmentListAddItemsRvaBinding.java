/*
 * Binds the fragment_list_add_items_rva layout: a RelativeLayout with an AdView, a RecyclerView, a
 * RelativeLayout named rlSearch and an EditText named searchView. inflate creates the tree and
 * passes its root to bind. bind looks up the four children in that order and throws, naming the
 * first one that is missing. Otherwise it stores all four in final fields next to the root, which
 * getRoot returns.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.cydavo.bitcointicker.R;

public final class FragmentListAddItemsRvaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final RecyclerView itemsrv;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final EditText searchView;

  /**
   * Private; bind is the only caller, after every lookup has succeeded.
   */
  private FragmentListAddItemsRvaBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull RecyclerView itemsrv, @NonNull RelativeLayout rlSearch,
      @NonNull EditText searchView) {
    this.rootView = rootView;
    this.adView = adView;
    this.itemsrv = itemsrv;
    this.rlSearch = rlSearch;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view detached for the caller to add.
   */
  @NonNull
  public static FragmentListAddItemsRvaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only. With attachToParent true it must be non-null, and the
   * manual addView keeps bind working on the layout root instead of the parent.
   */
  @NonNull
  public static FragmentListAddItemsRvaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_list_add_items_rva, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups examine the views under rootView, so rootView itself is never matched; it must be a
   * RelativeLayout for the final cast to succeed.
   */
  @NonNull
  public static FragmentListAddItemsRvaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      // Three of the four ids here come from the com.cydavo.stock.market.prices.android R class.
      // Each must equal the id in the inflated layout, or bind throws naming that id.
      id = com.cydavo.stock.market.prices.android.R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.itemsrv;
      RecyclerView itemsrv = ViewBindings.findChildViewById(rootView, id);
      if (itemsrv == null) {
        break missingId;
      }

      // Only this id is read from this package's own R class.
      id = R.id.rlSearch;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.searchView;
      EditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast happens last, so a wrong root type
      // shows up as ClassCastException rather than as a missing-id error.
      return new FragmentListAddItemsRvaBinding((RelativeLayout) rootView, adView, itemsrv,
          rlSearch, searchView);
    }
    // id still holds the failed lookup's value. For example, a missing searchView leaves its id
    // here after the first three were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
