/*
 * Binds the item_header_trip layout, a LinearLayout header with add and edit buttons, a sort area
 * and a spinner, to typed fields. It is used on its own through inflate or bind, and also by
 * FragmentTripBinding.bind, which passes in the included header view. bind looks up the four
 * children in order, takes llHeader from the root itself, and throws a NullPointerException naming
 * the first child not found.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydavo.bitcointicker.R;

public final class ItemHeaderTripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAdd;

  @NonNull
  public final Button buttonEdit;

  @NonNull
  public final LinearLayout layoutSort;

  /**
   * The same object as the root, so it needs no separate lookup.
   */
  @NonNull
  public final LinearLayout llHeader;

  /**
   * Declared as Spinner, so the view under this ID must be a Spinner or a subclass.
   */
  @NonNull
  public final Spinner spnrCrypto;

  private ItemHeaderTripBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAdd,
      @NonNull Button buttonEdit, @NonNull LinearLayout layoutSort, @NonNull LinearLayout llHeader,
      @NonNull Spinner spnrCrypto) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonEdit = buttonEdit;
    this.layoutSort = layoutSort;
    this.llHeader = llHeader;
    this.spnrCrypto = spnrCrypto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderTripBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root gets no parent layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root; attaching, when asked for, happens
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_header_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderTripBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A break from here goes straight to the throw, carrying the ID of the lookup that failed.
    missingId: {
      id = com.cydavo.stock.market.prices.android.R.id.buttonAdd;
      Button buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.buttonEdit;
      Button buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.layoutSort;
      LinearLayout layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }

      // The root is cast here without a null check; if it is not a LinearLayout, a
      // ClassCastException is thrown after the first three lookups succeed.
      LinearLayout llHeader = (LinearLayout) rootView;

      id = com.cydavo.stock.market.prices.android.R.id.spnrCrypto;
      Spinner spnrCrypto = ViewBindings.findChildViewById(rootView, id);
      if (spnrCrypto == null) {
        break missingId;
      }

      // Reached only when all four child lookups succeed.
      return new ItemHeaderTripBinding((LinearLayout) rootView, buttonAdd, buttonEdit, layoutSort,
          llHeader, spnrCrypto);
    }
    // When reached through FragmentTripBinding.bind, this exception comes from the header and
    // names the header's missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
