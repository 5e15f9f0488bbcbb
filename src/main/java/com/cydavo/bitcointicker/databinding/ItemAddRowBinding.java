/*
 * Binds the item_add_row layout, a LinearLayout row holding a checkbox, an image and four text
 * views, to typed final fields. inflate builds the row and passes its root to bind. bind looks up
 * the six children in the order the fields are declared and constructs the binding only when every
 * one is found. A null from any lookup skips construction and raises a NullPointerException
 * carrying that view's resource name. The constructor is private, so bind is the only way to get
 * an instance, and its fields always refer to views inside the given root.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydavo.bitcointicker.R;

public final class ItemAddRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The row's selectable state; its checked value lives in the view, not in this binding.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView currencytextview;

  @NonNull
  public final TextView desctextview;

  /**
   * Image slot of the row, found among the root's children like the text views.
   */
  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView itemtextview;

  @NonNull
  public final TextView pricetextview;

  private ItemAddRowBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull TextView currencytextview, @NonNull TextView desctextview, @NonNull ImageView img,
      @NonNull TextView itemtextview, @NonNull TextView pricetextview) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.currencytextview = currencytextview;
    this.desctextview = desctextview;
    this.img = img;
    this.itemtextview = itemtextview;
    this.pricetextview = pricetextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the row's root has no parent layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the call returns the row's own root; attachment,
    // if wanted, happens on the next lines.
    View root = inflater.inflate(R.layout.item_add_row, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddRowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each failed check jumps out of this block to the throw, leaving id set to the view that was
    // missing.
    missingId: {
      // The checkbox is looked up first, so if it and later views are both absent, only the
      // checkbox is named in the error.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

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

      id = com.cydavo.stock.market.prices.android.R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.itemtextview;
      TextView itemtextview = ViewBindings.findChildViewById(rootView, id);
      if (itemtextview == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.pricetextview;
      TextView pricetextview = ViewBindings.findChildViewById(rootView, id);
      if (pricetextview == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here instead.
      return new ItemAddRowBinding((LinearLayout) rootView, checkbox, currencytextview, desctextview,
          img, itemtextview, pricetextview);
    }
    // For example, if pricetextview alone is missing, id is pricetextview's ID and its resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
