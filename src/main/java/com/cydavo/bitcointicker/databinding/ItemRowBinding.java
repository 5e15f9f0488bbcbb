/*
 * Binds the item_row layout, a LinearLayout row with text views for name, description, currency
 * and price, a direction arrow, an auto-fitting percent field inside its own container, and a
 * RelativeLayout for the swiped state. inflate builds the row and passes its root to bind. bind
 * runs eight lookups in field order and builds the binding only when every one returns a view. The
 * first null stops the sequence, and a NullPointerException reports that view's resource name. The
 * constructor is private, so every instance comes from bind with all fields non-null.
 */
package com.cydavo.bitcointicker.databinding;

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

import com.autofit.et.lib.AutoFitEditText;
import com.cydavo.bitcointicker.R;

public final class ItemRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currencytextview;

  @NonNull
  public final TextView desctextview;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final TextView itemtextview;

  /**
   * Container that holds percentextview; both are looked up separately from the row root.
   */
  @NonNull
  public final RelativeLayout layoutPercent;

  /**
   * Typed as the library's AutoFitEditText, so the view under this ID must be that class or a
   * subclass.
   */
  @NonNull
  public final AutoFitEditText percentextview;

  @NonNull
  public final TextView pricetextview;

  /**
   * RelativeLayout inside the row under the swiped-item ID; like the other fields, it is only
   * found and held here.
   */
  @NonNull
  public final RelativeLayout rlSwipedItem;

  private ItemRowBinding(@NonNull LinearLayout rootView, @NonNull TextView currencytextview,
      @NonNull TextView desctextview, @NonNull ImageView imageViewArrow,
      @NonNull TextView itemtextview, @NonNull RelativeLayout layoutPercent,
      @NonNull AutoFitEditText percentextview, @NonNull TextView pricetextview,
      @NonNull RelativeLayout rlSwipedItem) {
    this.rootView = rootView;
    this.currencytextview = currencytextview;
    this.desctextview = desctextview;
    this.imageViewArrow = imageViewArrow;
    this.itemtextview = itemtextview;
    this.layoutPercent = layoutPercent;
    this.percentextview = percentextview;
    this.pricetextview = pricetextview;
    this.rlSwipedItem = rlSwipedItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container; the row has no parent layout params until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view as the row's own root instead of the parent, which bind needs.
    View root = inflater.inflate(R.layout.item_row, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each break jumps past the return to the throw, with id naming the view that was missing.
    missingId: {
      // Lookups run in field order, so if currencytextview and later views are all absent, only
      // currencytextview is reported.
      id = com.cydavo.stock.market.prices.android.R.id.currencytextview;
      TextView currencytextview = ViewBindings.findChildViewById(rootView, id);
      if (currencytextview == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.desctextview;
      TextView desctextview = ViewBindings.findChildViewById(rootView, id);
      if (desctextview == null) {
        break missingId;
      }

      id = R.id.imageViewArrow;
      ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.itemtextview;
      TextView itemtextview = ViewBindings.findChildViewById(rootView, id);
      if (itemtextview == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.layoutPercent;
      RelativeLayout layoutPercent = ViewBindings.findChildViewById(rootView, id);
      if (layoutPercent == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.percentextview;
      // The generic lookup result is cast to AutoFitEditText by this assignment; a view of another
      // class under this ID would throw ClassCastException.
      AutoFitEditText percentextview = ViewBindings.findChildViewById(rootView, id);
      if (percentextview == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.pricetextview;
      TextView pricetextview = ViewBindings.findChildViewById(rootView, id);
      if (pricetextview == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.rlSwipedItem;
      RelativeLayout rlSwipedItem = ViewBindings.findChildViewById(rootView, id);
      if (rlSwipedItem == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemRowBinding((LinearLayout) rootView, currencytextview, desctextview,
          imageViewArrow, itemtextview, layoutPercent, percentextview, pricetextview, rlSwipedItem);
    }
    // For example, if only rlSwipedItem is missing, the first seven lookups pass and the message
    // ends with rlSwipedItem's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
